/*
 * Builds a bottom-anchored, full-height dialog with two lists: disease groups on the left and the
 * tags of the chosen group on the right. The caller constructs it with the group list, sets
 * listeners, then calls build() before show() or setChildList(), because build() creates the
 * dialog and both adapters. Tapping a group either fills the right list from that group's cached
 * tags or asks the caller, through OnItemChildListener, to load them and pass them back with
 * setChildList(). Tapping a tag reports its id and content and closes the dialog. The selected
 * flags on the caller's group objects are changed in place.
 */
package com.alrevik.chho.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alrevik.chho.R;
import com.alrevik.chho.ui.inq.bean.InqCollectKeyValueBean;
import com.alrevik.chho.ui.inq.doctor.list.adapter.InqDeptScreenChildPopAdapter;
import com.alrevik.chho.ui.inq.doctor.list.adapter.InqDiseaseListAdapter;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqMyDiseaseCollectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择疾病
 * 筛选疾病的弹框
 */

public class DiseaseScreenDialog {

    private Context context;
    private Dialog dialog;
    private OnDismissClickListener onDismissClickListener;
    private OnItemClickListener onItemClickListener;
    private OnItemChildListener onItemChildListener;
    private boolean isShowing = false;
    private InqDiseaseListAdapter mDiseaseListAdapter;
    private InqDeptScreenChildPopAdapter standardScreenChildPopAdapter;
    private List<InqMyDiseaseCollectBean> mMyDiseaseCollectList;
    private List<InqCollectKeyValueBean> mDiseaseAllBeanList=new ArrayList<>();
    /**
     * Holds the adapter position of the selected group, with -100 meaning none. It starts at -100
     * even if a group arrives already flagged as selected, so the first tap on that group selects
     * it again rather than clearing it.
     */
    private int mDiseasePosition = -100; //疾病

    /**
     * Only keeps the list reference; no views or adapters exist until build() runs.
     */
    public DiseaseScreenDialog(Context context, List<InqMyDiseaseCollectBean> mMyDiseaseCollectList ){
        this.context=context;
        this.mMyDiseaseCollectList=mMyDiseaseCollectList;
    }


