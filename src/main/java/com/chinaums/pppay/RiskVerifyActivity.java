/*
 * Collects an SMS code for a risk check and then submits a quick-pay request that carries it.
 * onCreate reads keyId, password and pageFrom from the intent and order and merchant fields from
 * the "extra_args" bundle. It sets payInfo from BasicActivity.m, wires the views and asks for the
 * first code straight away. A text watcher enables the next button and regroups the typed digits.
 * The next button strips spaces, checks the code, builds a RemoteQuickPayAction request from
 * payInfo and UserBasicInfo and sends it. Success sets result 100 and closes the page; a server
 * error shows a toast and keeps it open.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chinaums.pppay.app.NetManager;
import com.chinaums.pppay.model.DefaultPayInfo;
import com.chinaums.pppay.model.UserBasicInfo;
import com.chinaums.pppay.net.action.GetIdVerifySmsCodeAction;
import com.chinaums.pppay.net.action.RemoteQuickPayAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.quickpay.ScanCodePayActivity;
import com.chinaums.pppay.util.Common;
import com.chinaums.pppay.util.DialogUtil;
import com.chinaums.pppay.util.StringUtil;
import com.chinaums.pppay.util.TimerButton;

/**
 * orderId and the other order fields start as "" but onCreate overwrites them with
 * Bundle.getString, which yields null for a missing key unless a default is given, as it is for
 * notifyUrl.
 */
public class RiskVerifyActivity extends BasicActivity implements View.OnClickListener {
    // 订单ID
    private String orderId = "";
    // 商户ID
    private String merchantId = "";
    // 商户用户号
    private String merchantUserId = "";
    // 消息通知URL
    private String notifyUrl = "";
    // 附加域
    private String appendMemo = "";
    // 密钥ID
    protected String keyId;
    // 密码
    protected String password;
    // 支付信息
    private DefaultPayInfo payInfo = new DefaultPayInfo();
    // 顶部栏
    private TextView titleView;
    /**
     * The return button only finishes the page, so no result code is set on that path.
     */
    private ImageView returnButton;
    // 提示标签
    private TextView promptView;
    // 重新获取验证码按钮
    private TimerButton getCodeButton;
    // 下一步按钮
    Button nextButton;
    // 验证码输入框
    EditText smsCodeInput;
    //短信验证码
    private String smsCode;
    //过期时间
    private String timeOut;
    //resultStatus
    private String resultStatusKey = "resultStatus";
    //resultInfo
    private String resultInfoKey = "resultInfo";
    // 来源页面
    protected String pageFrom;

    /**
     * 向服务器请求短信验证码
     */
    private void requestSmsCode() {
        // Runs once from onCreate and again on each tap of the resend button. It uses the
        // logged-in mobile number, SMS service 6 and the keyId from the intent, which is "" when
        // none was passed.
        final GetIdVerifySmsCodeAction.Request request = new GetIdVerifySmsCodeAction.Request();
        request.mobileNo = UserBasicInfo.MOBILE;
        request.smsServiceId = GetIdVerifySmsCodeAction.Request.SMS_SERVICE_6;
        request.keyId = keyId;
        // Only onSuccess with errCode "0000" restarts the resend countdown. Errors and timeouts
        // only show a toast.
        NetManager.a(RiskVerifyActivity.this,
                request,
                NetManager.TIMEOUT.SLOW,
                GetIdVerifySmsCodeAction.Response.class,
                new com.chinaums.pppay.net.a() {

                    @Override
                    public void onSuccess(Context context, BaseResponse response) {
                        GetIdVerifySmsCodeAction.Response r = (GetIdVerifySmsCodeAction.Response) response;
                        // Any code other than "0000" counts as failure. If errInfo is also empty,
                        // nothing is shown and the button timer is left as it was.
                        if (r.errCode.equals("0000")) {// 获取验证码成功
                            // The countdown restarts only after the server confirms the send, so a
                            // failed request does not lock the resend button.
                            getCodeButton.resetTime(RiskVerifyActivity.this, 60, smsCodeInput, null);
                            // 提示客户
                            String title = context.getResources().getString(R.string.ppplugin_getsmscode_ok_prompt);
                            DialogUtil.showToast(context, title);
                        } else if (!TextUtils.isEmpty(r.errInfo)) {
                            // 其他错误提示
                            DialogUtil.showToast(context, r.errInfo);
                        }
                    }

                    @Override
                    public void onError(Context context, String errCode, String errInfo, BaseResponse response) {
                        // 错误提示
                        DialogUtil.showToast(context, errInfo);
                    }

                    @Override
                    public void onTimeout(Context context) {
                        // 超时提示
                        String title = context.getResources().getString(R.string.connect_timeout);
                        DialogUtil.showToast(context, title);
                    }
                });
    }

