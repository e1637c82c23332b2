package nut;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenranor.android.sdk.entity.Config;
import com.zenranor.android.sdk.entity.GameOrderInfo;
import com.zenranor.android.sdk.entity.RoleInfo;
import com.zenranor.android.sdk.entity.UserRegister;

import sdk.core.lib.main.callback.ResultCallback;
import sdk.core.lib.main.callback.StatusCallback;
import sdk.facade.SdkManager2;

/** A game screen that drives the Nut SDK through its facade, SdkManager2, as a game would; it shows each result. */
public class NutGameActivity extends Activity {

    private final SdkManager2 sdk = SdkManager2.getInstance();
    private TextView status;
    private LinearLayout root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        status = new TextView(this);
        root.addView(status);
        button("init", new Runnable() {
            public void run() {
                Config config = new Config();
                config.setGameId("1001");
                config.setGameKey("nut-game-key");
                config.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                sdk.init(NutGameActivity.this, config, result("init"));
                sdk.addListener(result("listener"));
            }
        });
        button("login", new Runnable() {
            public void run() {
                sdk.login(result("login"));
            }
        });
        button("logout", new Runnable() {
            public void run() {
                sdk.initLoginCallback(result("logout"));
            }
        });
        button("pay", new Runnable() {
            public void run() {
                GameOrderInfo order = new GameOrderInfo();
                order.setGameOrderNo("order-" + System.currentTimeMillis());
                order.setOrderTitle("60 gems");
                order.setItemCode("gems60");
                order.setItemName("60 gems");
                order.setUnitPrice(600L);
                order.setTotalPrice(600L);
                order.setAreaCode("s1");
                order.setAreaName("Server 1");
                order.setRoleCode("r1");
                order.setRoleName("Hero");
                sdk.pay(order);
                show("pay: order page asked for");
            }
        });
        button("role", new Runnable() {
            public void run() {
                RoleInfo role = new RoleInfo();
                role.setAreaCode("s1");
                role.setAreaName("Server 1");
                role.setRoleCode("r1");
                role.setRoleName("Hero");
                role.setRoleLevel("12");
                sdk.submitRoleInfo(role, new StatusCallback() {
                    public void onComplete() {
                        show("role: complete");
                    }

                    public void onFailure(String message) {
                        show("role: failure " + message);
                    }
                });
            }
        });
        button("realname", new Runnable() {
            public void run() {
                UserRegister user = new UserRegister();
                user.setIsRealName(1L);
                user.setRealName("Li Lei");
                user.setIDCardNo("110101200001011234");
                user.setBirthDay("2000-01-01");
                user.setAge("26");
                sdk.reportRealName(user);
            }
        });
        button("heartstart", new Runnable() {
            public void run() {
                sdk.startHeartServices();
                show("heartbeat started");
            }
        });
        button("heartstop", new Runnable() {
            public void run() {
                sdk.stopHeartServices();
                show("heartbeat stopped");
            }
        });
        button("menushow", new Runnable() {
            public void run() {
                sdk.attachMenu();
                sdk.showMenuOverlay();
                show("menu shown");
            }
        });
        button("menuhide", new Runnable() {
            public void run() {
                sdk.hideMenu();
                show("menu hidden");
            }
        });
        button("menupanel", new Runnable() {
            public void run() {
                sdk.showMenuPanel();
            }
        });
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk.setActivity(this);
    }

    private void button(String text, final Runnable action) {
        Button b = new Button(this);
        b.setText(text);
        b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                action.run();
            }
        });
        root.addView(b);
    }

    private ResultCallback result(final String name) {
        return new ResultCallback() {
            public void onResult(int code, Bundle args) {
                show(name + " result " + code + (args == null ? "" : " (" + args.size() + " extras)"));
            }
        };
    }

    private void show(String message) {
        Log.i("NutGame", message);
        status.setText(message);
    }
}
