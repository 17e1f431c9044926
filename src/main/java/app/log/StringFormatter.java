/*
 * Static helpers that resolve a string resource and fill its placeholders from the given
 * arguments. Every overload, whatever it starts from, ends in the Resources form, so formatting is
 * done in one place.
 */
package app.log;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import hik.common.os.commonwidget.util.FormatStringUtils;

/**
 * The app's string resources mark their arguments as {1}, {2} ...; these fill them in (see
 * FormatStringUtils.getFormatString), from a context, fragment, view or resources, or straight
 * into a TextView.
 */
public final class StringFormatter {

    /**
     * Only static methods are offered, so instances are never created.
     */
    private StringFormatter() {
    }

    public static String format(Resources resources, int resId, Object... args) {
        // The arguments are passed on as one array, so the first value fills {1}, the second {2},
        // and so on.
        return FormatStringUtils.getFormatString(resources, resId, args);
    }

    public static String format(Context context, int resId, Object... args) {
        // A context, fragment or view only supplies its Resources; the result is the same as the
        // Resources form.
        return format(context.getResources(), resId, args);
    }

    public static String format(Fragment fragment, int resId, Object... args) {
        return format(fragment.getResources(), resId, args);
    }

    public static String format(View view, int resId, Object... args) {
        return format(view.getResources(), resId, args);
    }

    /**
     * The formatString, getString and getFormattedString overloads are aliases with identical
     * results.
     */
    public static String formatString(Resources resources, int resId, Object... args) {
        return format(resources, resId, args);
    }

    public static String formatString(Context context, int resId, Object... args) {
        return format(context, resId, args);
    }

    public static String formatString(Fragment fragment, int resId, Object... args) {
        return format(fragment, resId, args);
    }

    public static String getString(Context context, int resId, Object... args) {
        return format(context, resId, args);
    }

    public static String getFormattedString(Context context, int resId, Object... args) {
        return format(context, resId, args);
    }

    /**
     * "Last {1} days" and the like.
     */
    public static String formatLastXDays(Context context, int resId, int days) {
        // The day count is boxed and sent as the only argument; with 7 it fills {1}, giving "Last
        // 7 days".
        return format(context, resId, days);
    }

    public static void setFormattedText(TextView view, int resId, Object... args) {
        // Formats with the view's own resources, then sets the text.
        view.setText(format(view.getResources(), resId, args));
    }

    public static void setFormatText(TextView view, int resId, Object... args) {
        // This and the next two setters are aliases of setFormattedText.
        setFormattedText(view, resId, args);
    }

    public static void setTextFormatted(TextView view, int resId, Object... args) {
        setFormattedText(view, resId, args);
    }

    public static void setTextRes(TextView view, int resId, Object... args) {
        setFormattedText(view, resId, args);
    }
}
