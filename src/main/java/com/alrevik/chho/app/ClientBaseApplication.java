package com.alrevik.chho.app;

import cn.zq.mobile.common.appbase.BaseApplication;
import cn.zq.mobile.common.base.CommonContextUtils;
import cn.zq.mobile.common.model.PrivacyPolicyAllowedEvent;
import cn.zq.mobile.common.otherutil.PathUtils;
import cn.zq.mobile.common.otherutil.PrivacyPolicyHelper;
import cn.zq.mobile.common.storage.ClientOtherSharePreference;

import com.alrevik.chho.utils.ClientUmPushInitUtils;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The application: global context, preferences, Fresco, and once the user has accepted the
 * privacy policy, push and IM. Also holds the launcher badge count.
 */
public class ClientBaseApplication extends BaseApplication {

    /** Unread count shown on the launcher badge. */
    private static int count;

    public static int getCount() {
        return count;
    }

    public static void setCount(int count) {
        ClientBaseApplication.count = count;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CommonContextUtils.init(this);
        // The storage folders (the updater downloads into the apk one).
        PathUtils.getInstance().initDirs(this);
        Fresco.initialize(this);
        // Third-party services start only after the user accepts the privacy policy; on the first
        // run that happens on the guide screen, which posts the event.
        if (PrivacyPolicyHelper.isAllowed()) {
            initThirdParty();
        } else {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * BaseApplication sets up CommonSharePreference; the app's second preference file is set up
     * here too, before anything reads it.
     */
    @Override
    protected void initSharePreference() {
        super.initSharePreference();
        ClientOtherSharePreference.init(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrivacyPolicyAllowed(PrivacyPolicyAllowedEvent event) {
        EventBus.getDefault().unregister(this);
        initThirdParty();
    }

    private void initThirdParty() {
        ClientUmPushInitUtils.getInstance().initUm(this);
        ClientUmPushInitUtils.getInstance().initRong(this);
    }
}
