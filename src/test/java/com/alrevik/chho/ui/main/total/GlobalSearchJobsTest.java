/*
 * Tests the global search, from the home search entry through TotalQuantityActivity and its three
 * tab pages to the department and disease lists. It also covers the search history, which
 * CommonSharePreference keeps as a JSON list string. The helpers share the steps: search types a
 * keyword and fires the IME search action, history parses the stored string with Gson, page finds
 * a tab's fragment by type, and list waits until a RecyclerView has laid out every item. Screens
 * are built from captured Intents with launch, and history is seeded directly in preferences
 * before a screen starts.
 */
package com.alrevik.chho.ui.main.total;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static stub.launcher.Host.launch;
import static stub.launcher.Host.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.R;
import com.alrevik.chho.testing.JobTest;
import com.alrevik.chho.ui.inq.doctor.list.InqDiseaseDoctorListActivity;
import com.alrevik.chho.ui.inq.search.SearchExcessiveActivity;
import com.alrevik.chho.ui.main.MainActivity;
import com.alrevik.chho.ui.main.total.fragment.ComprehensiveFragment;
import com.alrevik.chho.ui.main.total.fragment.DeptListFragment;
import com.alrevik.chho.ui.main.total.fragment.DoctorFragment;
import com.alrevik.chho.ui.registration.source.RegSourceDoctorActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stub.launcher.Host;

/** J15: the global search from the home screen, its three result tabs and the search history. */
public class GlobalSearchJobsTest extends JobTest {

    private static void search(Activity screen, String keyword) {
        EditText box = screen.findViewById(R.id.edit_search);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The short settle lets the screen handle the search action before the caller asserts.
        Host.settle(50);
    }

    @SuppressWarnings("unchecked")
    private static List<String> history() {
        // The stored string is parsed into a raw List of strings, so order and duplicates can be
        // compared with Arrays.asList.
        return new Gson().fromJson(CommonSharePreference.getSearchHistory(), List.class);
    }

