package com.pelsatra.sdk.logic;

import android.app.Activity;
import android.content.Intent;

import com.pelsatra.sdk.StringDecoder;
import com.pelsatra.sdk.entity.GameOrderInfo;
import com.pelsatra.sdk.ui.activity.PermissionActivity;
import com.pelsatra.sdk.ui.activity.SquirrelMainActivity;

/** Opens the SDK's own pages: the permission page, and SquirrelMainActivity's pay (101) and agreement (105) pages. */
final class PageRouter {
    private PageRouter() {
    }

    static void openPermissionPage(Activity activity) {
        activity.startActivity(new Intent(activity, PermissionActivity.class));
    }

    static void openProtocolPage(Activity activity) {
        open(activity, 105, null);
    }

    static void openPay(Activity activity, GameOrderInfo orderInfo) {
        open(activity, 101, orderInfo);
    }

    // The extras under the keys SquirrelMainActivity.parseIntentExtras reads them with.
    private static void open(Activity activity, int pageType, GameOrderInfo orderInfo) {
        Intent intent = new Intent(activity, SquirrelMainActivity.class);
        intent.putExtra(StringDecoder.decode(""), pageType);
        if (orderInfo != null) {
            intent.putExtra(StringDecoder.decode(""), orderInfo);
        }
        activity.startActivity(intent);
    }
}
