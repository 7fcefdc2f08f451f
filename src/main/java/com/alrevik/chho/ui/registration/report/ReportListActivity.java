/*
 * Shows a chosen medical card's reports in three paged tabs and lets the user change the date
 * range they cover. onCreate reads the card from the launching intent and fills the header. It
 * seeds the range from DateUtils and builds one fragment per report kind, each given the card id
 * and the range. It then wires these fragments to a ViewPager and a TabLayout. Tapping the date
 * row opens a two-date picker; on confirm the new range goes to the label, to every fragment's
 * argument bundle, and to the default EventBus as a ReportQueryParamsUpdateEvent for its
 * subscribers.
 */
package com.alrevik.chho.ui.registration.report;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fantasy.doubledatepicker.DoubleDateSelectDialog;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.registration.report.event.ReportQueryParamsUpdateEvent;
import com.alrevik.chho.ui.registration.report.fragment.InspectReportFragment;
import com.alrevik.chho.ui.registration.report.fragment.PathologyReportFragment;
import com.alrevik.chho.ui.registration.report.fragment.TestReportFragment;
import com.alrevik.chho.ui.registration.source.bean.RegMedCard;
import com.alrevik.chho.utils.DateUtils;
import com.alrevik.chho.utils.RedUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class ReportListActivity extends ClientBaseActivity {

  @BindView(R.id.tv_report_list_tip) TextView tvReportListCardTip;
  @BindView(R.id.tv_report_list_card_hos_name) TextView tvReportListCardHosName;
  @BindView(R.id.tv_report_list_card_name_and_num) TextView tvReportListCardNameAndNum;
  @BindView(R.id.ll_report_list_choose_date) LinearLayout llReportListChooseDate;
  @BindView(R.id.tv_report_list_choose_date) TextView tvReportListChooseDate;

  @BindView(R.id.report_tablayout) TabLayout mTwwzTablayout;
  @BindView(R.id.viewPager) ViewPager viewPager;

  /**
   * Card passed in under the ChooseMedCard extra. When it is null, onCreate returns before the
   * pager is built, so fragments stays empty and the picker handler stops after updating the
   * label.
   */
  RegMedCard medCardInfo;

  /**
   * Parallel lists: the fragment and the tab title at the same index belong together, so any
   * addition must keep both lists in the same order.
   */
  List<Fragment> fragments = new ArrayList<>();
  List<String> titles = new ArrayList<>();
  /**
   * startDate and endDate hold the range shown in the label and handed to the fragments. nowDate
   * is refreshed each time the picker opens and is passed to it alongside that range.
   */
  String nowDate, startDate, endDate;

  @Override protected int initLayout() {
    return R.layout.activity_report_list;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    medCardInfo = (RegMedCard)getIntent().getSerializableExtra("ChooseMedCard");
    if (medCardInfo == null) {
      // Returning here leaves the header, the range label and the tabs unset, but the activity
      // stays open.
      return;
    }

    tvReportListCardHosName.setText(RedUtil.getHospitalInfo(medCardInfo.hospId, 1));
    tvReportListCardNameAndNum.setText(medCardInfo.patName + "  " + medCardInfo.hospMedcardCode);

    // The default range ends today and starts at DateUtils' two-months-back value; both are baked
    // into every fragment's arguments below.
    endDate = DateUtils.getTimeNowFormatNoTime();
    startDate = DateUtils.getTimeNowBeforeTwoMonth();
    tvReportListChooseDate.setText(startDate + " 至 " + endDate);

    //检验
    TestReportFragment test = TestReportFragment.newInstance(medCardInfo.medCardId, startDate, endDate);
    //检查
    InspectReportFragment inspect = InspectReportFragment.newInstance(medCardInfo.medCardId, startDate, endDate);
    //病理
    PathologyReportFragment pathology = PathologyReportFragment.newInstance(medCardInfo.medCardId, startDate, endDate);

    fragments.add(test);
    fragments.add(inspect);
    fragments.add(pathology);

    titles.add("检验报告");
    titles.add("检查报告");
    titles.add("病理报告");

    // getItem always returns the same instance from the list, even when the state adapter rebuilds
    // a page after dropping it. That is why the picker handler also rewrites each fragment's
    // arguments.
    FragmentStatePagerAdapter pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
      @Override public Fragment getItem(int position) {
        return fragments.get(position);
      }

      @Override public int getCount() {
        return fragments.size();
      }
      @Override public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
      }
      @Override
      public CharSequence getPageTitle(int position) {
        return titles.get(position);
      }
    };
    viewPager.setAdapter(pagerAdapter);
    // setupWithViewPager creates one tab per adapter page and labels each tab with getPageTitle.
    mTwwzTablayout.setupWithViewPager(viewPager);
  }

  @OnClick(R.id.ll_report_list_choose_date) public void onClick(View view) {
    if (view.getId() == R.id.ll_report_list_choose_date) {
      showCustomTimePicker();
    }
  }

  private DoubleDateSelectDialog mDoubleTimeSelectDialog;

  public void showCustomTimePicker() {
    // Today's date in yyyy-MM-dd form is passed to a new dialog on each call, together with a
    // fixed earliest date and the current range as the preselection.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    nowDate = sdf.format(new Date());
    mDoubleTimeSelectDialog = new DoubleDateSelectDialog(this, "2000-01-01", nowDate, startDate, endDate);
    mDoubleTimeSelectDialog.setOnDateSelectFinished(new DoubleDateSelectDialog.OnDateSelectFinished() {
      @Override public void onSelectFinished(String startDate, String endDate) {
        ReportListActivity.this.startDate = startDate;
        ReportListActivity.this.endDate = endDate;
        tvReportListChooseDate.setText(startDate + " 至 " + endDate);

        // With no card the fragments list is empty, so returning here only skips the event post.
        if (medCardInfo == null) {
          return;
        }
        // Tabs not built yet, or rebuilt later by the pager, start from their arguments.
        for (Fragment fragment : fragments) {
          fragment.getArguments().putString("startDate", startDate);
          fragment.getArguments().putString("endDate", endDate);
        }
        // The event carries the activity fields, which were just set to the same values as the
        // callback parameters.
        EventBus.getDefault().post(new ReportQueryParamsUpdateEvent(ReportListActivity.this.startDate, ReportListActivity.this.endDate));
      }
    });
    mDoubleTimeSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override public void onDismiss(DialogInterface dialog) {
      }
    });
    if (!mDoubleTimeSelectDialog.isShowing()) {
      mDoubleTimeSelectDialog.show();
    }
  }
}