    /**
     * 点击事件回调函数
     *
     * @param view 点击所在视图
     */
    @Override
    public void onClick(View view) {
        // Dispatches on the view id to one of three actions: back, resend, or submit.
        int viewid = view.getId();
        if (viewid == R.id.uptl_return) {
            // 关闭当前页面
            finish();
        } else if (viewid == R.id.ppplugin_get_verifycode_again_btn) {
            // This toast shows before the request is sent, whatever its outcome.
            Toast.makeText(this, "开始倒计时", Toast.LENGTH_SHORT).show();
            requestSmsCode();
        } else if (viewid == R.id.ppplugin_input_verifycode_btn_next) {
            // 获取验证码并清楚无用字符
            smsCode = smsCodeInput.getText().toString().trim().replace(" ", "");
            // 验证码为空提示
            if (TextUtils.isEmpty(smsCode)) {
                // Also reached when the box held only spaces: "   " trims to "". Grouped input
                // such as "123 456" becomes "123456" before this check.
                String toast = getResources().getString(R.string.ppplugin_verifycode_empty_prompt);
                DialogUtil.showToast(this, toast);
                return;
            }
            // 验证码长度校验
            if (!Common.checkSmsCodeLength(this, smsCode, 6)) {
                return;
            }
            // 构造请求参数
            final RemoteQuickPayAction.Request request = new RemoteQuickPayAction.Request();
            // Fixed message type for this payment request.
            request.msgType = "21000189";
            // The payment medium picks the account and sale type. "9" pays from the user account
            // number with type 37 and sets no issuerNo. "8" pays by card with bank code and type
            // 42. Any other value also pays by card, with type 36.
            if (payInfo.paymentMedium.equals("9")) {
                request.pAccount = UserBasicInfo.ACCOUNTNO;
                request.saleType = "37";
            }
            else if (payInfo.paymentMedium.equals("8")) {
                // 银行代码/银行卡号
                request.issuerNo = payInfo.bankCode;
                request.pAccount = payInfo.cardNum;
                request.saleType = "42";
            }
            // 其他卡
            else {
                // 银行代码/银行卡号
                request.issuerNo = payInfo.bankCode;
                request.pAccount = payInfo.cardNum;
                request.saleType = "36";
            }
            // Both the payer mobile and the card-holder mobile are the logged-in number.
            request.mobileId = UserBasicInfo.MOBILE;
            request.carderMobileId = request.mobileId;
            // The same code goes out twice, as acctAuthCode and as realTimeRiskVerifyCode.
            request.acctAuthCode = smsCode;
            request.accountNo = UserBasicInfo.ACCOUNTNO;
            // 快捷支付渠道
            request.payChannel = payInfo.payChannel;
            // 订单号(交易唯一标识)
            request.orderId = orderId;
            // 商户号
            request.billsMID = merchantId;
            // The risk-check phone is the same number the code was sent to in requestSmsCode.
            request.realTimeRiskPhoneNumber = UserBasicInfo.MOBILE;
            request.realTimeRiskVerifyCode = smsCode;
            //　向服务器提交支付请求
            NetManager.a(RiskVerifyActivity.this, request, NetManager.TIMEOUT.SLOW, RemoteQuickPayAction.Response.class, true, new com.chinaums.pppay.net.a() {
                @Override
                public void onSuccess(Context context, BaseResponse response) {
                    RemoteQuickPayAction.Response r = (RemoteQuickPayAction.Response) response;
                    // Only "0000" counts as a successful payment. Every other code falls through
                    // to the toast below.
                    if (r.errCode.equals("0000")) {// 快捷支付成功
                        // When this flag is set, a success bundle is passed on before finishing.
                        // If that throws RemoteException, the payment has still gone through, so
                        // the result is set and the page closes all the same.
                        if (ScanCodePayActivity.a_4) {
                            Bundle bundle = new Bundle();
                            bundle.putString("errCode", "0000");
                            bundle.putString("errInfo", RiskVerifyActivity.this.getResources().getString(R.string.param_success));
                            try {
                                com.chinaums.pppay.quickpay.a.a(bundle);
                                // Reached only when pageFrom is exactly "SetPasswordActivity" or
                                // "VerifySmsCodeActivity". AddCardActivity is then started with
                                // isFinishCurPage=true before this page closes.
                                if (!Common.isNullOrEmpty(pageFrom) && ("SetPasswordActivity".equals(pageFrom) || "VerifySmsCodeActivity".equals(pageFrom))) {
                                    Intent intent1 = new Intent(RiskVerifyActivity.this, AddCardActivity.class);
                                    intent1.putExtra("isFinishCurPage", true);
                                    // CLEAR_TOP finishes the activities above an existing
                                    // AddCardActivity in the task instead of stacking a new copy
                                    // on top.
                                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent1);
                                }
                                // All three success branches set 100 and finish: flag set, flag
                                // set with a RemoteException, and flag not set. The caller sees
                                // one result code for a completed payment.
                                RiskVerifyActivity.this.setResult(100);
                                RiskVerifyActivity.this.finish();
                            } catch (RemoteException e) {
                                e.printStackTrace();
                                RiskVerifyActivity.this.setResult(100);
                                RiskVerifyActivity.this.finish();
                            }
                        } else {
                            RiskVerifyActivity.this.setResult(100);
                            RiskVerifyActivity.this.finish();

                        }
                    } else {
                        // On failure the server's errInfo is shown and the page stays open for
                        // another try.
                        DialogUtil.showToast(context, r.errInfo);
                        return;
                    }
                }
            });
            // The payment outcome is handled only in the async callback, so onClick returns at
            // once.
            return;
        }

    }

    /**
     * activity创建相关回调函数
     *
     * @param savedInstanceState 保存信息参数
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 主要对保存的信息进行恢复
        super.onCreate(savedInstanceState);
        // 绑定界面布局
        setContentView(R.layout.activity_risk_verify);
        // 获取支付信息
        payInfo = BasicActivity.m;

        // 获取入参（keyId、password、pageFrom）
        final Intent intent = getIntent();
        // Each missing extra becomes "". This keeps keyId non-null when it is copied into the SMS
        // request.
        if (intent.hasExtra("keyId")) {
            keyId = intent.getStringExtra("keyId");
        } else {
            keyId = "";
        }
        if (intent.hasExtra("password")) {
            password = intent.getStringExtra("password");
        } else {
            password = "";
        }
        if (intent.hasExtra("pageFrom")) {
            pageFrom = intent.getStringExtra("pageFrom");
        } else {
            pageFrom = "";
        }
        // The intent must carry an "extra_args" bundle. getBundleExtra returns null when it is
        // absent, and the reads below would then fail.
        final Bundle extraArgs = intent.getBundleExtra("extra_args");
        // 订单ID
        orderId = extraArgs.getString("umsOrderId");
        // 商户ID
        merchantId = extraArgs.getString("merchantId");
        // 商户用户号
        merchantUserId = extraArgs.getString("merchantUserId");
        // 通知URL
        notifyUrl = extraArgs.getString("notifyUrl", "");
        // 附加域
        appendMemo = extraArgs.getString("appendMemo");
        timeOut = extraArgs.getString("timeOut");
        // 　获取顶部栏组件
        titleView = findViewById(R.id.uptl_title);
        // Fake bold draws the title heavier without needing a bold typeface.
        titleView.getPaint().setFakeBoldText(true);
        titleView.setTextSize(16);
        titleView.setText(R.string.ppplugin_input_smscode_title);
        // 　获取顶部栏返回组件
        returnButton = findViewById(R.id.uptl_return);
        returnButton.setVisibility(View.VISIBLE);
        returnButton.setOnClickListener(this);
        // 　获取提示标签
        promptView = findViewById(R.id.ppplugin_input_verifycode_prompt);
        // The prompt is the left text, then the number as returned by Common.changePhoneNumber,
        // then the right text.
        promptView.setText(getResources().getString(R.string.ppplugin_smsphone_prompt_left) + Common.changePhoneNumber(UserBasicInfo.MOBILE) + getResources().getString(R.string.ppplugin_smsphone_prompt_right));
        // 重新获取验证码按钮
        getCodeButton = findViewById(R.id.ppplugin_get_verifycode_again_btn);
        getCodeButton.setOnClickListener(this);
        // 验证码输入框
        smsCodeInput = findViewById(R.id.ppplugin_input_verifycode);
        // The four fields carry state between callbacks of a single edit. They hold the cursor
        // before the change and the start and length of the inserted text, and afterTextChanged
        // uses them to place the cursor.
        smsCodeInput.addTextChangedListener(new TextWatcher() {
            private String previousText;
            private int selectionStart;
            private int changeStart;
            private int changeCount;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 修改前的光标位置
                selectionStart = smsCodeInput.getSelectionStart();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeStart = start;
                changeCount = count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 设置下一步按钮背景状态
                if (s.toString().trim().length() > 0) {
                    // Any non-blank text enables the button; length is checked only on click.
                    nextButton.setClickable(true);
                    nextButton.setBackgroundResource(R.drawable.bg_shape_btn_rounded_rect_red_selector);
                } else {
                    nextButton.setClickable(false);
                    nextButton.setBackgroundResource(R.drawable.button_initail);
                }
                // 如果字符串与之前相同，则直接返回
                final String currentString = s.toString();
                // setText below fires this watcher again. Because previousText already holds the
                // formatted text, that nested call stops here and does not loop.
                if (previousText != null && previousText.equals(currentString)) {
                    return;
                }
                // 重新设置格式
                previousText = StringUtil.separateString(currentString, 3, 3, ' ');
                // The text is written back only when formatting changed it, which avoids a
                // needless setText.
                if (!previousText.equals(currentString)) {
                    smsCodeInput.setText(previousText);
                    // The cursor is adjusted only for edits that began at position 0. If the text
                    // is one shorter than the inserted count, the cursor goes to the end. If they
                    // are equal, it returns to its position before the edit. Otherwise the
                    // position left by setText stands.
                    if (changeStart == 0) {
                        if (s.length() == changeCount - 1) {
                            smsCodeInput.setSelection(previousText.length());
                            return;
                        }
                        if (s.length() == changeCount) {
                            smsCodeInput.setSelection(selectionStart);
                        }
                    }
                }
            }
        });
        // 下一步按钮
        nextButton = findViewById(R.id.ppplugin_input_verifycode_btn_next);
        nextButton.setOnClickListener(this);
        // The button starts unclickable with the initial background until the watcher sees
        // non-blank text.
        nextButton.setClickable(false);
        nextButton.setBackgroundResource(R.drawable.button_initail);

        //获取短信验证码
        requestSmsCode();
    }
}
