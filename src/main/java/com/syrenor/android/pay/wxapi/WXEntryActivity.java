package com.syrenor.android.pay.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.swiftfintech.pay.MainApplication;
import com.swiftfintech.pay.activity.UnifiedPay;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import pp.oll.pp.oooaoooo.oll.MiniProgramPayHandler;

import support.lib.core.text.StringLookup;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public void onReq(BaseReq baseReq) {
    }

    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == 19) {
            String str = ((WXLaunchMiniProgram.Resp) baseResp).extMsg;
            MiniProgramPayHandler.onResult(baseResp.errCode, str);
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        RelativeLayout relativeLayout = new RelativeLayout(this);
        Button button = new Button(this);
        // Falls back to id 0 when the resource lookup fails
        int i = 0;
        try {
            i = getResources().getIdentifier(StringLookup.lookup(""), StringLookup.lookup(""), getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        button.setId(i);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
        layoutParams.addRule(15);
        button.setLayoutParams(layoutParams);
        button.setVisibility(8);
        button.setText(StringLookup.lookup(""));
        relativeLayout.addView(button);
        relativeLayout.setBackgroundColor(-1);
        setContentView(relativeLayout);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
        if (MainApplication.MINI_PROGRAM_TAG) {
            finish();
            UnifiedPay.sendTag(this);
        }
    }
}
