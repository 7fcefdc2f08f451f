/*
 * Builds one row of the mine page by inflating a row layout into this horizontal container and
 * looking up its child views. It reads the styled attributes for name, text color, text size, icon
 * and three visibility flags, then applies them once during construction. Public setters later
 * change the bottom line's margins and the visibility of the line and icon. The public child
 * fields let callers fill in right-side text or images directly.
 */
package com.alrevik.chho.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrevik.chho.R;

/**
 * description: 我的页面每个item的自定义view
 */

public class MineItemView extends LinearLayout {
    /**
     * Child views found in the inflated layout; findViewById leaves a field null if the layout has
     * no view with that id.
     */
    public TextView mMineItemNameTv;
    public View mMineBottomLine;
    public ImageView mineItemIconIv;
    public CircleImageView mMineItemCircleIv;
    public ImageView mMineItemRightIv;
    public TextView mMineItemRightTv;
    public ImageView mMineItemRightImgIv;
    //控件属性
    private String mItemName = "";//名称
    /**
     * initViews replaces all of these starting values, so the defaults that take effect are the
     * ones passed to the TypedArray getters, such as 16sp for text size rather than 15.
     */
    private boolean mRightVisibility = true;//右侧显示隐藏
    private boolean mBottomLineVisibility;//底部线条的显示隐藏
    private int mTextColor = -1;//字体颜色
    private float mTextSize = 15;//字体大小
    private Drawable mIcon;//左侧图标
    private boolean mIconVisibility;//图标的显示隐藏

    public MineItemView(Context context) {
        // Both shorter constructors chain to the three-argument one, so initViews runs on every
        // construction path.
        this(context, null);
    }

    public MineItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    /**
     * Inflating with this as root attaches the layout as children and returns this, so each
     * findViewById below searches the row's own children.
     */
    private void initViews(Context context, AttributeSet attrs) {
        //加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_mine_single_item, this);
        //找到控件
        mMineItemNameTv = (TextView) view.findViewById(R.id.mine_item_name_tv);
        mMineItemRightIv = (ImageView) view.findViewById(R.id.mine_item_right_iv);
        mineItemIconIv = (ImageView) view.findViewById(R.id.mine_item_icon_iv);
        mMineBottomLine = view.findViewById(R.id.mine_bottom_line);
        mMineItemCircleIv = (CircleImageView) view.findViewById(R.id.mine_item_circle_iv);
        mMineItemRightImgIv = (ImageView) view.findViewById(R.id.mine_item_img_iv);
        mMineItemRightTv = (TextView) view.findViewById(R.id.mine_item_right_tv);
        //拿到自定义属性
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.mine_single_item);
        // getString returns null when item_name is unset, and setText then shows empty text.
        mItemName = ta.getString(R.styleable.mine_single_item_item_name);
        //右侧控件的显示隐藏
        mRightVisibility = ta.getBoolean(R.styleable.mine_single_item_item_right_show, true);
        //底部线条的显示隐藏
        mBottomLineVisibility = ta.getBoolean(R.styleable.mine_single_item_bottom_line_show, true);
        //图标的显示隐藏
        mIconVisibility = ta.getBoolean(R.styleable.mine_single_item_icon_show, true);
        //字体颜色
        mTextColor = ta.getColor(R.styleable.mine_single_item_item_text_color, getResources().getColor(R.color.color_default_title_text));
        //字体大小
        mTextSize = ta.getDimension(R.styleable.mine_single_item_item_text_size,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        //图标
        mIcon = ta.getDrawable(R.styleable.mine_single_item_icon);
        ta.recycle();//使用完毕后回收
        //设置值
        mMineItemNameTv.setText(mItemName);
        mMineItemNameTv.setTextColor(mTextColor);
        mMineItemNameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        // With no icon attribute the layout's own drawable stays, and it is still shown when
        // icon_show is true.
        if (mIcon != null) {
            mineItemIconIv.setImageDrawable(mIcon);
        }
        //是否显示图标
        if (mIconVisibility) {
            mineItemIconIv.setVisibility(VISIBLE);
        } else {
            mineItemIconIv.setVisibility(GONE);
        }
        //是否显示右侧控件
        if (!mRightVisibility) {
            mMineItemRightIv.setVisibility(GONE);
        }
        //是否显示底部线条
        if (mBottomLineVisibility) {
            mMineBottomLine.setVisibility(VISIBLE);
        } else {
            mMineBottomLine.setVisibility(GONE);
        }

    }

    /**
     * Does nothing while the line is GONE, so make it visible first. The cast needs the line's
     * params to be LinearLayout.LayoutParams, which is what LayoutParams names inside this
     * subclass.
     */
    public void setMineBottomLineMargin(int left, int top, int right, int bottom) {
        if (mMineBottomLine == null || GONE == mMineBottomLine.getVisibility()) {
            return;
        }
        LayoutParams mParams = (LayoutParams) mMineBottomLine.getLayoutParams();
        mParams.leftMargin = left;
        mParams.topMargin = top;
        mParams.rightMargin = right;
        mParams.bottomMargin = bottom;
        // Setting the params again requests a new layout so the new margins take effect.
        mMineBottomLine.setLayoutParams(mParams);
    }

    /**
     * Uses the same guard as setMineBottomLineMargin but changes only the left margin, leaving the
     * others as they were.
     */
    public void setMineBottomLineLeftMargin(int left) {
        if (mMineBottomLine == null || GONE == mMineBottomLine.getVisibility()) {
            return;
        }
        LayoutParams mParams = (LayoutParams) mMineBottomLine.getLayoutParams();
        mParams.leftMargin = left;
        mMineBottomLine.setLayoutParams(mParams);
    }

    /**
     * 展示是否显示底部线条
     *
     * @param visibility
     */
    public void setMineBottomLineVisibility(int visibility) {
        // Takes VISIBLE, INVISIBLE or GONE; switching the line away from GONE lets the margin
        // setters above work again.
        this.mMineBottomLine.setVisibility(visibility);
    }

    /**
     * 展示是否显示icon
     *
     * @param visibility
     */
    public void setIconVisibility(int visibility) {
        if (mineItemIconIv == null) {
            return;
        }
        this.mineItemIconIv.setVisibility(visibility);
    }
}
