/*
 * Builds and shows styled toasts. The shortShow and longShow calls go through toastShow, which
 * keeps one system Toast in a static field and reuses it, so a new message updates that instance
 * instead of creating another. The normal and make* factories all funnel into the eight-argument
 * custom method. That method inflates the toast layout, picks a tinted or default frame, fills in
 * the icon and text, and returns a Toast that is not shown yet, so the caller must call show on
 * it. clear drops the cached Toast so that the next toastShow call builds a fresh one.
 */
package hik.common.os.hikcentral.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.CheckResult;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("unused")
public class CustomToast {

    private CustomToast() {}

    /**
     * Shared by both toastShow overloads and null until the first call or after clear. Because it
     * is static and outlives any caller, it is built from the application context rather than the
     * caller's context.
     */
    private static Toast mToast;

    /**
     * Text color used by every factory here. The per-type colors below are passed as frame tints,
     * and only makeHint actually turns frame tinting on.
     */
    @ColorInt
    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#FFADADAD");

    @ColorInt
    private static final int makeError_COLOR = Color.parseColor("#D50000");

    @ColorInt
    private static final int makeHint_COLOR = Color.parseColor("#3F51B5");

    // shallow green,like #388E3C
    @ColorInt
    private static final int makeSuccess_COLOR = Color.parseColor("#388E3C");

    @ColorInt
    private static final int makeWarning_COLOR = Color.parseColor("#FFA900");

    private static final String TOAST_TYPEFACE = "sans-serif-condensed";

    public static void clear() {
        // After this, the next toastShow call creates a new Toast with Toast.makeText and centers
        // it again, instead of updating the old instance.
        mToast = null;
    }

    // **************************************************************************************************
    // **********************************************Toast***********************************************
    // **************************************************************************************************

    public static void shortShow(Context context, String in) {
        // Unlike the factory methods, these show the toast at once and share the cached Toast, so
        // two quick calls end with the second message on that one instance.
        toastShow(context, in, Toast.LENGTH_SHORT);
    }

    public static void longShow(Context context, String in) {
        toastShow(context, in, Toast.LENGTH_LONG);
    }

    /**
     * Takes a string resource id. The int path of toastShow has no empty-input check, unlike the
     * String path, which ignores null or empty text.
     */
    public static void shortShow(Context context, int inId) {
        toastShow(context, inId, Toast.LENGTH_SHORT);
    }

    public static void longShow(Context context, int inId) {
        toastShow(context, inId, Toast.LENGTH_LONG);
    }

    /**
     * Generate a normal Toast without an icon,
     * equals to another method {@link #normal(Context, String, int, Drawable, boolean) normal}.
     */
    @CheckResult
    public static Toast normal(@NonNull Context context, @NonNull String text) {
        // Passes withIcon as false, so the null icon is allowed; custom rejects a null icon only
        // when withIcon is true.
        return normal(context, text, Toast.LENGTH_SHORT, null, false);
    }

    /**
     * Generate a normal Toast, and you can customize the icon shown in front of the text.
     */
    @CheckResult
    public static Toast normal(@NonNull Context context, @NonNull String text, Drawable icon) {
        // withIcon is forced to true here, so a null icon makes custom throw
        // IllegalArgumentException.
        return normal(context, text, Toast.LENGTH_SHORT, icon, true);
    }

    @CheckResult
    public static Toast normal(@NonNull Context context, @NonNull String text, int duration) {
        return normal(context, text, duration, null, false);
    }

    @CheckResult
    public static Toast normal(@NonNull Context context, @NonNull String text, int duration, Drawable icon) {
        return normal(context, text, duration, icon, true);
    }

    /**
     * Generate a normal Toast, optionally with an icon shown in front of the text.
     */
    @CheckResult
    public static Toast normal(@NonNull Context context, @NonNull String text, int duration, Drawable icon, boolean withIcon) {
        // Delegates to the custom overload without a tint, which sends -1 as the tint with frame
        // tinting off, so the default toast background is used.
        return custom(context, text, icon, DEFAULT_TEXT_COLOR, duration, withIcon);
    }

    /**
     * Returns true if any character lies in the CJK Unified Ideographs range U+4E00 to U+9FA5. For
     * example, "abc" gives false and "a中" gives true. The pattern is compiled again on every call.
     */
    public static boolean isContainChinese(String str) {
        Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = pattern.matcher(str);
        return m.find(); // 是否含有汉字
    }

    @CheckResult
    public static Toast makeSuccess(@NonNull Context context, @NonNull String text) {
        return makeSuccess(context, text, Toast.LENGTH_SHORT, true);
    }

