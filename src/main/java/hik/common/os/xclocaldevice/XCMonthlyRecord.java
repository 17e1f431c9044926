package hik.common.os.xclocaldevice;

import java.util.List;

import hik.common.os.xcfoundation.XCError;
import hik.common.os.xclocaldevice.param.Day;

/**
 * Plain stand-in for the local device SDK's monthly record search (its native library is not in
 * the project): it keeps the device, channel and month to search, and the search reports that no
 * device session can be opened (error set, no list), which its caller turns into an error.
 */
public class XCMonthlyRecord {

    static final String MODULE = "XCLocalDevice";

    /**
     * Reported by every search: the device is never reached.
     */
    static final int ERROR_NO_SESSION = 1;

    static final String DES_NO_SESSION = "no device session";

    private final int mStreamIdMode;
    private final String mDeviceAddress;
    private final int mPort;
    private final int mChannelNo;
    private final int mYear;
    private final int mMonth;
    private final int mStreamType;
    private final boolean mUseDeviceLocalTime;
    private final String mStreamID;
    private final int mFlag;
    private String mUserName;
    private String mPassword;

    /**
     * @param streamIdMode 1 when no stream ID is given, 0 otherwise (as the record search passes it)
     * @param month 1 to 12
     */
    public XCMonthlyRecord(int streamIdMode, String deviceAddress, int port, int channelNo, int year,
                           int month, int streamType, boolean useDeviceLocalTime, String streamID,
                           int flag) {
        mStreamIdMode = streamIdMode;
        mDeviceAddress = deviceAddress;
        mPort = port;
        mChannelNo = channelNo;
        mYear = year;
        mMonth = month;
        mStreamType = streamType;
        mUseDeviceLocalTime = useDeviceLocalTime;
        mStreamID = streamID;
        mFlag = flag;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    /**
     * One entry a day of the month when the device answers; here the error is set and null is
     * returned.
     */
    public List<Day> searchMonthlyRecord(XCError error) {
        if (error != null) {
            error.setModuleName(MODULE);
            error.setErrorCode(ERROR_NO_SESSION);
            error.setErrorDes(DES_NO_SESSION);
        }
        return null;
    }
}
