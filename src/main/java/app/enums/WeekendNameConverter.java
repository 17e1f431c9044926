package app.enums;

import android.content.Context;

import com.hikvision.hikconnect.axiom2.constant.WeekendEnum;

public final class WeekendNameConverter {

    /**
     * Returns the localized name of the weekday with the given number, falling back to Monday.
     */
    public static String weekendName(Context context, Integer weekNumValue) {
        WeekendEnum weekenType = null;
        // weekNumValue must not be null, because unboxing it throws NullPointerException. The
        // first constant with a matching number wins.
        for (WeekendEnum itr : WeekendEnum.values()) {
            if (itr.getNumType() == weekNumValue.intValue()) {
                weekenType = itr;
                break;
            }
        }

        weekenType = weekenType == null ? WeekendEnum.Monday : weekenType;
        String result = context.getString(weekenType.getResId());
        return result == null ? "" : result;
    }
}
