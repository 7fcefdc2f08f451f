/*
 * Lets the user pick a recharge amount for a medical card and hands the card and amount to
 * RechargePayActivity. The card arrives in the intent under "card". Its details are shown, its
 * balance is fetched through the presenter, and its id is stored locally. Preset labels and a
 * free-text field both end in formatAmount, which stores mSelectedAmount and splits it into
 * integer and two-digit parts for display. It enables the pay button only for amounts above zero
 * and up to 5000.
 */
package com.alrevik.chho.ui.recharge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zq.mobile.common.otherutil.KeyBoardUtil;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.pay.RechargePayActivity;
import com.alrevik.chho.ui.recharge.entity.CardBalance;
import com.alrevik.chho.ui.recharge.presenter.AReChargeSelectPresenter;
import com.alrevik.chho.ui.recharge.presenter.ReChargeSelectPresenterImpl;
import com.alrevik.chho.ui.recharge.view.IReChargeSelectView;
import com.alrevik.chho.ui.registration.source.bean.RegMedCard;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.views.CommonTitleView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static java.math.BigDecimal.ZERO;

public class ReChargeSelectActivity extends ClientBaseActivity implements IReChargeSelectView {
    private final static String TAG = "com.alrevik.chho.ui.recharge.ReChargeSelectActivity";

    @BindView(R.id.comm_title_view)
    CommonTitleView mCommTitleView;
    @BindView(R.id.recharge_select_hosp_name_tv)
    TextView mRechargeSelectHospNameTv;
    @BindView(R.id.recharge_select_pat_name_tv)
    TextView mRechargeSelectPatNameTv;
    @BindView(R.id.recharge_select_no_tv)
    TextView mRechargeSelectNoTv;
    @BindView(R.id.recharge_select_balance_tv)
    TextView mRechargeSelectBalanceTv;
    @BindView(R.id.recharge_amount_show_before_tv)
    TextView mRechargeAmountShowBeforeTv;
    @BindView(R.id.recharge_amount_show_after_tv)
    TextView mRechargeAmountShowAfterTv;

    /**
     * The seven preset amount labels; formatAmount parses a label's text as the amount, so each
     * must hold a plain number.
     */
    @BindView(R.id.recharge_amount_10_tv)
    TextView mRechargeAmount10Tv;
    @BindView(R.id.recharge_amount_50_tv)
    TextView mRechargeAmount50Tv;
    @BindView(R.id.recharge_amount_100_tv)
    TextView mRechargeAmount100Tv;
    @BindView(R.id.recharge_amount_200_tv)
    TextView mRechargeAmount200Tv;
    @BindView(R.id.recharge_amount_500_tv)
    TextView mRechargeAmount500Tv;
    @BindView(R.id.recharge_amount_1000_tv)
    TextView mRechargeAmount1000Tv;
    @BindView(R.id.recharge_amount_2000_tv)
    TextView mRechargeAmount2000Tv;

    @BindView(R.id.recharge_amount_et)
    EditText mRechargeAmountEt;
    @BindView(R.id.recharge_amount_pay_btn)
    TextView mRechargeAmountPayBtn;