    public DiseaseScreenDialog build(){
        dialog = new Dialog(context, R.style.Screen_Dialog_Style);
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(context).inflate(R.layout.view_dialog_screen_laytout,null);

        ImageView image_cancle  = (ImageView) view.findViewById(R.id.image_cancle);
        image_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing through the icon goes through the dismiss listener set below, which
                // resets isShowing and notifies the caller.
                dialog.dismiss();
            }
        });
        RecyclerView recyclerViewL = (RecyclerView)   view.findViewById(R.id.recyclerView_left);
        RecyclerView recyclerViewR = (RecyclerView)   view.findViewById(R.id.recyclerView_right);
        mDiseaseListAdapter=new InqDiseaseListAdapter(context,mMyDiseaseCollectList);
        recyclerViewL.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewL.setAdapter(mDiseaseListAdapter);

        // Seeds the right list from whichever group is already flagged as selected. Each match
        // clears the list first, so if several are flagged the last one wins. Cached disease tags
        // are preferred over the collect list.
        for (int i = 0; i < mMyDiseaseCollectList.size(); i++) {
            InqMyDiseaseCollectBean bean = mMyDiseaseCollectList.get(i);
            if (bean.isSelected()) {
                mDiseaseAllBeanList.clear();
                if (bean.getDiseaseValueBean() != null) {
                    mDiseaseAllBeanList.addAll(bean.getDiseaseValueBean());
                } else {
                    mDiseaseAllBeanList.addAll(bean.getmCollectKeyValueBean());
                }
            }
        }
        standardScreenChildPopAdapter=new InqDeptScreenChildPopAdapter(context,mDiseaseAllBeanList);
        recyclerViewR.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewR.setAdapter(standardScreenChildPopAdapter);
        // The tag callback fires first, then onDismissClick, then dismiss(). The dismiss listener
        // registered below calls onDismissClick once more, so it runs twice on a tag pick.
        standardScreenChildPopAdapter.setOnItemClickListener((adapter, vies, position) -> {
            if(onItemClickListener != null) {
                onItemClickListener.onItemClickClick(mDiseaseAllBeanList.get(position).id, mDiseaseAllBeanList.get(position).content);
            }
            if(onDismissClickListener != null){
                onDismissClickListener.onDismissClick();
            }
            if(dialog != null) {
                dialog.dismiss();
            }
        });

        mDiseaseListAdapter.setOnItemClickListener(new InqDiseaseListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, int viewId, int groupPosition) {
                // A groupPosition of 1 marks a parent (group) row. Any other value is a child row,
                // and its viewId is handed straight to the caller.
                if (1 == groupPosition) {//父条目
                    // A second tap on the selected group clears its flag. The refill step further
                    // down still runs in both branches, so that group's cached tags are shown
                    // again.
                    if (mDiseasePosition == position) {
                        mMyDiseaseCollectList.get(position).setSelected(false);
                        mDiseasePosition = -100;
                    } else {//有选中条目
                        // Clears every group flag and every child key-value flag, so at most one
                        // group stays selected.
                        for (int i = 0; i < mMyDiseaseCollectList.size(); i++) {
                            mMyDiseaseCollectList.get(i).setSelected(false);
                            if(mMyDiseaseCollectList.get(i).getmCollectKeyValueBean() != null) {
                                for (int j = 0; j < mMyDiseaseCollectList.get(i).getmCollectKeyValueBean().size(); j++) {
                                    mMyDiseaseCollectList.get(i).getmCollectKeyValueBean().get(j).setSelected(false);
                                }
                            }
                        }
                        mMyDiseaseCollectList.get(position).setSelected(true);//父条目 选择的样式
                        mDiseasePosition = position;
                    }
                    mDiseaseListAdapter.notifyDataSetChanged();
                    // Empties and redraws the right list before refilling it, so tags from the
                    // previous group never remain on screen.
                    mDiseaseAllBeanList.clear();
                    if (standardScreenChildPopAdapter != null) {
                        standardScreenChildPopAdapter.notifyDataSetChanged();
                    }
                    // There are three outcomes. Non-empty cached tags are shown with their
                    // selection reset. A non-null but empty collect list triggers a fetch request
                    // carrying the group id. In any other case the right list stays empty.
                    if (mMyDiseaseCollectList.get(position).getDiseaseValueBean() != null && mMyDiseaseCollectList.get(position).getDiseaseValueBean().size() > 0) {//直接展示疾病标签
                        mDiseaseAllBeanList.addAll(mMyDiseaseCollectList.get(position).getDiseaseValueBean());
                        for (int i = 0; i < mDiseaseAllBeanList.size(); i++) {
                            mDiseaseAllBeanList.get(i).setSelected(false);
                        }
                        if (standardScreenChildPopAdapter != null) {
                            standardScreenChildPopAdapter.notifyDataSetChanged();
                        }
                    } else if (mMyDiseaseCollectList.get(position).getmCollectKeyValueBean() != null && (mMyDiseaseCollectList.get(position).getmCollectKeyValueBean().size() == 0)) {//请求去获取疾病标签
                        if (onItemChildListener != null) {
                            onItemChildListener.onItemChild(mMyDiseaseCollectList.get(position).id);
                        }

                    }
                } else {//子条目
                    if (onItemChildListener != null) {
                        onItemChildListener.onItemChild(viewId);
                    }
                }
            }
        });

        dialog.setContentView(view);
        // Touches outside the dialog are ignored, but the back key still cancels it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        if(dialog != null) {
            // Every way of dismissing the dialog ends here, keeping isShowing in step and
            // notifying the caller.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isShowing = false;
                    if(onDismissClickListener != null){
                        onDismissClickListener.onDismissClick();
                    }
                }
            });
        }

        // The window uses the bottom animation, sticks to the bottom edge, spans the display width
        // and takes full height.
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams p = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        p.width = window.getWindowManager().getDefaultDisplay().getWidth();
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(p);

        return this;
    }
    /**
     * Delivers the tags fetched after an onItemChild request. The adapter must exist, so build()
     * has to run first. Old entries are cleared only when both the list and the adapter are
     * non-null; otherwise the new items are appended.
     */
    public  void  setChildList( List<InqCollectKeyValueBean> list )
    {
        if (list != null && standardScreenChildPopAdapter != null) {
            mDiseaseAllBeanList.clear();
        }
        mDiseaseAllBeanList.addAll(list);
        standardScreenChildPopAdapter.notifyDataSetChanged();
    }
    public void show(){
        dialog.show();
        // The flag is set after show() and is cleared only by the dismiss listener.
        isShowing = true;
    }
    /*是否显示中*/
    public boolean isShowing(){
        return isShowing;
    }
    public void setOnDismissClickListener(OnDismissClickListener onDismissClickListener){
        this.onDismissClickListener = onDismissClickListener;
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }


    public void setOnItemChildListener(OnItemChildListener onItemChildListener) {
        this.onItemChildListener = onItemChildListener;
    }

    public interface OnItemClickListener{
        /**
         * Receives the id and content of the tag chosen in the right list.
         */
        void onItemClickClick(int id, String content);
    }
    public interface OnDismissClickListener{
        void onDismissClick();
    }


    public interface OnItemChildListener {
        /**
         * Receives either the id of a group whose tags must be loaded or the viewId of a tapped
         * child row.
         */
        void onItemChild(int id);
    }

}
