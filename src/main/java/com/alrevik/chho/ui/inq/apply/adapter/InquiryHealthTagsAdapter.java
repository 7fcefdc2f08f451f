/*
 * Shows each health tag group as a row containing a group name, a selectable tag cloud, and an
 * optional supplement input with a unit label. Tapping a tag changes the `selected` flags on the
 * group's `InqHealthTag` objects, and the cloud is then redrawn from those flags. Supplement text
 * is collected by one shared watcher. It is attached when a row is attached and removed when it is
 * detached, and it writes into `etTextAry` and the row's `content` at `etFocusPos`. The focus
 * listener set during binding keeps `etFocusPos` current. Numeric groups also get a per-holder
 * watcher that trims the typed number.
 */
package com.alrevik.chho.ui.inq.apply.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alrevik.chho.R;
import com.alrevik.chho.ui.inq.apply.bean.InqHealthTag;
import com.alrevik.chho.ui.inq.apply.bean.InqHealthTags;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.utils.SizeHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class InquiryHealthTagsAdapter extends RecyclerView.Adapter<InquiryHealthTagsAdapter.ItemHolder> {

    private Context mContext;
    private List<InqHealthTags> mData;
    private InputMethodManager inputMethodManager = null;
    /**
     * Supplement text keyed by adapter position; binding reads it back through
     * `RedUtil.changeDateforHealth` to refill recycled rows.
     */
    SparseArray<String> etTextAry = new SparseArray<>();
    /**
     * Adapter position of the supplement input that last gained focus; -1 until any input is
     * focused.
     */
    int etFocusPos = -1;

    public InquiryHealthTagsAdapter(Context context, List<InqHealthTags> data, InputMethodManager inputMethodManager) {
        this.mContext = context;
        this.mData = data;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.inq_item_health_tags, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, final int position) {
        final InqHealthTags item = mData.get(position);
        holder.tv_inquiry_health_tag_group_name.setText(item.groupName);
        final TagFlowLayout tagFlowLayout = holder.fl_inquiry_health_tags;
        //单选多选
        if (item.choiceType > 1) {
            // For choiceType above 1 the library's own limit is lifted with -1, and the
            // multi-select tip is shown.
            tagFlowLayout.setMaxSelectCount(-1);
            holder.tv_inquiry_health_tag_group_tip.setVisibility(View.VISIBLE);
        } else {
            tagFlowLayout.setMaxSelectCount(1);
            holder.tv_inquiry_health_tag_group_tip.setVisibility(View.GONE);
        }
        // Tag looks come only from each tag's `selected` field (1 means selected), not from the
        // library's selection state.
        tagFlowLayout.setAdapter(new TagAdapter<InqHealthTag>(item.tags) {
            @Override
            public View getView(FlowLayout parent, int position, InqHealthTag inqHealthTag) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.inq_item_flow_health_tags_to_health, parent, false);
                InqHealthTag inqHealthTagNew = inqHealthTag;
                tv.setText(inqHealthTagNew.label);
                if (inqHealthTagNew.selected == 1) {
                    tv.setBackgroundResource(R.drawable.shape_health_tag_bg_true);
                    tv.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                } else {
                    tv.setBackgroundResource(R.drawable.shape_health_tag_bg_false);
                    tv.setTextColor(mContext.getResources().getColor(R.color.colorMain));
                }
                return tv;
            }
        });
        // Selection rules are applied to the model first and the view is redrawn afterwards.
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int pos, FlowLayout parent) {
                //改变状态
                if (item.choiceType > 1) {
                    // In a multi-choice group with more than two tags, tag 0 excludes all others.
                    // For tags [A,B,C] with B selected, tapping C leaves B and C selected and A
                    // cleared, while tapping A leaves only A selected.
                    if (item.tags.size() > 2) {
                        if (pos != 0) {
                            selectTags(item, pos, true);
                            disSelectTags(item, 0);
                        } else {
                            selectTags(item, 0, true);
                            disOtherSelectTags(item, 0);
                        }
                    } else {
                        // With `false`, selectTags clears every tag before toggling, so the tapped
                        // tag always ends up as the only one selected. Tapping it again does not
                        // clear it.
                        selectTags(item, pos, false);
                    }
                } else {
                    selectTags(item, pos, false);
                }
                // Rebuilds the tag views so that getView picks up the changed `selected` values.
                tagFlowLayout.onChanged();
                return false;
            }
        });

        // A recycled holder may still carry the number watcher from its previous group; removing
        // it first stops watchers from stacking and keeps text groups free of number rules.
        holder.et_inquiry_health_tags_supplement.removeTextChangedListener(holder.decimalWatcher);
        // 健康标签页面，他补充是否显示
        if (TextUtils.isEmpty(item.customPrompt)) {
            holder.et_inquiry_health_tags_supplement.setVisibility(View.GONE);
            holder.tv_inquiry_health_tags_supplement.setVisibility(View.GONE);
        } else {
            holder.et_inquiry_health_tags_supplement.setVisibility(View.VISIBLE);
            // Only groups 10001 and 10002 get a numeric input, a 26dp height and a unit label
            // ("cm" or "kg" respectively).
            if (item.groupId == 10001 || item.groupId == 10002) {

                holder.tv_inquiry_health_tags_supplement.setVisibility(View.VISIBLE);

                if (item.groupId == 10001) {
                    holder.tv_inquiry_health_tags_supplement.setText("cm");
                } else {
                    holder.tv_inquiry_health_tags_supplement.setText("kg");
                }

                holder.et_inquiry_health_tags_supplement.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

                ViewGroup.LayoutParams layoutParams = holder.et_inquiry_health_tags_supplement.getLayoutParams();
                layoutParams.height = (int) SizeHelper.dp2px(mContext, 26);
                holder.et_inquiry_health_tags_supplement.setLayoutParams(layoutParams);

                //小数点限制
                holder.decimalWatcher = new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // If the change did not replace the whole text and the cursor is not at
                        // the end, everything from the cursor to the end is deleted.
                        int posss = holder.et_inquiry_health_tags_supplement.getSelectionStart();
                        //光标不在末尾时，删除光标之后的内容
                        if (count != s.length() && posss != holder.et_inquiry_health_tags_supplement.getText().length()) {
                            // The caught exception covers a delete range that runs past the text,
                            // for example when deleting near the start.
                            try {
                                holder.et_inquiry_health_tags_supplement.getEditableText().delete(posss, s.length());
                            } catch (IndexOutOfBoundsException e) {
                                //防止删除到输入框起始位置时角标越界
                            }
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        // Each change made to `s` below runs this watcher again. The checks below
                        // still read `input`, the text as it was before this call's edits.
                        String input = s.toString();

                        //长度为4且不含小数点时，只保留前三位
                        if (!TextUtils.isEmpty(input)) {
                            // A 4-character value without a dot at index 2 keeps only its first
                            // three characters unless the 4th is a dot. For example "1234" becomes
                            // "123", while "12.5" and "123." stay unchanged.
                            if (input.length() >= 4) {
                                String str = null;
                                if (input.length() == 4) {
                                    if (input.indexOf(".") != 2) {
                                        str = input.substring(3);
                                        if (!str.equals(".")) {
                                            s.delete(3, input.length());
                                        }
                                    }
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(input)) {
                            // A leading dot gets "0." inserted in front of it, so typing "." alone
                            // gives "0.".
                            if (input.startsWith(".")) {
                                //以"."开头时补成"0."
                                s.insert(0, "0.");
                            }
                        }
                        if (input.length() >= 1) {
                            if (input.startsWith("0")) {
                                // A leading zero followed by a digit is dropped, for example "05"
                                // becomes "5", while "0." is kept.
                                if (input.length() == 2) {
                                    String str = input.substring(1);
                                    if (!str.equals(".")) {
                                        //假如输入的第一个数字是"0",如果输入第二个数字
                                        //不是"."那么肯定不对,直接删除第一个数
                                        s.delete(0, 1);
                                    }
                                }
                            }
                        }
                        // A value of -1 (no dot) or 0 (leading dot, already handled above) leaves
                        // nothing more to check.
                        int dot = input.indexOf(".");
                        //小数位数
                        if (dot <= 0) {
                            return;
                        } else {
                            // With more than one decimal place and more than 4 characters, the
                            // character at dot+2 is removed. For example "12.34" (dot 2) loses
                            // index 4 and becomes "12.3".
                            if (input.length() - dot - 1 > 1) {
                                if (input.length() > 4) {
                                    s.delete(dot + 2, dot + 3);
                                }
                            }
                        }
                    }
                };
                // The watcher is stored on the holder so that the next bind of this holder can
                // remove it.
                holder.et_inquiry_health_tags_supplement.addTextChangedListener(holder.decimalWatcher);

            } else {
                // Every group that has a prompt but is not 10001 or 10002 gets a plain text input
                // 56dp tall, with no unit and no number watcher.
                holder.tv_inquiry_health_tags_supplement.setVisibility(View.GONE);
                holder.et_inquiry_health_tags_supplement.setInputType(InputType.TYPE_CLASS_TEXT);
                ViewGroup.LayoutParams layoutParams = holder.et_inquiry_health_tags_supplement.getLayoutParams();
                layoutParams.height = (int) SizeHelper.dp2px(mContext, 56);
                holder.et_inquiry_health_tags_supplement.setLayoutParams(layoutParams);
            }
        }

        //切换之前的内容
        SparseArray<String> recycle = RedUtil.changeDateforHealth(etTextAry, mData);
        // If there is no stored entry, or the stored entry is empty, the input is cleared and the
        // group's prompt is shown as the hint.
        if (recycle != null) {
            //根据开始的内容，来反馈
            if (TextUtils.isEmpty(recycle.get(position))) {
                holder.et_inquiry_health_tags_supplement.setText("");
                holder.et_inquiry_health_tags_supplement.setHint(item.customPrompt);
            } else {
                holder.et_inquiry_health_tags_supplement.setText(recycle.get(position));
            }

        } else {
            holder.et_inquiry_health_tags_supplement.setText("");
            holder.et_inquiry_health_tags_supplement.setHint(item.customPrompt);
        }

        //记录获取焦点的输入框位置
        holder.et_inquiry_health_tags_supplement.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // `position` is the value captured at bind time, so a stale bind would record a
                // stale index.
                if (hasFocus) {
                    etFocusPos = position;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onViewDetachedFromWindow(ItemHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // The shared watcher is detached so that text changes in off-screen rows are not written
        // into the model.
        holder.et_inquiry_health_tags_supplement.removeTextChangedListener(textWatcher);
        // The keyboard is hidden only when the row leaving the screen holds the focused input.
        if (etFocusPos == holder.getAdapterPosition()) {
            inputMethodManager.hideSoftInputFromWindow(holder.et_inquiry_health_tags_supplement.getWindowToken(), 0);//强制隐藏键盘
        }
    }

    public static void closeKeybord() {
    }

    @Override
    public void onViewAttachedToWindow(ItemHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The shared watcher is attached again, so edits are recorded only while the row is on
        // screen.
        holder.et_inquiry_health_tags_supplement.addTextChangedListener(textWatcher);
        // When the focused row comes back, its cursor is moved to the end of the text.
        if (etFocusPos == holder.getAdapterPosition()) {
            holder.et_inquiry_health_tags_supplement.setSelection(holder.et_inquiry_health_tags_supplement.getText().length());
        }
    }

    /**
     * One watcher shared by all rows. It does not know which row it belongs to, so it relies on
     * `etFocusPos` to name the row being edited.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The text is stored both in the position map used to refill rows and in the group's
            // `content` field.
            etTextAry.put(etFocusPos, s.toString());
            mData.get(etFocusPos).content = s.toString();
        }
    };

    /**
     * Holds the row views and that row's current number watcher, which is null until a numeric
     * group is bound.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        private TextView tv_inquiry_health_tag_group_name;
        private TextView tv_inquiry_health_tag_group_tip;
        private TagFlowLayout fl_inquiry_health_tags;
        private EditText et_inquiry_health_tags_supplement;
        private TextView tv_inquiry_health_tags_supplement;
        private TextWatcher decimalWatcher;


        public ItemHolder(View itemView) {
            super(itemView);
            tv_inquiry_health_tag_group_name = (TextView) itemView.findViewById(R.id.tv_inquiry_health_tag_group_name);
            tv_inquiry_health_tag_group_tip = (TextView) itemView.findViewById(R.id.tv_inquiry_health_tag_group_tip);
            fl_inquiry_health_tags = (TagFlowLayout) itemView.findViewById(R.id.fl_inquiry_health_tags);
            et_inquiry_health_tags_supplement = (EditText) itemView.findViewById(R.id.et_inquiry_health_tags_supplement);
            tv_inquiry_health_tags_supplement = (TextView) itemView.findViewById(R.id.tv_inquiry_health_tags_supplement);

        }
    }

    /**
     * 切换选中状态
     *
     * @param item    父类实体
     * @param pos     点击的位置
     * @param isChick 是否保留其他已选中的标签
     */
    private InqHealthTags selectTags(InqHealthTags item, int pos, boolean isChick) {
        // When `isChick` is true the other tags keep their state and only `pos` toggles. When it
        // is false, every tag is cleared first, so `pos` always ends up selected. `pos` must be a
        // valid index into `tags`.
        if (item != null && item.tags != null) {
            if (!isChick) {
                for (int i = 0; i < item.tags.size(); i++) {
                    item.tags.get(i).selected = 0;
                }
            }
            item.tags.get(pos).selected = (item.tags.get(pos).selected == 1 ? 0 : 1);
        }
        return item;
    }

    /**
     * 未选中
     *
     * @param item 父类实体
     * @param pos  取消选中的位置
     */
    private InqHealthTags disSelectTags(InqHealthTags item, int pos) {
        // Clears one tag and leaves the rest unchanged; returns the same group.
        if (item != null && item.tags != null) {
            item.tags.get(pos).selected = 0;
        }
        return item;
    }

    private InqHealthTags disOtherSelectTags(InqHealthTags item, int pos) {
        // Leaves `pos` as the only selected tag in the group, whatever the earlier state was.
        if (item != null && item.tags != null) {
            for (int i = 0; i < item.tags.size(); i++) {
                if (i == pos) {
                    item.tags.get(i).selected = 1;
                } else {
                    item.tags.get(i).selected = 0;
                }
            }
        }
        return item;

    }

}
