/*
 * Activity lifecycle and key hooks that do nothing by default; needOnKeyDown returns false, while
 * onKeyDown returns true if reached.
 */
package cn.zq.mobile.common.appbase;

import android.os.Bundle;
import android.view.KeyEvent;

public class ActivityCommonHook {
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public boolean needOnKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

}
