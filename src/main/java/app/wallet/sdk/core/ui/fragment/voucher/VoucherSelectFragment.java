/*
 * Shows the stored voucher list so the user can pick one voucher, or none, and returns the choice
 * to the page that opened it. Before the fragment exists, newInstance writes the list as JSON and
 * the chosen voucher's ID into PrefStore. onViewCreated then runs initViews, which builds the
 * adapter and a header row for choosing no voucher, followed by loadVouchers, which reads the
 * stored data back into that adapter. This order is required because loadVouchers uses the adapter
 * and icon that initViews creates. Picking a usable voucher returns it in a bundle with result
 * code 1, picking the header returns code 1 with no bundle, and the other handled id only closes
 * the page.
 */
package app.wallet.sdk.core.ui.fragment.voucher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelsatra.sdk.entity.VoucherInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import app.core.common.util.GsonUtil;
import sdk.base.util.helper.PrefStore;
import app.core.common.util.ResourceUtil;
import app.core.common.util.StringUtil;
import app.wallet.sdk.core.StringResolver;
import app.wallet.adapter.VoucherListAdapter;
import ui.notice.BaseFragment2;
import app.client.common.core.util.ButtonBinder;

/**
 * 选择卡券
 */
public class VoucherSelectFragment extends BaseFragment2 implements View.OnClickListener, AdapterView.OnItemClickListener {


    /**
     * 卡券列表适配器
     */
    private VoucherListAdapter voucherAdapter;
    /**
     * 不选卡券图标
     */
    private ImageView noVoucherIcon;

    public VoucherSelectFragment() {

    }

    private void initViews() {

        TextView title = (TextView) findViewById(ResourceUtil.getIdByName(StringResolver.resolve("")));
        if (title != null) {
            title.setText(StringResolver.resolve(""));
        }
        View clickDone = findViewByName(StringResolver.resolve(""));
        // The done view is used without a null check, so the layout must contain it.
        clickDone.setVisibility(View.VISIBLE);
        clickDone.setOnClickListener(this);

        View nutWalletBack =  findViewById(ResourceUtil.getIdByName(StringResolver.resolve("")));
        nutWalletBack.setVisibility(View.GONE);
        ButtonBinder.setIconResource(nutWalletBack, ResourceUtil.getDrawableIdByName(StringResolver.resolve("")));
        nutWalletBack.setOnClickListener(this);


        // 卡券列表
        ListView voucherListview = (ListView) findViewById(ResourceUtil.getIdByName(StringResolver.resolve("")));
        voucherAdapter = new VoucherListAdapter(getContext());
        voucherListview.setAdapter(voucherAdapter);
        // Setting -1 matches no row and replaces the adapter's starting selection of position 0.
        voucherAdapter.setSelectedPosition(-1);
        voucherListview.setOnItemClickListener(this);

        // 不选卡券
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        // Passing the list as parent gives the header proper layout params without attaching it.
        // addHeaderView then places the header at position 0, which is why onItemClick subtracts
        // one.
        View voucherNonLayout = mInflater.inflate(ResourceUtil.getLayoutIdByName(StringResolver.resolve("")),
                voucherListview, false);
        if (voucherNonLayout != null) {
            // The header has its own click listener, so taps on it go to onClick and not to
            // onItemClick.
            voucherNonLayout.setOnClickListener(this);
            noVoucherIcon = voucherNonLayout.findViewById(ResourceUtil.getIdByName(StringResolver.resolve("")));
            voucherListview.addHeaderView(voucherNonLayout);
        }
    }

