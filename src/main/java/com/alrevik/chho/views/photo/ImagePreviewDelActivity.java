/*
 * Pages through ImageItem entries passed in the launching Intent, with a one-based counter in the
 * title bar and, when act_type is 2, a delete button. initViews reads the extras and wires the
 * title buttons. showDialog removes the shown item after confirmation, and setData rebuilds the
 * pager from imgList and mPosition each time the list changes. When a list is present, three exits
 * return it under "imageList" with result code 40: the title back icon, the hardware back key and
 * deleting the final image.
 */
package com.alrevik.chho.views.photo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import cn.zq.mobile.common.widget.photoview.PhotoViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.healthrecord.bean.ImageItem;
import com.alrevik.chho.views.BchMaterialDialog;
import com.alrevik.chho.views.CommonTitleView;

import java.util.ArrayList;

/**
 * 带删除按钮预览图片Activity
 */
public class ImagePreviewDelActivity extends ClientBaseActivity {


    /**
     * Assigned by ImagePreviewDelActivity_ViewBinding; initViews dereferences both, so binding
     * must be done before it runs.
     */
    CommonTitleView commonTitleView;
    PhotoViewPager mBchViewPager;
    private ArrayList<ImageItem> imgList;//图片列表
    private int mPosition;//当前图片的下标
    private int type = 1; //  1查看 2删除
    /**
     * Main-looper handler used only to delay finish() when no list arrives.
     */
    protected Handler mActivityHandler = new Handler(Looper.getMainLooper());

    @Override
    protected int initLayout() {
        return R.layout.activity_photo_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    public void initViews() {
        commonTitleView.mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is set before finish() so the caller receives the list with any
                // deletions.
                if (imgList != null)
                    setResult(40, new Intent().putParcelableArrayListExtra("imageList", imgList));
                finish();
            }
        });
        Intent intent = getIntent();
        imgList = intent.getParcelableArrayListExtra("imageList");
        type = intent.getIntExtra("act_type", 1);
        mPosition = intent.getIntExtra("position", 0);
        // Only type 2 shows the delete icon; any other value leaves the screen view-only.
        if (type == 2) {
            commonTitleView.mRightIv.setVisibility(View.VISIBLE);
            commonTitleView.mRightIv.setBackgroundResource(R.mipmap.ic_delete_image);
            commonTitleView.mRightIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog();
                }
            });
        } else {
            commonTitleView.mRightTextTv.setVisibility(View.GONE);
        }
        // With no list there is nothing to page through, so the screen closes itself after 200 ms
        // instead of building the pager.
        if (imgList == null) {
            mActivityHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 200);
        } else {
            setData();
        }

    }

    public void showDialog() {
        BchMaterialDialog.getInstance().create(this).title("要删除这张图片吗？")
                .positiveText("删除").negativeText("取消").onPositive(new BchMaterialDialog.BchSingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog) {
                dialog.dismiss();
                // Example: three images with index 2 shown; removal leaves two, the index drops to
                // 1 and the counter reads "2/2". Deleting index 0 keeps index 0, which now holds
                // the former second image.
                imgList.remove(mPosition);
                if (imgList.size() == 0) {
                    if (imgList != null)
                        setResult(40, new Intent().putParcelableArrayListExtra("imageList", imgList));
                    finish();
                } else {
                    if (mPosition > 0)
                        mPosition--;
                    setData();
                }

            }
        }).onNegative(new BchMaterialDialog.BchSingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog) {
                dialog.dismiss();
            }
        }).show();

    }

    private void setData() {
        // A new adapter is built on each call, so after a deletion the pager is recreated from
        // imgList rather than patched.
        SamplePagerImageItemAdapter mSamplePagerAdapter = new SamplePagerImageItemAdapter(this);
        mBchViewPager.setAdapter(mSamplePagerAdapter);
        mSamplePagerAdapter.addAll(imgList);
        mBchViewPager.setCurrentItem(mPosition);
        mBchViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                commonTitleView.mMiddleTextTv.setText((mPosition + 1) + "/" + imgList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Needed for the first page because the listener is attached after setCurrentItem and so
        // was not told of that selection.
        commonTitleView.mMiddleTextTv.setText((mPosition + 1) + "/" + imgList.size());
    }

    /**
     * 设备返回按钮监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (imgList != null)
                setResult(40, new Intent().putParcelableArrayListExtra("imageList", imgList));
        }
        return super.onKeyDown(keyCode, event);
    }
}
