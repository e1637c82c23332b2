package app.client.common.core.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.math.RoundingMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Prices come from the server in cents: divideLongs(cents, 100) is the entities' cents-to-yuan step. */
@RunWith(RobolectricTestRunner.class)
public class DecimalMathTest {

    @Test
    public void centsBecomeYuanRoundedHalfUp() {
        assertEquals(0, new BigDecimal("123.45").compareTo(DecimalMath.divideLongs(12345, 100)));
        assertEquals(0, new BigDecimal("0.33").compareTo(DecimalMath.divideLongs(1, 3)));
        assertEquals(0, new BigDecimal("0.67").compareTo(DecimalMath.divideLongs(2, 3)));
        assertEquals(19.99, DecimalMath.divideLongs(1999, 100).doubleValue(), 0);
        assertEquals(0.0, DecimalMath.positiveOrZero(-5), 0);
    }

    @Test
    public void divideQuotientsAndAddSums() {
        assertEquals(0, new BigDecimal("123.45").compareTo(DecimalMath.divideLongs(12345, 100)));
        assertEquals(0, new BigDecimal("2.50").compareTo(DecimalMath.divide(new BigDecimal("10"), new BigDecimal("4"))));
        assertEquals(0, new BigDecimal("3").compareTo(DecimalMath.add(new BigDecimal("1"), new BigDecimal("2"))));
    }

    @Test
    public void negativesCompareInNumericOrder() {
        assertTrue(DecimalMath.isGreater(-1, -2));
        assertFalse(DecimalMath.isGreater(-2, -1));
        assertFalse(DecimalMath.isGreaterOrEqual(-2.5, -1.5));
        assertTrue(DecimalMath.isGreaterOrEqual(-1.5, -1.5));
    }

    @Test
    public void doublePricesKeepTheirDecimals() {
        assertEquals(new BigDecimal("19.99"), DecimalMath.toDecimal(19.99));
        assertEquals(new BigDecimal("0.1"), DecimalMath.toDecimal(0.1, 1, RoundingMode.HALF_UP));
    }
}
