/*
 * Drives a doctor's own pages under Robolectric: the home page reached from a push or by id, its
 * services and menu, the second home page variant, the reviews page and the posts page. Each test
 * logs in where needed and launches a screen through Host. It then waits for texts from the
 * inherited server to appear, taps texts or view ids with the InqTesting helpers, and checks
 * toasts, the Intent started next, or the records the server keeps in its lists. Loading is
 * asynchronous, so every check after a tap goes through waitFor instead of reading the screen at
 * once.
 */
package com.alrevik.chho.ui.inq;

import static com.alrevik.chho.ui.inq.InqTesting.popup;
import static com.alrevik.chho.ui.inq.InqTesting.shows;
import static com.alrevik.chho.ui.inq.InqTesting.started;
import static com.alrevik.chho.ui.inq.InqTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static stub.launcher.Host.dialog;
import static stub.launcher.Host.launch;
import static stub.launcher.Host.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alrevik.chho.R;
import com.alrevik.chho.testing.JobTest;
import com.alrevik.chho.ui.inq.apply.InquiryApplyActivity;
import com.alrevik.chho.ui.inq.doctor.homepage.DoctorPraiseActivity;
import com.alrevik.chho.ui.inq.doctor.homepage.InqDoctorDynamicActivity;
import com.alrevik.chho.ui.inq.doctor.homepage.InqSeekDoctorHomePageActivity;
import com.alrevik.chho.ui.inq.doctor.homepage.InquiryDoctorHomePageActivity;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqServicesBean;
import com.alrevik.chho.ui.main.MainActivity;
import com.alrevik.chho.ui.registration.source.RegSourceDoctorActivity;
import com.alrevik.chho.ui.web.UniWebActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J9–J12: a doctor's pages. */
@Config(qualifiers = "w360dp-h2400dp")
public class DoctorPageJobsTest extends JobTest {

    /**
     * Starts the doctor home page for one doctor, with the id passed as the act_id extra; launch
     * hands back the created activity so that tests can query its views directly.
     */
    private static InqSeekDoctorHomePageActivity doctorPage(int doctorId) {
        return launch(intent(InqSeekDoctorHomePageActivity.class).putExtra("act_id", doctorId));
    }

