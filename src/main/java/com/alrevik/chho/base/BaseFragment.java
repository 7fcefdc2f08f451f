package com.alrevik.chho.base;

import android.content.Context;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Base of the app's fragments: keeps the host screen in mActivity and a Context in mContext from
 * attach on, and shows the host's loading dialog.
 */
public abstract class BaseFragment extends RxFragment {

    protected ClientBaseActivity mActivity;
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof ClientBaseActivity) {
            mActivity = (ClientBaseActivity) context;
        }
    }

    public void showBaseLoading() {
        if (mActivity != null) {
            mActivity.showBaseLoading();
        }
    }

    public void stopBaseLoading() {
        if (mActivity != null) {
            mActivity.stopBaseLoading();
        }
    }
}
