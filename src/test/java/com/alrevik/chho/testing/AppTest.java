package com.alrevik.chho.testing;

import butterknife.internal.DebouncingOnClickListener;

import com.facebook.soloader.SoLoader;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Base of the tests that run the app under Robolectric with its own application class. A device
 * has the native library folder that SoLoader looks for when Fresco starts; here test mode stands
 * in for it. Robolectric runs every test in one process, while on a phone each start is a new
 * process: after each test the app's process-wide state (singletons, the preference files it
 * opened, dialogs it keeps, the event bus) is dropped, so the next test starts as a new process,
 * and ButterKnife takes taps again (it waits for the main looper after each tap).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static final String[] PROCESS_STATE = {
            "cn.zq.mobile.common.storage.CommonSharePreference#sharedPreferences",
            "cn.zq.mobile.common.storage.ClientOtherSharePreference#sharedPreferences",
            "com.alrevik.chho.common.constant.DefineStringHelper#sInstance",
            "com.alrevik.chho.common.constant.ProtocolHelper#sInstance",
            "com.alrevik.chho.utils.MDDialogHelper#bchMaterialDialog",
            "com.alrevik.chho.utils.MDDialogHelper#bchMaterialFinishDialog",
            "com.alrevik.chho.utils.MDDialogHelper#isMaterialDialog",
            "com.alrevik.chho.utils.MDDialogHelper#isMaterialFinishDialog",
            "com.alrevik.chho.views.BchMaterialDialog#sBchMaterialDialog",
            "com.alrevik.chho.utils.ActivityControllerManager#sManager",
            "com.alrevik.chho.ui.main.fragment.RongConnectHelper#sInstance",
            "com.alrevik.chho.ui.main.fragment.RongConnectHelper#isRongConnectionStatus",
            "com.alrevik.chho.ui.main.fragment.RongConnectHelper#isConnectRongCount",
            "com.alrevik.chho.utils.ClientUmPushInitUtils#sInstance",
            "com.alrevik.chho.utils.RedUtil#homeIndexAd",
            "com.alrevik.chho.utils.RedUtil#lastClickTime",
            "com.alrevik.chho.utils.MapUtil#mapUtil",
            "com.eldaza.android.payLib.PayLib#mPayLib",
            "com.alrevik.chho.app.ClientBaseApplication#count",
            "com.alrevik.chho.common.action.ParseModel#isScan",
            "org.greenrobot.eventbus.EventBus#defaultInstance",
    };

    @BeforeClass
    public static void soLoaderTestMode() {
        SoLoader.setInTestMode();
    }

    @After
    public void endProcess() throws Exception {
        Field taps = DebouncingOnClickListener.class.getDeclaredField("enabled");
        taps.setAccessible(true);
        taps.setBoolean(null, true);
        for (String entry : PROCESS_STATE) {
            String[] parts = entry.split("#");
            Field f = Class.forName(parts[0]).getDeclaredField(parts[1]);
            f.setAccessible(true);
            if (Modifier.isFinal(f.getModifiers())) continue;
            Class<?> t = f.getType();
            Object initial = null;
            if (t == boolean.class) initial = false;
            if (t == int.class) initial = 0;
            if (t == long.class) initial = 0L;
            f.set(null, initial);
        }
    }
}
