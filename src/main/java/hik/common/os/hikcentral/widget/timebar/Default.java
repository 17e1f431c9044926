/*
 * Holds the time bar's layout sizes, converting each dp constant to pixels once, through the
 * Context's display metrics, in the constructor. Static helpers format and parse yyyy/MM/dd
 * HH:mm:ss text in a fixed UTC offset given in milliseconds. transforLocalInSameDate chains them
 * to re-express a moment with the device zone's offset for the same wall-clock reading.
 */
package hik.common.os.hikcentral.widget.timebar;

import android.content.Context;
import android.util.TypedValue;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.ZoneOffset;
import java.util.Calendar;
import java.util.TimeZone;

class Default {

    static final int BASE_WIDTH_IN_DP = 36;
    static final int CURSOR_TEXT_SIZE_IN_SP = 16;
    static final int SCALE_TEXT_SIZE_IN_SP = 10;


    private final int SCALE_TEXT_TO_SCALE_MARGIN_IN_DP = 3;

    private final int VIEW_HEIGHT_IN_DP = 52;

    private final int VIEW_HEIGHT_SYNC_IN_DP = 68;

    private final int BIG_SCALE_HEIGHT_IN_DP = 4;
    private final int SMALL_SCALE_HEIGHT_IN_DP = 2;

    private final int BIG_SCALE_HALF_WIDTH_IN_DP = 1;
    private final int SMALL_SCALE_HALF_WIDTH_IN_DP = 1;

    private final int SEGMENT_TO_SCALE_LINE_MARGIN_IN_DP = 3;

    private final int SCALE_TO_SCALE_LINE_MARGIN_IN_DP = 1;

    private final int CURSOR_TEXT_TOP_IN_DP = 20;

    private final int SEGMENT_Y_IN_DP = 40;

    /**
     * 录像块距离视图的距离
     */
    private final int SEGMENT_MARGIN_TOP_IN_DP = 4;

    /**
     * 录像块高度
     */
    private final int SEGMENT_HEIGHT_IN_DP = 8;
    /**
     * 车辆速度的折线图绘制的高度起始点
     */
    private final int VEHICLE_LINE_HEIGHT_IN_DP = 20;

    final int SCALE_TEXT_TO_SCALE_MARGIN;

    final int VIEW_HEIGHT;

    final int VIEW_HEIGHT_SYNC;

    /**
     * 车辆速度的折线图绘制的高度起始点
     */
    final int VEHICLE_LINE_TOP_Y;

    final int VEHICLE_SPEED_TEXT;

    /**
     * 大刻度长度
     */
    final int BIG_SCALE_HEIGHT;
    /**
     * 小刻度高度
     */
    final int SMALL_SCALE_HEIGHT;
    /**
     * 大刻度宽度一半
     */
    final int BIG_SCALE_HALF_WIDTH;
    /**
     * 小刻度宽度一半
     */
    final int SMALL_SCALE_HALF_WIDTH;

    final int SEGMENT_TO_SCALE_LINE_MARGIN;

    final int SCALE_TO_SCALE_LINE_MARGIN;

    final int CURSOR_TEXT_TOP;

    final int BASE_WIDTH;

    final int SEGMENT_Y;

    /**
     * 录像块距离视图的距离
     */
    final int SEGMENT_MARGIN_TOP;

    final int SEGMENT_HEIGHT;

    static final int chinaOffest = 1000*60*60*8;
    private Context mContext;

