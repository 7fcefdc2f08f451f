/*
 * Shows a titled screen of notices split into pinned, today and earlier sections, each a
 * RecyclerView inside one scroll view, filled from a presenter that this activity attaches to
 * itself as its view. Every onResume asks the presenter for the list, and the presenter answers
 * through setSystemMessageList, which refills the three backing lists and hides empty sections. A
 * tap records the item and its section and asks the presenter to mark it read, after which
 * readNoticeSuccess opens the item's content URL. A long press records the item and opens a
 * confirm dialog; on confirmation the presenter removes it, and removeNoticeSuccess drops it from
 * the section that mRemoveType names.
 */
package com.alrevik.chho.ui.inq.chat;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.action.AppUrlParser;
import com.alrevik.chho.ui.inq.chat.adapter.InqSystemMessageListAdapter;
import com.alrevik.chho.ui.inq.chat.bean.InqSystemMessageBean;
import com.alrevik.chho.ui.inq.chat.bean.InqSystemMessageItemBean;
import com.alrevik.chho.ui.inq.chat.presenter.ASystemMessageListPresenter;
import com.alrevik.chho.ui.inq.chat.presenter.InqSystemMessageListPresenterImpl;
import com.alrevik.chho.ui.inq.chat.view.InqISystemMessageListView;
import com.alrevik.chho.views.BchMaterialDialog;
import com.alrevik.chho.views.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
public class InqSystemMessageListActivity extends ClientBaseActivity implements InqISystemMessageListView{
    //顶置消息
    LinearLayout mLinTopMessage;
    RecyclerView mTopRecyclerView;
    //今日消息
    LinearLayout mLinTodayMessage;
    RecyclerView mTodayRecyclerView;
    //更早消息
    LinearLayout mLinAgoMessage;
    RecyclerView mEarlierRecyclerView;

    //无消息
    LinearLayout llNoMessage;
    CommonTitleView mCommonTitleView;
    NestedScrollView scrollHaveMessage;
    private ASystemMessageListPresenter mASystemMessageListPresenter;
    /**
     * Each list is handed to its adapter once and is only cleared or mutated afterwards, never
     * reassigned, so changes show after notifyDataSetChanged.
     */
    private List<InqSystemMessageItemBean> mTopSystemMessageBeans =new ArrayList<>();
    private InqSystemMessageListAdapter mTopSystemMessageListAdapter;
    private List<InqSystemMessageItemBean> mTodaySystemMessageBeans =new ArrayList<>();
    private InqSystemMessageListAdapter mTodaySystemMessageListAdapter;
    private List<InqSystemMessageItemBean> mEarlierSystemMessageBeans =new ArrayList<>();
    private InqSystemMessageListAdapter mEarlierSystemMessageListAdapter;
    /**
     * Item of the last tap or long press in any section; the delete dialog and removeNoticeSuccess
     * both act on this one shared reference.
     */
    private InqSystemMessageItemBean inqSystemMessageItemBean;
    /**
     * Last tapped item whose read request was sent; readNoticeSuccess opens its link.
     */
    private InqSystemMessageItemBean mReadItemBean;
    /**
     * Section of that item: 1 is today, 2 is earlier, 3 is pinned; the initial -1 matches no
     * branch in removeNoticeSuccess.
     */
    private int mRemoveType = -1;

