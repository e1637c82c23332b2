package com.syrenor.plugin.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Decimal utils
 * 统一使用 BigDecimal 计算
 */
public class DecimalUtils {

    /**
     * Shared formatter used only by moneyFormat.
     */
    private static final DecimalFormat moneyDecimalFormat = new DecimalFormat("0.00");

    static {
        // The pattern asks for two decimals, but a minimum of 0 drops trailing zeros: 12.0 prints
        // "12" and 12.5 prints "12.5".
        moneyDecimalFormat.setMinimumFractionDigits(0);
        moneyDecimalFormat.setMaximumFractionDigits(2);
        // UP rounds away from zero at the third decimal: 12.341 prints "12.35" and -1.231 prints
        // "-1.24".
        moneyDecimalFormat.setRoundingMode(RoundingMode.UP);
    }

    /**
     * default scale: 2
     * default rounding mode: RoundingMode.HALF_UP
     * 多个数使用 &#43; (加号) 分隔
     *
     * @param splits 被分割的数
     * @return decimal
     */
    public static BigDecimal add(String... splits) {
        return add(RoundingMode.HALF_UP, 2, splits);
    }

    /**
     * default scale: 2
     * default rounding mode: RoundingMode.HALF_UP
     *
     * @param splits 被分割的数
     * @return decimal
     */
    public static BigDecimal add(double... splits) {
        // Each double goes through Double.toString, so 0.1 is parsed as exactly 0.1 rather than
        // its binary expansion 0.1000000000000000055511...
        List<String> temp = new ArrayList<>();
        for (double v : splits) {
            temp.add(Double.toString(v));
        }
        return add(temp.toArray(new String[temp.size()]));
    }

    /**
     * 多个数使用 &#43; (加号) 分隔
     *
     * @param roundingMode   舍入模式
     * @param scale          精度 2
     * @param originalValues 添加的数
     * @return 计算后结果
     */
    public static BigDecimal add(RoundingMode roundingMode, int scale, String... originalValues) {
        List<BigDecimal> splits = new ArrayList<>();
        for (String splitItem : originalValues) {
            // Parsing throws NumberFormatException on malformed text and NullPointerException on a
            // null element.
            BigDecimal b = new BigDecimal(splitItem);
            b = b.setScale(scale, roundingMode);
            splits.add(b);
        }
        return add(roundingMode, scale, splits.toArray(new BigDecimal[splits.size()]));
    }

    /**
     * 多个数使用 &#43; (加号) 分隔
     *
     * @param roundingMode 舍入模式
     * @param scale        精度
     * @param splits       添加的数
     * @return 计算后结果
     */
    public static BigDecimal add(RoundingMode roundingMode, int scale, BigDecimal... splits) {
        // Empty input yields 0 at scale, and a single value is returned as given.
        BigDecimal decimal = new BigDecimal(0);
        decimal = decimal.setScale(scale, roundingMode);

        //noinspection Duplicates
        if (splits.length > 0) {
            decimal = splits[0];
            for (int i = 1; i < splits.length; i++) {
                // The sum keeps the larger scale of its operands: "1.5" + "2.25" gives 3.75.
                decimal = decimal.add(splits[i]);
            }
        }

        return decimal;
    }

    /**
     * 多个数使用 &#47; (除法) 分隔
     *
     * @param splits 被分割的数
     * @return decimal
     */
    public static BigDecimal divide(String... splits) {
        return divide(RoundingMode.HALF_UP, 2, splits);
    }

    /**
     * 多个数使用 &#47; (除法) 分隔
     *
     * @param splits 被分割的数
     * @return decimal
     */
    public static BigDecimal divide(long... splits) {
        // Long.toString keeps each long exact, so no precision is lost before parsing.
        String[] temp = new String[splits.length];
        for (int i = 0; i < temp.length; i++) {
            temp[i] = Long.toString(splits[i]);
        }
        return divide(temp);
    }

    /**
     * 多个数使用 &#47; (除法) 分隔
     *
     * @param splits 被分割的数
     * @return decimal
     */
    public static BigDecimal divide(double... splits) {
        List<String> temp = new ArrayList<>();
        for (double v : splits) {
            temp.add(Double.toString(v));
        }
        return divide(temp.toArray(new String[temp.size()]));
    }

