package app.helper;

import android.widget.ProgressBar;

/**
 * ProgressBar辅助类
 * 用于处理大数值进度条的缩放显示
 */
public class ProgressBarHelper {

    /**
     * 设置ProgressBar的进度和最大值，自动处理大数值溢出问题
     * @param progressBar ProgressBar实例
     * @param currentValue 当前值（long类型）
     * @param maxValueExtra 最大值（long类型）
     */
    public static void setScaledProgress(ProgressBar progressBar, long currentValue, long maxValueExtra) {
        // Animates by default.
        setScaledProgressAnimated(progressBar, currentValue, maxValueExtra, true);
    }

    /**
     * 设置ProgressBar的进度和最大值，自动处理大数值溢出问题
     * @param progressBar ProgressBar实例
     * @param currentValue 当前值（long类型）
     * @param maxValueExtra 最大值（long类型）
     * @param animate 是否使用动画（仅API 24+支持）
     */
    public static void setScaledProgressAnimated(ProgressBar progressBar, long currentValue, long maxValueExtra, boolean animate) {
        // 转换为整数型
        final int max = scaleToInt(maxValueExtra); // 缩放最大值

        // The scale rate is the real maximum divided by the scaled one, e.g. 5,000,000,000 scaled
        // to 500,000,000 gives a rate of 10. A zero maximum uses a rate of 1, which avoids
        // division by zero.
        int disRate = max == 0 ? 1 : (int) (maxValueExtra / max);
        // Tag 保存缩放倍率，供后续更新进度使用
        progressBar.setTag(disRate);
        final int contentValue = (int) (currentValue / disRate); // 缩放当前值

        progressBar.setMax(max);
        progressBar.setProgress(contentValue, animate);
    }

    /**
     * 将long类型数值缩放到int范围内
     * @param value 原始值
     * @return 缩放后的int值
     */
    public static int scaleToInt(long value) {
        // Values at or below Integer.MAX_VALUE, negatives included, are returned unchanged.
        if (value <= Integer.MAX_VALUE) {
            return (int)value;
        }
        // 逐步除以递增的因子，直至落入int范围
        int factor = 10;
        // The divisors grow as 10, 50, 250 and so on, e.g. 5e9 / 10 = 5e8 in one step. Because the
        // divisor grows, the result can end up far below the int limit.
        while (value > Integer.MAX_VALUE) {
            value /= factor;
            factor *= 5;
        }
        return (int)value;
    }

    /**
     * 更新ProgressBar的当前进度值
     * @param progressBar ProgressBar实例
     * @param currentValue 当前值
     */
    public static void updateProgress(ProgressBar progressBar, long currentValue) {
        updateProgressAnimated(progressBar, currentValue, true);
    }

    /**
     * 更新ProgressBar的当前进度值
     * @param progressBar ProgressBar实例
     * @param currentValue 当前值
     * @param animate 是否使用动画（仅API 24+支持）
     */
    public static void updateProgressAnimated(ProgressBar progressBar, long currentValue,  boolean animate) {
        if (progressBar.getTag() == null)
            return;

        // Uses the rate saved by setScaledProgressAnimated so current and max stay on the same
        // scale.
        int disRate = (int) progressBar.getTag();
        int contentValue = (int) (currentValue / disRate);
        progressBar.setProgress(contentValue, animate);
    }
}
