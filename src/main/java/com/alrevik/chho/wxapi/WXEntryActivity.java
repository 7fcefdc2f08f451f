/*
 * Receives WeChat callbacks through Umeng's callback activity, adding no behavior.
 */
package com.alrevik.chho.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
