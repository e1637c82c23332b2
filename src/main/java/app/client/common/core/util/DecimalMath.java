/*
 * Wraps BigDecimal arithmetic (add, subtract, multiply, divide) with a default of two decimals and
 * HALF_UP, plus number formatting and size-split spannable text. The double and long overloads
 * turn each number into its string form and call the String overloads. These build BigDecimals and
 * fold them left to right through the BigDecimal overloads. One static DecimalFormat, set up once
 * in the static block, serves every formatting method.
 */
package app.client.common.core.util;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.syrenor.android.utils.app.ApolloApplication;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.core.common.util.ScreenUtils;
import app.client.common.core.StringResolver;

/**
 * Decimal arithmetic and number formatting helpers.
 */
public class DecimalMath {

    /**
     * The static block below sets at most two fraction digits and rounding away from zero, and
     * these settings replace the fraction settings of the resolved pattern.
     */
    private static final DecimalFormat formatter =
            new DecimalFormat(StringResolver.resolve(""));

    public static final String DEFAULT_ENCODING = StringResolver.resolve("");

    static {
        formatter.setMinimumFractionDigits(0);
        formatter.setMaximumFractionDigits(2);
        // With UP, formatting 1.231 shows the fraction as 24 rather than 23.
        formatter.setRoundingMode(RoundingMode.UP);
    }

    public static boolean isGreaterOrEqual(double a, double b) {
        // Double.compare puts -0.0 below 0.0 and NaN above every value, unlike the >= operator.
        return Double.compare(a, b) >= 0;
    }

    public static boolean isZero(double a) {
        // Bit patterns are compared, so only positive 0.0 counts as zero; -0.0 returns false.
        return Double.doubleToLongBits(a) == Double.doubleToLongBits(0);
    }

    public static boolean isGreater(double a, double b) {
        return Double.compare(a, b) > 0;
    }

    public static boolean isPositive(double a) {
        return isGreater(a, 0);
    }

    public static double positiveOrZero(double a) {
        // NaN compares above zero under Double.compare and is returned unchanged; negatives and
        // -0.0 give 0.
        return isGreater(a, 0) ? a : 0;
    }

    /** Add many doubles. */
    public static BigDecimal addDoubles(double... d) {
        List<String> l = new ArrayList<>();
        for (double dd : d) {
            // Double.toString gives the shortest decimal that maps back to the same double, so 0.1
            // becomes exactly 0.1 instead of its binary expansion.
            l.add(Double.toString(dd));
        }
        return addStrings(l.toArray(new String[l.size()]));
    }

    /** Add many strings together. */
    public static BigDecimal addStrings(String... s) {
        return addStrings(RoundingMode.HALF_UP, 2, s);
    }

    public static BigDecimal addStrings(RoundingMode roundingMode, int decimals,
            String... s) {
        List<BigDecimal> d = new ArrayList<>();
        for (String ss : s) {
            BigDecimal dd = new BigDecimal(ss);
            // Each operand is rounded before summing, so with the defaults addStrings("1.005",
            // "1.005") gives 1.01 + 1.01 = 2.02, not 2.01.
            dd = dd.setScale(decimals, roundingMode);
            d.add(dd);
        }
        return add(roundingMode, decimals, d.toArray(new BigDecimal[d.size()]));
    }

    /** Adds the given BigDecimals. */
    public static BigDecimal add(BigDecimal... bd) {
        return add(RoundingMode.HALF_UP, 2, bd);
    }

    public static BigDecimal add(RoundingMode roundingMode, int decimals,
            BigDecimal... bd) {
        BigDecimal retVal = new BigDecimal(0);
        retVal.setScale(decimals, roundingMode);
        // With no operands the result is zero; otherwise the sum starts from the first operand and
        // takes the largest scale among the operands.
        if (bd.length > 0) {
            retVal = bd[0];
            for (int i = 1; i < bd.length; i++) {
                retVal = retVal.add(bd[i]);
            }
        }
        return retVal;
    }

    /** Formats a BigDecimal with the shared formatter. */
    public static String formatDecimal(BigDecimal i) {
        // The value passes through doubleValue, so digits beyond double precision are lost before
        // formatting.
        return formatter.format(i.doubleValue());
    }

