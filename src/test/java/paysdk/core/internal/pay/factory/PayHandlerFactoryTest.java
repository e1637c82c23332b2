package paysdk.core.internal.pay.factory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.syrenor.android.pay.entity.CreateOrder;
import com.syrenor.android.pay.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.unionpay.UPPayAssistEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pp.oll.pp.oooaoooo.oll.PayChannelHandler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Each provider's order reaches its channel and the channel's (unpaid) answer reaches the caller. */
@RunWith(RobolectricTestRunner.class)
public class PayHandlerFactoryTest {
    private final List<String> results = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final PayChannelHandler.PayCallback callback = new PayChannelHandler.PayCallback() {
        public void onSuccess() {
            results.add("success");
        }

        public void onFailure(String channel, String code, String msg) {
            results.add("failure " + channel + "|" + code + "|" + msg);
        }

        public void onError(String code, String msg) {
            results.add("error " + code + "|" + msg);
        }
    };

    static CreateOrder order(String provider, int channelType, Object payData) {
        CreateOrder order = new CreateOrder();
        order.setProviderCode(provider);
        order.setChannelType(channelType);
        order.setPayData(payData);
        return order;
    }

    @Test
    public void unifyPayOrderGoesToChinaUms() {
        PayHandlerFactory.pay(activity, "ums", order("UnionPay", 1, "{\"order\":1}"), "", callback);
        assertEquals("{\"order\":1}", UnifyPayPlugin.lastRequest.payData);
        assertEquals(Collections.singletonList("failure |unpaid|"), results);
    }

    @Test
    public void unionPayControlAnswersTheActivity() {
        payByControl("fail");
        assertEquals(Collections.singletonList("failure |fail|fail"), results);
        results.clear();
        payByControl("success");
        assertEquals(Collections.singletonList("success"), results);
        UPPayAssistEx.PayActivity.answer = "fail";
    }

    private void payByControl(String answer) {
        UPPayAssistEx.PayActivity.answer = answer;
        PayHandlerFactory.pay(activity, "up", order("unionpay", 4, Collections.singletonMap("", "tn-1")), "", callback);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("tn-1", started.getStringExtra("tn"));
        Activity control = Robolectric.buildActivity(UPPayAssistEx.PayActivity.class, started).setup().get();
        PayHandlerFactory.onActivityResult(UPPayAssistEx.REQUEST_CODE, shadowOf(control).getResultCode(),
                shadowOf(control).getResultIntent());
    }

    @Test
    public void weixinH5OrderPollsItsState() {
        PayHandlerFactory.pay(activity, "h5", order("WeixinH5", 0, "{\"\":\"x\"}"), "", callback);
        assertEquals(Collections.singletonList("failure h5||"), results);
    }

    @Test
    public void webOrderHandsTheWalletLinkOver() {
        String link = "weixin://wap/pay?prepayid=7";
        PayHandlerFactory.pay(activity, "web", order("shop", 2, Collections.singletonMap("", link)), "", callback);
        assertEquals(link, shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(Collections.singletonList("error 1|" + link), results);
    }

    @Test
    public void miniProgramAnswerComesBackThroughWXEntryActivity() throws Exception {
        PayHandlerFactory.pay(activity, "wx", order("WxMiniProgram", 0, "{\"\":\"pages/pay\"}"), "wxapp1,gh_pay", callback);
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.extMsg = "cancel";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=wxapp1";
        Intent intent = new Intent().putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", 19);
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
        assertEquals(Collections.singletonList("error 0|cancel"), results);
    }
}
