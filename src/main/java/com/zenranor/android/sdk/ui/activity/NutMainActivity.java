/*
 * Hosts the SDK's floating windows: an int page type in the launching intent decides which
 * fragment is loaded as root and how the window is sized, dimmed and placed. onCreate calls
 * initTabView, then readIntentExtras, which uses tabView, then openPageForType, which reads the
 * fields the extras filled. Page type 5 shows the tab bar and starts LoginLogic, whose callbacks
 * fill menuList and open a WebFragment for each tab click. Several page types finish every
 * activity in SdkManager2's activityStack and register this one in its place. A receiver
 * registered in onCreate finishes the activity when its package-scoped action arrives.
 */
package com.zenranor.android.sdk.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.syrenor.android.pay.entity.CreateOrder;
import com.zenranor.android.sdk.constants.SdkConstants;
import com.zenranor.android.sdk.entity.GameOrderInfo;
import com.zenranor.android.sdk.entity.Menu;
import com.zenranor.android.sdk.entity.MenuHot;
import com.zenranor.android.sdk.entity.UserInfoData;
import com.zenranor.android.sdk.logic.service.QueryOrderResultService;
import com.zenranor.android.sdk.ui.menu.MenuManager;
import com.zenranor.android.sdk.view.tab.HomeTabView;
import com.zenranor.android.sdk.view.tab.TabItem;
import com.zenranor.android.sdk.view.tab.TabView;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.json.JSONException;
import org.json.JSONObject;

import lib.common.sdk.pay.channel.PayProviderUtil;
import app.core.common.util.ScreenUtils;
import app.core.common.util.GsonUtil;
import app.core.common.util.StringUtil;
import app.core.common.util.ResourceUtil;
import sdk.base.util.helper.PrefStore;
import lib.feature.sdk.core.StringResolver;
import sdk.facade.SdkManager2;
import lib.feature.sdk.core.manager.logic.login.LoginLogic;
import app.client.common.core.util.UserSession;
import lib.feature.sdk.core.ui.StartFragment;
import lib.feature.sdk.core.ui.fragment.HelpWebFragment;
import ui.notice.PopWebFragment;
import lib.feature.sdk.core.ui.fragment.TransferFragment;
import lib.feature.sdk.core.ui.fragment.order.CreateOrderFragment;
import lib.feature.sdk.core.ui.fragment.order.GameGuideFragment;
import lib.feature.sdk.core.ui.fragment.order.OrderListFragment;
import lib.feature.sdk.core.ui.fragment.order.PauseFragment;
import lib.feature.sdk.core.ui.fragment.order.QueryOrderFragment;
import lib.feature.sdk.core.ui.fragment.page.VipHelpFragment;
import app.client.base.core.ui.notice.web.WebFragment;
import lib.feature.sdk.core.ui.fragment.page.dialog.LoginFragment;
import lib.feature.sdk.core.ui.fragment.page.dialog.RechargeFragment;
import lib.feature.sdk.core.ui.fragment.page.dialog.RechargeFullFragment;
import lib.feature.sdk.core.ui.fragment.page.dialog.SandboxFragment;

public class NutMainActivity extends BaseActivity implements LoginLogic.Callback {

    /**
     * Read only for page types 6 and 7 and handed to TransferFragment; it stays 0 when the extra
     * is absent.
     */
    private long timestamp;
    /**
     * Order number for page types 6 and 7, passed to TransferFragment together with productId and
     * timestamp.
     */
    private String orderNo;
    /**
     * Starts empty, but page 5 replaces it with the bundle value, which is null if the key is
     * missing, and pages 6 and 7 replace it with the intent extra.
     */
    private String productId = "";
    /**
     * Selects the branch in openPageForType. The default 0 matches no case, so the window keeps
     * its layout size and no root fragment is loaded.
     */
    private int pageType = 0;
    /**
     * Tab bar. It is shown only for page type 5, and its click positions index into menuList.
     */
    private HomeTabView tabView;
    /**
     * Filled by onMenusLoaded. Tab click positions index into this list, so it must keep the same
     * order as the labels given to tabView.
     */
    private List<Menu> menuList;
    /**
     * Matched against each Menu's menu code in onMenusLoaded to pick the starting tab position.
     */
    private String defaultMenuCode; // tab 默认选项
    /**
     * Deserialized from the intent for page types 11 and 12; it is null when the extra is absent.
     */
    private CreateOrder createOrder;
    /**
     * Consumed by the first action-type-2 menu click, then set to null so later clicks open the
     * plain web page.
     */
    private String pendingParam = ""; //跳转h5 参数