    //就诊卡信息
    private RegMedCard mMedCard;
    //充值presenter
    private AReChargeSelectPresenter mReChargeSelectPresenter;
    //选择的充值金额
    private BigDecimal mSelectedAmount = ZERO;
    /**
     * 只允许输入两位小数
     */
    private int digits = 2;
    //快捷支付选项View
    private List<TextView> mAmountLabelView = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.actitvity_recharge_select;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews(savedInstanceState);
    }

    @SuppressLint("SetTextI18n")
    private void initViews(Bundle savedInstanceState) {

        //初始化状态
        mRechargeAmountPayBtn.setSelected(false);
        // The pay button starts disabled; afterwards only formatAmount and the watcher's
        // empty-text branch change it.
        mRechargeAmountPayBtn.setEnabled(false);
        //关闭软键盘
        KeyBoardUtil.closeKeybord(mRechargeAmountEt, this);

        //返回
        mCommTitleView.mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtil.closeKeybord(mRechargeAmountEt, ReChargeSelectActivity.this);
                finish();
            }
        });

        // Registration order only matters for iteration; setAmountLabelViewStatus matches labels
        // by view id.
        mAmountLabelView.add(mRechargeAmount10Tv);
        mAmountLabelView.add(mRechargeAmount50Tv);
        mAmountLabelView.add(mRechargeAmount100Tv);
        mAmountLabelView.add(mRechargeAmount200Tv);
        mAmountLabelView.add(mRechargeAmount500Tv);
        mAmountLabelView.add(mRechargeAmount1000Tv);
        mAmountLabelView.add(mRechargeAmount2000Tv);

        //初始化Presenter
        mReChargeSelectPresenter = new ReChargeSelectPresenterImpl();
        // attach comes before onCreate, matching how the protocol presenters read
        // mView.getActivity() inside their onCreate.
        mReChargeSelectPresenter.attach(this);
        mReChargeSelectPresenter.onCreate(savedInstanceState);

        //设置自定义金额
        mRechargeAmountEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The keyboard opens on every tap, but the reset below runs only when the field is
                // empty, so tapping again never clears a typed amount.
                KeyBoardUtil.openKeybord(mRechargeAmountEt, ReChargeSelectActivity.this);
                String _amountStr = mRechargeAmountEt.getText().toString().trim();
                if (!TextUtils.isEmpty(_amountStr)) {
                    return;
                }
                //初始化提示信息
                mRechargeAmountEt.setText("");
                // The setText("") just before this fired the watcher's empty branch, which
                // disables pay. Here the hint changes, the display shows 0.00, and passing 0
                // deselects every preset label.
                mRechargeAmountEt.setHint("输入金额");
                mRechargeAmountShowBeforeTv.setText("0");
                mRechargeAmountShowAfterTv.setText("00");
                //设置默认标签按钮
                setAmountLabelViewStatus(0);
            }
        });

        //设置editText之前需要进行两位小数和粘贴内容的判断
        mRechargeAmountEt.addTextChangedListener(new MoneyTextWatcher());

        //获取病人信息
        Intent intent = getIntent();
        // Any missing link (no intent, no extras, no "card" entry) leaves mMedCard null, and then
        // no card details, balance request or stored card id are set.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                Serializable serializable = bundle.getSerializable("card");
                if (serializable != null) {
                    // The extra must be a RegMedCard, or this cast throws.
                    mMedCard = (RegMedCard) serializable;
                }
            }
        }
        //非法判断
        if (mMedCard != null) {
            //设置基本信息
            mRechargeSelectHospNameTv.setText(RedUtil.getHospitalInfo(mMedCard.hospId,1));
            mRechargeSelectPatNameTv.setText(mMedCard.patName);
            mRechargeSelectNoTv.setText(mMedCard.hospMedcardCode);

            //获取账户余额
            mReChargeSelectPresenter.loadCardBalance(mMedCard.medCardId);

            //保存就诊卡ID到本地
            CommonSharePreference.set("medCard",mMedCard.medCardId);
        }

        //支付
        mRechargeAmountPayBtn.setOnClickListener(new View.OnClickListener() {
            // The bounds repeat formatAmount's check: only amounts in (0, 5000] continue, so
            // 5000.00 passes while 0.00 or 5000.01 shows the toast.
            @Override
            public void onClick(View v) {
                //非法金额判断
                if (mSelectedAmount.compareTo(ZERO) <= 0){
                    ToastUtils.show("单笔充值金额不能大于5000元或者小于0元！");
                    return;
                } else if (mSelectedAmount.compareTo(BigDecimal.valueOf(5000)) > 0){
                    ToastUtils.show("单笔充值金额不能大于5000元或者小于0元！");
                    return;
                }

                KeyBoardUtil.closeKeybord(mRechargeAmountEt, ReChargeSelectActivity.this);
                // The amount travels as a plain string with two decimals, e.g. a choice of 50
                // becomes "50.00", together with the same card object.
                Bundle _bundle = new Bundle();
                _bundle.putSerializable("card", mMedCard);
                _bundle.putString("amount", mSelectedAmount.toPlainString());
                Intent _payIntent = new Intent(ReChargeSelectActivity.this,RechargePayActivity.class);
                _payIntent.putExtras(_bundle);
                startActivity(_payIntent);
            }
        });
    }


    @Override
    public void onStartLoading() {
        // Both loading callbacks delegate to the base activity's loading display.
        showBaseLoading();
    }

    @Override
    public void onStopLoading() {
        stopBaseLoading();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCardBalanceLoaded(CardBalance cardBalance) {
        // A null result leaves the balance text unchanged; otherwise the balance is prefixed with
        // a currency sign.
        if (cardBalance != null) {
            mRechargeSelectBalanceTv.setText("\u00a5" + cardBalance.balance);
        }
    }

    @OnClick({R.id.recharge_amount_10_tv, R.id.recharge_amount_50_tv, R.id.recharge_amount_100_tv, R.id.recharge_amount_200_tv, R.id.recharge_amount_500_tv, R.id.recharge_amount_1000_tv, R.id.recharge_amount_2000_tv})
    public void onViewClicked(View view) {
        //清空
        mRechargeAmountEt.setHint("自定义金额");
        // Clearing the field fires the watcher's empty branch, which shows 0.00 and disables pay.
        // It must come before setAmountLabelViewStatus, or that reset would overwrite the label's
        // amount.
        mRechargeAmountEt.setText("");
        //设置状态
        setAmountLabelViewStatus(view.getId());
        //关闭软键盘
        KeyBoardUtil.closeKeybord(mRechargeAmountEt, this);
    }

    /**
     * 设置金额label控件的状态
     */
    @SuppressLint("SetTextI18n")
    public void setAmountLabelViewStatus(int viewId) {
        //初始化状态
        for (TextView _textView : mAmountLabelView) {
            // Every label is deselected first, so only the label matching viewId ends up selected.
            _textView.setSelected(false);
        }
        // The custom-amount field passes 0 to mean that no label is chosen.
        if (viewId == 0) {
            return;
        }
        for (TextView _textView : mAmountLabelView) {
            if (_textView.getId() == viewId) {
                _textView.setSelected(true);
                // Selecting a label formats its text: "100" gives 100.00, shows 100 and 00, and
                // enables pay.
                formatAmount(_textView.getText().toString().trim());
            }
        }
    }

    /**
     * 格式化充值金额
     */
    @SuppressLint("SetTextI18n")
    public void formatAmount(String amountOrg) {
        //默认的金额
        String _amountStr = "0.00";
        // An empty input keeps "0.00" for display and leaves mSelectedAmount as it was.
        if (!TextUtils.isEmpty(amountOrg)) {
            // A non-numeric string throws NumberFormatException here; on the text-watcher path
            // that exception is swallowed.
            BigDecimal _amount = new BigDecimal(amountOrg);
            //保留小数两位，四舍五入
            _amount = _amount.setScale(2, BigDecimal.ROUND_HALF_UP);
            // toPlainString avoids exponent notation, so after scaling the string has one dot and
            // two decimals: 12.5 gives "12.50" and 3.456 rounds to "3.46".
            _amountStr = _amount.toPlainString();
            //保存选择的金额
            mSelectedAmount = _amount;
        }
        if (!TextUtils.isEmpty(_amountStr) && _amountStr.contains(".")) {
            String[] amountArray = _amountStr.split("\\.");
            // The split yields the integer part and the two-digit fraction, which are shown in
            // separate text views.
            if (amountArray != null && amountArray.length == 2) {
                String _bef = amountArray[0];
                String _aft = amountArray[1];
                mRechargeAmountShowBeforeTv.setText(_bef);
                mRechargeAmountShowAfterTv.setText(_aft);
            }
        }
        //单次金额界限校验
        if (mSelectedAmount.compareTo(ZERO) <= 0){
            //按钮不可用
            setGoPaySeclect(false);
        } else if (mSelectedAmount.compareTo(BigDecimal.valueOf(5000)) > 0){
            //按钮不可用
            setGoPaySeclect(false);
        } else {
            //按钮可用
            setGoPaySeclect(true);
        }
    }

    /**
     * 设置去支付按钮
     */
    private void setGoPaySeclect(boolean canSelected) {
        // Selected and enabled always change together, so the button's look matches whether it can
        // be tapped.
        if (!canSelected) {
            mRechargeAmountPayBtn.setSelected(false);
            mRechargeAmountPayBtn.setEnabled(false);
        } else {
            mRechargeAmountPayBtn.setSelected(true);
            mRechargeAmountPayBtn.setEnabled(true);
        }
    }

    /**
     * 设置editText之前需要进行两位小数和粘贴内容的判断
     */
    private void editTextChange(String s) {
        if (!TextUtils.isEmpty(s)) {
            // A lone dot cannot be parsed, so the field is cleared, which re-enters the watcher's
            // empty branch.
            if (".".equals(s)) {
                //只输入小数点时清空
                mRechargeAmountEt.setText("");
                return;
            }
            if (s.contains(".")) {
                // This counts the digits after the dot. For "12.345" the dot is at index 2, and 6
                // - 1 - 2 = 3 exceeds 2, so the text is cut to "12.34" with the cursor at the end.
                if (s.length() - 1 - s.indexOf(".") > (digits)) {
                    //输入位数越界
                    s = s.subSequence(0, s.indexOf(".") + digits + 1).toString();
                    // setText re-enters the watcher with the cut text before this call goes on to
                    // format it.
                    mRechargeAmountEt.setText(s);
                    mRechargeAmountEt.setSelection(s.length());
                }
            }
            // A leading zero may only be followed by a dot: "05" is reduced to "0" with the cursor
            // after it, while "0.5" passes through to formatting.
            if (s.startsWith("0") && s.trim().length() > 1) {
                if (!s.substring(1, 2).equals(".")) {
                    //第一个后面输入的不是小数点
                    mRechargeAmountEt.setText(s.subSequence(0, 1));
                    mRechargeAmountEt.setSelection(1);
                    return;
                }
            }
            //格式化显示
            formatAmount(s);
        }
    }

    /**
     * 字符变化监听
     */
    public class MoneyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void afterTextChanged(Editable s) {
            //得到输入框内容
            String _amount = s.toString().trim();
            // Any exception from parsing or rewriting the text is ignored, leaving whatever
            // display and button state was set before it.
            if (!TextUtils.isEmpty(_amount)) {
                try {
                    editTextChange(_amount);
                } catch (Exception e) {
                    //ignore exception
                }
            } else {
                // An empty field shows 0.00 and disables pay.
                mRechargeAmountShowBeforeTv.setText("0");
                mRechargeAmountShowAfterTv.setText("00");
                //按钮不可用
                setGoPaySeclect(false);
            }
        }
    }


    @Override
    public Activity getActivity() {
        // Returns this activity so presenters can reach it through the view interface.
        return this;
    }
}
