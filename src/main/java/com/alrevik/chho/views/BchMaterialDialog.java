/*
 * Builds a dialog from a custom layout through a chain of setters, then hands that view to a
 * MaterialDialog and shows it. getInstance makes a fresh object and stores it in a static field.
 * create inflates the layout and finds its parts, and the setters change those views and return
 * the stored object so calls can be chained. show builds the MaterialDialog last, so create must
 * run before any setter and show must run after all of them. Nested types supply list rows with a
 * selected flag and an adapter that reports which rows are selected.
 */
package com.alrevik.chho.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zq.mobile.common.device.ScreenUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;

import java.util.ArrayList;
import java.util.List;

public class BchMaterialDialog {

    private View mView;

    private TextView mTitleTv;
    private TextView mSureTv;
    private TextView mDismissTv;
    private TextView mContentTv;
    private LinearLayout mBottomLl;
    private EditText mInputView;

    private View mHorizontalView;
    private View mVerticalView;
    private RecyclerView mRecyclerView;

    private MaterialDialog.Builder mBuilder;
    private MaterialDialog mMaterialDialog;

    /**
     * Holds the object made by the latest getInstance call. Most setters return this field rather
     * than this, so chaining on one object assumes no other getInstance call happens in between.
     */
    private static BchMaterialDialog sBchMaterialDialog;

    private Context mContext;

    private BchMaterialDialog() {
    }

    /**
     * Each call replaces the static instance with a new one, so no view or builder state carries
     * over from an earlier dialog.
     */
    public static BchMaterialDialog getInstance() {
        sBchMaterialDialog = new BchMaterialDialog();
        return sBchMaterialDialog;
    }


