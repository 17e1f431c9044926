/*
 * Holds a subsystem's holiday exception setting and passes it between Android components as a
 * Parcelable. The parcel constructor reads the flag, then the list, in the order writeToParcel
 * writes them. copy() duplicates every holiday, so edits to the copy leave the original's list and
 * entries untouched.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A subsystem's holiday exceptions: whether auto arming skips holidays, and the holidays.
 */
public class HolidayExceptionsInfo implements Parcelable {
    public boolean enable;
    public ArrayList<HolidayInfo> HolidayCfg;

    public HolidayExceptionsInfo() {
    }

    protected HolidayExceptionsInfo(Parcel in) {
        // The flag travels as one byte, and any non-zero byte reads back as true.
        this.enable = in.readByte() != 0;
        this.HolidayCfg = in.createTypedArrayList(HolidayInfo.CREATOR);
    }

    /**
     * The holidays as one line of text, each as "start-end" ("yyyy/MM/dd"), separated by ", ";
     * empty when there are none.
     */
    public String getHolidays() {
        StringBuilder builder = new StringBuilder();
        if (HolidayCfg != null) {
            for (HolidayInfo holiday : HolidayCfg) {
                // A separator goes before every holiday but the first: two holidays give "a-b,
                // c-d", and one gives "a-b".
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(holiday.getStartDateStr()).append("-").append(holiday.getEndDateStr());
            }
        }
        return builder.toString();
    }

    /** A deep copy: the holidays are copied too. */
    public HolidayExceptionsInfo copy() {
        HolidayExceptionsInfo copy = new HolidayExceptionsInfo();
        copy.enable = enable;
        // A null list stays null in the copy instead of becoming empty.
        if (HolidayCfg != null) {
            copy.HolidayCfg = new ArrayList<>();
            for (HolidayInfo holiday : HolidayCfg) {
                // Null entries are kept, so the copy has the same size and order.
                copy.HolidayCfg.add(holiday == null ? null : holiday.copy());
            }
        }
        return copy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
        // A null list is written so that createTypedArrayList reads it back as null, not as an
        // empty list.
        dest.writeTypedList(this.HolidayCfg);
    }

    public static final Creator<HolidayExceptionsInfo> CREATOR = new Creator<HolidayExceptionsInfo>() {
        @Override
        public HolidayExceptionsInfo createFromParcel(Parcel source) {
            return new HolidayExceptionsInfo(source);
        }

        @Override
        public HolidayExceptionsInfo[] newArray(int size) {
            return new HolidayExceptionsInfo[size];
        }
    };
}
