/*
 * Static helpers that build state-dependent colors and drawables for tab views: color state lists
 * and state list drawables that pick a value by pressed, enabled, focused and window-focused
 * state, a filled and stroked GradientDrawable, and a tint applied to a drawable. The color and
 * drawable builders use the same six state rules in the same order, so a color list and a drawable
 * list built from matching arguments switch at the same moments. No method keeps state between
 * calls.
 */
package com.dalsabex.hui.tabbar.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public class HuiCommonResUtil {

    /**
     * 生成ColorStateList
     *
     * @param normalState        默认颜色
     * @param pressedState       按下颜色
     * @param focusedState       选中颜色
     * @param windowFocusedState 应用退到后台后颜色
     */
    public static ColorStateList createColorStateList(@ColorInt int normalState,
                                                      @ColorInt int pressedState,
                                                      @ColorInt int focusedState,
                                                      @ColorInt int windowFocusedState) {

        // Entries line up by index with the specs below, and ColorStateList returns the color of
        // the first spec the view's state matches, so order sets priority: pressed and enabled
        // gets pressedState, enabled and focused gets focusedState, any other enabled view
        // normalState, and a disabled focused view focusedState.
        int[] colors = new int[]{
                pressedState,
                focusedState,
                normalState,
                focusedState,
                windowFocusedState,
                normalState};
        int[][] states = new int[6][];
        states[0] = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
        states[1] = new int[]{android.R.attr.state_enabled, android.R.attr.state_focused};
        states[2] = new int[]{android.R.attr.state_enabled};
        states[3] = new int[]{android.R.attr.state_focused};
        // Reached only by disabled, unfocused views whose window has focus; the empty spec after
        // it matches any state and falls back to normalState.
        states[4] = new int[]{android.R.attr.state_window_focused};
        states[5] = new int[]{};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        return colorStateList;
    }

    /**
     * 生成ColorStateDrawable，资源id为-1时对应状态无图
     */
    public static StateListDrawable createStateListDrawable(Context context,
                                                            @DrawableRes int normalResId,
                                                            @DrawableRes int pressedResId,
                                                            @DrawableRes int focusedResId,
                                                            @DrawableRes int windowResId) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // An id of -1 skips loading and stores null for that state, so nothing is drawn in it.
        Drawable normalDrawable = normalResId == -1 ? null : ContextCompat.getDrawable(context, normalResId);
        Drawable pressedDrawable = pressedResId == -1 ? null : ContextCompat.getDrawable(context, pressedResId);
        Drawable focusedDrawable = focusedResId == -1 ? null : ContextCompat.getDrawable(context, focusedResId);
        Drawable windowDrawable = windowResId == -1 ? null : ContextCompat.getDrawable(context, windowResId);
        // StateListDrawable also uses the first matching entry, so these calls keep the spec order
        // of createColorStateList; the focused drawable is added twice, once for enabled and once
        // for disabled views.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressedDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused}, focusedDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, normalDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, focusedDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_window_focused}, windowDrawable);
        stateListDrawable.addState(new int[]{}, normalDrawable);
        return stateListDrawable;
    }

    /**
     * Same state table as the id-based overload, for callers that already hold drawables; a null
     * argument leaves that state blank.
     */
    public static StateListDrawable createStateListDrawable(Drawable normalDrawable,
                                                            Drawable pressedDrawable,
                                                            Drawable focusedDrawable,
                                                            Drawable windowDrawable) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressedDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused}, focusedDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, normalDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, focusedDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_window_focused}, windowDrawable);
        stateListDrawable.addState(new int[]{}, normalDrawable);
        return stateListDrawable;
    }

    /**
     * 生成GradientDrawable
     */
    public static GradientDrawable createGradientDrawable(@ColorInt int bgColor,
                                                          @ColorInt int strokeColor,
                                                          int strokeWidth,
                                                          float radius,
                                                          int shape) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(bgColor);
        // Stroke width and corner radius are in pixels; shape takes GradientDrawable constants
        // such as RECTANGLE or OVAL, and the corner radius only rounds a RECTANGLE.
        gradientDrawable.setStroke(strokeWidth, strokeColor);
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setShape(shape);
        return gradientDrawable;
    }

    public static Drawable changeDrawableColor(Drawable drawable,int color){
        if (drawable == null) return null;
        // DrawableCompat.wrap lets the tint work on older API levels, and ColorStateList.valueOf
        // gives one color for every state, so the drawable is tinted the same whether pressed,
        // focused or idle.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable,ColorStateList.valueOf(color));
        return wrappedDrawable;
    }
}