    @CheckResult
    public static Toast makeSuccess(@NonNull Context context, @NonNull String text, int duration) {
        return makeSuccess(context, text, duration, true);
    }
    // **************************************************************************************************
    // ************************************************make**********************************************
    // **************************************************************************************************

    /**
     * Generate a successful Toast
     *
     * @param text     display text
     * @param duration {@link Toast#LENGTH_SHORT Toast.LENGTH_SHORT} or {@link Toast#LENGTH_LONG Toast.LENGTH_LONG}
     */
    @CheckResult
    public static Toast makeSuccess(@NonNull Context context, @NonNull String text, int duration, boolean withIcon) {
        // shouldTintFrame is false, so makeSuccess_COLOR reaches custom as tintColor but is never
        // applied; the success look comes from the icon alone. The icon is loaded even when
        // withIcon is false.
        return custom(context, text, getDrawable(context, R.mipmap.os_hcw_toast_success),
                DEFAULT_TEXT_COLOR, makeSuccess_COLOR, duration, withIcon, false);
    }

    @CheckResult
    public static Toast makeError(@NonNull Context context, @NonNull String text) {
        return makeError(context, text, Toast.LENGTH_SHORT, true);
    }

    @CheckResult
    public static Toast makeError(@NonNull Context context, @NonNull String text, int duration) {
        return makeError(context, text, duration, true);
    }

    /**
     * Generate an error Toast
     *
     * @param text     display text
     * @param duration {@link Toast#LENGTH_SHORT Toast.LENGTH_SHORT} or {@link Toast#LENGTH_LONG Toast.LENGTH_LONG}
     */
    @CheckResult
    public static Toast makeError(@NonNull Context context, @NonNull String text, int duration, boolean withIcon) {
        // Same shape as makeSuccess: the error icon drives the look, and makeError_COLOR goes
        // unused because frame tinting is off.
        return custom(context, text, getDrawable(context, R.mipmap.os_hcw_toast_error),
                DEFAULT_TEXT_COLOR, makeError_COLOR, duration, withIcon, false);
    }

    @CheckResult
    public static Toast makeWarning(@NonNull Context context, @NonNull String text) {
        return makeWarning(context, text, Toast.LENGTH_SHORT, true);
    }

    @CheckResult
    public static Toast makeWarning(@NonNull Context context, @NonNull String text, int duration) {
        return makeWarning(context, text, duration, true);
    }

    /**
     * Generate a warning Toast
     *
     * @param text     display text
     * @param duration {@link Toast#LENGTH_SHORT Toast.LENGTH_SHORT} or {@link Toast#LENGTH_LONG Toast.LENGTH_LONG}
     */
    @CheckResult
    public static Toast makeWarning(@NonNull Context context, @NonNull String text, int duration, boolean withIcon) {
        // Same as the other make* methods, with the warning icon and an unused makeWarning_COLOR
        // tint.
        return custom(context, text, getDrawable(context, R.mipmap.os_hcw_toast_warning),
                DEFAULT_TEXT_COLOR, makeWarning_COLOR, duration, withIcon, false);
    }

    @CheckResult
    public static Toast makeHint(@NonNull Context context, @NonNull String text) {
        return makeHint(context, text, Toast.LENGTH_SHORT, true);
    }

    @CheckResult
    public static Toast makeHint(@NonNull Context context, @NonNull String text, int duration) {
        return makeHint(context, text, duration, true);
    }

    /**
     * Generate a hint Toast
     *
     * @param text     display text
     * @param duration {@link Toast#LENGTH_SHORT Toast.LENGTH_SHORT} or {@link Toast#LENGTH_LONG Toast.LENGTH_LONG}
     */
    @CheckResult
    public static Toast makeHint(@NonNull Context context, @NonNull String text, int duration, boolean withIcon) {
        // The only factory that sets shouldTintFrame to true, so its frame is the nine-patch
        // colored with makeHint_COLOR instead of the default toast background.
        return custom(context, text, getDrawable(context, R.mipmap.os_hcw_toast_confirm),
                DEFAULT_TEXT_COLOR, makeHint_COLOR, duration, withIcon, true);
    }

    // **************************************************************************************************
    // ******************************************Core Method*********************************************
    // **************************************************************************************************

    @CheckResult
    public static Toast custom(@NonNull Context context, @NonNull String text, Drawable icon, @ColorInt int textColor,
                               int duration, boolean withIcon) {
        // The -1 tint is never read, because shouldTintFrame is false and the core method uses the
        // default frame.
        return custom(context, text, icon, textColor, -1, duration, withIcon, false);
    }

    @CheckResult
    public static Toast custom(@NonNull Context context, @NonNull String text, @DrawableRes int iconRes,
                               @ColorInt int textColor, @ColorInt int tintColor,
                               int duration, boolean withIcon, boolean shouldTintFrame) {
        // Resolves iconRes with Context.getDrawable before delegating, so a bad id fails here with
        // Resources.NotFoundException rather than inside custom.
        return custom(context, text, getDrawable(context, iconRes), textColor, tintColor, duration, withIcon, shouldTintFrame);
    }

