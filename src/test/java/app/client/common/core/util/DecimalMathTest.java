package app.client.common.core.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;

/** Prices come from the server in cents: addLongs(cents, 100) is the entities' cents-to-yuan step. */
@RunWith(RobolectricTestRunner.class)
public class DecimalMathTest {

    @Test
    public void centsBecomeYuanRoundedHalfUp() {
        assertEquals(0, new BigDecimal("123.45").compareTo(DecimalMath.addLongs(12345, 100)));
        assertEquals(0, new BigDecimal("0.33").compareTo(DecimalMath.addLongs(1, 3)));
        assertEquals(0, new BigDecimal("0.67").compareTo(DecimalMath.addLongs(2, 3)));
        assertEquals(19.99, DecimalMath.addLongs(1999, 100).doubleValue(), 0);
        assertEquals(0.0, DecimalMath.positiveOrZero(-5), 0);
    }
}
