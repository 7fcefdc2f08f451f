/*
 * Base class for presenters, holding a view of type V between attach() and detach(), with
 * lifecycle hooks that subclasses override. Only onCreate() is required. Intent checking returns
 * false unless a subclass overrides it.
 */
package cn.zq.mobile.common.appbase.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.zq.mobile.common.appbase.view.IBaseView;

/**
 * description :    P层的顶级父类，所有的P层的类都要继承此类
 *                  目前实现的功能：依附view层
 **/
public abstract class ABasePresenter<V extends IBaseView> {

    /**
     * Bound to the main looper, so work posted here runs on the UI thread whatever thread posts
     * it.
     */
    protected Handler mMainHandler = new Handler(Looper.getMainLooper());
    protected V mView;

    /**
     * 依附view层
     *
     * @param view
     */
    public void attach(V view) {
        // Stores the view until detach() clears it, so code that runs later must check for null.
        mView = view;
    }

    public abstract void onCreate(Bundle savedInstanceState);

    /**
     * 统一在view层的onResume()中调用
     */
    public void onResume() {

    }

    /**
     * 统一在view层的onPause()中调用
     */
    public void onPause() {

    }

    /**
     * 统一在view层的onDestroy()中调用
     */
    public void onDestroy() {

    }


    /**
     * 检查并初始化intent，默认不处理
     */
    public boolean checkAndInitIntent(Intent intent) {
        // The default reports that the intent was not accepted.
        return false;
    }

    /**
     * detach掉view
     */
    public void detach() {
        mView = null;
    }

}
