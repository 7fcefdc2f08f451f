/*
 * A title bar that inflates its layout into itself and wires a back icon, a centre title, a more
 * menu and a home shortcut. The title text and whether the back icon shows come from the view's
 * XML attributes. The back icon finishes the hosting activity by default, and the public setters
 * can swap that handler or change its visibility.
 */
package com.alrevik.chho.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrevik.chho.R;
import com.alrevik.chho.ui.inq.bean.InqCollectKeyValueBean;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.RedUtil;

import java.util.ArrayList;
import java.util.List;

public class CommonDoctorHomeTitleView extends RelativeLayout {

    private View mBaseView;
    public ImageView mBackIv;
    public TextView mMiddleTextTv;
    public ImageView mActionbarRightMore, mActionbarRightCloseToMain;

    public CommonDoctorHomeTitleView(Context context) {
        this(context, null);
    }

    public CommonDoctorHomeTitleView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonDoctorHomeTitleView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);

    }

    /**
     * Reads the title styleable by index: index 1 is the title text and index 0 toggles the back
     * icon, which is visible when the attribute is missing. The click handlers cast the context to
     * Activity, so the view has to be inflated with an activity context.
     */
    private void initViews(final Context context, AttributeSet attrs) {
        mBaseView = LayoutInflater.from(getContext()).inflate(R.layout.layout_common_white_fu_tang_title, this);
        mBackIv = mBaseView.findViewById(R.id.vct_left_iv);
        mMiddleTextTv = mBaseView.findViewById(R.id.vct_mid_tv);
        mActionbarRightMore = mBaseView.findViewById(R.id.actionbar_right_more);
        mActionbarRightCloseToMain = mBaseView.findViewById(R.id.actionbar_right_close_to_main);


        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.title);
        String mValue = a.getString(1);
        boolean showback = a.getBoolean(0, true);
        mMiddleTextTv.setText(mValue);
        if (showback) {
            mBackIv.setVisibility(VISIBLE);
        } else {
            mBackIv.setVisibility(GONE);
        }
        mBackIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
        // Builds a one-entry list with id 0 and lets RedUtil show it as a popup anchored on the
        // more icon.
        mActionbarRightMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                List<InqCollectKeyValueBean> mActionbarRightMoreList = new ArrayList<>();
                mActionbarRightMoreList.add(new InqCollectKeyValueBean(0, "关于示例应用"));
                RedUtil.initPopMoreWindow(context, mActionbarRightMore, mActionbarRightMoreList);
            }
        });

        mActionbarRightCloseToMain.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context != null) {
                    ActivityJumpUtils.openFuTangHome((Activity) context);
                }
            }
        });
        // Recycled only after every read from the TypedArray is done.
        a.recycle();
    }

    public void setDefaultBackListener(final Activity activity) {
        mBackIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    /**
     * A null listener falls back to finishing the given activity; otherwise the listener replaces
     * the back behaviour entirely.
     */
    public void setDefaultBackListener(final Activity activity, OnClickListener onClickListener) {
        if (onClickListener == null) {
            setDefaultBackListener(activity);
        } else {
            mBackIv.setOnClickListener(onClickListener);
        }
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE and overrides the visibility set from the XML
     * attribute.
     */
    public void setBackVisible(int visible) {
        mBackIv.setVisibility(visible);
    }

}
