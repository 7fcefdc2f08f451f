/*
 * Measures RecyclerView's height against a very large AT_MOST limit, so under wrap_content it
 * grows to fit all its items instead of the height the parent offers.
 */
package com.alrevik.chho.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 测量时不限制高度，按内容全部展开的RecyclerView
 */

public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //在代码中创建时使用的构造函数
    public MyRecyclerView(Context context) {
        super(context);
    }

    //一般添加额外属性的构造函数
    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public void onMeasure(int widthSpec, int heightSpec) {

        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, since its top two
        // bits hold the mode.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        //重新生成了一个 heightMeasureSpec
        super.onMeasure(widthSpec, expandSpec);
    }
}
