/*
 * Holds the settings for opening a live view stream from a device. These are address, port,
 * credentials, channel number and type, quality, transfer mode, timeout in seconds, a security
 * key, and the byHttps, byLoginMode and byReconnect ints. Setters and getters store and return
 * values as given, with no checks. The no-arg constructor keeps the field initializer defaults,
 * while the ten-argument constructor overwrites them with its arguments. Neither constructor
 * touches the three by-prefixed fields.
 */
package hik.common.os.hidevicestream.param;

/**
 * Description: 设备实时流参数类
 */
public class DeviceLiveViewStreamParam {
    private String mDeviceAddress;
    private int mDevicePort;
    private String mUserName;
    private String mPassword;
    private int mChannelNo;
    /**
     * Initializers run before either constructor body, so these 0 and 15 defaults survive only
     * with the no-arg constructor.
     */
    private int mChannelType = 0;
    private int mQuality = 0;
    private int mTransMode = 0;
    private int mTimeoutSeconds = 15;
    private String mSecurityKey;
    /**
     * No constructor sets these three, so they start at 0 and change only through their setters.
     */
    private int byHttps;
    private int byLoginMode;
    private int byReconnect;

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

    public int getByReconnect() {
        return byReconnect;
    }

    public void setByReconnect(int byReconnect) {
        this.byReconnect = byReconnect;
    }

    /**
     * Four int parameters sit side by side (channelNo, channelType, quality, transMode), and
     * timeout comes right after port. A swapped argument therefore compiles and silently lands in
     * the wrong field.
     */
    public DeviceLiveViewStreamParam(String deviceAddress, int devicePort, int timeoutSeconds, String securityKey, int channelNo,
                                     int channelType, int quality, int transMode, String userName, String password) {
        this.mDeviceAddress = deviceAddress;
        this.mDevicePort = devicePort;
        this.mTimeoutSeconds = timeoutSeconds;
        this.mSecurityKey = securityKey;
        this.mChannelNo = channelNo;
        this.mChannelType = channelType;
        this.mQuality = quality;
        this.mTransMode = transMode;
        this.mUserName = userName;
        this.mPassword = password;
    }

    /**
     * Leaves address, credentials and security key null, and channel number and port 0.
     */
    public DeviceLiveViewStreamParam() {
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
     * @return 获取通道类型
     */
    public int getChannelType() {
        return mChannelType;
    }

    /**
     * @return 获取超时时间
     */
    public int getTimeoutSeconds() {
        return mTimeoutSeconds;
    }

    /**
     * 获取码流类型
     *
     * @return 码流类型
     */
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
     * 设置通道类型
     *
     * @param channelType 通道类型
     */
    public void setChannelType(int channelType) {
        this.mChannelType = channelType;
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

    public String getSecurityKey() {
        return mSecurityKey;
    }

    public void setSecurityKey(String securityKey) {
        this.mSecurityKey = securityKey;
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
