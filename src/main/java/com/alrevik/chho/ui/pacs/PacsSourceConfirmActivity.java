/*
 * Final confirmation page for an exam booking. It shows the slot passed in as a PacsOrderSubmit
 * extra, loads the booking notice for that source, and submits the booking when the confirm button
 * is pressed. onCreate attaches the confirm presenter. onPacsNoticeSuccess fills the notice text,
 * onConfirmSuccess moves on to the order detail page, and onConfirmError shows the server's
 * message. PacsSourceConfirmActivity_ViewBinding binds the views and routes the confirm button to
 * onViewClicked.
 */
package com.alrevik.chho.ui.pacs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.pacs.bean.PacsNoticeBean;
import com.alrevik.chho.ui.pacs.bean.PacsOrderSubmit;
import com.alrevik.chho.ui.pacs.persenter.PacsConfirmPresenter;
import com.alrevik.chho.ui.pacs.persenter.PacsConfirmPresenterImpl;
import com.alrevik.chho.ui.pacs.view.IPacsConfirmView;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.ClientDialogUtils;
import com.alrevik.chho.utils.DateUtils;
import com.alrevik.chho.utils.GlideUtils;
import com.alrevik.chho.views.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class PacsSourceConfirmActivity extends ClientBaseActivity implements IPacsConfirmView {


    CircleImageView pacsConfirmCircleImageView;
    TextView pacsConfirmTitle;
    TextView pacsConfirmDate;
    TextView pacsConfirmPatName;
    TextView tvPacsNotice;


    private PacsConfirmPresenter mPacsConfirmPresenter;
    /**
     * Slot being booked; it is required, and the page closes at once without it.
     */
    private PacsOrderSubmit pacsOrderSubmit;

    @Override
    protected int initLayout() {
        return R.layout.activity_pacs_source_confirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pacsOrderSubmit = (PacsOrderSubmit) getIntent().getSerializableExtra("pacsOrderSubmit");

        // Returning after finish keeps the code below, which reads the extra's fields, from
        // running on null.
        if (pacsOrderSubmit == null) {
            finish();
            return;
        }

        GlideUtils.loadImage(this, 3, pacsOrderSubmit.sourceTypePic, pacsConfirmCircleImageView);
        pacsConfirmTitle.setText(pacsOrderSubmit.sourceTypeText);
        // DateUtils formats the date, and the time is appended as given after a single space.
        pacsConfirmDate.setText(DateUtils.getRegConfirmDate(pacsOrderSubmit.visitDate) + " " + pacsOrderSubmit.visitTime);
        pacsConfirmPatName.setText(pacsOrderSubmit.patName);


        mPacsConfirmPresenter = new PacsConfirmPresenterImpl();
        mPacsConfirmPresenter.attach(this);
        mPacsConfirmPresenter.onCreate(null);

        // The notice request carries only the user id and the source id.
        Map<String, String> pObjMap = new HashMap<>();
        pObjMap.put("userid", CommonSharePreference.getUserId());
        pObjMap.put("sourceId", String.valueOf(pacsOrderSubmit.sourceId));

        mPacsConfirmPresenter.getPacsNotice(pObjMap);
    }


    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_pacs_confirm) {

            // The ids are sent as strings, and hospId is always sent as 1.
            if (pacsOrderSubmit != null) {
                Map<String, String> pObjMap = new HashMap<>();
                pObjMap.put("userid", CommonSharePreference.getUserId());
                pObjMap.put("medCardId", String.valueOf(pacsOrderSubmit.medCardId));
                pObjMap.put("sourceId", String.valueOf(pacsOrderSubmit.sourceId));
                pObjMap.put("hospId", String.valueOf(1));
                mPacsConfirmPresenter.confirmPacsSource(pObjMap);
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
    public void onConfirmSuccess(String orderId) {
        // Finishing after opening the order page means back navigation does not return to a
        // confirmation that was already submitted.
        ActivityJumpUtils.openPacsSourceOrderInfoActivity(this, orderId);
        finish();
    }

    @Override
    public void onPacsNoticeSuccess(PacsNoticeBean pacsNoticeBean) {
        if (pacsNoticeBean != null) {
            tvPacsNotice.setText(pacsNoticeBean.notice);
        }
    }

    @Override
    public void onConfirmError(String errMsg) {
        ClientDialogUtils.showErrorDialog(PacsSourceConfirmActivity.this, errMsg);
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