    /**
     * Passing 0 for both animations suppresses the default closing transition, so the window
     * disappears without an animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0,0);
    }

    /**
     * Every result goes to PayHandlerFactory first, even when data is null, so pay channels always
     * see it. After that, a matching value under a decoded extras key triggers sendCloseBroadcast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        paysdk.core.internal.pay.factory.PayHandlerFactory.onActivityResult(requestCode, resultCode, data);
        // Without result data there are no extras to inspect, so the method returns once the pay
        // handler has been notified.
        if (data == null) {
            return;
        }
        if (StringUtil.isNotNull(data.getExtras())) {
            // The value is compared case-insensitively, and an empty or missing value sends
            // nothing.
            String backDoor = data.getExtras().getString(StringResolver.decode(""));
            if (!TextUtils.isEmpty(backDoor)
                    && backDoor.equalsIgnoreCase(StringResolver.decode(""))) {
                sendCloseBroadcast(StringResolver.decode(""));
            } else  if (!TextUtils.isEmpty(backDoor)
                && backDoor.equalsIgnoreCase(StringResolver.decode(""))) {
                sendCloseBroadcast(StringResolver.decode(""));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen hides the status bar for the floating window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Uses the same orientation value that openPageForType reads again to choose window sizes.
        setRequestedOrientation(SdkManager2.getInstance().getOrientation());
        setContentView(ResourceUtil.getLayout(StringResolver.decode("")));

        // Must come before readIntentExtras, which calls setTabViewDefaultPosition and
        // setVisibility on tabView.
        initTabView();
        readIntentExtras();

        // Runs after the extras are parsed because each case reads pageType and the fields set
        // from the intent.
        openPageForType(savedInstanceState);

        IntentFilter filter = new IntentFilter();
        // The action is the app's package name followed by a decoded suffix, so the filter matches
        // only this package's close action.
        filter.addAction(getPackageName() + StringResolver.decode(""));
        // Unregistering first drops any earlier registration of the same receiver object. The
        // exception thrown when it was not registered is caught and printed.
        try {
            unregisterReceiver(finishReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // RECEIVER_NOT_EXPORTED was added in API 33, so older releases use the two-argument
            // overload without flags.
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(finishReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(finishReceiver, filter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any broadcast that matches the filter finishes this activity, whatever extras it carries.
     */
    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * Unregisters the receiver from onCreate before the base class tears the activity down.
     */
    @Override
    protected void onDestroy() {
        if (finishReceiver != null) {
            this.unregisterReceiver(finishReceiver);
        }
        super.onDestroy();
    }

    @Override
    public boolean isSettingEnabled() {
        // Read from PrefStore under a decoded key; it is false when nothing was stored.
        return PrefStore.getInstance().getBoolean(StringResolver.decode(""), false);
    }

