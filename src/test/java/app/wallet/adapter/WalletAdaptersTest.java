package app.wallet.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.widget.FrameLayout;

import com.pelsatra.sdk.entity.VoucherInfo;
import com.syrenor.android.utils.app.ApolloApplication;
import com.zenranor.android.sdk.entity.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

/** The wallet's lists: their row layout names are hidden ("" in this commit), so their rows stop there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApolloApplication.class)
public class WalletAdaptersTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void anAccountRowStopsAtItsHiddenLayoutAndAVoucherRowIsLeftOut() {
        Account account = new Account();
        account.setAccountID("a1");
        AccountListAdapter accounts = new AccountListAdapter(activity);
        accounts.setItems(List.of(account));
        assertThrows(Resources.NotFoundException.class, () -> accounts.getView(0, null, new FrameLayout(activity)));
        VoucherListAdapter vouchers = new VoucherListAdapter(activity);
        vouchers.setItems(List.of(new VoucherInfo()));
        assertNull(vouchers.getView(0, null, new FrameLayout(activity)));
    }
}