    /**
     * The recorded toasts are reset before the tap, so an earlier toast with the same text cannot
     * satisfy the wait. The wait then polls until the latest toast equals the expected text, which
     * allows the toast to be shown some time after the click returns.
     */
    private static void toastAfter(Runnable tap, String toast) {
        ShadowToast.reset();
        tap.run();
        waitFor("the toast " + toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Opens the page the way a notification click does. A custom-open UMessage whose custom string
     * holds a doctor-home link for doctor 2001 is clicked on the main screen. started() then skips
     * every other activity started on the way and returns the doctor page's Intent, which launch
     * turns into a running activity.
     */
    @Test
    public void doctorPageFromAPushShowsTheDoctorAndOpensTheApplication() {
        login();
        MainActivity main = startMain();
        UMessage push = new UMessage();
        push.after_open = UMessage.NOTIFICATION_GO_CUSTOM;
        push.custom = "https://app.host.example/page/doctorHome/2001";
        PushAgent.clickNotification(main, push);
        InqSeekDoctorHomePageActivity page = launch(started(InqSeekDoctorHomePageActivity.class));
        // All seven texts must be present at once. The two asserts below show that the page stops
        // at two reviews and two posts, although this doctor has more: the reviews page test sees
        // 态度很好。 and the posts test sees 雾化治疗后记得漱口洗脸。 for the same doctor.
        waitFor("the doctor, notice, reviews and posts", () -> shows(page, "王明") && shows(page, "擅长：儿童哮喘、慢性咳嗽")
                && shows(page, "本周六王明医生停诊一天，线上问诊照常回复。") && shows(page, "医生回复很及时，讲解很详细。")
                && shows(page, "孩子咳嗽好多了，谢谢医生。") && shows(page, "换季时节，孩子咳嗽多注意保暖，多喝温水。")
                && shows(page, "儿童哮喘的家庭护理"));
        assertFalse("two reviews at most", shows(page, "态度很好。"));
        assertFalse("two posts at most", shows(page, "雾化治疗后记得漱口洗脸。"));

        tap(page, "图文问诊");
        // The card opens a dialog that lists the services. Its decor view is the root searched by
        // the following taps, because dialog texts are not in the activity's window.
        waitFor("the services", () -> dialog() != null && shows(dialog().getWindow().getDecorView(), "电话问诊"));
        View services = dialog().getWindow().getDecorView();
        // Each unusable service answers with a toast instead of starting a screen. Two different
        // texts are expected here, so the dialog tells a service that is not offered apart from
        // one that is paused.
        toastAfter(() -> tap(services, "电话问诊"), "医生暂未开通此业务");
        toastAfter(() -> tap(services, "视频问诊"), "医生暂停接诊");
        tap(services, "图文问诊");
        // The application screen receives doctor 2001 and hospital 1 as int extras, and the chosen
        // service as a Serializable InqServicesBean with id 1.
        Intent apply = started(InquiryApplyActivity.class);
        assertEquals(2001, apply.getIntExtra("act_id", 0));
        assertEquals(1, apply.getIntExtra("hosp_id", 0));
        assertEquals(1, ((InqServicesBean) apply.getSerializableExtra("service")).getId());
        // the two packages and the user's special price (chat.json's specialPackages)
        assertEquals(3, ((InqServicesBean) apply.getSerializableExtra("service")).getPackages().size());
    }

    /**
     * Doctor 2003 shows a paused state, and both of its cards only toast, each with its own text.
     * Doctor 2005's consultation card toasts the not-offered text. Doctor 2004's appointment card
     * starts the source list, which gets the id under the DoctorId key rather than act_id.
     */
    @Test
    public void serviceCardsTellWhyAServiceCannotBeUsed() {
        login();
        InqSeekDoctorHomePageActivity paused = doctorPage(2003);
        waitFor("the doctor", () -> shows(paused, "张丽") && shows(paused, "暂停接诊"));
        toastAfter(() -> tap(paused, "图文问诊"), "医生暂不接受咨询");
        toastAfter(() -> tap(paused, "预约挂号"), "医生暂未开通此业务");
        InqSeekDoctorHomePageActivity closed = doctorPage(2005);
        waitFor("the doctor", () -> shows(closed, "孙悦"));
        toastAfter(() -> tap(closed, "图文问诊"), "医生暂未开通此业务");
        InqSeekDoctorHomePageActivity branch = doctorPage(2004);
        waitFor("the doctor", () -> shows(branch, "赵强"));
        tap(branch, "预约挂号");
        Intent sources = started(RegSourceDoctorActivity.class);
        assertEquals(2004, sources.getIntExtra("DoctorId", 0));
    }

    /**
     * Opens the overflow button inside the title view, then taps one item of the popup. popup()
     * returns the content of the latest PopupWindow, so the menu must be the last popup shown when
     * this runs.
     */
    private static void menu(Activity page, String item) {
        tap(page.findViewById(R.id.commonTitleView), R.id.actionbar_right_more);
        tap(popup(), item);
    }

    /**
     * The follow checks rely on the server's doctorConcerns list holding no record before the
     * follow, because the wait expects exactly one entry afterwards.
     */
    @Test
    public void doctorPageMenuFollowsSharesAndShowsTheAboutPage() {
        login();
        InqSeekDoctorHomePageActivity page = doctorPage(2002);
        waitFor("the doctor", () -> shows(page, "李华"));
        menu(page, "收藏");
        // The test waits on the server's record rather than on the menu, because the request
        // completes after the tap. The stored doctorId is a number.
        waitFor("the follow", () -> server.list("doctorConcerns").size() == 1);
        JsonObject concern = server.list("doctorConcerns").get(0).getAsJsonObject();
        assertEquals(2002, concern.get("doctorId").getAsInt());
        // After a follow, the same menu offers the unfollow item instead, so the labels depend on
        // the follow state; the unfollow empties the list again.
        menu(page, "取消收藏");
        waitFor("the unfollow", () -> server.list("doctorConcerns").size() == 0);

        // Sharing opens a dialog of share targets. Tapping one target is the last step of this
        // part, and nothing about the share is asserted afterwards.
        menu(page, "分享");
        waitFor("the share board", () -> dialog() != null && shows(dialog().getWindow().getDecorView(), "微信"));
        tap(dialog().getWindow().getDecorView(), "微信");

        menu(page, "关于福棠儿医");
        // The about item starts the web screen with a web_url that ends in a fixed document path.
        Intent about = started(UniWebActivity.class);
        assertTrue(about.getStringExtra("web_url").endsWith("/h5/doc/beier_017"));
    }

    @Test
    public void otherDoctorPageListsTheServicesAndOpensTheApplication() {
        login();
        // This variant lists the services on the page itself instead of in a dialog. For doctor
        // 2001 its video card toasts a different text than the video entry in the push test's
        // dialog.
        InquiryDoctorHomePageActivity page = launch(intent(InquiryDoctorHomePageActivity.class).putExtra("act_id", 2001));
        waitFor("the doctor and the services", () -> shows(page, "王明") && shows(page, "电话问诊") && shows(page, "视频问诊"));
        toastAfter(() -> tap(page, "电话问诊"), "医生暂未开通此业务");
        toastAfter(() -> tap(page, "视频问诊"), "医生暂不接受咨询");
        tap(page, "图文问诊");
        Intent apply = started(InquiryApplyActivity.class);
        assertEquals(2001, apply.getIntExtra("act_id", 0));
        assertEquals(1, ((InqServicesBean) apply.getSerializableExtra("service")).getId());
    }

    @Test
    public void reviewsShowTheRatingAndEveryReview() {
        // Runs without login. The rating 4.7 and the count 3 are each read from their own view,
        // which pins which view holds which number. Doctor 2005 has no reviews, so its page shows
        // the empty text.
        DoctorPraiseActivity reviews = launch(intent(DoctorPraiseActivity.class).putExtra("act_id", 2001));
        waitFor("the rating and the reviews", () -> shows(reviews, "态度很好。") && shows(reviews, "医生回复很及时，讲解很详细。")
                && shows(reviews, "4.7"));
        assertEquals("4.7", ((TextView) reviews.findViewById(R.id.tv_favorable_rate)).getText().toString());
        assertEquals("3", ((TextView) reviews.findViewById(R.id.tv_praise_num)).getText().toString());
        DoctorPraiseActivity none = launch(intent(DoctorPraiseActivity.class).putExtra("act_id", 2005));
        waitFor("the empty view", () -> shows(none, "当前暂无患者评价"));
    }

    /** The page of the tab shown now. */
    private static View tab(InqDoctorDynamicActivity posts) {
        // The adapter's items are cast to Fragment. Asking it for the item at the current position
        // and taking that fragment's view gives the page on screen, so checks can exclude the
        // texts of the other tabs that the activity also contains.
        ViewPager pager = posts.findViewById(R.id.vp_doctor_health_circle_type);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    @Test
    public void postsCanBeLikedAndFilteredAndTheDoctorFollowed() {
        login();
        InqDoctorDynamicActivity posts = launch(intent(InqDoctorDynamicActivity.class).putExtra("act_id", 2001));
        // The header counts 1280 and 3 and both kinds of post appear before any filter is chosen.
        waitFor("the doctor and the posts", () -> shows(posts, "1280") && shows(posts, "3")
                && shows(posts, "雾化治疗后记得漱口洗脸。") && shows(posts, "儿童哮喘的家庭护理"));
        // Each radio button switches the pager. The checks read tab() so that the other tab, which
        // may still be attached, does not show through.
        posts.findViewById(R.id.radio_button_article).performClick();
        waitFor("the articles only", () -> shows(tab(posts), "儿童哮喘的家庭护理") && !shows(tab(posts), "雾化治疗后记得漱口洗脸。"));
        posts.findViewById(R.id.radio_button_dynamic).performClick();
        waitFor("the short posts only", () -> shows(tab(posts), "雾化治疗后记得漱口洗脸。") && !shows(tab(posts), "儿童哮喘的家庭护理"));
        // Liking the first like button on the current short-post tab toasts, and the server's feed
        // with id 7001 ends up with 4 likes; the loop asserts only on that feed.
        tap(tab(posts), R.id.lin_like_num);
        waitFor("the like", () -> "有帮助+1".equals(ShadowToast.getTextOfLatestToast()));
        for (JsonElement f : server.list("doctorFeeds")) {
            if (f.getAsJsonObject().get("id").getAsInt() == 7001) assertEquals(4, f.getAsJsonObject().get("likeNum").getAsInt());
        }

        // Here the title bar's overflow is found by id straight from the activity. Following from
        // this screen adds to the same doctorConcerns list as the home page menu.
        tap(posts, R.id.actionbar_right_more);
        tap(popup(), "收藏");
        waitFor("the follow", () -> server.list("doctorConcerns").size() == 1);
    }
}
