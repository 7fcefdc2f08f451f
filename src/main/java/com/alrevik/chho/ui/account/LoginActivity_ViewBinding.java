/*
 * Binds LoginActivity's views. It looks up each id under a root view, casts the view, and stores
 * it in the matching activity field. Seven clickable views also get a debouncing listener that
 * forwards to LoginActivity.onClick. Those clickable views are kept in this object's own fields as
 * well, because unbind must remove their listeners after it has cleared the activity's fields. The
 * activity's fields stay null until this constructor has run, and unbind may run only once.
 */
package com.alrevik.chho.ui.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private LoginActivity target;

  /**
   * The clickable views are kept only so that unbind can detach their listeners.
   */
  private View imvLoginCloseView;
  private View tvLoginRegisterView;
  private View imvLoginPhoneDeleteView;
  private View imvLoginPwdDeleteView;
  private View btnLoginView;
  private View tvLoginForgetPwdView;
  private View tvChangeCodeView;

  /**
   * Uses the window's decor view as the root, so every id below must exist somewhere in the
   * activity's view tree.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView raises an error whose message includes the given description if the id is
    // missing, and castView does the same if the view is not of the expected type.
    view = Utils.findRequiredView(source, R.id.imv_login_close, "field 'imvLoginClose' and method 'onClick'");
    target.imvLoginClose = Utils.castView(view, R.id.imv_login_close, "field 'imvLoginClose'", ImageView.class);
    imvLoginCloseView = view;
    // DebouncingOnClickListener drops a click that arrives right after one it has just handled, so
    // a quick double tap on a button produces a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_register, "field 'tvLoginRegister' and method 'onClick'");
    target.tvLoginRegister = Utils.castView(view, R.id.tv_login_register, "field 'tvLoginRegister'", TextView.class);
    tvLoginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are bound with findRequiredViewAsType and get no field of
    // their own in this object.
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imv_login_phone_delete, "field 'imvLoginPhoneDelete' and method 'onClick'");
    target.imvLoginPhoneDelete = Utils.castView(view, R.id.imv_login_phone_delete, "field 'imvLoginPhoneDelete'", ImageView.class);
    imvLoginPhoneDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imv_login_pwd_delete, "field 'imvLoginPwdDelete' and method 'onClick'");
    target.imvLoginPwdDelete = Utils.castView(view, R.id.imv_login_pwd_delete, "field 'imvLoginPwdDelete'", ImageView.class);
    imvLoginPwdDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget_pwd, "field 'tvLoginForgetPwd' and method 'onClick'");
    target.tvLoginForgetPwd = Utils.castView(view, R.id.tv_login_forget_pwd, "field 'tvLoginForgetPwd'", TextView.class);
    tvLoginForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.versionNum = Utils.findRequiredViewAsType(source, R.id.version_num, "field 'versionNum'", TextView.class);
    target.etLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'etLoginCode'", EditText.class);
    target.imageCode = Utils.findRequiredViewAsType(source, R.id.image_code, "field 'imageCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_code, "field 'tvChangeCode' and method 'onClick'");
    target.tvChangeCode = Utils.castView(view, R.id.tv_change_code, "field 'tvChangeCode'", TextView.class);
    tvChangeCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Rejects a second unbind, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so the activity no longer holds the views; any later read
    // of them sees null.
    target.imvLoginClose = null;
    target.tvLoginRegister = null;
    target.etLoginPhone = null;
    target.imvLoginPhoneDelete = null;
    target.etLoginPwd = null;
    target.imvLoginPwdDelete = null;
    target.btnLogin = null;
    target.tvLoginForgetPwd = null;
    target.versionNum = null;
    target.etLoginCode = null;
    target.imageCode = null;
    target.tvChangeCode = null;

    // Removes each kept view's listener first and then drops the reference to that view.
    imvLoginCloseView.setOnClickListener(null);
    imvLoginCloseView = null;
    tvLoginRegisterView.setOnClickListener(null);
    tvLoginRegisterView = null;
    imvLoginPhoneDeleteView.setOnClickListener(null);
    imvLoginPhoneDeleteView = null;
    imvLoginPwdDeleteView.setOnClickListener(null);
    imvLoginPwdDeleteView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvLoginForgetPwdView.setOnClickListener(null);
    tvLoginForgetPwdView = null;
    tvChangeCodeView.setOnClickListener(null);
    tvChangeCodeView = null;
  }
}
