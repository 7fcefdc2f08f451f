/*
 * Gives presenters access to the hosting Activity.
 */
package cn.zq.mobile.common.appbase.view;

import android.app.Activity;

public interface IBaseView {
    /**
     * 获取当前activity
     *
     * @return
     */
    Activity getActivity();
}