    /**
     * String 类型数据进行 decimal &#47; 计算
     *
     * @param roundingMode   舍入模式
     * @param scale          精度
     * @param originalValues 计算数值
     * @return 计算后结果
     */
    public static BigDecimal divide(RoundingMode roundingMode, int scale, String... originalValues) {
        List<BigDecimal> splits = new ArrayList<>();
        for (String splitItem : originalValues) {
            // A malformed or null element throws here, before any division runs.
            BigDecimal b = new BigDecimal(splitItem);
            b = b.setScale(scale, roundingMode);
            splits.add(b);
        }
        return divide(roundingMode, scale, splits.toArray(new BigDecimal[splits.size()]));
    }

    /**
     * 多个数使用 &#47; (除法) 分隔
     *
     * @param splits 被分割的数
     * @return decimal
     */
    public static BigDecimal divide(BigDecimal... splits) {
        return divide(RoundingMode.HALF_UP, 2, splits);
    }

    /**
     * 多个数使用 &#47; (除法) 分隔
     *
     * @param roundingMode 舍入模式
     * @param scale        精度
     * @param splits       添加的数
     * @return 计算后结果
     */
    public static BigDecimal divide(RoundingMode roundingMode, int scale, BigDecimal... splits) {
        // Empty input yields 0 at scale. Only the division steps round, so a lone value is returned
        // as given.
        BigDecimal decimal = new BigDecimal(0);
        decimal = decimal.setScale(scale, roundingMode);

        //noinspection Duplicates
        if (splits.length > 0) {
            decimal = splits[0];
            for (int i = 1; i < splits.length; i++) {
                // This is a left fold that rounds each quotient to scale before the next division:
                // "1", "3", "3" gives 0.33 and then 0.11. A zero divisor throws
                // ArithmeticException.
                decimal = decimal.divide(splits[i], scale, roundingMode);
            }
        }

        return decimal;
    }

    /**
     * 多个数使用 &#42; (乘法) 分隔
     *
     * @param splits 被分割的数
     * @return decimal
     */
    public static BigDecimal multiply(String... splits) {
        return multiply(RoundingMode.HALF_UP, 2, splits);
    }

    /**
     * 多个数使用 &#42; (乘法) 分隔
     *
     * @param splits 被分割的数
     * @return decimal
     */
    public static BigDecimal multiply(long... splits) {
        String[] temp = new String[splits.length];
        for (int i = 0; i < temp.length; i++) {
            temp[i] = Long.toString(splits[i]);
        }
        return multiply(temp);
    }

    /**
     * 多个数使用 &#42; (乘法) 分隔
     *
     * @param splits 被分割的数
     * @return decimal
     */
    public static BigDecimal multiply(double... splits) {
        List<String> temp = new ArrayList<>();
        for (double v : splits) {
            temp.add(Double.toString(v));
        }
        return multiply(temp.toArray(new String[temp.size()]));
    }

    /**
     * String 类型数据进行 &#42; 计算
     *
     * @param roundingMode   舍入模式
     * @param scale          精度
     * @param originalValues 计算数值
     * @return 计算后结果
     */
    public static BigDecimal multiply(RoundingMode roundingMode, int scale, String... originalValues) {
        List<BigDecimal> splits = new ArrayList<>();
        for (String splitItem : originalValues) {
            BigDecimal b = new BigDecimal(splitItem);
            b = b.setScale(scale, roundingMode);
            splits.add(b);
        }
        return multiply(roundingMode, scale, splits.toArray(new BigDecimal[splits.size()]));
    }

    /**
     * 多个数使用 &#42; (乘法) 分隔
     *
     * @param splits 被分割的数
     * @return decimal
     */
    public static BigDecimal multiply(BigDecimal... splits) {
        return multiply(RoundingMode.HALF_UP, 2, splits);
    }

    /**
     * 多个数使用 &#42; (乘法) 分隔
     *
     * @param roundingMode 舍入模式
     * @param scale        精度
     * @param splits       添加的数
     * @return 计算后结果
     */
    public static BigDecimal multiply(RoundingMode roundingMode, int scale, BigDecimal... splits) {
        BigDecimal decimal = new BigDecimal(0);
        decimal = decimal.setScale(scale, roundingMode);

        //noinspection Duplicates
        if (splits.length > 0) {
            decimal = splits[0];
            for (int i = 1; i < splits.length; i++) {
                // The product is not rounded, and its scale is the sum of the factors' scales:
                // 1.25 × 1.5 gives 1.875.
                decimal = decimal.multiply(splits[i]);
            }
        }

        return decimal;
    }

    /**
     * 多个数使用 - (减法) 分隔
     *
     * @param splits 被分割的数
     * @return decimal
     */
    public static BigDecimal subtract(String... splits) {
        return subtract(RoundingMode.HALF_UP, 2, splits);
    }

