package lib.feature.sdk.core.ui.fragment.page.dialog;

import android.os.Bundle;
import android.view.View;

import com.sdk.sample.R;

import lib.feature.sdk.core.ui.fragment.PageFragment;

/** Page 15, the sandbox pay page: shows the partner order it was opened for; it closes with its button. */
public class SandboxFragment extends PageFragment {

    public static SandboxFragment newInstance(long configId, String partnerOrderNo, String sign, String orderNotifyUrl,
                                              String extraData) {
        Bundle args = new Bundle();
        args.putLong("configId", configId);
        args.putString("partnerOrderNo", partnerOrderNo);
        args.putString("sign", sign);
        args.putString("orderNotifyUrl", orderNotifyUrl);
        args.putString("extraData", extraData);
        SandboxFragment fragment = new SandboxFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        titleView.setText(R.string.nut_sandbox_title);
        infoView.setText(getString(R.string.nut_sandbox, args.getString("partnerOrderNo"), args.getLong("configId"),
                args.getString("orderNotifyUrl"), args.getString("extraData")));
    }
}
