/*
 * Mutable holder for chart label settings (alignment, text suffix, colour, text size and an on/off
 * flag), read and written through plain accessors.
 */
package app.chart;

import android.graphics.Color;
import android.graphics.Paint;

public class LabelStyle {
    public Paint.Align align;
    /**
     * By default, values get a percent suffix and black text unless these are changed.
     */
    public String suffix = "%";
    public int color = Color.BLACK;
    public float textSize;
    public boolean enabled;

    /**
     * Leaves align null, textSize 0 and enabled false.
     */
    public LabelStyle(){

    }

    /**
     * Sets only alignment, size and the flag; suffix and colour keep their field defaults.
     */
    public LabelStyle(Paint.Align align, float textSize, boolean enabled){
        this.align = align;
        this.textSize =textSize;
        this.enabled = enabled;
    }

    public Paint.Align getAlign(){
        return align;
    }

    public String getSuffix() {
        return suffix;
    }

    public int getColor() {
        return color;
    }

    public float getTextSize() {
        return textSize;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setAlign(Paint.Align align) {
        this.align = align;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
