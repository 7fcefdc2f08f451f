/*
 * Builds one plain TextView per notice for RedNoticeView, which asks for getCount and then for
 * each view by position. The list is held as passed, not copied, so its size at the time of the
 * call is what counts.
 */
package com.alrevik.chho.views.roll_notice;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alrevik.chho.ui.registration.bean.Articles;

import java.util.List;

/**
 * One single-line title view per hospital notice, for RedNoticeView.
 */
public class HospitalNoticesAdapter {

    private final Context mContext;
    private final List<Articles> mData;

    public HospitalNoticesAdapter(Context context, List<Articles> data) {
        mContext = context;
        mData = data;
    }

    public int getCount() {
        // A null list counts as empty, so RedNoticeView never calls getView on it.
        return mData == null ? 0 : mData.size();
    }

    public View getView(int position) {
        // Each call creates a new view and nothing is reused; a null article shows an empty line.
        TextView tv = new TextView(mContext);
        Articles article = mData.get(position);
        tv.setText(article == null ? "" : article.title);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        return tv;
    }
}
