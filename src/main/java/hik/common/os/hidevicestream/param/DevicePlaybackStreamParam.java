/*
 * Holds the settings for a playback stream from a device. These are address, port, credentials, a
 * time range as two Calendars, quality, a use-device-date flag, a remote-file flag, transfer mode,
 * timeout in seconds, a security key, a StreamConfig and two by-prefixed ints. The twelve-argument
 * constructor names the recording by a CVR stream id. The fourteen-argument one names it by a
 * channel number, with the remote flag and a StreamConfig. Each leaves the other form's fields at
 * null, 0 or false. The no-arg constructor instead sets defaults, including transfer mode -1, and
 * setters can change every value later without checks.
 */
package hik.common.os.hidevicestream.param;

import hik.common.os.hiplayer.param.StreamConfig;

import java.util.Calendar;

/**
 * Description: 设备回放流参数类
 */
public class DevicePlaybackStreamParam {
    private String mDeviceAddress;
    private int mDevicePort;
    private int mChannelNo;
    private String mUserName;
    private String mPassword;
    /**
     * Both Calendars are kept by reference, so changing the caller's Calendar after passing it
     * changes the range seen here. Nothing checks that begin precedes end.
     */
    private Calendar mBeginDate;
    private Calendar mEndDate;
    private int mQuality;
    private boolean mIsUseDeviceDate;
    private boolean mIsRemoteFile;
    /**
     * Set only by the twelve-argument constructor or setCvrStreamID; null otherwise.
     */
    private String mCvrStreamID;
    private int mTransMode;
    private int mTimeoutSeconds;
    private String mSecurityKey;
    /**
     * Set only by the fourteen-argument constructor or setStreamConfig; null otherwise.
     */
    private StreamConfig mStreamConfig;
    /**
     * No constructor sets these two, so they start at 0 and change only through their setters.
     */
    private int byHttps;
    private int byLoginMode;

    public int getByHttps() {
        return byHttps;
    }

    public void setByHttps(int byHttps) {
        this.byHttps = byHttps;
    }

    public int getByLoginMode() {
        return byLoginMode;
    }

    public void setByLoginMode(int byLoginMode) {
        this.byLoginMode = byLoginMode;
    }


    /**
     * CVR form: channel number stays 0, remote file false and stream config null. Timeout and
     * transfer mode come from the arguments, not from the no-arg defaults.
     */
    public DevicePlaybackStreamParam(String deviceAddress, int devicePort,
                                     String cvrStreamID, String userName, String password, int quality,
                                     Calendar beginDate, Calendar endDate, boolean isUseDeviceDate,
                                     int transMode, int timeoutSeconds, String securityKey) {
        this.mDeviceAddress = deviceAddress;
        this.mDevicePort = devicePort;
        this.mCvrStreamID = cvrStreamID;
        this.mUserName = userName;
        this.mPassword = password;
        this.mQuality = quality;
        this.mBeginDate = beginDate;
        this.mEndDate = endDate;
        this.mIsUseDeviceDate = isUseDeviceDate;
        this.mTransMode = transMode;
        this.mTimeoutSeconds = timeoutSeconds;
        this.mSecurityKey = securityKey;
    }

    /**
     * Channel form: the CVR stream id stays null. transMode and timeoutSeconds are adjacent ints,
     * and isUseDeviceDate and isRemoteFile are adjacent booleans, so swapping either pair
     * compiles. Here streamConfig comes before securityKey.
     */
    public DevicePlaybackStreamParam(String deviceAddress, int devicePort, int channelNo,
                                     String userName, String password, int quality, Calendar beginDate,
                                     Calendar endDate, boolean isUseDeviceDate, boolean isRemoteFile,
                                     int transMode, int timeoutSeconds, StreamConfig streamConfig, String securityKey) {
        this.mDeviceAddress = deviceAddress;
        this.mDevicePort = devicePort;
        this.mChannelNo = channelNo;
        this.mUserName = userName;
        this.mPassword = password;
        this.mQuality = quality;
        this.mBeginDate = beginDate;
        this.mEndDate = endDate;
        this.mIsUseDeviceDate = isUseDeviceDate;
        this.mIsRemoteFile = isRemoteFile;
        this.mTransMode = transMode;
        this.mTimeoutSeconds = timeoutSeconds;
        this.mStreamConfig = streamConfig;
        this.mSecurityKey = securityKey;
    }

