/*
 * Drives the launcher flow from start to finish. Each test starts the app through its launch
 * intent. Some walk the guidance pager to its last page to reach the agreement dialog; others stub
 * the client-update endpoint so the update dialog shows first. The helpers splash(),
 * agreementFromGuide() and updateDialog() build that state. The guide field carries the guidance
 * activity from agreementFromGuide() into the disagree test. Assertions read the next started
 * intent and the stored agreement version and first-open flag.
 */
package com.alrevik.chho.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.launcher.Host.follow;
import static stub.launcher.Host.launch;
import static stub.launcher.Host.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.zq.mobile.common.storage.ClientOtherSharePreference;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alrevik.chho.R;
import com.alrevik.chho.testing.JobTest;
import com.alrevik.chho.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stub.launcher.Host;

/** J1–J3: the first run, the update check and the agreement, from the launcher. */
public class StartJobsTest extends JobTest {

    /**
     * Resolves the app's own launch intent from the package manager, so the test enters through
     * whichever activity the manifest marks as launcher rather than naming a class.
     */
    private static Activity splash() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return launch(launcher);
    }

    /**
     * Set by agreementFromGuide(); it only holds the current test's guidance screen after that
     * helper has run.
     */
    private Activity guide;

    private Dialog agreementFromGuide() {
        splash();
        guide = follow();
        assertEquals(GuidanceActivity.class, guide.getClass());
        // The pager is the first child of the banner container, and count - 1 selects its last
        // page before the enter button is clicked; with three pages that is item 2.
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) guide.findViewById(R.id.banner_guide_foreground)).getChildAt(0);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        Host.settle(50);
        guide.findViewById(R.id.btn_guide_enter).performClick();
        // The condition needs both a dialog and tv_sure inside it, so some other dialog showing
        // first does not end the wait.
        waitFor("the agreement", () -> Host.dialog() != null && Host.dialog().findViewById(R.id.tv_sure) != null);
        return Host.dialog();
    }

    @Test
    public void firstRunGuideThenAgreeingStoresTheVersionAndOpensMain() {
        Dialog agreement = agreementFromGuide();
        agreement.findViewById(R.id.tv_sure).performClick();
        assertEquals(MainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        // Agreeing writes both values: the version "1.0" and first_open_guidance as false. The
        // read passes true as the default, so a false result proves a value was written.
        assertEquals("1.0", ClientOtherSharePreference.getClientAgreementVersion());
        assertFalse(ClientOtherSharePreference.get("first_open_guidance", true));

        // The next start goes straight to the main screen.
        splash();
        assertEquals(MainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void disagreeingLeavesTheApp() {
        Dialog agreement = agreementFromGuide();
        agreement.findViewById(R.id.tv_not_accept).performClick();
        Host.settle(50);
        assertTrue(guide.isFinishing());
        // After disagreeing, nothing is queued to start and neither preference is written: the
        // flag still returns the passed default true, and the agreement version reads back as an
        // empty string.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(ClientOtherSharePreference.get("first_open_guidance", true));
        assertEquals("", ClientOtherSharePreference.getClientAgreementVersion());
    }

    /**
     * Stubs the update check with the given result code, versionCode 99 and versionName 2.0.0,
     * then launches the app. Result 1 drives the optional-update test and 2 the forced-update
     * test.
     */
    private static MaterialDialog updateDialog(int result) {
        server.set("/pub/q/common/checkClientUpdate", "{\"result\":" + result + ",\"versionCode\":99,\"marketSupport\":0,"
                + "\"versionName\":\"2.0.0\",\"downUrl\":\"\",\"md5\":\"\",\"updateLog\":\"修复问题\"}");
        splash();
        // The wait ends only on a MaterialDialog, so the returned cast cannot fail.
        waitFor("the update dialog", () -> Host.dialog() instanceof MaterialDialog);
        return (MaterialDialog) Host.dialog();
    }

    @Test
    public void anOptionalUpdateDeclinedIsRememberedAndTheAppGoesOn() {
        MaterialDialog dialog = updateDialog(1);
        View later = dialog.getActionButton(DialogAction.NEGATIVE);
        assertEquals(View.VISIBLE, later.getVisibility());
        later.performClick();
        // Declining stores the offered versionName, 2.0.0, and the flow then goes on to the
        // guidance screen.
        assertEquals("2.0.0", ClientOtherSharePreference.getIsUpdateDialog());
        assertEquals(GuidanceActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aForcedUpdateOffersOnlyUpdate() {
        MaterialDialog dialog = updateDialog(2);
        assertNotNull(dialog.getActionButton(DialogAction.POSITIVE));
        assertEquals(View.VISIBLE, dialog.getActionButton(DialogAction.POSITIVE).getVisibility());
        assertEquals(View.GONE, dialog.getActionButton(DialogAction.NEGATIVE).getVisibility());
        // Besides the hidden negative button, the forced dialog is not cancelable, so back presses
        // and outside taps do not close it.
        assertFalse(shadowOf(dialog).isCancelable());
    }
}
