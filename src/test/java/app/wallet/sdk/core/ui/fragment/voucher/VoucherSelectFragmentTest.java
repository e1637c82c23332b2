package app.wallet.sdk.core.ui.fragment.voucher;

import android.content.res.Resources;

import com.pelsatra.sdk.entity.VoucherInfo;
import com.syrenor.android.utils.app.ApolloApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;
import sdk.base.util.helper.PrefStore;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** The voucher picker: it opens over the vouchers it was given, or not at all without any. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApolloApplication.class)
public class VoucherSelectFragmentTest {

    @Test
    public void withoutVouchersThereIsNoPicker() {
        assertNull(VoucherSelectFragment.newInstance(Collections.<VoucherInfo>emptyList(), null));
        assertNull(VoucherSelectFragment.newInstance(null, null));
    }

    /** The list is kept for the picker; its layout name is hidden ("" in this commit), so it stops there. */
    @Test
    public void thePickerKeepsItsVouchersAndStopsAtItsHiddenLayout() {
        VoucherInfo voucher = new VoucherInfo();
        voucher.setVoucherID(42);
        VoucherSelectFragment picker = VoucherSelectFragment.newInstance(List.of(voucher), null);
        assertNotNull(picker);
        assertTrue(PrefStore.getInstance().getString("").contains("42"));
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        assertThrows(Resources.NotFoundException.class, () -> activity.loadRootFragment(android.R.id.content, VoucherSelectFragment.open()));
    }
}
