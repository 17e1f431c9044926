package com.hikvision.hikconnect.axiom2.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * One holiday of a subsystem's holiday exceptions: its first and last day, as the device takes them
 * ("yyyy-MM-dd"). Two holidays are equal when both days are, so one can be removed from a copied
 * list.
 */
public class HolidayInfo implements Parcelable {
    public String startDate;
    public String endDate;

    public HolidayInfo() {
    }

    protected HolidayInfo(Parcel in) {
        this.startDate = in.readString();
        this.endDate = in.readString();
    }

    /** The first day as the date pickers show it ("yyyy/MM/dd"). */
    public String getStartDateStr() {
        return startDate == null ? null : startDate.replace("-", "/");
    }

    /** The last day as the date pickers show it ("yyyy/MM/dd"). */
    public String getEndDateStr() {
        return endDate == null ? null : endDate.replace("-", "/");
    }

    /** The first day, or "first-last" when the two differ, as the holiday list shows it. */
    public String getDate() {
        if (startDate == null) {
            return "";
        }
        if (startDate.equals(endDate)) {
            return getStartDateStr();
        }
        return getStartDateStr() + "-" + (endDate == null ? "" : getEndDateStr());
    }

    public HolidayInfo copy() {
        HolidayInfo copy = new HolidayInfo();
        copy.startDate = startDate;
        copy.endDate = endDate;
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HolidayInfo)) {
            return false;
        }
        HolidayInfo other = (HolidayInfo) o;
        return Objects.equals(startDate, other.startDate) && Objects.equals(endDate, other.endDate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(startDate, endDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
    }

    public static final Creator<HolidayInfo> CREATOR = new Creator<HolidayInfo>() {
        @Override
        public HolidayInfo createFromParcel(Parcel source) {
            return new HolidayInfo(source);
        }

        @Override
        public HolidayInfo[] newArray(int size) {
            return new HolidayInfo[size];
        }
    };
}
