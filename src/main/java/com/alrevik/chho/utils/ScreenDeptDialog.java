/*
 * Builds a two-pane department picker dialog that fills the screen height and is anchored to the
 * bottom, with InqStandardScreenBean parents on the left and their InqCollectKeyValueBean children
 * on the right. build() must run before show(). Besides the visible selection, it tracks the
 * content and id of the current parent in mScreenDeptStr and mScreenDeptId. When a child shares
 * its parent's id, the reported name is the parent's content instead of the child's. Clicking a
 * parent refills the shared collectChildBeans list in place. Clicking a child reports an int id
 * and a name, then dismisses the dialog.
 */
package com.alrevik.chho.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.inq.bean.InqCollectKeyValueBean;
import com.alrevik.chho.ui.inq.doctor.list.adapter.InqDeptScreenChildPopAdapter;
import com.alrevik.chho.ui.inq.doctor.list.adapter.InqDeptScreenPopAdapter;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqStandardScreenBean;

import java.util.ArrayList;
import java.util.List;

public class ScreenDeptDialog {

    private Context context;
    private Dialog dialog;
    private OnItemClickListener onItemClickListener;
    private OnDismissClickListener onDismissClickListener;
    private boolean isShowing = false;
    private InqDeptScreenPopAdapter standardScreenPopAdapter;
    private InqDeptScreenChildPopAdapter standardScreenChildPopAdapter;
    private List<InqStandardScreenBean> list;
    /**
     * Shared with the child adapter and mutated in place so that the adapter always displays the
     * current parent's children.
     */
    private List<InqCollectKeyValueBean> collectChildBeans = new ArrayList<>();
    /**
     * These two fields hold the content and id of the last selected parent. They start as empty
     * and 0 until build() or a parent click sets them.
     */
    private String mScreenDeptStr = "";
    private int mScreenDeptId = 0;

    public ScreenDeptDialog(Context context, List<InqStandardScreenBean> list) {
        this.context = context;
        this.list = list;
    }

    public ScreenDeptDialog build() {
        dialog = new Dialog(context, R.style.Screen_Dialog_Style);

        View view = LayoutInflater.from(context).inflate(R.layout.view_dialog_screen_laytout, null);

        ImageView imageCancle = (ImageView) view.findViewById(R.id.image_cancle);
        imageCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        RecyclerView recyclerViewleft = (RecyclerView) view.findViewById(R.id.recyclerView_left);
        RecyclerView recyclerViewright = (RecyclerView) view.findViewById(R.id.recyclerView_right);

        standardScreenPopAdapter = new InqDeptScreenPopAdapter(context, list);
        recyclerViewleft.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewleft.setAdapter(standardScreenPopAdapter);

        // An empty parent list leaves the right pane without an adapter.
        if (list.size() > 0) {
            collectChildBeans.clear();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelected()) {
                    if (list.get(i).getCollectChildBeans() != null) {
                        // If several parents are selected, their children are all concatenated,
                        // but the department name and id come from the last one that has a
                        // non-null child list.
                        collectChildBeans.addAll(list.get(i).getCollectChildBeans());
                        mScreenDeptStr = list.get(i).content;
                        mScreenDeptId = list.get(i).id;
                    }
                }
            }
            standardScreenChildPopAdapter = new InqDeptScreenChildPopAdapter(context, collectChildBeans);
            recyclerViewright.setLayoutManager(new LinearLayoutManager(context));
            recyclerViewright.setAdapter(standardScreenChildPopAdapter);
            standardScreenChildPopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Without a listener a child click is ignored and the dialog stays open.
                    if (onItemClickListener != null) {
                        for (int i = 0; i < collectChildBeans.size(); i++) {
                            collectChildBeans.get(i).setSelected(false);
                        }
                        collectChildBeans.get(position).setSelected(true);

                        // A child whose id equals the selected parent's id reports the parent's
                        // content when that content is non-empty. For example, a parent with id 12
                        // and content "A" plus a child with id 12 and content "B" gives
                        // onClick(12, "A"). A child with id 15 gives onClick(15, its own content).
                        if (mScreenDeptId == collectChildBeans.get(position).id) {
                            if (!TextUtils.isEmpty(mScreenDeptStr)) {
                                onItemClickListener.onClick(collectChildBeans.get(position).id, mScreenDeptStr);
                            } else {
                                onItemClickListener.onClick(collectChildBeans.get(position).id, collectChildBeans.get(position).content);
                            }
                        } else {
                            onItemClickListener.onClick(collectChildBeans.get(position).id, collectChildBeans.get(position).content);
                        }
                        // The adapter is refreshed with the new selection flag before dismissing,
                        // which triggers the dismiss listener.
                        standardScreenChildPopAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                }
            });
        }

        standardScreenPopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelected(false);
                }
                list.get(position).setSelected(true);
                // The parent's content and id are recorded even when it has no children. In that
                // case the right pane keeps the earlier parent's children while mScreenDeptId
                // already points at the new parent.
                mScreenDeptStr = list.get(position).content;
                mScreenDeptId = list.get(position).id;
                standardScreenPopAdapter.notifyDataSetChanged();

                if (list.get(position).getCollectChildBeans() != null) {
                    collectChildBeans.clear();
                    if (list.get(position) != null) {
                        if (list.get(position).getCollectChildBeans() != null) {
                            // Selection flags are cleared on the parent's own beans before they
                            // are copied in. collectChildBeans then holds those same objects, so a
                            // later child click also updates the parent's data.
                            for (int i = 0; i < list.get(position).getCollectChildBeans().size(); i++) {
                                list.get(position).getCollectChildBeans().get(i).setSelected(false);
                            }
                        }
                    }
                    collectChildBeans.addAll(list.get(position).getCollectChildBeans());
                    // The refresh reloads the right pane from the list that was just refilled, so
                    // it must follow the addAll above.
                    standardScreenChildPopAdapter.notifyDataSetChanged();
                }
            }
        });

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        // A touch outside does not close the dialog, but the back key does, and it still runs the
        // dismiss listener.
        dialog.setCancelable(true);

        if (dialog != null) {
            //dialog关闭监听
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isShowing = false;
                    if (onDismissClickListener != null)
                        onDismissClickListener.onDismissClick();
                }
            });
        }

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        // The dialog spans the display width in pixels and matches the parent height, and it sits
        // at the bottom with the AnimBottom animation.
        params.width = window.getWindowManager().getDefaultDisplay().getWidth();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        return this;
    }

    public void show() {
        // Requires build() first, since dialog is created there.
        dialog.show();
        isShowing = true;
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnDismissClickListener(OnDismissClickListener onDismissClickListener) {
        this.onDismissClickListener = onDismissClickListener;
    }

    public interface OnItemClickListener {
        /**
         * The id is an int here, unlike the String id of the address picker.
         */
        void onClick(int id, String name);
    }

    public interface OnDismissClickListener {
        void onDismissClick();
    }

}
