/*
 * Shows a placeholder icon and message by inflating a layout into this RelativeLayout and keeping
 * its image and text views for show to fill in.
 */
package cn.zq.mobile.common.widget.pullrefreshview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zq.mobile.common.R;

public class PlaceholderView extends RelativeLayout {

    private ImageView mIconIv;
    private TextView mMessageTv;

    public PlaceholderView(Context context) {
        super(context);
        init();
    }

    public PlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init();
    }

    public PlaceholderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Inflating with this as the root attaches the layout's views directly.
     * setOnClickListener(null) still makes the view clickable, so taps on the placeholder are
     * consumed instead of reaching views beneath it.
     */
    private void init() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_placeholder, this);
        mIconIv = (ImageView) v.findViewById(R.id.placeholder_iv);
        mMessageTv = (TextView) v.findViewById(R.id.placeholder_tv);
        setOnClickListener(null);
    }

    /**
     * Always makes the view visible. A null drawable or an empty message leaves the previously
     * shown icon or text in place rather than clearing it.
     */
    public void show(Drawable drawable, String message) {
        setVisibility(VISIBLE);
        if (drawable != null) {
            mIconIv.setImageDrawable(drawable);
        }
        if (!TextUtils.isEmpty(message)) {
            mMessageTv.setText(message);
        }
    }

}
