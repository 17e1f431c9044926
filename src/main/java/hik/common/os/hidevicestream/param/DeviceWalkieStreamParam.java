/*
 * Holds the settings for a voice talk stream with a device. These are address, port, credentials,
 * channel number, a separate voice channel number, channel type, transfer mode, timeout in seconds
 * and two by-prefixed ints. Unlike the live view and playback holders, it has no security key.
 * Field initializers give the no-arg constructor its defaults, and the nine-argument constructor
 * overwrites all but the by-prefixed fields. Setters store any value without checks.
 */
package hik.common.os.hidevicestream.param;

/**
 * Description: 设备对讲流参数类
 */
public class DeviceWalkieStreamParam {
    private String mDeviceAddress;
    private int mDevicePort;
    private String mUserName;
    private String mPassword;
    private int mChannelNo;
    /**
     * The -1 default remains only when the no-arg constructor is used and setVoiceChannelNo is
     * never called.
     */
    private int mVoiceChannelNo = -1;
    private int mChannelType = 0;
    private int mTransMode = 0;
    /**
     * Fifteen seconds, unless the constructor or setter replaces it.
     */
    private int mTimeoutSeconds = 15;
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
     * Five int parameters run in a row (channelNo, voiceChannelNo, channelType, transMode and
     * timeoutSeconds), so swapped arguments compile unnoticed. Timeout is last here but third in
     * the live view constructor.
     */
    public DeviceWalkieStreamParam(String deviceAddress, int devicePort, String userName, String password, int channelNo,
                                   int voiceChannelNo, int channelType, int transMode, int timeoutSeconds) {
        this.mDeviceAddress = deviceAddress;
        this.mDevicePort = devicePort;
        this.mUserName = userName;
        this.mPassword = password;
        this.mChannelNo = channelNo;
        this.mVoiceChannelNo = voiceChannelNo;
        this.mChannelType = channelType;
        this.mTransMode = transMode;
        this.mTimeoutSeconds = timeoutSeconds;
    }

    /**
     * Leaves address and credentials null, channel number and port 0, voice channel -1, channel
     * type and transfer mode 0, and timeout 15.
     */
    public DeviceWalkieStreamParam() {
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
     * 获取语音对讲通道号
     *
     * @return 获取语音对讲通道号
     */
    public int getVoiceChannelNo() {
        return mVoiceChannelNo;
    }

    /**
     * @return 获取通道类型
     */
    public int getChannelType() {
        return mChannelType;
    }

    /**
     * 获取传输类型
     *
     * @return 传输类型。
     */
    public int getTransMode() {
        return mTransMode;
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
     * 设置语音对讲通道号
     *
     * @param voiceChannelNo 通道号
     */

    public void setVoiceChannelNo(int voiceChannelNo) {
        // Accepts any int, including -1 again.
        this.mVoiceChannelNo = voiceChannelNo;
    }

    /**
     * 设置通道类型
     *
     * @param channelType 通道类型
     */
    public void setChannelType(int channelType) {
        this.mChannelType = channelType;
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

    /**
     * 获取超时时间
     *
     * @return int 超时时间
     */
    public int getTimeoutSeconds() {
        return mTimeoutSeconds;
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
