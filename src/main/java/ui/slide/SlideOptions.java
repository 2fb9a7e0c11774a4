/*
 * Holds the settings for a slide effect: view ids, offsets, alpha, scale, shadow, threshold,
 * parallax, touch interception, direction and listener. Defaults are set in an instance
 * initializer, so both a direct constructor call and Builder start from the same values. Builder
 * changes one SlideOptions and returns itself for chaining. getOptions hands out that same object,
 * so later Builder calls still change options already returned. No setter checks ranges; the
 * @FloatRange hints are lint annotations only.
 */
package ui.slide;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;

@SuppressWarnings({"WeakerAccess", "unused"})
public class SlideOptions {

    // -1 means unset for both ids; hasIds needs both set.
    public int sourceId;
    public int targetId;
    public float minOffset;
    public float initialOffset;
    public float alphaFactor;
    public float maxScale;
    public float slideThreshold;
    public float parallaxFactor;
    public int shadowColor;
    public float shadowRadius;
    public boolean interceptTouch;
    public SlideDirection direction;
    public SlideListener listener;

    {
        // The instance initializer runs for every instance before the constructor body, so no
        // constructor needs to repeat these defaults.
        sourceId = -1;
        targetId = -1;
        initialOffset = -1;
        maxScale = 1.0F;
        shadowColor = Color.BLACK;
        alphaFactor = 0.8F;
        minOffset = 0.0F;
        shadowRadius = 5.0F;
        slideThreshold = 0.25F;
        interceptTouch = false;
        parallaxFactor = 0.18F;
        direction = SlideDirection.LEFT;
    }

    public void setSourceId(int id) {
        this.sourceId = id;
    }

    public void setTargetId(int id) {
        this.targetId = id;
    }

    public void setSlideThreshold(float slideThreshold) {
        this.slideThreshold = slideThreshold;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public void setMinOffset(float offset) {
        this.minOffset = offset;
    }

    public void setAlphaFactor(float alphaFactor) {
        this.alphaFactor = alphaFactor;
    }

    public void setMaxScale(float scale) {
        this.maxScale = scale;
    }

    public void setInitialOffset(float offset) {
        this.initialOffset = offset;
    }

    public void setShadowRadius(float shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public boolean isInterceptTouch() {
        return interceptTouch;
    }

    // True only when both ids were changed from their -1 default, e.g. sourceId 5 with targetId -1
    // gives false.
    public boolean hasIds() {
        return sourceId != -1 && targetId != -1;
    }

    public float getSlideThreshold() {
        return slideThreshold;
    }

    // Scales a distance by parallaxFactor, e.g. 400 with the default 0.18 gives 72.
    public float parallax(float length) {
        return length * parallaxFactor;
    }

    public SlideListener getListener() {
        return listener;
    }

    public SlideDirection getDirection() {
        return direction;
    }

    public int getSourceId() {
        return sourceId;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public float getMinOffset() {
        return minOffset;
    }

    public float getAlphaFactor() {
        return alphaFactor;
    }

    public int getTargetId() {
        return targetId;
    }

    public float getMaxScale() {
        return maxScale;
    }

    public float getInitialOffset() {
        return initialOffset;
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    public static class Builder {

        /**
         * The one instance every setter mutates; it is created in the constructor.
         */
        public SlideOptions options;

        public Builder() {
            options = new SlideOptions();
        }

        /**
         * Returns the live object, not a copy.
         */
        public SlideOptions getOptions() {
            return options;
        }

        public Builder setSlideThreshold(@FloatRange(from = 0.1, to = 0.9) float slideThreshold) {
            options.setSlideThreshold(slideThreshold);
            return this;
        }

        /**
         * interceptTouch, parallaxFactor, listener and direction have no setters on SlideOptions,
         * so Builder writes these fields directly.
         */
        public Builder setInterceptTouch(boolean shouldIntercept) {
            options.interceptTouch = shouldIntercept;
            return this;
        }

        /**
         * Stored unchanged; 0 makes parallax return 0 for any length.
         */
        public Builder setParallaxFactor(@FloatRange(from = 0.0, to = 1.0) float parallaxFactor) {
            options.parallaxFactor = parallaxFactor;
            return this;
        }

        public Builder setListener(SlideListener listener) {
            options.listener = listener;
            return this;
        }

        public Builder setDirection(SlideDirection direction) {
            options.direction = direction;
            return this;
        }

        public Builder setSourceId(@ColorInt int resId) {
            options.setSourceId(resId);
            return this;
        }

        public Builder setShadowColor(@ColorInt int shadowColor) {
            options.setShadowColor(shadowColor);
            return this;
        }

        public Builder setMinOffset(@FloatRange(from = 0.0, to = 1.0) float minOffset) {
            options.setMinOffset(minOffset);
            return this;
        }

        public Builder setAlphaFactor(@FloatRange(from = 0.0, to = 1.0) float alphaFactor) {
            options.setAlphaFactor(alphaFactor);
            return this;
        }

        public Builder setTargetId(@ColorInt int resId) {
            options.setTargetId(resId);
            return this;
        }

        public Builder setMaxScale(float maxScale) {
            options.setMaxScale(maxScale);
            return this;
        }

        public Builder setInitialOffset(float initialOffset) {
            options.setInitialOffset(initialOffset);
            return this;
        }

        public Builder setShadowRadius(float shadowRadius) {
            options.setShadowRadius(shadowRadius);
            return this;
        }
    }
}
