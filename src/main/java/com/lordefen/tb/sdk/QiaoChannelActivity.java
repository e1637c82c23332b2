/*
 * A ChannelActivity subclass; its finish override only calls the parent.
 */
package com.lordefen.tb.sdk;

import com.sydanor.qiaoqiaosplash.sdk.channel.ChannelActivity;

public class QiaoChannelActivity extends ChannelActivity {

    @Override
    public void finish() {
        super.finish();
    }
}