    /**
     * 读取缓存的卡券列表和选中的券码
     */
    private void loadVouchers() {
        String jsonStr = PrefStore.getInstance().getString(StringResolver.resolve(""));
        // 0 is returned when no ID is stored, which happens when newInstance received no selected
        // voucher; here 0 means no voucher is chosen.
        long voucherID = PrefStore.getInstance().getLong(StringResolver.resolve(""), 0);
        // If the stored list string is missing or not valid by StringUtil's test, nothing below
        // runs, including marking the no-voucher icon.
        if (StringUtil.isValid(jsonStr)) {
            try {
                JSONArray vouchersIns = new JSONArray(jsonStr);
                int size = vouchersIns.length();
                if (size > 0) {
                    List<VoucherInfo> vouchers = new ArrayList<>();
                    for (int i = 0; i < size; i ++) {
                        // Each array element is read as a string and parsed with Gson on its own;
                        // elements that are not valid strings, or that parse to null, are skipped.
                        String voucherInfoJson = vouchersIns.optString(i);
                        if (StringUtil.isValid(voucherInfoJson)) {
                            VoucherInfo vi = GsonUtil.fromJson(voucherInfoJson, VoucherInfo.class);
                            if (vi != null) {vouchers.add(vi);}
                        }
                    }
                    if (voucherAdapter != null) {
                        // If every element was skipped, the adapter keeps its items, but the
                        // stored ID is still applied.
                        if (!vouchers.isEmpty()) {
                            voucherAdapter.setItems(vouchers);
                        }
                        // 选中的券码
                        voucherAdapter.selectVoucherById(voucherID);
                    }
                }

            } catch (Exception e) {
                // Malformed JSON stops parsing here, but the no-voucher check below still runs.
                e.printStackTrace();
            }
            // With no stored ID the header icon is marked, so the "no voucher" option shows as the
            // current choice.
            if (voucherID == 0 && noVoucherIcon != null) {
                noVoucherIcon.setSelected(true);
            }
        }
    }

    /**
     * 缓存卡券数据，没有卡券时返回 null
     */
    public static VoucherSelectFragment newInstance(List<VoucherInfo> vouchers, VoucherInfo selectVoucher) {
        if (selectVoucher != null) {
            // The ID is written or removed on every call, so a choice from an earlier opening does
            // not carry over.
            PrefStore.getInstance().putLong(StringResolver.resolve(""), selectVoucher.getVoucherID());
        } else {
            PrefStore.getInstance().remove(StringResolver.resolve(""));
        }
        if (vouchers != null && !vouchers.isEmpty()) {
            String json = GsonUtil.toJson(vouchers);
            if (StringUtil.isValid(json)) {
                PrefStore.getInstance().putString(StringResolver.resolve(""), json);
                return new VoucherSelectFragment();
            }
        }
        // Reached when the list is null or empty or its JSON is not valid. The cached list is
        // cleared and null is returned, so callers must handle a missing fragment; the selected ID
        // written above stays stored.
        PrefStore.getInstance().remove(StringResolver.resolve(""));
        return null;
    }

    /**
     * 按已缓存的卡券列表打开
     */
    public static VoucherSelectFragment open() {
        // The new fragment shows whatever newInstance last stored, so this only makes sense after
        // a newInstance call that returned a fragment.
        return new VoucherSelectFragment();
    }

    /**
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        if (v == null) {return;}
        int viewId = v.getId();
        // The ids are resolved on each click and compared with the clicked view's id. The first
        // branch clears the row selection and marks the header icon before returning result 1 with
        // no data.
        if (ResourceUtil.getIdByName(StringResolver.resolve("")) == viewId) { // 不选卡券
            if (noVoucherIcon != null) {noVoucherIcon.setSelected(true);}
            if (voucherAdapter != null) {voucherAdapter.setSelectedPosition(-1);}
            setResult(1, null);
            finishPage();
        } else if (viewId == ResourceUtil.getIdByName(StringResolver.resolve(""))) {
            finishPage();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceUtil.getLayoutIdByName(StringResolver.resolve("")), container, false);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 belongs to the header, so tapping the first voucher gives position 1 and
        // index 0.
        int index = position - 1;
        VoucherInfo voucher = this.voucherAdapter.getItem(index);
        // Taps on unusable vouchers are ignored and the page stays open.
        if (voucher.canUse()) {
            this.voucherAdapter.setSelectedPosition(index);
            if (noVoucherIcon != null) {noVoucherIcon.setSelected(false);}
            Bundle bundle = new Bundle();
            // The voucher is put into the bundle as a Serializable, which means VoucherInfo must
            // implement Serializable for this call to compile.
            bundle.putSerializable(StringResolver.resolve(""), voucher);
            setResult(1, bundle);
            finishPage();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        loadVouchers();
    }
}
