package com.zenranor.android.sdk.view.voucher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.client.common.core.util.DecimalMath;

/**
 * 代金券面值: 整数部分大字, 小数部分小字。
 */
public class VoucherPriceView extends TextView {

    public VoucherPriceView(Context context) {
        super(context);
    }

    public VoucherPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPrice(double price) {
        setText(DecimalMath.buildSizedText(DecimalMath.formatDouble(price), 22, 14));
    }
}
