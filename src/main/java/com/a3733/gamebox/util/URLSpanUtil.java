/*
 * A ClickableSpan that replaces a TextView's URLSpans with spans that hand the URL to a listener
 * and draw with a set color and underline. process reads the existing URLSpans, copies the text
 * without any spans, and attaches one new span per link over the same range. LinkMovementMethod
 * sends taps to onClick. onClick ignores fast repeated taps via FastClickUtil, and reports every
 * tap to SensorsData tracking either way.
 */
package com.a3733.gamebox.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.FastClickUtil;

/**
 * @Description 超链接点击事件自定义监听
 */
public class URLSpanUtil extends ClickableSpan {

    /**
     * Same color the two-argument process passes. It is used when a span is made without
     * setTextColor.
     */
    public int textColor = 0xFF388CD3;
    public boolean underline = true;

    public final String url;
    public UrlClickListener clickListener;

    // 定义一个接口用于处理点击事件，方便外部设置不同的点击处理逻辑
    public interface UrlClickListener {
        void onUrlClick(String url);
    }

    public URLSpanUtil(String url) {
        this.url = url;
    }

    public static void process(TextView tv, int textColor, boolean underline, UrlClickListener listener) {
        if (tv == null) return;

        // Without this movement method, taps on the spans never reach onClick.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = tv.getText();
        // Plain non-Spannable text is left unchanged, though the movement method is still set.
        if (text instanceof Spannable) {
            int end = text.length();
            Spanned sp = (Spannable) tv.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // This drops every span type, not just URLSpans, so other styling such as bold is lost
            // and only the rebuilt link spans remain.
            style.clearSpans();  // should clear old spans
            for (URLSpan url : urls) {
                URLSpanUtil myURLSpan = new URLSpanUtil(url.getURL());
                myURLSpan.setOnUrlClickListener(listener);
                myURLSpan.setTextColor(textColor);
                myURLSpan.setUnderLine(underline);
                // Start and end come from the original text. They still fit the builder because it
                // holds the same characters.
                style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv.setText(style);
        }
    }

    public static void process(TextView tv, UrlClickListener listener) {
        process(tv, 0xFF388CD3, true, listener);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(@NonNull View widget) {
        // A fast repeat tap is still tracked, but the listener isn't called.
        if (FastClickUtil.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            return;
        }

        // 调用接口的回调方法，将url传给外部进行处理
        if (clickListener != null) {
            clickListener.onUrlClick(url);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }

    public void setOnUrlClickListener(UrlClickListener listener) {
        this.clickListener = listener;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setUnderLine(boolean underline) {
        this.underline = underline;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint textPaint) {
        textPaint.setColor(textColor);  // 字体颜色
        // When underline is false, the paint isn't reset, and super isn't called, so the underline
        // keeps whatever the paint already had.
        if (underline) {
            textPaint.setUnderlineText(true);  // 显示下划线
        }

    }
}
