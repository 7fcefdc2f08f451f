/*
 * Static helpers that build and show the app's dialogs: a forced-logout notice, an app-exit
 * notice, an update prompt, a QR code card and several prompts with one or two buttons. The logout
 * and exit notices use MaterialDialog and cannot be cancelled. Each is posted 200 ms later on the
 * main looper and shown only if the activity is not finishing by then. Most prompts go through
 * BchMaterialDialog: each call gets an instance, calls create with the context, sets texts and
 * callbacks, then shows it. What the positive button does is left to the caller's callback.
 */
package com.alrevik.chho.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.google.zxing.encoding.EncodingHandler;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alrevik.chho.R;
import com.alrevik.chho.views.BchMaterialDialog;

public class ClientDialogUtils {

    /**
     * 强制登出
     */
    public static void showLogoutDialog(Context context) {
        // The context must be an Activity; any other Context throws ClassCastException at this
        // cast.
        showLogoutDialog((Activity) context);
    }


    public static void showLogoutDialog(final Activity activity) {
        // Stored preferences are cleared before the null and finishing checks, so they are wiped
        // even when no dialog can be shown.
        CommonSharePreference.clear();
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        final MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .content("您的账号在其它设备登录，您被迫下线")
                .contentColor(activity.getResources().getColor(R.color.color_default_title_text))
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .build();
        // The dialog is not cancelable, so the user must press the button to dismiss the notice.
        dialog.setCancelable(false);
        // The delay moves the show after the current work on the main thread. The activity is
        // checked again because it may start finishing within those 200 ms.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                if (!activity.isFinishing()) {
                    dialog.show();
                }
            }
        }, 200);
    }


    /**
     * 直接关闭应用的提示
     */
    public static void showFinishAppDialog(Activity activity, String content) {
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        final MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .title("提示")
                .content(content)
                .contentColor(activity.getResources().getColor(R.color.color_default_title_text))
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Preferences are cleared and the app exits only when the user confirms.
                        // Back presses and outside touches cannot close this dialog because it is
                        // not cancelable.
                        CommonSharePreference.clear();
                        ActivityControllerManager.getManager().exitApp();
                    }
                })
                .build();
        dialog.setCancelable(false);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    dialog.show();
                }
            }
        }, 200);
    }


    /**
     * 自定义更新提示Dialog
     *
     * @param apkUpdateIntro  更新内容
     */
    public static void showUpdateDialog(Context context, String apkUpdateIntro, MaterialDialog.SingleButtonCallback singleCallback, int forceUpgrade) {
        // One callback handles both buttons, so it must tell them apart by the DialogAction it
        // receives.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .content(apkUpdateIntro)
                .contentColor(context.getResources().getColor(R.color.color_default_title_text))
                .positiveText("更新")
                .backgroundColor(context.getResources().getColor(R.color.withe))
                .positiveColor(context.getResources().getColor(R.color.colorAccent))
                .onPositive(singleCallback)
                .onNegative(singleCallback);

        // A forceUpgrade of 2 leaves out the "not now" button, so only the update button remains
        // on a dialog that cannot be cancelled. Any other value, for example 1, also offers the
        // button to skip the update.
        if (forceUpgrade != 2) {
            builder.negativeText("暂不更新")
                    .negativeColor(context.getResources().getColor(R.color.colorAccent));
        }

        MaterialDialog dialog = builder.build();
        dialog.setCancelable(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 失败提示Dialog  知道了
     */
    public static void showErrorDialog(Context context, String message) {

        // Each BchMaterialDialog helper follows the same order: getInstance, create with the
        // context, set texts and callbacks, then show.
        BchMaterialDialog dialog = BchMaterialDialog.getInstance();
        dialog.create(context);
        dialog.title(message);
        dialog.positiveText("知道了");
        // The only button just closes the dialog; nothing is reported back to the caller.
        dialog.onPositive(dialog1 -> dialog1.dismiss());
        dialog.show();

    }

    /**
     * 单按钮提示Dialog  确定
     */
    public static void showOkDialog(Context context, String postText, BchMaterialDialog.BchSingleButtonCallback singleCallback) {
        BchMaterialDialog dialog = BchMaterialDialog.getInstance();
        dialog.create(context);
        dialog.title(postText);
        dialog.positiveText("确定");
        // Back presses and outside touches are turned off, leaving the positive button as the way
        // out; its callback comes from the caller.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.onPositive(singleCallback);
        dialog.show();
    }

    /**
     * 单按钮提示Dialog  知道了
     */
    public static void showKnowDialog(Context context, String postText, BchMaterialDialog.BchSingleButtonCallback singleCallback) {
        BchMaterialDialog dialog = BchMaterialDialog.getInstance();
        dialog.create(context);
        dialog.title(postText);
        dialog.positiveText("知道了");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.onPositive(singleCallback);
        dialog.show();
    }

    /**
     * 确定取消
     *
     * @param cancel   可以为空，为空时不展示取消
     */
    public static void showOkAndCancelDialog(Context context, String cancel, String postText, String cancelable, BchMaterialDialog.BchSingleButtonCallback singleCallback) {

        BchMaterialDialog dialog = BchMaterialDialog.getInstance();
        dialog.create(context);
        // The parameter named cancelable supplies the title text, not a cancel flag.
        dialog.title(cancelable);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // A null or empty cancel text leaves out the negative button. When that button is present,
        // it only closes the dialog.
        if (!TextUtils.isEmpty(cancel)) {
            dialog.negativeText(cancel);
            dialog.onNegative(dialog1 -> dialog1.dismiss());
        }

        dialog.positiveText(postText);
        dialog.onPositive(singleCallback);
        dialog.show();
    }

    /**
     * 展示所有按钮，取消按钮只在有回调时展示
     */
    public static void showAllWidgetDialog(Context context, String title, String content, String cancel, String postText, BchMaterialDialog.BchSingleButtonCallback cancelSingle, BchMaterialDialog.BchSingleButtonCallback singleCallback) {
        BchMaterialDialog dialog = BchMaterialDialog.getInstance();
        dialog.create(context);
        dialog.title(title);
        dialog.content(content);
        // The negative button appears only when its callback is non-null; the cancel text alone
        // adds nothing.
        if (null != cancelSingle) {
            dialog.negativeText(cancel);
            dialog.onNegative(cancelSingle);
        }
        dialog.positiveText(postText);
        dialog.onPositive(singleCallback);
        dialog.show();
    }

    public static void showOkTitleDialog(Context context, String title, String postText, String cancel, String cancelable, BchMaterialDialog.BchSingleButtonCallback singleCallback) {

        BchMaterialDialog dialog = BchMaterialDialog.getInstance();
        dialog.create(context);
        // Here postText is the body and cancelable is the positive button's text.
        dialog.title(title);
        dialog.content(postText);
        if (!TextUtils.isEmpty(cancel)) {
            dialog.negativeText(cancel);
            dialog.onNegative(dialog1 -> dialog1.dismiss());
        }
        dialog.positiveText(cancelable);
        dialog.onPositive(singleCallback);
        dialog.show();
    }


    public static void showCardQrCodeDialog(Activity activity, String name, String codeContent) {
        // Uses a plain Dialog with a custom layout instead of the material helpers. Back presses
        // and outside touches are disabled, so the close icon is the way to dismiss it.
        Dialog dialog = new Dialog(activity, R.style.Custom_Dialog_Style);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        View view = LayoutInflater.from(activity).inflate(R.layout.view_medcard_qrcode_dialog, null);
        TextView name_tv = (TextView) view.findViewById(R.id.tv_qr_code_title);
        ImageView code_iv = (ImageView) view.findViewById(R.id.iv_qr_code_img);
        ImageView close_iv = (ImageView) view.findViewById(R.id.iv_qr_code_close);
        try {
            // The QR code is encoded from codeContent with a size argument of 220. If encoding
            // throws, the exception message is shown as a toast and the image stays empty, but the
            // dialog is still shown.
            Bitmap bitmap = EncodingHandler.createQRCode(codeContent, 220);
            code_iv.setImageBitmap(bitmap);
        } catch (Exception e) {
            ToastUtils.show(e.getMessage());
        }

        // The check avoids dismissing a dialog that is no longer showing.
        close_iv.setOnClickListener((v) -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        name_tv.setText("姓名: " + name);

        //  获取窗体对象
        WindowManager wm = activity.getWindowManager();
        //  获取屏幕信息
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        //  获取屏幕的宽和高
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        // The minimum size scales with the screen: a 1080 x 1920 display gives at least 864 pixels
        // of width and 240 of height.
        view.setMinimumWidth((int) ((double) width * 0.8));
        view.setMinimumHeight(height / 8);

        //  设置dialog的位置
        Window mWindow = dialog.getWindow();
        mWindow.setGravity(Gravity.CENTER);

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 只有取消和确定
     */

    public static void showOkCancelDialog(Context context, String cancel, String postText, String cancelable, BchMaterialDialog.BchSingleButtonCallback singleCallback) {
        // Unlike showOkAndCancelDialog, this always adds both buttons, even for an empty cancel
        // text, and it changes no cancel settings.
        BchMaterialDialog dialog = BchMaterialDialog.getInstance();
        dialog.create(context);
        dialog.title(cancelable);
        dialog.negativeText(cancel);
        dialog.positiveText(postText);
        dialog.onNegative(dialog1 -> dialog1.dismiss());
        dialog.onPositive(singleCallback);
        dialog.show();
    }

}
