/*
 * Same pager screen as the ImageItem variant, but for plain image strings. The extras give the
 * list, start position and act_type; setData fills a SamplePagerAdapter and keeps the "n/total"
 * title counter current, and act_type 2 adds a confirmed delete. When a list is present, it goes
 * back to the caller under "imageList" with result code 40 from the title back icon, the hardware
 * back key, or deletion of the final entry.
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
import com.alrevik.chho.views.BchMaterialDialog;
import com.alrevik.chho.views.CommonTitleView;

import java.util.ArrayList;

/**
 * 带删除按钮预览图片Activity
 */
public class PhotoViewActivity extends ClientBaseActivity {


    /**
     * Both are filled in by PhotoViewActivity_ViewBinding and must be bound before initViews uses
     * them.
     */
    CommonTitleView commonTitleView;
    PhotoViewPager mBchViewPager;
    private ArrayList<String> imgList;//图片列表
    /**
     * Updated by onPageSelected so that a delete targets the page on screen.
     */
    private int mPosition;//当前图片的下标
    private int type = 1; //  1查看 2删除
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
                if (imgList != null)
                    setResult(40, new Intent().putStringArrayListExtra("imageList", imgList));
                finish();
            }
        });
        Intent intent = getIntent();
        // Each string is handed to Glide unchanged by SamplePagerAdapter.
        imgList = intent.getStringArrayListExtra("imageList");
        type = intent.getIntExtra("act_type", 1);
        mPosition = intent.getIntExtra("position", 0);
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
        // A missing list closes the screen after 200 ms on the main thread rather than showing an
        // empty pager.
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
                // Removes the entry on screen; this same list object is the one returned as the
                // result, so removals reach the caller.
                imgList.remove(mPosition);
                if (imgList.size() == 0) {
                    if (imgList != null)
                        setResult(40, new Intent().putStringArrayListExtra("imageList", imgList));
                    finish();
                } else {
                    // Stepping back one keeps the index in range after removal. With four paths at
                    // index 3, three remain and index 2 is shown as "3/3"; at index 0 the next
                    // path slides into place.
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
        // Replacing the adapter rebuilds every page from the current list instead of updating the
        // old one.
        SamplePagerAdapter mSamplePagerAdapter = new SamplePagerAdapter(this);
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
                // One-based display: index 0 of 5 paths shows "1/5".
                commonTitleView.mMiddleTextTv.setText((mPosition + 1) + "/" + imgList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        commonTitleView.mMiddleTextTv.setText((mPosition + 1) + "/" + imgList.size());
    }

    /**
     * 设备返回按钮监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key path mirrors the title back icon, setting the result before the base
            // class handles the key.
            if (imgList != null)
                setResult(40, new Intent().putStringArrayListExtra("imageList", imgList));
        }
        return super.onKeyDown(keyCode, event);
    }
}