    public Default(Context context) {
        // The context must be stored before any dp2px call, since each conversion reads its
        // display metrics.
        mContext = context;
        BIG_SCALE_HALF_WIDTH = dp2px(BIG_SCALE_HALF_WIDTH_IN_DP);
        BIG_SCALE_HEIGHT = dp2px(BIG_SCALE_HEIGHT_IN_DP);
        SMALL_SCALE_HALF_WIDTH = dp2px(SMALL_SCALE_HALF_WIDTH_IN_DP);
        SMALL_SCALE_HEIGHT = dp2px(SMALL_SCALE_HEIGHT_IN_DP);
        SCALE_TEXT_TO_SCALE_MARGIN = dp2px(SCALE_TEXT_TO_SCALE_MARGIN_IN_DP);
        VIEW_HEIGHT = dp2px(VIEW_HEIGHT_IN_DP);
        VIEW_HEIGHT_SYNC = dp2px(VIEW_HEIGHT_SYNC_IN_DP);
        SEGMENT_TO_SCALE_LINE_MARGIN = dp2px(SEGMENT_TO_SCALE_LINE_MARGIN_IN_DP);
        SCALE_TO_SCALE_LINE_MARGIN = dp2px(SCALE_TO_SCALE_LINE_MARGIN_IN_DP);
        CURSOR_TEXT_TOP = dp2px(CURSOR_TEXT_TOP_IN_DP);
        BASE_WIDTH = dp2px(BASE_WIDTH_IN_DP);
        SEGMENT_Y = dp2px(SEGMENT_Y_IN_DP);
        SEGMENT_MARGIN_TOP = dp2px(SEGMENT_MARGIN_TOP_IN_DP);
        SEGMENT_HEIGHT = dp2px(SEGMENT_HEIGHT_IN_DP);
        VEHICLE_LINE_TOP_Y = dp2px(VEHICLE_LINE_HEIGHT_IN_DP);
        // Unlike the other sizes, this one has no named dp constant; it is 10 dp.
        VEHICLE_SPEED_TEXT = dp2px(10);
    }

    public static XCTime dateToXctime(String date, long timeOffset) {
        final String pattern = "yyyy/MM/dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        XCTime xcTime = new XCTime();
        // The millisecond offset is cut to whole seconds for ZoneOffset, which throws for values
        // beyond plus or minus 18 hours.
        sdf.setTimeZone(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((int) (timeOffset / 1000))));
        // On a ParseException the stack trace is printed and the XCTime comes back with the fields
        // it was constructed with.
        try {
            xcTime.timeStamp = sdf.parse(date).getTime();
            // The fixed zone reports a constant offset, so this equals timeOffset truncated to
            // whole seconds.
            xcTime.timeOffset = sdf.getTimeZone().getOffset(xcTime.timeStamp);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return xcTime;
    }

    public static String format(long timestamp, long timeOffset) {
        final String pattern = "yyyy/MM/dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        sdf.setTimeZone(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((int) (timeOffset / 1000))));
        return sdf.format(timestamp);
    }

    /**
     * Splits text in the yyyy/MM/dd HH:mm:ss layout by space, slash and colon, then parses the
     * field chosen by type; Calendar.DAY_OF_YEAR selects the day number and Calendar.HOUR the HH
     * field. For a time part 08:15:42, Calendar.MINUTE yields 15. Other types return 0, and text
     * without a space throws ArrayIndexOutOfBoundsException.
     */
    public static int get(String date, int type) {
        int value = 0;
        String[] times = date.split(" ");
        String[] days = times[0].split("/");
        String[] timeSeconds = times[1].split(":");
        switch (type) {
            case Calendar.YEAR:
                value = Integer.parseInt(days[0]);
                break;
            case Calendar.MONTH:
                // The month comes back as written, 1 to 12, so callers building a Calendar
                // subtract one.
                value = Integer.parseInt(days[1]);
                break;
            case Calendar.DAY_OF_YEAR:
                value = Integer.parseInt(days[2]);
                break;
            case Calendar.HOUR:
                value = Integer.parseInt(timeSeconds[0]);
                break;
            case Calendar.MINUTE:
                value = Integer.parseInt(timeSeconds[1]);
                break;
            case Calendar.SECOND:
                value = Integer.parseInt(timeSeconds[2]);
                break;
            default:
        }
        return value;
    }

    public static XCTime transforLocalInSameDate(XCTime xcTime) {
        String date = format(xcTime.timeStamp, xcTime.timeOffset);
        Calendar c = Calendar.getInstance();
        // Puts the wall-clock fields from the formatted text into a device-zone Calendar, so the
        // zone and DST offsets read next apply to that local moment.
        c.set(get(date, Calendar.YEAR), get(date, Calendar.MONTH) - 1, get(date, Calendar.DAY_OF_YEAR),
                get(date, Calendar.HOUR), get(date, Calendar.MINUTE), get(date, Calendar.SECOND));
        int offSet = (c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET));
        // Parses the same text again in the device offset, so the result keeps the same date and
        // time but takes the new offset. For example, 10:00 at UTC+8 becomes 10:00 at UTC+1, a
        // timestamp seven hours later.
        return dateToXctime(date, offSet);
    }

    public int dp2px(float dp) {
        // applyDimension returns a float that the cast truncates, e.g. 1 dp at density 2.75 gives
        // 2.75 and then 2 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                mContext.getResources().getDisplayMetrics());
    }

}
