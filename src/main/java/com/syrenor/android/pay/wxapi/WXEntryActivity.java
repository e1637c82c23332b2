package com.syrenor.android.pay.wxapi;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.swiftfintech.pay.MainApplication;
import com.swiftfintech.pay.activity.UnifiedPay;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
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
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            String extMsg = ((WXLaunchMiniProgram.Resp) baseResp).extMsg;
            MiniProgramPayHandler.onResult(baseResp.errCode, extMsg);
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        RelativeLayout relativeLayout = new RelativeLayout(this);
        Button button = new Button(this);
        // Falls back to id 0 when the resource lookup fails
        int buttonId = 0;
        try {
            buttonId = getResources().getIdentifier(StringLookup.lookup(""), StringLookup.lookup(""), getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        button.setId(buttonId);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        button.setLayoutParams(layoutParams);
        button.setVisibility(View.GONE);
        button.setText(StringLookup.lookup(""));
        relativeLayout.addView(button);
        relativeLayout.setBackgroundColor(Color.WHITE);
        setContentView(relativeLayout);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
        if (MainApplication.MINI_PROGRAM_TAG) {
            finish();
            UnifiedPay.sendTag(this);
        }
    }
}
