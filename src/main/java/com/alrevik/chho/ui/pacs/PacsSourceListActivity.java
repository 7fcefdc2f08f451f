/*
 * Shows bookable exam slots, day by day, for one card and exam type, and starts a booking when a
 * slot is tapped. onCreate reads the card id, patient name, source type and limit from the intent,
 * then asks the presenter for the bookable date range. onSePacsSourceStartDate passes that range
 * to initView, which bounds the calendar, loads the first day and reloads on each day selected.
 * onSetPacsSourceList and onSetPacsSourceListError switch between the slot list and the empty
 * view. A tapped slot is wrapped in a PacsOrderSubmit and checked by the presenter, and failures
 * are shown by onCheckPutPacsOrderError.
 */
package com.alrevik.chho.ui.pacs;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.pacs.adapter.PacsSourceListAdapter;
import com.alrevik.chho.ui.pacs.bean.PacsCfInfoBean;
import com.alrevik.chho.ui.pacs.bean.PacsOrderSubmit;
import com.alrevik.chho.ui.pacs.bean.PacsSourceBean;
import com.alrevik.chho.ui.pacs.bean.PacsSourceStartDate;
import com.alrevik.chho.ui.pacs.persenter.PacsSourcePresenter;
import com.alrevik.chho.ui.pacs.persenter.PacsSourcePresenterImpl;
import com.alrevik.chho.ui.pacs.view.IPacsSourceView;
import com.alrevik.chho.utils.ClientDialogUtils;
import com.alrevik.chho.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PacsSourceListActivity extends ClientBaseActivity implements IPacsSourceView {


    TextView tvDate;
    ImageView imageCalendarSelect;
    CalendarView calendarView;
    CalendarLayout calendarLayout;
    LinearLayout linNoPacsSource;
    RecyclerView recyclerView;

    private PacsSourcePresenter mPacsSourcePresenter;

    /**
     * Date of the slots currently loaded; it stays null until the date range arrives, and onResume
     * relies on that.
     */
    private String sourceDateStr;
    private String sourceTypeStr;
    private String sourceLimitedStr;
    /**
     * Defaults to 0 when the intent carries no card id.
     */
    private int medCardId;
    private String patName;

    private PacsSourceListAdapter mPacsSourceListAdapter;
    private List<PacsSourceBean> mPacsSourceBeanLists = new ArrayList<>();


    @Override
    protected int initLayout() {
        return R.layout.activity_pacs_source_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        medCardId = getIntent().getIntExtra("medCardId", 0);
        patName = getIntent().getStringExtra("patName");
        sourceTypeStr = getIntent().getStringExtra("sourceTypeStr");
        sourceLimitedStr = getIntent().getStringExtra("sourceLimitedStr");


        mPacsSourcePresenter = new PacsSourcePresenterImpl();
        mPacsSourcePresenter.attach(this);
        mPacsSourcePresenter.onCreate(null);

        // The range is requested before the list is set up, and no day is loaded until that answer
        // reaches initView.
        mPacsSourcePresenter.loadPacsSourceStartDate();

        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        mPacsSourceListAdapter = new PacsSourceListAdapter(this, mPacsSourceBeanLists);

        recyclerView.setAdapter(mPacsSourceListAdapter);


        mPacsSourceListAdapter.setOnItemSourceInfoClick(new PacsSourceListAdapter.OnItemSourceInfoClick() {
            @Override
            public void onClick(View view, int parentPosition, int childPosition) {

                // Both indexes are checked against the current data, since the list can be
                // replaced between drawing and the tap. The order combines the parent's type text,
                // picture and visit date with the child slot's source id and time.
                if (mPacsSourceBeanLists.size() > parentPosition) {
                    PacsSourceBean pacsSourceBean = mPacsSourceBeanLists.get(parentPosition);
                    if (pacsSourceBean.sourceList != null) {
                        List<PacsSourceBean.SourceListDTO> pacsSourceBeanList = mPacsSourceBeanLists.get(parentPosition).sourceList;
                        if (pacsSourceBeanList.size() > childPosition) {
                            PacsSourceBean.SourceListDTO sourceListDTO = pacsSourceBeanList.get(childPosition);
                            PacsOrderSubmit pacsOrderSubmit = new PacsOrderSubmit(medCardId, patName, pacsSourceBean.sourceTypeText, pacsSourceBean.sourceTypePic, sourceListDTO.sourceId, pacsSourceBean.visitDate, sourceListDTO.visitTime);
                            mPacsSourcePresenter.checkPutPacsOrder(pacsOrderSubmit);
                        }
                    }
                }
            }
        });
    }

    public void onClick(View view) {
        // Toggles the calendar between expanded and shrunk, and the arrow shows the new state:
        // down after shrinking, up after expanding.
        if (view.getId() == R.id.image_Calendar_select) {
            if (calendarLayout.isExpand()) {
                calendarLayout.shrink();
                imageCalendarSelect.setBackgroundResource(R.mipmap.ic_arrow_bottom);
            } else {
                calendarLayout.expand();
                imageCalendarSelect.setBackgroundResource(R.mipmap.ic_arrow_gray_top);
            }
        }
    }

    @Override
    public void onStartLoading() {
        showBaseLoading();
    }

    @Override
    public void onStopLoading() {
        stopBaseLoading();
    }


    @Override
    public void onSePacsSourceStartDate(PacsSourceStartDate pacsSourceStartDate) {
        if (pacsSourceStartDate != null) {
            initView(pacsSourceStartDate);
        }
    }

    /**
     * Errors from checking a slot booking appear as a dialog, and the list stays as it is.
     */
    @Override
    public void onCheckPutPacsOrderError(String errMsg) {
        ClientDialogUtils.showErrorDialog(PacsSourceListActivity.this, errMsg);
    }

    /**
     * This configuration callback is used by the card picker, not here.
     */
    @Override
    public void onSetPacsCfInfoBean(PacsCfInfoBean pacsCfInfoBean) {

    }


    private void initView(PacsSourceStartDate pacsSourceStartDate) {

        // DateUtils parses the start and end strings, and their year, month and day set both the
        // selectable range and the first visible day.
        Date startDay = DateUtils.toData1(pacsSourceStartDate.startData);
        Date endDay = DateUtils.toData1(pacsSourceStartDate.endData);

        calendarView.setRange(DateUtils.getThisDateYear(startDay),
                DateUtils.getThisDateMonth(startDay),
                DateUtils.getThisDateDay(startDay),
                DateUtils.getThisDateYear(endDay),
                DateUtils.getThisDateMonth(endDay),
                DateUtils.getThisDateDay(endDay));
        calendarView.scrollToCalendar(DateUtils.getThisDateYear(startDay),
                DateUtils.getThisDateMonth(startDay),
                DateUtils.getThisDateDay(startDay));
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // The header shows the year and an unpadded month, but the request date is
                // zero-padded: year Y, month 3, day 7 gives Y-03-07.
                tvDate.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");

                sourceDateStr = calendar.getYear() + "-" + String.format("%02d", calendar.getMonth()) + "-" + String.format("%02d", calendar.getDay());
                mPacsSourcePresenter.loadPacsSourceLists(sourceDateStr, sourceTypeStr, sourceLimitedStr);
            }
        });

        // The first load uses the start string exactly as the server sent it, not a date formatted
        // from the calendar.
        sourceDateStr = pacsSourceStartDate.startData;

        // The header shows the calendar's current year and month, which can differ from the range
        // start.
        tvDate.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月");

        if (mPacsSourcePresenter != null) {
            mPacsSourcePresenter.loadPacsSourceLists(sourceDateStr, sourceTypeStr, sourceLimitedStr);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mPacsSourcePresenter != null) {
            // Skips reloading until a date is known, so the resume that follows onCreate does not
            // query with a null date. Later resumes, such as returning from confirmation, refresh
            // the day shown.
            if (!TextUtils.isEmpty(sourceDateStr)) {
                mPacsSourcePresenter.loadPacsSourceLists(sourceDateStr, sourceTypeStr, sourceLimitedStr);
            }
        }
    }

    @Override
    public void onSetPacsSourceList(List<PacsSourceBean> dataLists) {
        // Clears and refills the same list the adapter was built with, then shows the empty layout
        // if no slots came back.
        if (mPacsSourceBeanLists != null) {
            mPacsSourceBeanLists.clear();
            mPacsSourceBeanLists.addAll(dataLists);
            mPacsSourceListAdapter.replaceData(mPacsSourceBeanLists);
            if (mPacsSourceBeanLists.size() > 0) {
                linNoPacsSource.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                linNoPacsSource.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSetPacsSourceListError() {
        // On failure the old slots are cleared so stale times cannot be tapped, and the empty
        // layout is shown.
        mPacsSourceBeanLists.clear();
        mPacsSourceListAdapter.replaceData(mPacsSourceBeanLists);
        linNoPacsSource.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
