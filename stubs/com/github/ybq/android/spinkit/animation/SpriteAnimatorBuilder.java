// A small replacement for the Android-SpinKit library (com.github.ybq.android.spinkit), written for
// this project from its callers: builds a looping ValueAnimator that moves a sprite's scale, alpha
// and rotation through keyframes.
package com.github.ybq.android.spinkit.animation;

import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.github.ybq.android.spinkit.sprite.Sprite;

import java.util.ArrayList;
import java.util.List;

/**
 * Each call to scale, alpha or rotate adds one keyframe track, pairing fractions with values up to
 * the shorter array. build runs all tracks on the sprite as one animator that restarts forever,
 * lasting 2000 ms unless duration is called. easeInOut sets a curve that eases inside each span
 * between its fractions, so an input such as 0.3 between 0.2 and 0.5 becomes 0.35. Inputs outside
 * every span pass through unchanged, and without easeInOut Android's default interpolator applies.
 */
public class SpriteAnimatorBuilder {

    private static final Property<Sprite, Float> SCALE = new Property<Sprite, Float>(Float.class, "scale") {
        @Override
        public Float get(Sprite sprite) {
            return sprite.getScale();
        }

        @Override
        public void set(Sprite sprite, Float value) {
            sprite.setScale(value);
        }
    };
    private static final Property<Sprite, Integer> ALPHA = new Property<Sprite, Integer>(Integer.class, "alpha") {
        @Override
        public Integer get(Sprite sprite) {
            return sprite.getAlpha();
        }

        @Override
        public void set(Sprite sprite, Integer value) {
            sprite.setAlpha(value);
        }
    };
    private static final Property<Sprite, Integer> ROTATE = new Property<Sprite, Integer>(Integer.class, "rotate") {
        @Override
        public Integer get(Sprite sprite) {
            return sprite.getRotate();
        }

        @Override
        public void set(Sprite sprite, Integer value) {
            sprite.setRotate(value);
        }
    };

    private final Sprite sprite;
    private final List<PropertyValuesHolder> holders = new ArrayList<>();
    private long duration = 2000;
    private Interpolator interpolator;

    public SpriteAnimatorBuilder(Sprite sprite) {
        this.sprite = sprite;
    }

    public SpriteAnimatorBuilder scale(float[] fractions, Float... values) {
        Keyframe[] frames = new Keyframe[Math.min(fractions.length, values.length)];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = Keyframe.ofFloat(fractions[i], values[i]);
        }
        holders.add(PropertyValuesHolder.ofKeyframe(SCALE, frames));
        return this;
    }

    public SpriteAnimatorBuilder alpha(float[] fractions, Integer... values) {
        holders.add(PropertyValuesHolder.ofKeyframe(ALPHA, intFrames(fractions, values)));
        return this;
    }

    public SpriteAnimatorBuilder rotate(float[] fractions, Integer... values) {
        holders.add(PropertyValuesHolder.ofKeyframe(ROTATE, intFrames(fractions, values)));
        return this;
    }

    private static Keyframe[] intFrames(float[] fractions, Integer[] values) {
        Keyframe[] frames = new Keyframe[Math.min(fractions.length, values.length)];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = Keyframe.ofInt(fractions[i], values[i]);
        }
        return frames;
    }

    public SpriteAnimatorBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    /** Eases in and out between each pair of the given keyframe fractions. */
    public SpriteAnimatorBuilder easeInOut(float... fractions) {
        final float[] f = fractions.clone();
        final Interpolator ease = new AccelerateDecelerateInterpolator();
        interpolator = input -> {
            for (int i = 0; i < f.length - 1; i++) {
                if (input >= f[i] && input <= f[i + 1] && f[i + 1] > f[i]) {
                    float local = (input - f[i]) / (f[i + 1] - f[i]);
                    return f[i] + ease.getInterpolation(local) * (f[i + 1] - f[i]);
                }
            }
            return input;
        };
        return this;
    }

    public ValueAnimator build() {
        ValueAnimator animator = android.animation.ObjectAnimator.ofPropertyValuesHolder(sprite,
                holders.toArray(new PropertyValuesHolder[0]));
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        return animator;
    }
}