    public static String formatCents(long i) {
        // divideLongs divides at scale 2 with HALF_UP, so 12345 cents becomes 123.45 before
        // formatting.
        double result = DecimalMath.divideLongs(i, 100).doubleValue();
        return formatter.format(result);
    }

    /**
     * Gives the text up to and including the separator the first size and the
     * rest the second size; without a separator the whole text gets the first size.
     */
    public static CharSequence buildSizedText(String text, int d, int cents) {
        try {
            String separator = StringResolver.resolve("");
            int splitAt = text.indexOf(separator);
            // A separator at index 0 or a missing one both take the whole-text branch.
            if (splitAt > 0) {
                // Moving one past the separator puts the separator in the head; for a
                // one-character separator at index 2, the head is the first three characters and
                // the tail is the rest.
                splitAt++;
                String head = text.substring(0, splitAt);
                String tail = text.substring(splitAt);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                SpannableString dp = new SpannableString(head);
                // Sizes arrive in dp and are converted to pixels, the unit AbsoluteSizeSpan takes
                // with this constructor.
                dp.setSpan(new AbsoluteSizeSpan(ScreenUtils.dpToPx(
                        ApolloApplication.getAppContext(), d)), 0,
                        head.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(dp);
                SpannableString cs = new SpannableString(tail);
                cs.setSpan(new AbsoluteSizeSpan(ScreenUtils.dpToPx(
                        ApolloApplication.getAppContext(), cents)), 0,
                        tail.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(cs);
                return builder;
            } else {
                SpannableString apostStringSpannable = new SpannableString(text);
                apostStringSpannable.setSpan(new AbsoluteSizeSpan(
                        ScreenUtils.dpToPx(
                                ApolloApplication.getAppContext(), d)), 0,
                        text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return apostStringSpannable;
            }
        } catch (Exception e) {
            // Any failure, such as null text, is printed, and the text is returned without sizes.
            e.printStackTrace();
        }
        return text;
    }

    /** Parses a numeric string, ignoring spaces. */
    public static BigDecimal parseDecimal(String currency) {
        // Only plain spaces are removed; any other non-numeric character makes the constructor
        // throw NumberFormatException, which is not caught here.
        BigDecimal bd = new BigDecimal(currency.replace(" ", ""));
        bd = bd.setScale(2, RoundingMode.HALF_UP);
        return bd;
    }

    public static BigDecimal parseDecimal(String currency, int decimals,
            RoundingMode roundingMode) {
        BigDecimal bd = new BigDecimal(currency.replace(" ", ""));
        bd = bd.setScale(decimals, roundingMode);
        return bd;
    }

    public static BigDecimal zero() {
        BigDecimal result = new BigDecimal(0);
        result.setScale(2, RoundingMode.HALF_UP);
        return result;
    }

    public static BigDecimal longToDecimal(long l) {
        BigDecimal result = new BigDecimal(l);
        result.setScale(2, RoundingMode.HALF_UP);
        return result;
    }

    public static BigDecimal toDecimal(double d) {
        // new BigDecimal(double) takes the exact binary value, so 2.675, stored just below itself,
        // rounds to 2.67 rather than 2.68.
        BigDecimal result = new BigDecimal(d);
        result = result.setScale(2, RoundingMode.HALF_UP);
        return result;
    }

    public static BigDecimal toDecimal(double d, int decimals,
            RoundingMode roundingMode) {
        BigDecimal result = new BigDecimal(d);
        result = result.setScale(decimals, roundingMode);
        return result;
    }

    public static BigDecimal divideStrings(RoundingMode roundingMode,
            int decimals, String... s) {
        List<BigDecimal> d = new ArrayList<>();
        for (String ss : s) {
            BigDecimal dd = new BigDecimal(ss);
            dd.setScale(decimals, roundingMode);
            d.add(dd);
        }
        return divide(roundingMode, decimals,
                d.toArray(new BigDecimal[d.size()]));
    }

    public static BigDecimal divide(RoundingMode roundingMode, int decimals,
            BigDecimal... bd) {
        BigDecimal retVal = new BigDecimal(0);
        retVal.setScale(decimals, roundingMode);
        if (bd.length > 0) {
            retVal = bd[0];
            for (int i = 1; i < bd.length; i++) {
                // Each step rounds to the given scale, so 10 / 3 / 3 with the defaults gives 3.33
                // / 3 = 1.11; a zero divisor throws ArithmeticException.
                retVal = retVal.divide(bd[i], decimals, roundingMode);
            }
        }
        return retVal;
    }

    public static BigDecimal divideDoubles(double... d) {
        List<String> l = new ArrayList<>();
        for (double dd : d) {
            l.add(Double.toString(dd));
        }
        return divideStrings(l.toArray(new String[l.size()]));
    }

    public static BigDecimal divideLongs(long... d) {
        String[] l = new String[d.length];
        for (int i = 0; i < l.length; i++) {
            l[i] = Long.toString(d[i]);
        }
        // Longs go through their decimal strings, so 7 / 2 gives 3.50 at the default scale.
        return divideStrings(l);
    }

    public static BigDecimal divideStrings(String... s) {
        return divideStrings(RoundingMode.HALF_UP, 2, s);
    }

    /** Divides the given BigDecimals in order. */
    public static BigDecimal divide(BigDecimal... bd) {
        return divide(RoundingMode.HALF_UP, 2, bd);
    }

    public static double floorCents(double d) {
        // Multiplies by 100, floors, then divides back: 1.239 gives 123.9, then 123, then 1.23;
        // floor goes toward minus infinity, so -1.231 gives -1.24.
        BigDecimal cents = DecimalMath.multiplyDoubles(d, 100);
        return DecimalMath.divideDoubles(Math.floor(cents.doubleValue()), 100).doubleValue();
    }

    public static BigDecimal subtractStrings(RoundingMode roundingMode,
            int decimals, String... s) {
        List<BigDecimal> d = new ArrayList<>();
        for (String ss : s) {
            BigDecimal dd = new BigDecimal(ss);
            // Like addition, each operand is rounded to the scale before it is used.
            dd = dd.setScale(decimals, roundingMode);
            d.add(dd);
        }
        return subtract(roundingMode, decimals,
                d.toArray(new BigDecimal[d.size()]));
    }

    public static BigDecimal subtract(RoundingMode roundingMode, int decimals,
            BigDecimal... bd) {
        BigDecimal retVal = new BigDecimal(0);
        retVal.setScale(decimals, roundingMode);
        if (bd.length > 0) {
            retVal = bd[0];
            for (int i = 1; i < bd.length; i++) {
                // Each later operand is subtracted from the first, so subtractStrings("10", "3",
                // "2") gives 5.00.
                retVal = retVal.subtract(bd[i]);
            }
        }
        return retVal;
    }

    public static BigDecimal subtractDoubles(double... d) {
        List<String> l = new ArrayList<>();
        for (double dd : d) {
            l.add(Double.toString(dd));
        }
        return subtractStrings(l.toArray(new String[l.size()]));
    }

    public static BigDecimal subtractStrings(String... s) {
        return subtractStrings(RoundingMode.HALF_UP, 2, s);
    }

    public static BigDecimal multiplyStrings(RoundingMode roundingMode,
            int decimals, String... s) {
        List<BigDecimal> d = new ArrayList<>();
        for (String ss : s) {
            BigDecimal dd = new BigDecimal(ss);
            dd.setScale(decimals, roundingMode);
            d.add(dd);
        }
        return multiply(roundingMode, decimals,
                d.toArray(new BigDecimal[d.size()]));
    }

    public static BigDecimal multiply(RoundingMode roundingMode, int decimals,
            BigDecimal... bd) {
        BigDecimal retVal = new BigDecimal(0);
        retVal.setScale(decimals, roundingMode);
        if (bd.length > 0) {
            retVal = bd[0];
            for (int i = 1; i < bd.length; i++) {
                // The product stays exact, with a scale equal to the sum of the operand scales;
                // 1.239 × 100.0 gives 123.9000, and the loop does not round it.
                retVal = retVal.multiply(bd[i]);
            }
        }
        return retVal;
    }

    public static BigDecimal multiplyDoubles(double... d) {
        List<String> l = new ArrayList<>();
        for (double dd : d) {
            l.add(Double.toString(dd));
        }
        return multiplyStrings(l.toArray(new String[l.size()]));
    }

    public static BigDecimal multiplyStrings(String... s) {
        return multiplyStrings(RoundingMode.HALF_UP, 2, s);
    }

    public static String formatDouble(double d) {
        // Uses the same shared formatter and its two-digit UP rounding as formatDecimal and
        // formatCents.
        return formatter.format(d);
    }
}
