/*
 * Holds one calendar day together with whether cloud and local recordings exist for it; the
 * constructors turn integer flags into booleans.
 */
package hik.common.os.videoplayer.model;

import java.util.Calendar;

public class OSVPDateRecord {
    private Calendar mDate;
    private boolean mHasCloudRecord;
    private boolean mHasLocalRecord;

    public OSVPDateRecord(Calendar date, int hasCloudRecord, int hasLocalRecord) {
        this.mDate = date;
        // Only the value 1 counts as true; 0, 2 or any other number gives false.
        this.mHasCloudRecord = hasCloudRecord == 1;
        this.mHasLocalRecord = hasLocalRecord == 1;
    }

    public OSVPDateRecord(Calendar date, int day, int hasCloudRecord, int hasLocalRecord) {
        // Field 5 is Calendar.DAY_OF_MONTH; the caller's Calendar is changed in place and then
        // stored directly, so caller and record share the same object.
        date.set(5, day);
        this.mDate = date;
        this.mHasCloudRecord = hasCloudRecord == 1;
        this.mHasLocalRecord = hasLocalRecord == 1;
    }

    public Calendar getDate() {
        return this.mDate;
    }

    public boolean hasCloudRecord() {
        return this.mHasCloudRecord;
    }

    public boolean hasLocalRecord() {
        return this.mHasLocalRecord;
    }

    public void setCloudRecord(boolean hasCloudRecord) {
        this.mHasCloudRecord = hasCloudRecord;
    }

    public void setDate(Calendar date) {
        this.mDate = date;
    }

    public void setLocalRecord(boolean hasLocalRecord) {
        this.mHasLocalRecord = hasLocalRecord;
    }
}
