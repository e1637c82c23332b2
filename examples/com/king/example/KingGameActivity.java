package com.king.example;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.king.sdk.KingSdk;
import com.king.sdk.model.KingPayment;
import com.king.sdk.model.KingRole;

/**
 * A game screen calling the King SDK as a game does: init and activity setup when it opens, then login,
 * buy item and role report from its buttons. Each result shows on screen and in the log.
 */
public class KingGameActivity extends Activity {
    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        status = new TextView(this);
        layout.addView(status);
        button(layout, "Login", v -> KingSdk.getInstance().login(this, (code, r) -> show("login", code,
                r.getMsg() + (code == 0 ? " userId=" + r.getUserId() + " session=" + r.getSession() : ""))));
        button(layout, "Buy", v -> {
            KingPayment payment = new KingPayment("gem100", "100 gems", 120, "T" + System.currentTimeMillis());
            payment.setRole("s1", "Server 1", "r1", "Hero");
            KingSdk.getInstance().buyItem(this, payment, (code, r) -> show("buy item", code, r));
        });
        button(layout, "Report", v -> KingSdk.getInstance().reportRole(this,
                new KingRole("s1", "Server 1", "r1", "Hero", 10), (code, r) -> show("role report", code, r)));
        setContentView(layout);
        KingSdk.getInstance().init(this, (code, r) -> show("init", code, r));
        KingSdk.getInstance().initActivity(this, (code, r) -> show("init activity", code, r));
    }

    private void button(LinearLayout layout, String text, View.OnClickListener listener) {
        Button b = new Button(this);
        b.setText(text);
        b.setOnClickListener(listener);
        layout.addView(b);
    }

    private void show(String job, int code, String result) {
        runOnUiThread(() -> {
            status.setText(job + ": " + code + " " + result);
            Log.i("king-game", job + ": " + code + " " + result);
        });
    }
}
