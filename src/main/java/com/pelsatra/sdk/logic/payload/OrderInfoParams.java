/*
 * Sends an order to Urls.rootOrder. It copies the order number, title, remark, item, area and role
 * details, prices and callback data from an OrderInfo into the base parameters, and adds the
 * expand info as JSON.
 */
package com.pelsatra.sdk.logic.payload;

import com.syrenor.plugin.model.OrderInfo;
import com.pelsatra.sdk.config.Urls;

import java.util.Map;

import app.core.common.util.GsonUtil;

import static com.pelsatra.sdk.StringDecoder.decode;
import static com.pelsatra.sdk.common.SdkHelper.safe;

public class OrderInfoParams extends BasePayloadParams {
    private OrderInfo orderInfo;

    public OrderInfoParams(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }


    @Override
    public String getUrl() {
        return Urls.rootOrder;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = super.getParams();
        String json = GsonUtil.toJson(orderInfo.getExpandInfo());
        // Text fields go through safe, while the three numeric fields below use String.valueOf.
        params.put(decode(""), safe(orderInfo.getCpOrderNo()));
        params.put(decode(""), safe(orderInfo.getOrderTitle()));
        params.put(decode(""), safe(orderInfo.getOrderRemark()));
        params.put(decode(""), safe(orderInfo.getItemCode()));
        params.put(decode(""), safe(orderInfo.getItemName()));
        params.put(decode(""), safe(orderInfo.getAreaCode()));
        params.put(decode(""), safe(orderInfo.getAreaName()));
        params.put(decode(""), safe(orderInfo.getRoleCode()));
        params.put(decode(""), safe(orderInfo.getRoleName()));
        // Unit price, amount and total are sent as given; nothing here checks that the total
        // equals unit price times amount.
        params.put(decode(""), String.valueOf(orderInfo.getUnitPrice()));
        params.put(decode(""), String.valueOf(orderInfo.getAmount()));
        params.put(decode(""), String.valueOf(orderInfo.getTotalPrice()));
        params.put(decode(""), safe(orderInfo.getCallBackData()));
        params.put(decode(""), safe(json));
        return params;
    }
}
