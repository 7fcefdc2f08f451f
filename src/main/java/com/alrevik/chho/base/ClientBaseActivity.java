package com.alrevik.chho.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.zq.mobile.common.storage.ClientOtherSharePreference;

import com.alrevik.chho.utils.ActivityControllerManager;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of every screen: sets the layout from initLayout() and binds its views, applies the font
 * scale chosen on the home screen, runs requests through setThread(), shows the loading dialog,
 * and keeps itself in ActivityControllerManager while it lives.
 */
public abstract class ClientBaseActivity extends RxAppCompatActivity {

    /**
     * showBaseLoading waits this long, so a fast request shows no dialog at all.
     */
    private static final long LOADING_DELAY_MS = 300;

    private final Handler mLoadingHandler = new Handler(Looper.getMainLooper());
    private Dialog mLoadingDialog;
    private TextView mLoadingText;

    private final Runnable mShowLoading = new Runnable() {
        @Override
        public void run() {
            showLoadingDialog(null);
        }
    };

    /**
     * The layout of this screen.
     */
    protected abstract int initLayout();

    @Override
    protected void attachBaseContext(Context newBase) {
        // The home screen stores 1.25 for the large-font mode; it applies from the next start.
        // Until the user picks a mode, the system font scale is kept.
        float fontScale = 0f;
        if (ClientOtherSharePreference.sharedPreferences != null
                && ClientOtherSharePreference.sharedPreferences.contains(ClientOtherSharePreference.CURRENT_INDEX_KEY)) {
            fontScale = ClientOtherSharePreference.get(ClientOtherSharePreference.CURRENT_INDEX_KEY, 1.0f);
        }
        if (fontScale > 0 && fontScale != newBase.getResources().getConfiguration().fontScale) {
            Configuration config = new Configuration(newBase.getResources().getConfiguration());
            config.fontScale = fontScale;
            newBase = newBase.createConfigurationContext(config);
        }
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityControllerManager.getManager().addActivity(this);
        int layout = initLayout();
        if (layout != 0) {
            setContentView(layout);
            ButterKnife.bind(this);
        }
    }

    @Override
    protected void onDestroy() {
        mLoadingHandler.removeCallbacksAndMessages(null);
        dismissLoadingDialog();
        ActivityControllerManager.getManager().removeActivity(this);
        super.onDestroy();
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * Subscribes on the io scheduler and delivers on the main thread.
     */
    public <T> ObservableTransformer<T, T> setThread() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Shows the loading dialog if the work is still running after a short delay.
     */
    public void showBaseLoading() {
        if (isLoadingShowing()) {
            return;
        }
        mLoadingHandler.removeCallbacks(mShowLoading);
        mLoadingHandler.postDelayed(mShowLoading, LOADING_DELAY_MS);
    }

    public void stopBaseLoading() {
        mLoadingHandler.removeCallbacks(mShowLoading);
        dismissLoadingDialog();
    }

    /**
     * Shows the loading dialog at once.
     */
    public void showBaseLoadingNoDelay() {
        mLoadingHandler.removeCallbacks(mShowLoading);
        showLoadingDialog(null);
    }

    public void stopBaseLoadingNoDelay() {
        stopBaseLoading();
    }

    /**
     * Loading dialog while a web page loads.
     */
    public void showWebViewBaseLoading() {
        showBaseLoading();
    }

    public void stopWebViewBaseLoading() {
        stopBaseLoading();
    }

    /**
     * Loading dialog with an upload message, shown at once.
     */
    public void showUploadLoading() {
        mLoadingHandler.removeCallbacks(mShowLoading);
        showLoadingDialog("上传中...");
    }

    public void stopUploadLoading() {
        stopBaseLoading();
    }

    private boolean isLoadingShowing() {
        return mLoadingDialog != null && mLoadingDialog.isShowing();
    }

    private void showLoadingDialog(String message) {
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = createLoadingDialog();
        }
        mLoadingText.setText(message == null ? "加载中..." : message);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    private void dismissLoadingDialog() {
        if (isLoadingShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * A small dark rounded box with a spinner and a line of text, built in code.
     */
    private Dialog createLoadingDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        int padding = dp(20);
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        box.setMinimumWidth(dp(120));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(8));
        box.setBackground(background);

        ProgressBar progressBar = new ProgressBar(this);
        progressBar.setIndeterminate(true);
        box.addView(progressBar, new LinearLayout.LayoutParams(dp(40), dp(40)));

        mLoadingText = new TextView(this);
        mLoadingText.setTextColor(Color.WHITE);
        mLoadingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mLoadingText.setPadding(0, dp(10), 0, 0);
        box.addView(mLoadingText);

        dialog.setContentView(box);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
        return dialog;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
