/*
 * Renders one column of a cascading department picker, styling rows that have children differently
 * from leaf rows, and reports a tapped row to an optional callback. Parent rows show selection
 * through their background and text colour and may wrap to any number of lines, while leaf rows
 * stay white with dark text and are cut to two lines. Every row shows enName when the
 * "is_font_language" preference is true and enName is not empty, otherwise hospDeptName.
 */
package com.alrevik.chho.ui.registration.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import cn.zq.mobile.common.storage.ClientOtherSharePreference;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.registration.bean.CascadeDepartmentModel;

import java.util.List;

/**
 * 级联科室分类
 */
public class CascadeDepartmentAdapter extends BaseQuickAdapter<CascadeDepartmentModel, BaseViewHolder> {
    /**
     * Read when a tap happens, so a callback set after construction still receives taps; while it
     * is null, taps are ignored.
     */
    private OnDepartmentSelectedCallBack onDepartmentSelectedCallBack;

    public CascadeDepartmentAdapter(List<CascadeDepartmentModel> data) {
        super(R.layout.rv_item_cascade_department, data);

        // The position indexes the list passed to the constructor, so that list must stay the one
        // the adapter displays.
        setOnItemClickListener((adapter, view, position) -> {
            if (onDepartmentSelectedCallBack != null && data != null) {
                onDepartmentSelectedCallBack.onSelected(data.get(position));
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, CascadeDepartmentModel item) {
        // A selected parent gets a white background with #59aae2 text, an unselected one #f5f5f5
        // with #333333. Both colours are set on every bind, so a recycled view never keeps the
        // previous row's selection look.
        if (item.hasChildren()) {
            //父科室
            helper.setBackgroundColor(R.id.fl_cascade_department,
                    !item.selected ? Color.parseColor("#f5f5f5") : Color.WHITE);
            helper.setTextColor(R.id.tv_department_name,
                    item.selected ? Color.parseColor("#59aae2") : Color.parseColor("#333333"));
            TextView parentTextView = helper.getView(R.id.tv_department_name);
            parentTextView.setMaxLines(Integer.MAX_VALUE);
            parentTextView.setEllipsize(null);
        } else {
            //子科室
            helper.setBackgroundColor(R.id.fl_cascade_department, Color.WHITE);
            helper.setTextColor(R.id.tv_department_name, Color.parseColor("#333333"));
            TextView textView = helper.getView(R.id.tv_department_name);
            // These limits are set only on child rows; parent rows clear them, so a recycled view
            // does not keep them when it is later bound to a parent row.
            textView.setMaxLines(2);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }

        // The preference defaults to false when unset, and TextUtils.isEmpty treats a null enName
        // as empty, so such rows fall back to hospDeptName.
        if (ClientOtherSharePreference.get("is_font_language", false)) {
            if (!TextUtils.isEmpty(item.enName)) {
                helper.setText(R.id.tv_department_name, item.enName);
            } else {
                helper.setText(R.id.tv_department_name, item.hospDeptName);
            }
        } else {
            helper.setText(R.id.tv_department_name, item.hospDeptName);
        }
    }

    /**
     * 科室选择回调
     */
    public interface OnDepartmentSelectedCallBack {
        void onSelected(CascadeDepartmentModel subDeptsBean);
    }

    public void setOnDepartmentSelectedCallBack(OnDepartmentSelectedCallBack onDepartmentSelectedCallBack) {
        this.onDepartmentSelectedCallBack = onDepartmentSelectedCallBack;
    }
}
