package com.chinaums.pppay;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.TextView;

import com.chinaums.pppay.app.NetManager;
import com.chinaums.pppay.model.DefaultPayInfo;
import com.chinaums.pppay.model.UserBasicInfo;
import com.chinaums.pppay.net.action.GetIdVerifySmsCodeAction;
import com.chinaums.pppay.net.action.RemoteQuickPayAction;
import com.chinaums.pppay.quickpay.ScanCodePayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The SMS-code step of a quick payment. */
@RunWith(RobolectricTestRunner.class)
public class RiskVerifyActivityTest {
    private RiskVerifyActivity screen;

    @Before
    public void open() {
        BasicActivity.m = new DefaultPayInfo();
        BasicActivity.m.paymentMedium = "8";
        BasicActivity.m.bankCode = "0102";
        BasicActivity.m.cardNum = "6222000011112222";
        UserBasicInfo.MOBILE = "13812345678";
        NetManager.sent.clear();
        Bundle args = new Bundle();
        args.putString("umsOrderId", "o-1");
        args.putString("merchantId", "m-1");
        Intent intent = new Intent().putExtra("keyId", "k-1").putExtra("extra_args", args);
        screen = Robolectric.buildActivity(RiskVerifyActivity.class, intent).setup().get();
    }

    private void next(String code) {
        ((TextView) screen.findViewById(R.id.ppplugin_input_verifycode)).setText(code);
        screen.findViewById(R.id.ppplugin_input_verifycode_btn_next).performClick();
    }

    @Test
    public void asksForTheCodeAndRejectsAnEmptyOne() {
        assertEquals("验证码已发送至手机138****5678，请输入",
                ((TextView) screen.findViewById(R.id.ppplugin_input_verifycode_prompt)).getText().toString());
        assertEquals("k-1", ((GetIdVerifySmsCodeAction.Request) NetManager.sent.get(0)).keyId);
        next("");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertEquals(1, NetManager.sent.size());
    }

    @Test
    public void aGoodCodeSendsTheVerifyRequestAndReturnsItsResult() {
        next("123456");
        RemoteQuickPayAction.Request request = (RemoteQuickPayAction.Request) NetManager.sent.get(1);
        assertEquals("123456", request.realTimeRiskVerifyCode);
        assertEquals("42", request.saleType);
        assertEquals("o-1", request.orderId);
        assertEquals("unpaid", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        NetManager.answer(RemoteQuickPayAction.Response.class, "0000", "");
        next("123456");
        assertEquals(100, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        NetManager.answer(RemoteQuickPayAction.Response.class, "unpaid", "unpaid");
    }

    @Test
    public void aPaymentThatWentThroughReturnsEvenWhenTheMerchantAppCannotBeTold() {
        ScanCodePayActivity.a_4 = true;
        com.chinaums.pppay.quickpay.a.failure = new RemoteException("gone");
        NetManager.answer(RemoteQuickPayAction.Response.class, "0000", "");
        try {
            next("123456");
            assertEquals(100, shadowOf(screen).getResultCode());
            assertTrue(screen.isFinishing());
        } finally {
            ScanCodePayActivity.a_4 = false;
            com.chinaums.pppay.quickpay.a.failure = null;
            NetManager.answer(RemoteQuickPayAction.Response.class, "unpaid", "unpaid");
        }
    }
}
