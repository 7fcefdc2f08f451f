/*
 * Builds a two-pane address picker dialog that fills the screen height and is anchored to the
 * bottom, with parent StandardAddressBean entries on the left and the children of the selected
 * parent on the right. build() must run before show(), because show() uses the Dialog that build()
 * creates. Listeners may be set before or after build(), since the click handlers read the
 * listener fields only when a click happens. Clicking a parent moves the selection and refills the
 * shared collectChildBeans list. Clicking a child marks it, reports its id and content, and
 * dismisses the dialog, which clears isShowing.
 */
package com.alrevik.chho.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.addres.adapter.AddressScreenChildPopAdapter;
import com.alrevik.chho.ui.addres.adapter.AddressScreenPopAdapter;
import com.alrevik.chho.ui.addres.bean.StandardAddressBean;
import com.alrevik.chho.ui.addres.bean.StandardAddressChildBean;

import java.util.ArrayList;
import java.util.List;

public class ScreenAddressDialog {

    private Context context;
    private Dialog dialog;
    private OnItemClickListener onItemClickListener;
    private OnDismissClickListener onDismissClickListener;
    private boolean isShowing = false;
    private AddressScreenPopAdapter addressScreenPopAdapter;
    private AddressScreenChildPopAdapter addressScreenChildPopAdapter;
    private List<StandardAddressBean> list;
    /**
     * This one list instance is what the child adapter displays. It is cleared and refilled in
     * place, never replaced, so the adapter keeps seeing the current children.
     */
    private List<StandardAddressChildBean> collectChildBeans = new ArrayList<>();

    public ScreenAddressDialog(Context context, List<StandardAddressBean> list) {
        this.context = context;
        this.list = list;
    }

    public ScreenAddressDialog build() {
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

        addressScreenPopAdapter = new AddressScreenPopAdapter(context, list);
        recyclerViewleft.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewleft.setAdapter(addressScreenPopAdapter);

        // With an empty parent list the right pane gets no adapter, and
        // addressScreenChildPopAdapter stays null, which the parent click handler checks for.
        if (list.size() > 0) {
            collectChildBeans.clear();
            // Children of every selected parent are concatenated in list order. For example, one
            // selected parent with 5 children opens the right pane with those 5.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelected()) {
                    if (list.get(i).getCollectChildBeans() != null) {
                        collectChildBeans.addAll(list.get(i).getCollectChildBeans());
                    }
                }
            }
            addressScreenChildPopAdapter = new AddressScreenChildPopAdapter(context, collectChildBeans);
            recyclerViewright.setLayoutManager(new LinearLayoutManager(context));
            recyclerViewright.setAdapter(addressScreenChildPopAdapter);
            addressScreenChildPopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Without a listener a child click changes nothing and the dialog stays open.
                    if (onItemClickListener != null) {
                        // Selection is single: all child flags are cleared before the clicked
                        // child is marked.
                        for (int i = 0; i < collectChildBeans.size(); i++) {
                            collectChildBeans.get(i).setSelected(false);
                        }
                        collectChildBeans.get(position).setSelected(true);
                        addressScreenChildPopAdapter.notifyDataSetChanged();

                        onItemClickListener.onClick(collectChildBeans.get(position).getId(), collectChildBeans.get(position).getContent());
                        // Dismissing fires the dismiss listener set in build(), which resets
                        // isShowing and notifies onDismissClickListener.
                        dialog.dismiss();
                    }
                }
            });
        }

        addressScreenPopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Parents are also single-select: every flag is cleared, then the clicked one is
                // set.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelected(false);
                }
                list.get(position).setSelected(true);
                addressScreenPopAdapter.notifyDataSetChanged();

                // If the clicked parent has null children, the right pane keeps showing the
                // previously loaded children.
                if (list.get(position).getCollectChildBeans() != null) {
                    collectChildBeans.clear();
                    collectChildBeans.addAll(list.get(position).getCollectChildBeans());
                    // These are the parent's own bean objects, so clearing their flags here also
                    // clears them in the parent's data. A child picked earlier under this parent
                    // shows as unselected.
                    for (int i = 0; i < collectChildBeans.size(); i++) {
                        collectChildBeans.get(i).setSelected(false);
                    }
                    if (addressScreenChildPopAdapter != null) {
                        addressScreenChildPopAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        dialog.setContentView(view);
        // A touch outside the dialog does not close it, but the back key does, and that still goes
        // through the dismiss listener.
        dialog.setCanceledOnTouchOutside(false);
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
        // The width is the display width in pixels and the height is MATCH_PARENT. With BOTTOM
        // gravity and the AnimBottom window animation, the panel sits at the bottom edge.
        params.width = window.getWindowManager().getDefaultDisplay().getWidth();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        return this;
    }

    public void show() {
        // Calling this before build() fails, because dialog is still null.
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
         * Receives the clicked child's getId() and getContent() values.
         */
        void onClick(String id, String name);
    }

    public interface OnDismissClickListener {
        void onDismissClick();
    }

}