    @Override
    protected int initLayout() {
        return R.layout.activity_system_message_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Reads the mCommonTitleView field directly, so the views must already be bound when onCreate
     * calls this.
     */
    private void initView(){
        String title  =getIntent().getStringExtra("noticeGroupName");
        mCommonTitleView.mMiddleTextTv.setText(title);
        // The presenter is attached and given the intent before any list is set up; the first data
        // request still waits for onResume, which runs after the adapters exist.
        mASystemMessageListPresenter = new InqSystemMessageListPresenterImpl();
        mASystemMessageListPresenter.attach(this);
        mASystemMessageListPresenter.checkAndInitIntent(getIntent());
        mASystemMessageListPresenter.onCreate(null);
        //置顶消息
        mTopRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTopSystemMessageListAdapter = new InqSystemMessageListAdapter(this, mTopSystemMessageBeans);
        mTopRecyclerView.setAdapter(mTopSystemMessageListAdapter);
        // Lets the outer NestedScrollView do all scrolling, so the three lists move as one page.
        mTopRecyclerView.setNestedScrollingEnabled(false);
        mTopSystemMessageListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the same list the adapter shows, so the item taken here is the
                // row that was tapped.
                inqSystemMessageItemBean = mTopSystemMessageBeans.get(position);
                mReadItemBean = inqSystemMessageItemBean;
                mRemoveType=3;
                if(mASystemMessageListPresenter != null){
                    mASystemMessageListPresenter.readNotice(inqSystemMessageItemBean.getId(),inqSystemMessageItemBean.getNoticeType());
                }
            }
        });
        // Records the item and section without touching mReadItemBean, so a later read success
        // still opens the last tapped item.
        mTopSystemMessageListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                inqSystemMessageItemBean = mTopSystemMessageBeans.get(position);
                showRemoveNotiDialog();
                mRemoveType=3;
                // Returning true consumes the long press so the tap handler does not also run.
                return true;
            }
        });
        //今日消息
        mTodayRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTodaySystemMessageListAdapter = new InqSystemMessageListAdapter(this, mTodaySystemMessageBeans);
        mTodayRecyclerView.setAdapter(mTodaySystemMessageListAdapter);
        mTodayRecyclerView.setNestedScrollingEnabled(false);
        mTodaySystemMessageListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                inqSystemMessageItemBean = mTodaySystemMessageBeans.get(position);
                mReadItemBean = inqSystemMessageItemBean;
                mRemoveType=1;
                if(mASystemMessageListPresenter != null){
                    mASystemMessageListPresenter.readNotice(inqSystemMessageItemBean.getId(),inqSystemMessageItemBean.getNoticeType());
                }
            }
        });
        mTodaySystemMessageListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                inqSystemMessageItemBean = mTodaySystemMessageBeans.get(position);
                showRemoveNotiDialog();
                mRemoveType=1;
                return true;
            }
        });
        //更早消息
        mEarlierRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mEarlierSystemMessageListAdapter = new InqSystemMessageListAdapter(this, mEarlierSystemMessageBeans);
        mEarlierRecyclerView.setAdapter(mEarlierSystemMessageListAdapter);
        mEarlierRecyclerView.setNestedScrollingEnabled(false);
        mEarlierSystemMessageListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                inqSystemMessageItemBean = mEarlierSystemMessageBeans.get(position);
                mReadItemBean = inqSystemMessageItemBean;
                mRemoveType=2;
                if(mASystemMessageListPresenter != null){
                    mASystemMessageListPresenter.readNotice(inqSystemMessageItemBean.getId(),inqSystemMessageItemBean.getNoticeType());
                }
            }
        });
        mEarlierSystemMessageListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                inqSystemMessageItemBean = mEarlierSystemMessageBeans.get(position);
                showRemoveNotiDialog();
                mRemoveType=2;
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, for example after the opened link is closed, so
        // read and removed notices reflect the server's state.
        if(mASystemMessageListPresenter != null){
            mASystemMessageListPresenter.getMessageList();
        }
    }
    /**
     * 删除通知对话框
     */
    private void showRemoveNotiDialog() {
        // The positive callback reads inqSystemMessageItemBean when the user confirms, not when
        // the dialog is built.
        BchMaterialDialog.getInstance().create(this)
                .title("确认删除吗？")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new BchMaterialDialog.BchSingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog) {
                        if (mASystemMessageListPresenter != null && inqSystemMessageItemBean != null) {
                            mASystemMessageListPresenter.removeNotice(inqSystemMessageItemBean.getId(), inqSystemMessageItemBean.getNoticeType());
                        }
                    }
                }).show();
    }

    @Override
    public void setSystemMessageList(InqSystemMessageBean mSystemMessageBean) {
        if (mSystemMessageBean != null) {
            // Clearing before adding keeps repeated reloads from duplicating rows; a null or empty
            // section list leaves its container gone.
            mTopSystemMessageBeans.clear();
            if(mSystemMessageBean.getTopList()!=null  &&  mSystemMessageBean.getTopList().size()>0){
                mLinTopMessage.setVisibility(View.VISIBLE);
                mTopSystemMessageBeans.addAll(mSystemMessageBean.getTopList());
            }else{
                mLinTopMessage.setVisibility(View.GONE);
            }
            mTopSystemMessageListAdapter.notifyDataSetChanged();

            mTodaySystemMessageBeans.clear();
            if(mSystemMessageBean.getTodayList()!=null  &&  mSystemMessageBean.getTodayList().size()>0){
                mLinTodayMessage.setVisibility(View.VISIBLE);
                mTodaySystemMessageBeans.addAll(mSystemMessageBean.getTodayList());
            }else{
                mLinTodayMessage.setVisibility(View.GONE);
            }
            mTodaySystemMessageListAdapter.notifyDataSetChanged();

            mEarlierSystemMessageBeans.clear();
            if(mSystemMessageBean.getAgoList()!=null  &&  mSystemMessageBean.getAgoList().size()>0){
                mLinAgoMessage.setVisibility(View.VISIBLE);
                mEarlierSystemMessageBeans.addAll(mSystemMessageBean.getAgoList());
            }else{
                mLinAgoMessage.setVisibility(View.GONE);
            }
            mEarlierSystemMessageListAdapter.notifyDataSetChanged();
            int topSize =mTopSystemMessageBeans.size();
            int todaySize =mTodaySystemMessageBeans.size();
            int agoMessageSize =mEarlierSystemMessageBeans.size();
            //顶置，今日消息，更早的消息都为空的时候显示
            if(topSize>0  ||  todaySize>0  ||  agoMessageSize>0){
                llNoMessage.setVisibility(View.GONE);
                scrollHaveMessage.setVisibility(View.VISIBLE);
            }else{
                llNoMessage.setVisibility(View.VISIBLE);
                scrollHaveMessage.setVisibility(View.GONE);
            }
        }else{
            // A null result is treated the same as three empty sections.
            llNoMessage.setVisibility(View.VISIBLE);
            scrollHaveMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void removeNoticeSuccess() {
        ToastUtils.show("删除成功");
        // Removes from one list only, picked by the section recorded at the long press; for
        // example type 1 touches just the today list and its container.
        if(1 ==  mRemoveType){
            // List.remove(Object) matches by equals, so the stored reference is what selects the
            // row.
            mTodaySystemMessageBeans.remove(inqSystemMessageItemBean);
            mTodaySystemMessageListAdapter.notifyDataSetChanged();
            if(mTodaySystemMessageBeans.isEmpty()){
                mLinTodayMessage.setVisibility(View.GONE);
            }else{
                mLinTodayMessage.setVisibility(View.VISIBLE);
            }
        }else if(2 ==  mRemoveType){
            mEarlierSystemMessageBeans.remove(inqSystemMessageItemBean);
            mEarlierSystemMessageListAdapter.notifyDataSetChanged();
            if(mEarlierSystemMessageBeans.isEmpty()){
                mLinAgoMessage.setVisibility(View.GONE);
            }else{
                mLinAgoMessage.setVisibility(View.VISIBLE);
            }
        }else if(3 ==  mRemoveType){
            mTopSystemMessageBeans.remove(inqSystemMessageItemBean);
            mTopSystemMessageListAdapter .notifyDataSetChanged();
            if(mTopSystemMessageBeans.isEmpty()){
                mLinTopMessage.setVisibility(View.GONE);
            }else{
                mLinTopMessage.setVisibility(View.VISIBLE);
            }
        }
        // Only the empty view is toggled here; the scroll view's visibility stays as
        // setSystemMessageList left it.
        if(mTodaySystemMessageBeans.isEmpty() &&  mEarlierSystemMessageBeans.isEmpty()
                &&  mTopSystemMessageBeans.isEmpty()){
            llNoMessage.setVisibility(View.VISIBLE);
        }else{
            llNoMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void readNoticeSuccess() {
        // Opens the link of the most recently tapped item; long presses do not change it.
        AppUrlParser.doAction(this,mReadItemBean.getContentUrl());
    }

    @Override
    public Activity getActivity() {
        // Hands the presenter this activity as the context it needs.
        return this;
    }
}