    /**
     * Clears the old builder and dialog first, so with a null context show has nothing to build
     * and the view fields stay unset. The layout is inflated without a parent because the
     * MaterialDialog hosts it as a custom view.
     */
    public BchMaterialDialog create(Context context) {
        mBuilder = null;
        mMaterialDialog = null;
        mContext = context;
        if (mContext == null) {
            return sBchMaterialDialog;
        }
        mView = LayoutInflater.from(context).inflate(R.layout.view_bch_common_dialog, null);
        mTitleTv = mView.findViewById(R.id.comm_dialog_title_tv);
        mSureTv = mView.findViewById(R.id.comm_dialog_sure_tv);
        mDismissTv = mView.findViewById(R.id.comm_dialog_dismiss_tv);
        mContentTv = mView.findViewById(R.id.comm_dialog_content_tv);
        mBottomLl = mView.findViewById(R.id.comm_dialog_bottom_ll);
        mHorizontalView = mView.findViewById(R.id.comm_dialog_horizontal_divider);
        mVerticalView = mView.findViewById(R.id.comm_dialog_vertical_divider);
        mRecyclerView = mView.findViewById(R.id.comm_dialog_items_rv);
        mInputView = mView.findViewById(R.id.comm_dialog_et);
        // By default the cancel button only dismisses; onNegative and onNegativeDismiss replace
        // this listener.
        mDismissTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mMaterialDialog && mMaterialDialog.isShowing()) {
                    mMaterialDialog.dismiss();
                }
            }
        });
        // The false argument asks the library not to wrap the view in its own scroll view.
        mBuilder = new MaterialDialog.Builder(context).customView(mView, false);
        return sBchMaterialDialog;
    }

    /**
     * A null title shows as empty text, and the title view becomes visible either way.
     */
    public BchMaterialDialog title(String title) {
        mTitleTv.setVisibility(View.VISIBLE);
        if (title == null) {
            title = "";
        }
        if (mTitleTv != null) {
            mTitleTv.setText(title);
        }
        return sBchMaterialDialog;
    }

    /**
     * Accepts any CharSequence, so styled text keeps its spans; a null becomes empty text.
     */
    public BchMaterialDialog contentCharSequence(CharSequence content) {
        mContentTv.setVisibility(View.VISIBLE);
        if (content == null) {
            content = "";
        }
        if (mContentTv != null) {
            mContentTv.setText(content);
        }
        return sBchMaterialDialog;
    }

    /**
     * Pass a method such as LinkMovementMethod so that links in spanned content respond to taps.
     */
    public BchMaterialDialog setContentMovementMethod(MovementMethod method) {
        mContentTv.setMovementMethod(method);
        return sBchMaterialDialog;
    }


    public BchMaterialDialog content(String content) {
        mContentTv.setVisibility(View.VISIBLE);
        if (content == null) {
            content = "";
        }
        if (mContentTv != null) {
            mContentTv.setText(content);
        }
        return sBchMaterialDialog;

    }

    /**
     * Unlike content, a null here is passed straight to setText.
     */
    public BchMaterialDialog contentSpannable(Spanned content) {
        mContentTv.setVisibility(View.VISIBLE);
        if (mContentTv != null) {
            mContentTv.setText(content);
        }
        return sBchMaterialDialog;
    }


    public BchMaterialDialog contentColor(int color) {
        mContentTv.setTextColor(color);
        return sBchMaterialDialog;
    }

    /**
     * Only makes the input field visible; the typed text is read back through getInputContent,
     * usually inside a button callback.
     */
    public BchMaterialDialog input() {
        mInputView.setVisibility(View.VISIBLE);
        return sBchMaterialDialog;
    }

    public EditText getInputView() {
        return mInputView;
    }

    /**
     * Returns trimmed text, so "  abc " gives "abc" and input of only spaces gives ""; also gives
     * "" when create never found the field.
     */
    public String getInputContent() {
        return mInputView == null ? "" : mInputView.getText().toString().trim();
    }

    /**
     * The vertical divider between the buttons appears only when both are visible, so whichever of
     * positiveText and negativeText runs second turns it on.
     */
    public BchMaterialDialog positiveText(String content) {
        mSureTv.setVisibility(View.VISIBLE);
        mSureTv.setText(content);
        if (mDismissTv.getVisibility() == View.VISIBLE) {
            mVerticalView.setVisibility(View.VISIBLE);
        }
        return sBchMaterialDialog;
    }

    /**
     * A null or empty label hides the cancel button and the divider, leaving the confirm button
     * alone.
     */
    public BchMaterialDialog negativeText(String content) {
        if (TextUtils.isEmpty(content)) {
            mDismissTv.setVisibility(View.GONE);
            mVerticalView.setVisibility(View.GONE);
        } else {
            mDismissTv.setVisibility(View.VISIBLE);
            mDismissTv.setText(content);
            if (mSureTv.getVisibility() == View.VISIBLE) {
                mVerticalView.setVisibility(View.VISIBLE);
            }
        }

        return sBchMaterialDialog;
    }

    public BchMaterialDialog positiveColor(int color) {
        if (mSureTv != null) {
            mSureTv.setTextColor(color);
        }
        return sBchMaterialDialog;
    }

    public BchMaterialDialog negativeColor(int color) {
        if (mDismissTv != null) {
            mDismissTv.setTextColor(color);
        }
        return sBchMaterialDialog;
    }

    /**
     * The callback runs first and the dialog is dismissed afterwards; with a null callback a tap
     * does nothing, not even dismiss. The dialog passed is the one stored by show.
     */
    public BchMaterialDialog onPositive(final BchSingleButtonCallback onClickListener) {
        mSureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onClickListener && mSureTv != null) {
                    onClickListener.onClick(mMaterialDialog);
                    mMaterialDialog.dismiss();
                }

            }
        });

        return sBchMaterialDialog;
    }

    /**
     * Replaces the default dismiss listener from create with one that calls back and then
     * dismisses.
     */
    public BchMaterialDialog onNegative(final BchSingleButtonCallback onClickListener) {
        mDismissTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onClickListener && mDismissTv != null) {
                    onClickListener.onClick(mMaterialDialog);
                    mMaterialDialog.dismiss();
                }
            }
        });

        return sBchMaterialDialog;
    }

    /**
     * The callback runs but the dialog stays open, so the callback has to dismiss it itself, for
     * example after checking the input.
     */
    public BchMaterialDialog onPositiveNoDismiss(final BchSingleButtonCallback onClickListener) {
        mSureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onClickListener && mSureTv != null) {
                    onClickListener.onClick(mMaterialDialog);
                }

            }
        });

        return sBchMaterialDialog;
    }

    /**
     * Calls back without dismissing and replaces the default dismiss listener, so the dialog
     * closes only if the callback closes it.
     */
    public BchMaterialDialog onNegativeDismiss(final BchSingleButtonCallback onClickListener) {
        mDismissTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onClickListener && mDismissTv != null) {
                    onClickListener.onClick(mMaterialDialog);
                }
            }
        });

        return sBchMaterialDialog;
    }

    /**
     * Both settings go to the builder, so they take effect only when show builds the dialog and
     * rely on create having made the builder.
     */
    public BchMaterialDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        mBuilder.canceledOnTouchOutside(canceledOnTouchOutside);
        return sBchMaterialDialog;
    }

    public BchMaterialDialog setCancelable(boolean cancelableOnTouchOutside) {
        mBuilder.cancelable(cancelableOnTouchOutside);
        return sBchMaterialDialog;
    }

    /**
     * Inserting at the divider's index pushes the divider and the buttons down, and the button row
     * gets a 20dp top margin. A second call inserts after the first view, so views stack in call
     * order.
     */
    public BchMaterialDialog setView(View valuesView) {
        // The custom content goes above the divider and the buttons.
        ((ViewGroup) mView).addView(valuesView, ((ViewGroup) mView).indexOfChild(mHorizontalView));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBottomLl.getLayoutParams();
        layoutParams.topMargin = ScreenUtil.dip2px(mContext, 20F);
        return sBchMaterialDialog;
    }

    /**
     * Inflated without a parent, so the root layout parameters in the XML file are not applied.
     */
    public BchMaterialDialog setView(int layoutId) {
        View valueView = LayoutInflater.from(mContext).inflate(layoutId, null);
        setView(valueView);
        return sBchMaterialDialog;
    }

    /**
     * A null adapter leaves the list hidden; otherwise the list keeps the height given in the
     * layout.
     */
    public BchMaterialDialog items(RecyclerView.Adapter adapter) {
        if (adapter == null) {
            return sBchMaterialDialog;
        }
        mRecyclerView.setVisibility(View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        return sBchMaterialDialog;
    }

    /**
     * Height grows by 50dp per row up to four rows and then stays at 200dp and scrolls: 3 items
     * give 150dp, 4 give 200dp, and 9 also give 200dp.
     */
    public BchMaterialDialog items(final DefaultDialogRvAdapter adapter, final OnItemSelectedListener onItemSelectedListener) {
        if (adapter == null) {
            return this;
        }
        if (onItemSelectedListener != null) {
            adapter.setOnItemSelectedListener(onItemSelectedListener);
        }
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
        if (adapter.getItemCount() > 4) {
            layoutParams.height = ScreenUtil.dip2px(mContext, 200F);
        } else {
            layoutParams.height = ScreenUtil.dip2px(mContext, adapter.getItemCount() * 50);
        }
        mRecyclerView.setLayoutParams(layoutParams);
        return sBchMaterialDialog;
    }

    /**
     * Same wiring as items, but the list is always 280dp tall whatever the item count.
     */
    public BchMaterialDialog itemsConversation(final DefaultDialogRvAdapter adapter, final OnItemSelectedListener onItemSelectedListener) {
        if (adapter == null) {
            return this;
        }
        if (onItemSelectedListener != null) {
            adapter.setOnItemSelectedListener(onItemSelectedListener);
        }
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
        if (adapter.getItemCount() > 4) {
            layoutParams.height = ScreenUtil.dip2px(mContext, 280F);
        } else {
            layoutParams.height = ScreenUtil.dip2px(mContext, 280F);
        }
        mRecyclerView.setLayoutParams(layoutParams);
        return sBchMaterialDialog;
    }

    /**
     * Builds a new MaterialDialog on each call and stores it, so button callbacks receive the one
     * shown most recently. Nothing happens if create got a null context.
     */
    public void show() {
        if (mBuilder != null) {
            mMaterialDialog = mBuilder.build();
            mMaterialDialog.show();
        }

    }

    /**
     * Gets the MaterialDialog stored by show, so the callback can dismiss it or read its state.
     */
    public interface BchSingleButtonCallback {
        void onClick(MaterialDialog dialog);
    }


    /**
     * Row data for DefaultDialogRvAdapter; chooseItems reads the selected field directly.
     */
    public static class RvItemBean {
        protected String content;
        protected String id;
        protected boolean selected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public RvItemBean() {
        }

        public RvItemBean(String content) {
            this.content = content;
        }

        public RvItemBean(String id, String content) {
            this.id = id;
            this.content = content;
        }

        public RvItemBean(String content, boolean selected) {
            this.content = content;
            this.selected = selected;
        }

        public RvItemBean(String id, String content, boolean selected) {
            this.id = id;
            this.content = content;
            this.selected = selected;
        }

    }


    /**
     * chooseItems and getItem read the adapter's own mData, the list given to the constructor.
     */
    public static abstract class DefaultDialogRvAdapter<T extends RvItemBean, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

        public boolean multiEnable = true;
        public OnItemSelectedListener mOnItemSelectedListener;

        public DefaultDialogRvAdapter(int layoutResId, List<T> data) {
            super(layoutResId, data);
        }

        public void setMultiEnable(boolean multiEnable) {
            this.multiEnable = multiEnable;
        }

        public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
            mOnItemSelectedListener = onItemSelectedListener;
        }

        /**
         * Returns null when the list is null; an out-of-range position still throws from List.get.
         */
        @Override
        public T getItem(int position) {
            if (mData == null) {
                return null;
            }
            return mData.get(position);
        }

        /**
         * Collects the positions of selected rows in list order: flags false, true, true give [1,
         * 2], and no selection gives an empty array.
         */
        public Integer[] chooseItems() {
            List<Integer> chooseItems = new ArrayList<>();
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).selected) {
                    chooseItems.add(i);
                }
            }
            return chooseItems.toArray(new Integer[0]);
        }


    }

    /**
     * items and itemsConversation hand this to the adapter, which keeps it in
     * mOnItemSelectedListener.
     */
    public interface OnItemSelectedListener {
        void onSelected(DefaultDialogRvAdapter adapter, Integer[] mSelectedIndices);
    }

    /**
     * Applies only when the content view is already visible, so call it after content or one of
     * its variants; called earlier it has no effect.
     */
    public BchMaterialDialog setContentGravity(int gravity) {
        if (mContentTv != null && mContentTv.getVisibility() == View.VISIBLE) {
            mContentTv.setGravity(gravity);
        }
        return sBchMaterialDialog;
    }

}
