/*
 * Carries a single day-of-week string and can be passed between Android components as a
 * Parcelable, writing and reading that one string through a Parcel.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WeekInfo implements Parcelable {
    public String dayOfWeek;

    public WeekInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.dayOfWeek);
    }

    public WeekInfo(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    /**
     * Reads fields in the same order writeToParcel writes them; adding a field means updating both
     * together.
     */
    public WeekInfo(Parcel in) {
        this.dayOfWeek = in.readString();
    }

    public static final Creator<WeekInfo> CREATOR = new Creator<WeekInfo>() {
        @Override
        public WeekInfo createFromParcel(Parcel source) {
            return new WeekInfo(source);
        }

        @Override
        public WeekInfo[] newArray(int size) {
            return new WeekInfo[size];
        }
    };
}