    private static <T extends Fragment> T page(TotalQuantityActivity results, Class<T> type) {
        for (Fragment f : results.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        // Throwing instead of returning null makes a missing page fail with its class name.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static RecyclerView list(Fragment page, int id) {
        RecyclerView list = page.getView().findViewById(id);
        // Waiting until the child count equals the item count means every row is bound as a view,
        // so getChildAt and withText can see all of them.
        waitFor("the results of " + page.getClass().getSimpleName(), () -> list.getAdapter() != null
                && list.getAdapter().getItemCount() > 0 && list.getChildCount() == list.getAdapter().getItemCount());
        return list;
    }

    /** The chips of the history, in order. */
    private static ViewGroup chips(Activity screen) {
        return screen.findViewById(R.id.search_flow);
    }

    @Test
    public void aKeywordFromTheHomeSearchShowsDoctorsAndDepartmentsAndADepartmentOpensItsDoctors() {
        MainActivity main = startMain();
        main.findViewById(R.id.ll_home_search).performClick();
        Intent searchIntent = Host.nextStarted();
        assertEquals(SearchExcessiveActivity.class.getName(), searchIntent.getComponent().getClassName());
        SearchExcessiveActivity searchScreen = launch(searchIntent);
        // The keyword is padded with spaces. The result screen receives, and the history stores,
        // only the trimmed keyword.
        search(searchScreen, " 呼吸 ");
        Intent resultIntent = Host.nextStarted();
        assertEquals("呼吸", resultIntent.getStringExtra("result"));
        assertEquals(Arrays.asList("呼吸"), history());

        TotalQuantityActivity results = launch(resultIntent);
        TabLayout tabs = results.findViewById(R.id.tabLayout);
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        assertEquals("医生", tabs.getTabAt(1).getText().toString());
        assertEquals("科室", tabs.getTabAt(2).getText().toString());

        // The recommended page must list the two doctors the server matches for the keyword.
        RecyclerView recommended = list(page(results, ComprehensiveFragment.class), R.id.doctor_RecyclerView);
        assertEquals(2, recommended.getAdapter().getItemCount());
        assertNotNull(Host.withText(recommended, "王明"));
        assertNotNull(Host.withText(recommended, "李华"));

        ViewPager pager = results.findViewById(R.id.viewPager);
        // Moving the pager to the doctor page lets it load. Tapping its first doctor opens that
        // doctor's page with id 2001.
        pager.setCurrentItem(1);
        RecyclerView doctors = list(page(results, DoctorFragment.class), R.id.recyclerview);
        assertEquals(2, doctors.getAdapter().getItemCount());
        doctors.getChildAt(0).performClick();
        Intent doctorHome = Host.nextStarted();
        assertEquals(RegSourceDoctorActivity.class.getName(), doctorHome.getComponent().getClassName());
        assertEquals(2001, doctorHome.getIntExtra("DoctorId", 0));

        pager.setCurrentItem(2);
        RecyclerView depts = list(page(results, DeptListFragment.class), R.id.recyclerview);
        assertEquals(1, depts.getAdapter().getItemCount());
        assertNotNull(Host.withText(depts, "呼吸内科"));
        depts.getChildAt(0).performClick();
        Intent deptIntent = Host.nextStarted();
        assertEquals(TotalDeptDoctorListActivity.class.getName(), deptIntent.getComponent().getClassName());
        // The department id 101 goes in act_id, and the department's doctor list then loads two
        // doctors.
        assertEquals(101, deptIntent.getIntExtra("act_id", 0));
        TotalDeptDoctorListActivity deptDoctors = launch(deptIntent);
        RecyclerView deptList = deptDoctors.findViewById(R.id.recyclerview);
        waitFor("the department's doctors", () -> deptList.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aDiseaseOfTheResultsOpensItsDoctorList() {
        // As the recommended page's disease "更多" opens it, with the keyword.
        TotalSearchDiseaseListActivity diseases = launch(intent(TotalSearchDiseaseListActivity.class).putExtra("act_id", "哮喘"));
        RecyclerView list = diseases.findViewById(R.id.recyclerview);
        waitFor("the diseases", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertNotNull(Host.withText(list, "支气管哮喘"));
        list.getChildAt(1).performClick();
        Intent doctors = Host.nextStarted();
        assertEquals(InqDiseaseDoctorListActivity.class.getName(), doctors.getComponent().getClassName());
        assertEquals("咳嗽变异性哮喘", doctors.getStringExtra("act_title"));
        assertEquals(502, doctors.getIntExtra("act_id", 0));
    }

    @Test
    public void anEmptyKeywordIsRefused() {
        SearchExcessiveActivity searchScreen = launch(intent(SearchExcessiveActivity.class).putExtra("act_type", 5));
        // A blank keyword shows a toast and starts nothing. The history stays the empty string,
        // not even an empty JSON list.
        search(searchScreen, "   ");
        assertEquals("请输入想要搜索的内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("", CommonSharePreference.getSearchHistory());
    }

    @Test
    public void theHistoryKeepsTenTermsNewestFirstWithoutRepeats() {
        List<String> ten = Arrays.asList("t1", "t2", "t3", "t4", "t5", "t6", "t7", "t8", "t9", "t10");
        CommonSharePreference.setSearchHistory(new Gson().toJson(ten));
        TotalQuantityActivity results = launch(intent(TotalQuantityActivity.class).putExtra("result", "呼吸"));
        assertEquals(10, chips(results).getChildCount());

        search(results, "t5");
        // t5 is already stored, so searching it again moves it to the front without a duplicate
        // and keeps ten terms. A new term goes to the front and pushes the last one, t10, out.
        assertEquals(Arrays.asList("t5", "t1", "t2", "t3", "t4", "t6", "t7", "t8", "t9", "t10"), history());
        search(results, "肺炎");
        assertEquals(Arrays.asList("肺炎", "t5", "t1", "t2", "t3", "t4", "t6", "t7", "t8", "t9"), history());

        // Tapping a term searches it again and brings it to the front.
        results.findViewById(R.id.image_clear).performClick();
        Host.settle(20);
        // image_clear shows the history chips, which follow the history order. Index 3 of (肺炎, t5,
        // t1, t2, …) is t2, so tapping it fills the box with t2 and moves t2 to the front.
        chips(results).getChildAt(3).findViewById(R.id.collect_key_tv).performClick();
        assertEquals("t2", ((EditText) results.findViewById(R.id.edit_search)).getText().toString());
        assertEquals(Arrays.asList("t2", "肺炎", "t5", "t1", "t3", "t4", "t6", "t7", "t8", "t9"), history());
    }

    @Test
    public void historyTermsAreDeletedOneByOneOrAllAfterConfirming() {
        CommonSharePreference.setSearchHistory(new Gson().toJson(Arrays.asList("哮喘", "呼吸", "发热")));
        TotalQuantityActivity results = launch(intent(TotalQuantityActivity.class).putExtra("result", "呼吸"));
        results.findViewById(R.id.image_clear).performClick();
        Host.settle(20);
        View history = results.findViewById(R.id.lin_history);
        assertEquals(View.VISIBLE, history.getVisibility());

        // A long press shows the delete marks; one removes its term.
        chips(results).getChildAt(1).findViewById(R.id.collect_key_tv).performLongClick();
        // The long press shows the delete mark on the chip. Tapping the mark at index 1 removes
        // the middle term from both the stored list and the chips.
        View mark = chips(results).getChildAt(1).findViewById(R.id.image_delete);
        assertEquals(View.VISIBLE, mark.getVisibility());
        mark.performClick();
        assertEquals(Arrays.asList("哮喘", "发热"), history());
        assertEquals(2, chips(results).getChildCount());

        // Clearing asks first; "取消" keeps the history, "确定" empties it.
        results.findViewById(R.id.image_delete_history).performClick();
        waitFor("the question", () -> Host.dialog() != null);
        // Cancel keeps the history as it was. Confirm stores an empty list, removes every chip and
        // hides the history section.
        Host.withText(Host.dialog().getWindow().getDecorView(), "取消").performClick();
        assertEquals(Arrays.asList("哮喘", "发热"), history());
        Host.settle(20);
        results.findViewById(R.id.image_delete_history).performClick();
        waitFor("the question", () -> Host.dialog() != null);
        Host.withText(Host.dialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals(0, history().size());
        assertEquals(0, chips(results).getChildCount());
        assertEquals(View.GONE, history.getVisibility());
    }
}
