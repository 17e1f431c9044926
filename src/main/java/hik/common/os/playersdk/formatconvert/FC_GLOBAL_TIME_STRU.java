/*
 * JNA struct holding a calendar date and time as eight 16-bit fields from year down to
 * milliseconds, with a day-of-week slot after the month. It is embedded inline in
 * FC_DETAILED_CB_INFO_STRU and referenced by pointer from FC_DECODED_DATA_STRU. The values are
 * stored exactly as given, without range checks.
 */
package hik.common.os.playersdk.formatconvert;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class FC_GLOBAL_TIME_STRU  extends Structure{
    public FC_GLOBAL_TIME_STRU() {
    }

    @Override
    public List<String> getFieldOrder() {
        return Arrays.asList(
            "sYear", "sMonth", "sDayOfWeek", "sDay", "sHour", "sMinute", "sSecond", "sMilliseconds"
        );
    }

    /**
     * @param sYear        年
     * @param sMonth        月
     * @param sDayOfWeek 指定日期为一个星期中的第几天，星期天为 0 , 星期一为1
     * @param sDay       日
     * @param sHour       时
     * @param sMinute     分
     * @param sSecond    秒
     * @param sMilliseconds  毫秒
     */
    public FC_GLOBAL_TIME_STRU(short sYear, short sMonth, short sDayOfWeek, short sDay, short sHour, short sMinute, short sSecond, short sMilliseconds) {
        super();
        this.sYear = sYear;
        this.sMonth = sMonth;
        // Sunday is 0, so Saturday is 6; the value from Java's Calendar.DAY_OF_WEEK, which starts
        // at 1, needs one subtracted.
        this.sDayOfWeek = sDayOfWeek;
        this.sDay = sDay;
        this.sHour = sHour;
        this.sMinute = sMinute;
        this.sSecond = sSecond;
        this.sMilliseconds = sMilliseconds;
    }
    public FC_GLOBAL_TIME_STRU(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends FC_GLOBAL_TIME_STRU implements Structure.ByReference {

    };
    public static class ByValue extends FC_GLOBAL_TIME_STRU implements Structure.ByValue {

    };
    public short sYear;
    public short sMonth;
    public short sDayOfWeek;
    public short sDay;
    public short sHour;
    public short sMinute;
    public short sSecond;
    public short sMilliseconds;
}
