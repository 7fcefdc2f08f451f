/*
 * Tests the third bottom tab, which shows PolularScienceFragment's WebView with a JavaScript
 * bridge named cwv. The test finds the fragment among the main screen's fragments and waits until
 * the page from the server's URL has loaded. It then calls bridge methods through WebPages.js and
 * checks each result: the version map, the login started for a result, and the screens opened for
 * an article and for doctors.
 */
package com.alrevik.chho.ui.main.fragment;

import static com.alrevik.chho.ui.web.WebPages.bridge;
import static com.alrevik.chho.ui.web.WebPages.js;
import static com.alrevik.chho.ui.web.WebPages.map;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stub.launcher.Host.waitFor;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import cn.zq.mobile.common.appinfo.AppInfoUtil;

import com.alrevik.chho.R;
import com.alrevik.chho.testing.JobTest;
import com.alrevik.chho.ui.account.LoginActivity;
import com.alrevik.chho.ui.main.MainActivity;
import com.alrevik.chho.ui.registration.RegDoctorInfoActivity;
import com.alrevik.chho.ui.web.DownloadAppWebActivity;
import com.alrevik.chho.ui.web.UniWebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import stub.launcher.Host;

/** J27: the "药房" tab shows the popular-science page, whose bridge opens login, pages and doctors. */
public class PopularScienceJobsTest extends JobTest {

    @Test
    public void theTabLoadsThePopularSciencePageAndItsBridgeOpensScreens() {
        MainActivity main = startMain();
        main.findViewById(R.id.lin_bottom_shop).performClick();
        // The shop button must select pager item 2, the page that holds the popular-science
        // fragment.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.main_frament_container_fl)).getCurrentItem());
        PolularScienceFragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PolularScienceFragment) tab = (PolularScienceFragment) f;
        }
        WebView page = tab.getView().findViewById(R.id.web_content_wv);
        String url = server.baseUrl() + "/h5/popforum?origin=tab";
        // The loaded URL carries origin=tab, so the page is compared in full, query included.
        waitFor("the page", () -> url.equals(shadowOf(page).getLastLoadedUrl()));

        PolularScienceFragment.UniRedJavascriptInterface cwv = bridge(page, "cwv");
        // The reply of getVersion is parsed by map, and its x-ftweb-version entry must equal the
        // app's version.
        assertEquals(AppInfoUtil.getAppVersion(main), map(js(cwv::getVersion)).get("x-ftweb-version"));
        js(cwv::login);
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // Login is started for a result with request code 19, which shadowOf(main) records in
        // getNextStartedActivityForResult.
        assertEquals(19, login.requestCode);

        js(() -> cwv.openUniWebView(server.baseUrl() + "/h5/article/3"));
        Intent article = Host.nextStarted();
        assertEquals(UniWebActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/h5/article/3", article.getStringExtra("web_url"));

        // A doctor id of "2001" opens the doctor screen with DoctorId as the int 2001. An empty id
        // with 2 as the second argument opens the download page at the server's futang URL
        // instead.
        js(() -> cwv.connectDoctor("2001", 1));
        Intent doctor = Host.nextStarted();
        assertEquals(RegDoctorInfoActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals(2001, doctor.getIntExtra("DoctorId", 0));
        js(() -> cwv.connectDoctor("", 2));
        Intent download = Host.nextStarted();
        assertEquals(DownloadAppWebActivity.class.getName(), download.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/h5/futang", download.getStringExtra("web_url"));
    }
}
