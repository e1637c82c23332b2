package lib.feature.sdk.core.ui.fragment.page.dialog;

/** Page 4: the recharge list on a full-height window. */
public class RechargeFullFragment extends RechargeFragment {

    public static RechargeFullFragment newInstance() {
        return new RechargeFullFragment();
    }
}
