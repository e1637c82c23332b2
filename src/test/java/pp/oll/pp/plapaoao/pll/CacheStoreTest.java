package pp.oll.pp.plapaoao.pll;

import com.syrenor.android.utils.app.ApolloApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Values other than text are kept on disk, typed, for a later store; a getter of another type or a removed key gives null. */
@RunWith(RobolectricTestRunner.class)
public class CacheStoreTest {
    @Test
    public void keepsTypedValuesAcrossStores() {
        ApolloApplication.init(RuntimeEnvironment.getApplication());
        new CacheStore().putValue("count", 3);
        new CacheStore().putValue("flag", true);
        CacheStore store = new CacheStore();
        assertEquals(Integer.valueOf(3), store.getInteger("count"));
        assertEquals(Boolean.TRUE, store.getBoolean("flag"));
        assertNull(store.getLong("count"));
        store.remove("count");
        assertNull(new CacheStore().getInteger("count"));
    }
}
