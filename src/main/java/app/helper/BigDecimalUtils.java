package app.helper;

import java.math.BigDecimal;

public class BigDecimalUtils {
    /**
     * 提供精确的加法运算。
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public static BigDecimal add2(String v1, String v2){

        try {
            BigDecimal b1 = new BigDecimal(v1);
            BigDecimal b2 = new BigDecimal(v2);
            return b1.add(b2);
        }catch (Exception e){
            return new BigDecimal(0);
        }

    }
    /**
     * Throws NumberFormatException on unparsable input and NullPointerException on null.
     */
    public static boolean isGreater(String s1, String s2){
        BigDecimal b1 = new BigDecimal(s1);
        BigDecimal b2 = new BigDecimal(s2);
        return b1.compareTo(b2) > 0;
    }

    public static boolean isPositive(String s){
        BigDecimal bigDecimal = new BigDecimal(s);
        return bigDecimal.compareTo(new BigDecimal(0)) > 0;
    }

    /**
     * 提供(相对)精确的除法运算。当发生除不尽的情况时，由scale参数指 定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double divideToDouble(double v1, double v2, int scale) {
        // Scale 0 is allowed. A zero divisor throws ArithmeticException.
        if (scale < 0)
            throw new IllegalArgumentException("The scale must be a positive integer or zero");

        // Going through Double.toString avoids binary error; 0.1 becomes exactly 0.1, not
        // 0.1000000000000000055.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        BigDecimal b3 = b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP);
        return b3.doubleValue();
    }
    /**
     * 提供(相对)精确的除法运算。当发生除不尽的情况时，由scale参数指 定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static String divideToString(String v1, String v2, int scale) {
        if (scale < 0)
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // Rounds half up; "10" divided by "3" at scale 2 gives "3.33". A zero divisor throws.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toString();
    }
    /**
     * 提供精确的乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */
    public static String multiplyToString(String v1, String v2, int scale) {
        if (scale < 0)
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.multiply(b2).setScale(scale,BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 取余数
     *
     * @param v1 被除数
     * @param v2 除数
     * @return 两个参数相除的余数
     */
    public static String remainderToString(String v1, String v2, int scale) {
        if (scale < 0)
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // The remainder keeps the dividend's sign; "-7" and "3" give "-1.00" at scale 2.
        return b1.remainder(b2).setScale(scale,BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 提供精确的小数位四舍五入处理。
     *
     * @param v     需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return 四舍五入后的结果
     */
    public static double roundDouble(double v, int scale) {

        if (scale < 0)
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        BigDecimal b = new BigDecimal(Double.toString(v));
        // Half up on the decimal string; 2.345 at scale 2 gives 2.35.
        BigDecimal one = b.setScale(scale, BigDecimal.ROUND_HALF_UP);
        return one.doubleValue();
    }

    /**
     * 提供精确的小数位四舍五入处理。
     *
     * @param v     需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return 四舍五入后的结果
     */
    public static String roundString(String v, int scale) {

        if (scale < 0)
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        BigDecimal one = new BigDecimal(v).setScale(scale,BigDecimal.ROUND_HALF_UP);
        return one.toString();
    }

    /**
     * 提供精确的减法运算
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */

    public static String subtractToString(String v1, String v2, int scale) {
        if (scale < 0)
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        BigDecimal b1 =new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.subtract(b2).setScale(scale,BigDecimal.ROUND_HALF_UP).toString();
    }
}
