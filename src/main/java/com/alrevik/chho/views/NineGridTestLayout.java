/*
 * Fills in the hooks of NineGridlayout for a photo grid: displayImage loads each url into a
 * SimpleDraweeView through Fresco, and onClickImage opens PhotoViewActivity on the tapped picture.
 */
package com.alrevik.chho.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alrevik.chho.views.photo.PhotoViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片布局，点击图片打开大图浏览
 */

public class NineGridTestLayout extends NineGridlayout {

    protected static final int MAX_W_H_RATIO = 3;

    public NineGridTestLayout(Context context) {
        super(context);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void displayImage(SimpleDraweeView imageView, String url) {
        // A null or empty url leaves the view as it was.
        if (!TextUtils.isEmpty(url)) {
            imageView.setImageURI(Uri.parse(url));
        }
    }

    @Override
    protected void onClickImage(int i, String url, List<String> urlList, List<String> orgUrlList) {
        // The viewer opens only when both lists are the same size. The originals are copied into
        // an ArrayList because putStringArrayListExtra needs one, and position i picks the first
        // image shown.
        if (urlList.size() == orgUrlList.size()) {
            ArrayList<String> imgUrl = new ArrayList<>();
            for (int index = 0; index < orgUrlList.size(); index++) {
                imgUrl.add(orgUrlList.get(index));
            }
            Intent intent = new Intent(mContext, PhotoViewActivity.class);
            intent.putExtra("position", i);
            intent.putStringArrayListExtra("imageList", imgUrl);
            mContext.startActivity(intent);
        }
    }

    @Override
    protected boolean displayOneImage(final SimpleDraweeView imageView, String url, final int parentWidth) {
        return false;
    }

}