    /**
     * Generate a customized Toast, you can change almost anything of the Toast.
     *
     * @param icon            display icon
     * @param textColor       text color
     * @param tintColor       the color is used to tint the background frame
     * @param duration        how long to display the message either {@link Toast#LENGTH_LONG Toast.LENGTH_LONG} or {@link Toast#LENGTH_SHORT Toast.LENGTH_SHORT}
     * @param withIcon        whether you need to use icon
     * @param shouldTintFrame whether you need to tint background
     */
    @CheckResult
    public static Toast custom(@NonNull Context context, @NonNull String text, Drawable icon,
                               @ColorInt int textColor, @ColorInt int tintColor,
                               int duration, boolean withIcon, boolean shouldTintFrame) {
        // Created with the constructor rather than Toast.makeText, so the message exists only in
        // the custom view set below.
        Toast defaultToast = new Toast(context);

        // Inflated with a null parent, so the layout params of the root element are not resolved
        // against any container; the lint warning about this is suppressed.
        @SuppressLint("InflateParams")
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.os_hcw_common_toast, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.toast_icon);
        TextView textView = (TextView) view.findViewById(R.id.toast_text);
        Drawable drawableFrame;

        // With tinting on, the frame is a separate nine-patch colored by tintColor; otherwise
        // tintColor is ignored.
        if (shouldTintFrame) {
            drawableFrame = tint9PatchDrawableFrame(context, tintColor);
        } else {
            drawableFrame = getDrawable(context, R.drawable.os_hcw_toast_bg);
        }

        setBackground(view, drawableFrame);

        // The icon becomes the ImageView's background, not its image, so it is drawn to the view
        // bounds set by the layout.
        if (withIcon) {
            if (icon == null) {
                throw new IllegalArgumentException("Avoid passing 'icon' as null if 'withIcon' is set to true");
            }
            setBackground(imageView, icon);
        } else {
            // Uses GONE rather than INVISIBLE, so the icon takes up no space and the text can fill
            // it.
            imageView.setVisibility(View.GONE);
        }

        textView.setText(text);
        textView.setTextColor(textColor);
        // TextView.setTextSize(float) reads the value as sp, so this gives 14sp whatever the
        // layout sets.
        textView.setTextSize(14);

        defaultToast.setView(view);
        // Centers the toast on screen with no offset, the same gravity toastShow gives its cached
        // Toast.
        defaultToast.setGravity(Gravity.CENTER, 0, 0);
        defaultToast.setDuration(duration);

        return defaultToast;
    }

    /**
     * Null or empty text is dropped silently, and the cached Toast is left as it was.
     */
    public static void toastShow(Context context, String in, int duration) {
        if (in != null && !in.isEmpty()) {
            if (mToast == null) {
                // On the first call, the Toast is built and centered once; later calls take the
                // else branch and reuse this instance.
                mToast = Toast.makeText(context.getApplicationContext(), in, duration);
                mToast.setGravity(Gravity.CENTER, 0, 0);
            } else {
                // On the reuse path, text and duration are changed on the single cached Toast
                // before show, so repeated calls never make a second instance.
                mToast.setText(in);
                mToast.setDuration(duration);
            }
            mToast.show();
        }
    }

    /**
     * Uses the same caching as the String overload, but without the empty-input guard; the id is
     * resolved by Toast.makeText or setText.
     */
    public static void toastShow(Context context, int inId, int duration) {
        if (mToast == null) {
            mToast = Toast.makeText(context.getApplicationContext(), inId, duration);
            mToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            mToast.setText(inId);
            mToast.setDuration(duration);
        }
        mToast.show();
    }

    private static Drawable tint9PatchDrawableFrame(@NonNull Context context, @ColorInt final int tintColor) {
        // The cast requires os_hcw_wait_dialog_bg to be a nine-patch. SRC_IN keeps the drawable's
        // alpha shape and replaces its color with tintColor, so the stretchable frame keeps its
        // outline while becoming a single color.
        NinePatchDrawable toastDrawable = (NinePatchDrawable) getDrawable(context, R.drawable.os_hcw_wait_dialog_bg);
        toastDrawable.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN));
        return toastDrawable;
    }

    private static void setBackground(@NonNull View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    private static Drawable getDrawable(@NonNull Context context, @DrawableRes int resId) {
        return context.getDrawable(resId);
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel. For example, 3dp at density 1.5 gives
     * 4.5 + 0.5 = 5.0, which becomes 5px.
     */
    private static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
