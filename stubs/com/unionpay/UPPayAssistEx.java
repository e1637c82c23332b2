package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for UnionPay's mobile pay control (a vendor SDK not to be had): startPay opens the control's screen
 * ({@link PayActivity}) for a result, which comes back to the calling activity as the extra "pay_result".
 */
public class UPPayAssistEx {
    public static final int REQUEST_CODE = 10;

    public static int startPay(Context context, String spId, String sysProvider, String tn, String serverMode) {
        Intent intent = new Intent(context, PayActivity.class).putExtra("tn", tn).putExtra("mode", serverMode);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        return 0;
    }

    /** The control's screen: it answers "fail" (unpaid) at once, unless a test has set {@link #answer}. */
    public static class PayActivity extends Activity {
        public static String answer = "fail";

        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setResult(RESULT_OK, new Intent().putExtra("pay_result", answer));
            finish();
        }
    }
}