    /**
     * 多个数使用 - (减法) 分隔
     *
     * @param splits 被分割的数
     * @return decimal
     */
    public static BigDecimal subtract(double... splits) {
        List<String> temp = new ArrayList<>();
        for (double v : splits) {
            temp.add(Double.toString(v));
        }
        return subtract(temp.toArray(new String[temp.size()]));
    }

    /**
     * String 类型数据进行 - 计算
     *
     * @param roundingMode   舍入模式
     * @param scale          精度
     * @param originalValues 计算数值
     * @return 计算后结果
     */
    public static BigDecimal subtract(RoundingMode roundingMode, int scale, String... originalValues) {
        List<BigDecimal> splits = new ArrayList<>();
        for (String splitItem : originalValues) {
            BigDecimal b = new BigDecimal(splitItem);
            b = b.setScale(scale, roundingMode);
            splits.add(b);
        }
        return subtract(roundingMode, scale, splits.toArray(new BigDecimal[splits.size()]));
    }


    /**
     * 多个数使用 - (减法) 分隔
     *
     * @param splits 被分割的数
     * @return decimal
     */
    public static BigDecimal subtract(BigDecimal... splits) {
        return subtract(RoundingMode.HALF_UP, 2, splits);
    }

    /**
     * 多个数使用 - (减法) 分隔
     *
     * @param roundingMode 舍入模式
     * @param scale        精度
     * @param splits       添加的数
     * @return 计算后结果
     */
    public static BigDecimal subtract(RoundingMode roundingMode, int scale, BigDecimal... splits) {
        BigDecimal decimal = new BigDecimal(0);
        decimal = decimal.setScale(scale, roundingMode);

        //noinspection Duplicates
        if (splits.length > 0) {
            decimal = splits[0];
            for (int i = 1; i < splits.length; i++) {
                // This is a left fold, so order matters: "10", "3", "2.5" gives 10 - 3 - 2.5 =
                // 4.5.
                decimal = decimal.subtract(splits[i]);
            }
        }

        return decimal;
    }

    /**
     * setScale(2, RoundingMode.HALF_UP)
     *
     * @param parseStr as string filed
     * @return decimal
     */
    public static BigDecimal createDecimal(String parseStr) {
        // Only plain spaces are removed, so "1 000.50" parses as 1000.50. Tabs or other whitespace
        // still make parsing throw.
        String temp = parseStr.replace(" ", "");
        BigDecimal decimal = new BigDecimal(temp);
        decimal = decimal.setScale(2, RoundingMode.HALF_UP);
        return decimal;
    }

    /**
     * setScale(2, RoundingMode.HALF_UP)
     *
     * @param parseDouble as double filed
     * @return decimal
     */
    public static BigDecimal createDecimal(double parseDouble) {
        // new BigDecimal(double) keeps the exact binary value, so 0.1 is 0.1000000000000000055511...
        // before rounding. The double overloads of add, divide, multiply and subtract
        // go through Double.toString instead.
        BigDecimal decimal = new BigDecimal(parseDouble);
        decimal = decimal.setScale(2, RoundingMode.HALF_UP);
        return decimal;
    }

    /**
     * setScale(2, RoundingMode.HALF_UP)
     *
     * @param parseLong as long filed
     * @return decimal
     */
    public static BigDecimal createDecimal(long parseLong) {
        BigDecimal decimal = new BigDecimal(parseLong);
        decimal = decimal.setScale(2, RoundingMode.HALF_UP);
        return decimal;
    }

    /**
     * setScale(2, RoundingMode.HALF_UP)
     *
     * @param parseStr as string filed
     * @return decimal
     */
    public static BigDecimal createDecimal(String parseStr, int offset) {
        String temp = parseStr.replace(" ", "");
        // The offset counts in the space-stripped text: ("¥ 12.50", 1) strips to "¥12.50" and
        // parses "12.50". An offset at or past the end throws NumberFormatException.
        BigDecimal decimal = new BigDecimal(temp.toCharArray(), offset, (temp.length() - offset));
        decimal = decimal.setScale(2, RoundingMode.HALF_UP);
        return decimal;
    }

    /**
     * <code>0.00</code>
     *
     * @return decimal 0
     */
    public static BigDecimal zero() {
        BigDecimal decimal = new BigDecimal(0);
        decimal = decimal.setScale(2, RoundingMode.HALF_UP);

        return decimal;
    }

    /**
     * 金额格式化，最多两位小数，向上舍入
     *
     * @param money 金额
     * @return 格式化后的金额
     */
    public static String moneyFormat(double money) {
        return moneyDecimalFormat.format(money);
    }
}