    /**
     * The fields from here through configId are set only for page type 15, each only when its
     * extra is present, otherwise they stay null or 0. They are passed to SandboxFragment.
     */
    private String partnerOrderNo;
    private String sign;
    private String orderNotifyUrl;
    private String extraData;
    private long configId;
    /**
     * Set from the intent only for page type 10. Case 11 also passes it to CreateOrderFragment,
     * where it keeps its default false.
     */
    private boolean pendingFlag;
    /**
     * loginFlag and isAutoLogin are read only for page type 14 and stay false when their extras
     * are absent.
     */
    private boolean loginFlag;
    private boolean isAutoLogin;
    /**
     * Parcelable order info read for page type 8 and handed to GameGuideFragment.
     */
    private GameOrderInfo gameOrderInfo;

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Builds the enter, exit, pop-enter and pop-exit animations from anim resources looked up
        // by decoded names.
        return new FragmentAnimator(ResourceUtil.getAnim(StringResolver.decode("")),
                ResourceUtil.getAnim(StringResolver.decode("")),
                ResourceUtil.getAnim(StringResolver.decode("")),
                ResourceUtil.getAnim(StringResolver.decode("")));
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        // Changes the base animator's four animations in place and returns that same object.
        FragmentAnimator fragmentAnimator = super.getFragmentAnimator();
        fragmentAnimator.setEnter(ResourceUtil.getAnim(StringResolver.decode("")));
        fragmentAnimator.setExit(ResourceUtil.getAnim(StringResolver.decode("")));
        fragmentAnimator.setPopEnter(ResourceUtil.getAnim(StringResolver.decode("")));
        fragmentAnimator.setPopExit(ResourceUtil.getAnim(StringResolver.decode("")));
        return fragmentAnimator;
    }

    /**
     * 启动登录逻辑，结果通过回调返回
     **/
    private void startLogin() {
        // LoginLogic reports back through onMenusLoaded, onUserInfoLoaded and onFinishRequested.
        // Only page type 5 calls this.
        LoginLogic logicLogin = new LoginLogic(this);
        logicLogin.setCallback(this);
        logicLogin.start();
    }

    /**
     * 读取传递过来的值
     **/
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (StringUtil.isNotNull(intent)) {
            // A missing extra gives 0, which opens no page.
            pageType = intent.getIntExtra(StringResolver.decode(""), 0);
            // -1 means no tab was requested. Any other value replaces the -1 set in initTabView,
            // and onMenusLoaded can replace it again when defaultMenuCode matches a menu.
            int tab = intent.getIntExtra(StringResolver.decode(""), -1);
            if (tab != -1) {
                tabView.setTabViewDefaultPosition(tab);
            }
            Bundle bundle = intent.getExtras();
            // Only the home page reads the bundle and shows the tab bar; every other page type
            // hides it.
            if (pageType == 5) {
                if (bundle != null) {
                    if (bundle.containsKey(StringResolver.decode(""))) {
                        pendingParam = bundle.getString(StringResolver.decode(""));
                    }
                    if (bundle.containsKey(StringResolver.decode(""))) {
                        defaultMenuCode = bundle.getString(StringResolver.decode(""));
                    }
                    // Read without a containsKey check, so productId becomes null when the key is
                    // missing.
                    productId = bundle.getString(StringResolver.decode(""));
                }
                tabView.setVisibility(View.VISIBLE);
            } else {
                tabView.setVisibility(View.GONE);
            }
            // Each page type reads only its own extras, and all other fields keep their defaults.
            if (pageType == 6 || pageType == 7) {
                orderNo = intent.getStringExtra(StringResolver.decode(""));
                productId = intent.getStringExtra(StringResolver.decode(""));
                timestamp = intent.getLongExtra(StringResolver.decode(""), 0);
            } else if (pageType == 8) {
                gameOrderInfo = intent.getParcelableExtra(StringResolver.decode(""));
            } else if (pageType == 11 || pageType == 12) {
                // The cast gives null when the extra is absent. Case 11 then fails inside its try
                // block and loads no fragment.
                createOrder = (CreateOrder) intent.getSerializableExtra(StringResolver.decode(""));
            } else if (pageType == 14) {
                // The hasExtra checks leave the defaults in place when a key was never put.
                if (intent.hasExtra(StringResolver.decode(""))) {
                    loginFlag = intent.getBooleanExtra(StringResolver.decode(""), false);
                }
                if (intent.hasExtra(StringResolver.decode(""))) {
                    isAutoLogin = intent.getBooleanExtra(StringResolver.decode(""), false);
                }
            } else if (pageType == 15) {
                if (intent.hasExtra(StringResolver.decode(""))) {
                    // configId stays 0 when the extra is absent.
                    configId = intent.getLongExtra(StringResolver.decode(""), 0);
                }
                if (intent.hasExtra(StringResolver.decode(""))) {
                    partnerOrderNo = intent.getStringExtra(StringResolver.decode(""));
                }
                if (intent.hasExtra(StringResolver.decode(""))) {
                    sign = intent.getStringExtra(StringResolver.decode(""));
                }
                if (intent.hasExtra(StringResolver.decode(""))) {
                    orderNotifyUrl = intent.getStringExtra(StringResolver.decode(""));
                }
                if (intent.hasExtra(StringResolver.decode(""))) {
                    extraData = intent.getStringExtra(StringResolver.decode(""));
                }
            } else if (pageType == 10) {
                pendingFlag = intent.getBooleanExtra(StringResolver.decode(""), false);
            }
        }
    }

    /**
     * 初始化 TabView
     **/
    private void initTabView() {
        // The view id comes from a decoded resource name. The cast requires the layout to hold a
        // HomeTabView there.
        tabView = (HomeTabView) findView(
                ResourceUtil.getId(StringResolver.decode(""))
        );
        // -1 is the same value onUserInfoLoaded tests getIndex against before opening a tab
        // automatically.
        tabView.setTabViewDefaultPosition(-1);
        menuList = new ArrayList<>();
        tabView.setOnTabChildClickListener(new TabView.OnTabChildClickListener() {
            @Override
            public void onTabChildClick(int position, ImageView iconImageView, TextView textTextView) {
                // menuList is empty until onMenusLoaded runs, so the clicked position must exist
                // in it by then.
                onMenuClick(menuList.get(position));
            }
        });
    }

    /**
     * 对应打开不同的fragment
     **/
    private void openPageForType(Bundle savedInstanceState) {
        // Each case sizes the window and then loads a root fragment only when savedInstanceState
        // is null, so a recreated activity does not get a second root. Any orientation other than
        // portrait or sensor portrait is treated as landscape.
        int orientation = SdkManager2.getInstance().getOrientation();
        switch (pageType) {
            case 1:
                if (orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        && orientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                    // Example on a 1920x1080 display: the height is (int)(1080*0.87)=939, and the
                    // width is 939*843/696=1137, giving a 1137x939 window.
                    setWindowAspect(0.87d, 843, 696, Gravity.CENTER, 0);
                } else {
                    setWindowAspect(0.87d, 696, 843, Gravity.CENTER, 0);
                }
                if (savedInstanceState == null) {
                    PrefStore.getInstance()
                            .getString(StringResolver.decode(""));
                    loadRootFragment(
                            ResourceUtil.getId(StringResolver.decode("")),
                            new StartFragment()
                    );
                }
                break;
            case 2: {
                if (orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        && orientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                    // When UserSession.hasPositiveCount() is true, the size is fixed from halved
                    // design pixels, 291 by 281 dp. Otherwise it is a 0.78 share of the screen
                    // with a 521:501 ratio.
                    if (UserSession.hasPositiveCount()) {
                        setWindowPixels(
                                582,
                                562,
                                Gravity.CENTER,
                                0
                        );
                    } else {
                        setWindowAspect(0.78d, 521, 501, Gravity.CENTER, 0);
                    }
                } else {
                    if (UserSession.hasPositiveCount()) {
                        setWindowPixels(
                                562,
                                562,
                                Gravity.CENTER,
                                0
                        );
                    } else {
                        setWindowAspect(0.78d, 501, 501, Gravity.CENTER, 0);
                    }
                }
                if (savedInstanceState == null) {
                    // Finishes every activity still in SdkManager2's activityStack that is not
                    // already finishing, clears the stack, and adds this activity. The add after
                    // the block assumes activityStack is non-null.
                    if (SdkManager2.getInstance().activityStack != null
                            && !SdkManager2.getInstance().activityStack.isEmpty()) {
                        for (Activity activity : SdkManager2.getInstance().activityStack) {
                            if (activity != null && !activity.isFinishing()) {
                                activity.finish();
                            }
                        }
                        SdkManager2.getInstance().activityStack.clear();
                    }
                    SdkManager2.getInstance().activityStack.add(this);
                    loadRootFragment(
                            ResourceUtil.getId(StringResolver.decode("")),
                            RechargeFragment.newInstance()
                    );
                }
            }
            break;
            case 4:
                // Full screen width and height, anchored at Gravity.START, with no window
                // animation change.
                setWindowLeft(1d, 1d, 0);
                if (savedInstanceState == null) {
                    if (SdkManager2.getInstance().activityStack != null
                            && !SdkManager2.getInstance().activityStack.isEmpty()) {
                        for (Activity activity : SdkManager2.getInstance().activityStack) {
                            if (activity != null && !activity.isFinishing()) {
                                activity.finish();
                            }
                        }
                        SdkManager2.getInstance().activityStack.clear();
                    }
                    SdkManager2.getInstance().activityStack.add(this);
                    loadRootFragment(
                            ResourceUtil.getId(StringResolver.decode("")),
                            RechargeFullFragment.newInstance()
                    );
                }
                break;
            case 5: // 主页
                if (orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        && orientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                    // In landscape the window is a full-height side panel whose width is clamped
                    // between 50% and 60% of the real screen width. In portrait it is a bottom
                    // sheet 65% of the screen high.
                    setWindowSideWidth(758.0d, 0.5d, 0.6d, ResourceUtil.getStyle(StringResolver.decode("")));
                } else {
                    setBottomSize(1d, 0.65d, ResourceUtil.getStyle(StringResolver.decode("")));
                }
                if (savedInstanceState == null) {
                    loadRootFragment(
                            ResourceUtil.getId(StringResolver.decode("")),
                            WebFragment.newInstanceWithTitle("", productId)
                    );
                }
                // Runs outside the savedInstanceState check, so login restarts on every creation,
                // including a restored one.
                startLogin();
                break;
            case 6:
            case 7:
                if (orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        && orientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                    setWindowAspect(0.87d, 843, 696, Gravity.CENTER, 0);
                } else {
                    setWindowAspect(0.87d, 696, 843, Gravity.CENTER, 0);
                }
                if (savedInstanceState == null) {
                    // pageType is passed on so TransferFragment can tell page 6 from page 7.
                    loadRootFragment(
                            ResourceUtil.getId(StringResolver.decode("")),
                            TransferFragment.newInstance(
                                    orderNo,
                                    productId,
                                    pageType,
                                    timestamp
                            )
                    );
                }
                break;
            case 8:
                setOrderWindowSize(orientation);
                if (savedInstanceState == null) {
                    loadRootFragment(
                            ResourceUtil.getId(StringResolver.decode("")),
                            GameGuideFragment.newInstance(gameOrderInfo)
                    );
                }
                break;
            case 9:
                if (orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        && orientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                    // Landscape uses 52% of the width and 87% of the height, and portrait uses 80%
                    // by 52%. Both are fractions of display metrics.
                    setWindowScale(0.52d, 0.87d, Gravity.CENTER, 0);
                } else {
                    setWindowScale(0.8d, 0.52d, Gravity.CENTER, 0);
                }
                if (savedInstanceState == null) {
                    loadRootFragment(
                            ResourceUtil.getId(StringResolver.decode("")),
                            OrderListFragment.newInstance()
                    );
                }
                break;
            case 10:
                setOrderWindowSize(orientation);
                if (savedInstanceState == null) {
                    loadRootFragment(
                            ResourceUtil.getId(StringResolver.decode("")),
                            PauseFragment.newInstance(pendingFlag)
                    );
                }
                break;
            case 11:
                setOrderWindowSize(orientation);
                if (savedInstanceState == null) {
                    // The provider code decides between polling the order result and creating the
                    // order. Any exception, such as one caused by a null createOrder, is printed
                    // and leaves the window without a root fragment.
                    try {
                        if (PayProviderUtil.isQueryProvider(createOrder.getProviderCode())) {
                            loadRootFragment(
                                    ResourceUtil.getId(StringResolver.decode("")),
                                    QueryOrderFragment.newInstance(
                                            "",
                                            QueryOrderResultService.class.getName(),
                                            ResourceUtil.getStringId(StringResolver.decode("")),
                                            createOrder
                                    )
                            );
                            // This break leaves the whole switch, just as the break after the try
                            // would.
                            break;
                        } else {
                            loadRootFragment(
                                    ResourceUtil.getId(StringResolver.decode("")),
                                    CreateOrderFragment.newInstance(
                                            createOrder,
                                            pendingFlag
                                    )
                            );
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 12:
                setOrderWindowSize(orientation);
                if (savedInstanceState == null) {
                    // Unlike case 11, this always opens the query fragment, whatever the provider.
                    loadRootFragment(
                            ResourceUtil.getId(StringResolver.decode("")),
                            QueryOrderFragment.newInstance(
                                    "",
                                    QueryOrderResultService.class.getName(),
                                    ResourceUtil.getStringId(StringResolver.decode("")),
                                    createOrder
                            )
                    );
                }
                break;
            case 13:
                if (orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        && orientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                    if (UserSession.hasPositiveCount()) {
                        setWindowPixels(582, 562, Gravity.CENTER, 0);
                    } else {
                        setWindowAspect(0.78d, 521, 501, Gravity.CENTER, 0);
                    }
                } else {
                    if (UserSession.hasPositiveCount()) {
                        setWindowPixels(562, 562, Gravity.CENTER, 0);
                    } else {
                        // The portrait fallback here uses a 501:521 ratio. On a 1080-wide screen
                        // the width is (int)(1080*0.78)=842 and the height is 842*521/501=875.
                        setWindowAspect(0.78d, 501, 521, Gravity.CENTER, 0);
                    }
                }
                if (savedInstanceState == null) {
                    if (SdkManager2.getInstance().activityStack != null
                            && !SdkManager2.getInstance().activityStack.isEmpty()) {
                        for (Activity activity : SdkManager2.getInstance().activityStack) {
                            if (activity != null && !activity.isFinishing()) {
                                activity.finish();
                            }
                        }
                        SdkManager2.getInstance().activityStack.clear();
                    }
                    SdkManager2.getInstance().activityStack.add(this);
                    loadRootFragment(
                            ResourceUtil.getId(StringResolver.decode("")),
                            HelpWebFragment.newInstance(StringResolver.decode(""),
                                    SdkConstants.WebPage.PAGE_URL)
                    );
                }
                break;
            case 14:
                if (orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        && orientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                    if (UserSession.hasPositiveCount()) {
                        setWindowPixels(582, 562, Gravity.CENTER, 0);
                    } else {
                        setWindowAspect(0.78d, 521, 501, Gravity.CENTER, 0);
                    }
                } else {
                    if (UserSession.hasPositiveCount()) {
                        setWindowPixels(562, 562, Gravity.CENTER, 0);
                    } else {
                        setWindowAspect(0.78d, 501, 501, Gravity.CENTER, 0);
                    }
                }
                if (savedInstanceState == null) {
                    if (SdkManager2.getInstance().activityStack != null
                            && !SdkManager2.getInstance().activityStack.isEmpty()) {
                        for (Activity activity : SdkManager2.getInstance().activityStack) {
                            if (activity != null && !activity.isFinishing()) {
                                activity.finish();
                            }
                        }
                        SdkManager2.getInstance().activityStack.clear();
                    }
                    SdkManager2.getInstance().activityStack.add(this);
                    loadRootFragment(
                            ResourceUtil.getId(StringResolver.decode("")),
                            LoginFragment.newInstance(loginFlag, isAutoLogin)
                    );
                }
                break;
            case 15: {
                setWindowLeft(1d, 1d, 0);
                if (savedInstanceState == null) {
                    if (SdkManager2.getInstance().activityStack != null
                            && !SdkManager2.getInstance().activityStack.isEmpty()) {
                        for (Activity activity : SdkManager2.getInstance().activityStack) {
                            if (activity != null && !activity.isFinishing()) {
                                activity.finish();
                            }
                        }
                        SdkManager2.getInstance().activityStack.clear();
                    }
                    SdkManager2.getInstance().activityStack.add(this);
                    loadRootFragment(
                            ResourceUtil.getId(StringResolver.decode("")),
                            SandboxFragment.newInstance(configId, partnerOrderNo, sign, orderNotifyUrl, extraData)
                    );
                }
                break;
            }
            case 16:
                if (orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        && orientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                    // Landscape fills the screen anchored at the bottom, and portrait fills it
                    // anchored at start. This page leaves activityStack untouched.
                    setBottomSize(1d, 1d, 0);
                } else {
                    setWindowLeft(1d, 1d, 0);
                }
                if (savedInstanceState == null) {
                    loadRootFragment(
                            ResourceUtil.getId(StringResolver.decode("")),
                            PopWebFragment.newInstance()
                    );
                }
                break;
            case 17:
                if (orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        && orientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                    if (UserSession.hasPositiveCount()) {
                        setWindowPixels(582, 562, Gravity.CENTER, 0);
                    } else {
                        setWindowAspect(0.78d, 521, 501, Gravity.CENTER, 0);
                    }
                } else {
                    if (UserSession.hasPositiveCount()) {
                        setWindowPixels(562, 562, Gravity.CENTER, 0);
                    } else {
                        setWindowAspect(0.78d, 501, 501, Gravity.CENTER, 0);
                    }
                }
                // Like case 16, this page does not clear activityStack.
                if (savedInstanceState == null) {
                    loadRootFragment(
                            ResourceUtil.getId(StringResolver.decode("")),
                            VipHelpFragment.newInstance()
                    );
                }
                break;
            // Covers 0, 3 and any unknown value. The window keeps its layout size and no fragment
            // loads.
            default:
                break;
        }
    }

    /**
     * 按屏幕方向设置订单类页面的窗口大小
     */
    private void setOrderWindowSize(int orientation) {
        // Landscape fixed size is 843/2=421 by 696/2=348 dp. Without the UserSession condition it
        // falls back to 85% of the shorter side in landscape or 75% of the width in portrait,
        // keeping an 843:696 ratio.
        if (orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                && orientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
            if (UserSession.hasPositiveCount()) {
                setWindowPixels(843, 696, Gravity.CENTER, 0);
            } else {
                setWindowAspect(0.85d, 843, 696, Gravity.CENTER, 0);
            }
        } else if (UserSession.hasPositiveCount()) {
            setWindowPixels(696, 843, Gravity.CENTER, 0);
        } else {
            setWindowAspect(0.75d, 696, 843, Gravity.CENTER, 0);
        }
    }

    /**
     * 底部相对屏幕大小
     *
     * @param leftP   屏幕宽度的比例
     * @param topP    屏幕高度的比例
     */

    private void setBottomSize(double leftP, double topP, int animRes) {
        // Despite their names, leftP and topP are the width and height fractions that
        // setWindowScale applies with Gravity.BOTTOM.
        setWindowScale(leftP, topP, Gravity.BOTTOM, animRes);
    }

    /**
     * 靠左(start)放置
     *
     * @param leftP   屏幕宽度的比例
     * @param topP    屏幕高度的比例
     */

    private void setWindowLeft(double leftP, double topP, int animRes) {
        // Same fractions as setBottomSize, but anchored at Gravity.START.
        setWindowScale(leftP, topP, Gravity.START, animRes);
    }

    /**
     * 靠左(start)放置，宽度限制在屏幕宽度的 minP 与 maxP 之间，高度为屏幕真实高度
     *
     * @param px2Width 设计稿宽度(像素，取一半换算为 dp)
     * @param minP     屏幕宽度的最小比例
     * @param maxP     屏幕宽度的最大比例
     */
    private void setWindowSideWidth(double px2Width, double minP, double maxP, int animRes) {
        // The real size includes system bars. It stays 0 before API 17 or when the query throws,
        // and the display metrics are used instead.
        int realWidth = 0;
        int realHeight = 0;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point point = new Point();
                getWindowManager().getDefaultDisplay().getRealSize(point);
                realWidth = point.x;
                realHeight = point.y;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        double screenWidth = realWidth <= 0 ? getResources().getDisplayMetrics().widthPixels : realWidth;
        // Example: a 2400-pixel-wide screen with 0.5 and 0.6 gives minWidth 1200 and maxWidth
        // 1440. A width strictly between them is kept, a larger one becomes 1440, and anything
        // else becomes 1200.
        int maxWidth = (int) (maxP * screenWidth);
        int minWidth = (int) (screenWidth * minP);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The design width is halved to dp and then converted to pixels. 758 becomes dpToPx(379).
        int width = ScreenUtils.dpToPx((int) (px2Width * 1.0 / 2.0));
        if (width > minWidth && width < maxWidth) {
            params.width = width;
        } else if (width > maxWidth) {
            params.width = maxWidth;
        } else {
            params.width = minWidth;
        }
        // The panel takes the full real height, falling back to the display metrics height when
        // the real size is unknown.
        if (realHeight <= 0) {
            params.height = getResources().getDisplayMetrics().heightPixels;
        } else {
            params.height = realHeight;
        }
        params.dimAmount = 0.5f;
        params.gravity = Gravity.START;
        // An animRes of 0 keeps the window's current animation style.
        if (animRes > 0) {
            params.windowAnimations = animRes;
        }
        getWindow().setAttributes(params);
    }

    /**
     * 相对大小
     *
     * @param leftP   屏幕的百分比 0-1 之间的数
     * @param topP    屏幕的百分比 0-1 之间的数
     * @param gravity 方向
     */

    private void setWindowScale(double leftP, double topP, int gravity, int animRes) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Fractions of display metrics. On a 1080x2340 display, 1 and 0.65 give 1080x1521.
        params.width = (int) (getResources().getDisplayMetrics().widthPixels * leftP);
        params.height = (int) (getResources().getDisplayMetrics().heightPixels * topP);
        params.dimAmount = 0.5f;
        // A gravity of -1 keeps the window's current gravity.
        if (gravity != -1) {
            params.gravity = gravity;
        }
        if (animRes > 0) {
            params.windowAnimations = animRes;
        }
        getWindow().setAttributes(params);
    }

    /**
     * 设置比例
     *
     * @param p 对应的比例(占父亲的比例)
     * @param w 宽
     * @param h 高
     */

    private void setWindowAspect(double p, int w, int h, int gravity, int animRes) {
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The 0.87-style fraction applies to the height when the display is wider than tall, and
        // to the width otherwise. The other side follows the w:h ratio.
        if (widthPixels > heightPixels) {
            params.height = (int) (heightPixels * p);
            // The multiplication comes before the integer division so the ratio loses only the
            // final fraction.
            params.width = params.height * w / h;
        } else {
            params.width = (int) (widthPixels * p);
            params.height = params.width * h / w;
        }
        params.dimAmount = 0.5f;
        if (gravity != -1) {
            params.gravity = gravity;
        }
        if (animRes > 0) {
            params.windowAnimations = animRes;
        }
        getWindow().setAttributes(params);
    }

    /**
     * 按设计稿像素的一半换算为 dp 设置宽高
     */

    private void setWindowPixels(int px2Width, int px2Height, int gravity, int animRes) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Integer halving truncates odd design values, so 843 becomes 421 dp.
        params.height = ScreenUtils.dpToPx(px2Height / 2);
        params.width = ScreenUtils.dpToPx(px2Width / 2);
        params.dimAmount = 0.5f;
        if (gravity != -1) {
            params.gravity = gravity;
        }
        if (animRes > 0) {
            params.windowAnimations = animRes;
        }
        getWindow().setAttributes(params);
    }

    @Override
    public void onUserInfoLoaded(ArrayList<Menu> menus, UserInfoData userInfo) {
        // Acts only when a tab position is set. It applies the hot-menu data first so onMenuClick
        // sees it, then opens the menu at that index in the given list, not in menuList.
        if (tabView.getIndex() != -1) {
            MenuHot menuHot = userInfo.getMenuHot();
            tabView.setMenuHotEntity(menuHot);
            onMenuClick(menus.get(tabView.getIndex()));
        }
    }

    @Override
    public void onMenusLoaded(ArrayList<Menu> values, List<TabItem> labels) {
        // Replaces the whole list so that tab positions line up with the new labels.
        menuList.clear();
        menuList.addAll(values);
        if (values != null && StringUtil.isNotEmpty(defaultMenuCode)) {
            int valueSize = values.size();
            // The first menu whose code equals defaultMenuCode wins. With no match, the earlier
            // position is kept.
            for (int i = 0; i < valueSize; i++) {
                Menu menu = values.get(i);
                if (defaultMenuCode.equals(menu.getMenuCode())) {
                    tabView.setTabViewDefaultPosition(i);
                    break;
                }
            }
        }
        // The default position is set before the labels are applied so it is in place when the
        // tabs are built.
        tabView.setTabViewChild(labels);
    }

    @Override
    public void onFinishRequested(boolean onlyTab) {
        // Only a true flag finishes the window. False is ignored here.
        if (onlyTab) {
            finish();
        }
    }

    /**
     * 菜单点击事件
     */
    private void onMenuClick(Menu menu) {
        // A null menu is ignored.
        if (StringUtil.isNull(menu)) return;
        String menuCode = menu.getMenuCode();
        final MenuHot menuHotEntity = tabView.getMenuHotEntity();
        if (menuHotEntity != null) {
            try {
                // The hot-menu entity is serialized to JSON and read as a map keyed by menu code.
                // For example, with menu code "a" and {"a":5}, 5 is stored in UserSession under
                // "a", the entity is applied again and MenuManager is notified. Zero or a missing
                // key changes nothing.
                String value = GsonUtil.toJson(menuHotEntity);
                JSONObject jsonObject = new JSONObject(value);
                long reddotTime = jsonObject.optLong(menuCode, 0);
                if (reddotTime > 0) {
                    UserSession.putLong(menuCode, reddotTime);
                    tabView.setMenuHotEntity(menuHotEntity);
                    MenuManager.getInstance().notifyMenuChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String menuTitle = menu.getTitle();
        String menuUrl = menu.getUrl();
        // Only action type 2 opens a web page. For other types, the click ends after the hot-menu
        // update.
        if (menu.getActionType() == 2) {
            if (StringUtil.isNotEmpty(pendingParam)) {
                startFragment(
                        WebFragment.newInstance(menuTitle, pendingParam, menuUrl),
                        false
                );
                // Cleared after its first use so the pending parameter reaches only one page.
                pendingParam = null;
            } else {
                startFragment(WebFragment.newInstanceWithTitle(menuTitle, menuUrl), false);
            }
        }
    }

    private void sendCloseBroadcast(String type) {
        Intent intent = new Intent();
        // The action is SdkManager2's package name followed by the given type. It is sent through
        // LocalBroadcastManager, so only receivers registered with it in this process see it.
        intent.setAction(SdkManager2.getInstance().getPackageName().concat(type));
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

}
