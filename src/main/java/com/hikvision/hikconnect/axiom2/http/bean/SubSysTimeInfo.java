/*
 * Holds one subsystem's schedule and delay settings as nullable boxed fields, so an unset value
 * stays apart from false or zero. copy() gives an editable duplicate: its week list is rebuilt
 * entry by entry, and its holiday block comes from that block's own copy(). The class is also
 * Parcelable. writeToParcel and the Parcel constructor move the same fields in the same order, and
 * CREATOR rebuilds an instance on the receiving side.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The time settings of one subsystem (the SubSysTime block of the subsystem time config, with its
 * subsystem id): auto arm/disarm and late warning times, delays, weekend and holiday exceptions.
 */
public class SubSysTimeInfo implements Parcelable {
    /**
     * Every field is boxed. writeValue and readValue below carry null, so a field the device left
     * out is still null after a trip through a Parcel.
     */
    public Integer id;//子系统编号
    public Boolean autoArmingEnable;//自动布防
    public String autoArming;//自动布防时间 HH:mm
    public Boolean autoDisarmingEnable;//自动撤防
    public String autoDisarming;//自动撤防时间 HH:mm
    public Boolean lateWarningEnable;//晚归提醒
    public String lateWarning;//晚归提醒时间 HH:mm
    public Boolean weekendsExceptEnable;//周末例外
    public Boolean mandatoryArmEnabled;//强制布防
    public Boolean autoArmAndDisarmSoundPromot;//自动布撤防声音提示
    public Boolean autoArmAndDisarmSoundPromotSingle;//自动布撤防声音提示单开关
    public Integer sounderTime;//警号时长，s
    public Integer enteyDelay1;//进入延时1，s
    public Integer enteyDelay2;//进入延时2，s
    public Integer exitDelay;//退出延时，s
    public Integer permeterDelayTime;//周界延时，s
    /**
     * May be null. copy() and the Parcel methods both keep a null list apart from an empty one.
     */
    public List<WeekInfo> WeekCfg;//周末例外的日子
    public HolidayExceptionsInfo HolidayExceptionsCfg;//节假日例外

    public SubSysTimeInfo() {
    }

    /**
     * The only setter here; every other field is assigned directly.
     */
    public void setAutoArmAndDisarmSoundPromot(Boolean autoArmAndDisarmSoundPromot) {
        this.autoArmAndDisarmSoundPromot = autoArmAndDisarmSoundPromot;
    }

    /**
     * A deep copy: the week list and the holiday exceptions are copied too, so edits on the copy
     * leave this object unchanged until the device has taken them.
     */
    public SubSysTimeInfo copy() {
        SubSysTimeInfo copy = new SubSysTimeInfo();
        copy.id = id;
        copy.autoArmingEnable = autoArmingEnable;
        copy.autoArming = autoArming;
        copy.autoDisarmingEnable = autoDisarmingEnable;
        copy.autoDisarming = autoDisarming;
        copy.lateWarningEnable = lateWarningEnable;
        copy.lateWarning = lateWarning;
        copy.weekendsExceptEnable = weekendsExceptEnable;
        copy.mandatoryArmEnabled = mandatoryArmEnabled;
        copy.autoArmAndDisarmSoundPromot = autoArmAndDisarmSoundPromot;
        copy.autoArmAndDisarmSoundPromotSingle = autoArmAndDisarmSoundPromotSingle;
        copy.sounderTime = sounderTime;
        copy.enteyDelay1 = enteyDelay1;
        copy.enteyDelay2 = enteyDelay2;
        copy.exitDelay = exitDelay;
        copy.permeterDelayTime = permeterDelayTime;
        // A null list stays null in the copy. Each entry is rebuilt from its dayOfWeek alone, and
        // a null entry stays null, so size and order are kept: [a, null] becomes a new list
        // holding one new WeekInfo and one null.
        if (WeekCfg != null) {
            copy.WeekCfg = new ArrayList<>();
            for (WeekInfo week : WeekCfg) {
                copy.WeekCfg.add(week == null ? null : new WeekInfo(week.dayOfWeek));
            }
        }
        // Delegates to HolidayExceptionsInfo.copy(); a null block stays null.
        copy.HolidayExceptionsCfg = HolidayExceptionsCfg == null ? null : HolidayExceptionsCfg.copy();
        return copy;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or moving a field in one
     * method without the other shifts every later read onto the wrong value.
     */
    protected SubSysTimeInfo(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.autoArmingEnable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // readString gives back null where writeString was given null, so an unset HH:mm time
        // stays unset.
        this.autoArming = in.readString();
        this.autoDisarmingEnable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.autoDisarming = in.readString();
        this.lateWarningEnable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.lateWarning = in.readString();
        this.weekendsExceptEnable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.mandatoryArmEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.autoArmAndDisarmSoundPromot = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.autoArmAndDisarmSoundPromotSingle = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.sounderTime = (Integer) in.readValue(Integer.class.getClassLoader());
        this.enteyDelay1 = (Integer) in.readValue(Integer.class.getClassLoader());
        this.enteyDelay2 = (Integer) in.readValue(Integer.class.getClassLoader());
        this.exitDelay = (Integer) in.readValue(Integer.class.getClassLoader());
        this.permeterDelayTime = (Integer) in.readValue(Integer.class.getClassLoader());
        // writeTypedList(null) writes a length of -1, which createTypedArrayList turns back into
        // null rather than an empty list.
        this.WeekCfg = in.createTypedArrayList(WeekInfo.CREATOR);
        this.HolidayExceptionsCfg = in.readParcelable(HolidayExceptionsInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.autoArmingEnable);
        dest.writeString(this.autoArming);
        dest.writeValue(this.autoDisarmingEnable);
        dest.writeString(this.autoDisarming);
        dest.writeValue(this.lateWarningEnable);
        dest.writeString(this.lateWarning);
        dest.writeValue(this.weekendsExceptEnable);
        dest.writeValue(this.mandatoryArmEnabled);
        dest.writeValue(this.autoArmAndDisarmSoundPromot);
        dest.writeValue(this.autoArmAndDisarmSoundPromotSingle);
        dest.writeValue(this.sounderTime);
        dest.writeValue(this.enteyDelay1);
        dest.writeValue(this.enteyDelay2);
        dest.writeValue(this.exitDelay);
        dest.writeValue(this.permeterDelayTime);
        // Each element is written through its own writeToParcel with no class name, so the reader
        // must name the type itself, as WeekInfo.CREATOR does in the constructor.
        dest.writeTypedList(this.WeekCfg);
        // writeParcelable stores the class name ahead of the data, which is why the reading side
        // passes a class loader.
        dest.writeParcelable(this.HolidayExceptionsCfg, flags);
    }

    /**
     * Parcelable needs this to rebuild instances and arrays of them; it simply delegates to the
     * Parcel constructor.
     */
    public static final Creator<SubSysTimeInfo> CREATOR = new Creator<SubSysTimeInfo>() {
        @Override
        public SubSysTimeInfo createFromParcel(Parcel source) {
            return new SubSysTimeInfo(source);
        }

        @Override
        public SubSysTimeInfo[] newArray(int size) {
            return new SubSysTimeInfo[size];
        }
    };
}