    public DevicePlaybackStreamParam() {
        mQuality = 0;
        // Device date is on by default here, while both full constructors take it from their
        // arguments.
        mIsUseDeviceDate = true;
        mIsRemoteFile = false;
        // Only this constructor uses -1; the live view and talk parameter classes default their
        // transfer mode to 0.
        mTransMode = -1;
        this.mTimeoutSeconds = 15;//默认超时15秒
    }

    public String getUserName() {
        return mUserName;
    }

    public String getPassword() {
        return mPassword;
    }

    /**
     * @return 获取设备地址。
     */
    public String getDeviceAddress() {
        return mDeviceAddress;
    }

    /**
     * @return 获取设备端口号。
     */
    public int getDevicePort() {
        return mDevicePort;
    }

    /**
     * @return 获取通道号
     */
    public int getChannelNo() {
        return mChannelNo;
    }


    /**
     * @return 获取超时时间
     */
    public int getTimeoutSeconds() {
        return mTimeoutSeconds;
    }

    /**
     * @return 获取录像流的Id。
     */
    public String getCvrStreamID() {
        return mCvrStreamID;
    }

    /**
     * Returns the stored Calendar itself, so a caller that modifies it changes this object's begin
     * time; the same holds for getEndDate.
     */
    public Calendar getBeginDate() {
        return mBeginDate;
    }

    public Calendar getEndDate() {
        return mEndDate;
    }

    public boolean isUseDeviceDate() {
        return mIsUseDeviceDate;
    }

    public boolean isRemoteFile() {
        return mIsRemoteFile;
    }

    public int getQuality() {
        return mQuality;
    }

    /**
     * 获取传输类型
     *
     * @return 传输类型。
     */
    public int getTransMode() {
        return mTransMode;
    }

    public StreamConfig getStreamConfig() {
        return mStreamConfig;
    }

    /**
     * 设置设备地址
     *
     * @param deviceAddress 设备地址
     */
    public void setDeviceAddress(String deviceAddress) {
        this.mDeviceAddress = deviceAddress;
    }

    /**
     * 设置设备端口号
     *
     * @param devicePort 设备端口号
     */
    public void setDevicePort(int devicePort) {
        this.mDevicePort = devicePort;
    }

    /**
     * 设置设备通道号
     *
     * @param channelNo 通道号
     */
    public void setChannelNo(int channelNo) {
        this.mChannelNo = channelNo;
    }


    /**
     * 设置CvrID
     *
     * @param cvrStreamID CvrID
     */
    public void setCvrStreamID(String cvrStreamID) {
        this.mCvrStreamID = cvrStreamID;
    }

    /**
     * 设置是否为远程文件回放
     *
     * @param remoteFile isRemoteFile
     */
    public void setRemoteFile(boolean remoteFile) {
        mIsRemoteFile = remoteFile;
    }

    /**
     * 设置开始时间
     *
     * @param beginDate 开始时间
     */
    public void setBeginDate(Calendar beginDate) {
        this.mBeginDate = beginDate;
    }

    /**
     * 设置结束时间
     *
     * @param endDate 结束时间
     */
    public void setEndDate(Calendar endDate) {
        this.mEndDate = endDate;
    }

    /**
     * 设置使用设备时间
     *
     * @param useDeviceDate 使用设备时间
     */
    public void setUseDeviceDate(boolean useDeviceDate) {
        this.mIsUseDeviceDate = useDeviceDate;
    }

    /**
     * A null value is stored as is; the CVR constructor and the no-arg constructor also leave this
     * null.
     */
    public void setStreamConfig(StreamConfig streamConfig) {
        this.mStreamConfig = streamConfig;
    }

    /**
     * 设置码流质量
     *
     * @param quality 码流质量
     */
    public void setQuality(int quality) {
        this.mQuality = quality;
    }

    /**
     * 设置传输类型
     *
     * @param transMode 传输类型
     */
    public void setTransMode(int transMode) {
        this.mTransMode = transMode;
    }

    /**
     * 设置用户名
     *
     * @param userName 用户名
     */
    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    /**
     * 设置密码
     *
     * @param password 密码
     */
    public void setPassword(String password) {
        this.mPassword = password;
    }

    public void setSecurityKey(String securityKey) {
        this.mSecurityKey = securityKey;
    }

    public String getSecurityKey() {
        return mSecurityKey;
    }

    /**
     * 设置超时时间
     *
     * @param timeoutSeconds 时间，单位秒
     */
    public void setTimeoutSeconds(int timeoutSeconds) {
        // Any int is accepted, including zero or negative values.
        this.mTimeoutSeconds = timeoutSeconds;
    }
}
