package com.syrenor.plugin.utils;

import org.junit.Test;

import java.math.BigDecimal;
import java.math.RoundingMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

public class DecimalUtilsTest {

    private static void same(String expected, BigDecimal actual) {
        assertEquals(expected + " vs " + actual, 0, new BigDecimal(expected).compareTo(actual));
    }

    @Test
    public void sumsAndFoldsAreExact() {
        same("0.3", DecimalUtils.add(0.1, 0.2));
        same("3.75", DecimalUtils.add("1.5", "2.25"));
        same("4.5", DecimalUtils.subtract("10", "3", "2.5"));
        same("1.875", DecimalUtils.multiply("1.25", "1.5"));
        same("0", DecimalUtils.add(new String[0]));
    }

    @Test
    public void divisionRoundsEachStepHalfUp() {
        same("0.11", DecimalUtils.divide("1", "3", "3"));
        same("0.67", DecimalUtils.divide(2L, 3L));
        try {
            DecimalUtils.divide("1", "0");
            fail("divided by zero");
        } catch (ArithmeticException expected) {
        }
    }

    @Test
    public void moneyFormatRoundsUpAndDropsTrailingZeros() {
        assertEquals("12", DecimalUtils.moneyFormat(12.0));
        assertEquals("12.5", DecimalUtils.moneyFormat(12.5));
        assertEquals("12.35", DecimalUtils.moneyFormat(12.341));
        assertEquals("-1.24", DecimalUtils.moneyFormat(-1.231));
    }

    @Test
    public void parsingStripsSpacesAndSkipsAPrefix() {
        same("1000.50", DecimalUtils.createDecimal("1 000.50"));
        same("12.50", DecimalUtils.createDecimal("¥ 12.50", 1));
    }

    @Test
    public void inputsAreRoundedToTheScaleHalfUp() {
        same("2.02", DecimalUtils.add("1.005", "1.005"));
        same("2.02", DecimalUtils.multiply(RoundingMode.HALF_UP, 2, "1.005", "2"));
        same("3.99", DecimalUtils.subtract(RoundingMode.HALF_UP, 2, "5", "1.005"));
        same("1.01", DecimalUtils.divide("1.005"));
    }

    @Test
    public void createDecimalKeepsTwoDecimalsHalfUp() {
        assertEquals(new BigDecimal("0.10"), DecimalUtils.createDecimal(0.1));
        assertEquals(new BigDecimal("1.01"), DecimalUtils.createDecimal("1.005"));
        assertEquals(new BigDecimal("12.00"), DecimalUtils.createDecimal("12"));
        assertEquals(new BigDecimal("1.01"), DecimalUtils.createDecimal("¥ 1.005", 1));
    }
}
