/*
 * Shows a user's earlier illness descriptions and hands the chosen one back to the caller.
 * onCreate reads the service id, wires the list and its tap handler, then calls loadHistory. The
 * request's observer refills the shared mData list, refreshes the adapter and toggles the empty
 * text. A tap reads from that same mData, so the list is changed in place to keep the adapter and
 * the handler in step.
 */
package com.alrevik.chho.ui.inq.apply;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.inq.apply.adapter.InquiryHistorySickDescAdapter;
import com.alrevik.chho.ui.inq.apply.bean.InqHistoryDiseaseDescript;
import com.alrevik.chho.views.CommonTitleView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史病情描述: lists the user's earlier illness descriptions for the service given as "act_type"
 * (1 inquiry, 3 report interpretation). Tapping one returns its text as "result" with result
 * code 1.
 */
public class InquiryHistorySickDescActivity extends ClientBaseActivity {

    /**
     * Result code the callers check before reading "result".
     */
    private static final int RESULT_PICKED = 1;

    /**
     * These three fields are assigned by InquiryHistorySickDescActivity_ViewBinding and set to
     * null again by its unbind.
     */
    @BindView(R.id.commonTitleView)
    CommonTitleView commonTitleView;
    @BindView(R.id.rcv_history_sick_desc)
    RecyclerView mHistoryRecyclerView;
    @BindView(R.id.tv_history_sick_desc_empty)
    TextView mTvEmpty;

    /**
     * This final list is shared with the adapter. It is cleared and refilled, never replaced, so
     * the adapter always sees the same instance.
     */
    private final List<InqHistoryDiseaseDescript> mData = new ArrayList<>();
    private InquiryHistorySickDescAdapter mAdapter;
    private int mServiceId;

    @Override
    protected int initLayout() {
        return R.layout.activity_inquiry_history_sick_desc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller's act_type is the service id the server filters by.
        mServiceId = getIntent().getIntExtra("act_type", 1);
        commonTitleView.mMiddleTextTv.setText("历史病情描述");

        mAdapter = new InquiryHistorySickDescAdapter(mData);
        mHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mHistoryRecyclerView.setAdapter(mAdapter);
        // position indexes mData directly because the adapter was built on that same list.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("result", mData.get(position).getContent());
            // RESULT_PICKED is 1, the value of Activity.RESULT_FIRST_USER and not RESULT_OK (-1),
            // so callers must compare against 1.
            setResult(RESULT_PICKED, intent);
            // Finishing right away hands the result back to the caller that is waiting for it.
            finish();
        });

        // This is the class's only request, so the list is fetched once per onCreate.
        loadHistory();
    }

    private void loadHistory() {
        // Results are filtered by the user id stored in CommonSharePreference and by mServiceId.
        RetrofitHelper.getInstance().getService(ClientApiService.class)
                .hisDiseaseDescri(CommonSharePreference.getUserId(), mServiceId)
                .compose(setThread())
                .compose(bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<InqHistoryDiseaseDescript>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The super call keeps the Disposable in mDisposable before the loading
                        // indicator appears.
                        super.onSubscribe(d);
                        // Every ending path below calls stopBaseLoading; on success both onSuccess
                        // and onComplete do so.
                        showBaseLoading();
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<InqHistoryDiseaseDescript>> response) {
                        stopBaseLoading();
                        // Clearing before addAll makes a reload replace entries rather than
                        // append. Null data leaves the list empty, so the empty text shows.
                        mData.clear();
                        if (response.getData() != null) {
                            mData.addAll(response.getData());
                        }
                        mAdapter.notifyDataSetChanged();
                        // The empty text is visible exactly when mData has no entries. For
                        // example, a server reply of [] shows it, and one entry hides it.
                        mTvEmpty.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<InqHistoryDiseaseDescript>> response) {
                        // The super call logs the code and message. For codes 104 and 106,
                        // DefaultRxObserver.onNext has already posted a ServerExceptionResponse
                        // before this runs.
                        super.onBadServer(response);
                        stopBaseLoading();
                        ToastUtils.show(response.getMsg());
                        // mData is not cleared on failure, so any earlier entries stay listed and
                        // the empty text shows only when there were none.
                        mTvEmpty.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The super call only logs. This path also handles a null response, which
                        // DefaultRxObserver.onNext turns into a NullPointerException.
                        super.onError(e);
                        stopBaseLoading();
                        mTvEmpty.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onComplete() {
                        stopBaseLoading();
                    }
                });
    }
}
