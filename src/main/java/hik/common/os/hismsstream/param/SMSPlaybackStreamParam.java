/*
 * Mutable parameter object for a playback stream request. Besides the connection fields, it
 * carries stream quality, a begin and end Calendar bounding the time range, a timeout in seconds,
 * a StreamConfig, a secret key and a cloud-storage flag. The twelve-argument constructor sets
 * every field at once. The no-argument one leaves timeout at 15, transport mode and quality at 0,
 * the cloud flag false and each object field null. Getters and setters pass values straight
 * through without checks.
 */
package hik.common.os.hismsstream.param;

import hik.common.os.hiplayer.param.StreamConfig;

import java.util.Calendar;

/**
 * 回放取流参数
 */
public class SMSPlaybackStreamParam {
    /**
     * 播放URL
     */
    private String mPlayURL;
    /**
     * 用户名
     */
    private String mUserName;
    /**
     * 密码
     */
    private String mPassword;
    /**
     * 传输模式
     */
    private int mTransMode = 0;
    /**
     * 会话凭证
     */
    private String mToken;
    /**
     * 码流质量
     */
    private int mStreamQuality = 0;
    /**
     * 开始时间
     */
    private Calendar mBeginDate;
    /**
     * 结束时间
     */
    private Calendar mEndDate;
    /**
     * 超时时间
     */
    private int mTimeOutSec = 15;

    /**
     * 取流参数
     */

    private StreamConfig mStreamConfig;

    /**
     * AES秘钥
     */
    private String mSecretKey;
    /**
     * 是否为云存储
     */

    private boolean mIsCloudStorage;

    /**
     * Both Calendars and the StreamConfig stay null until their setters run.
     */
    public SMSPlaybackStreamParam() {
    }

    /**
     * 构造函数
     */
    public SMSPlaybackStreamParam(String playURL,boolean isCloudStorage, String ueserName, String password, int transMode, String token,
                                  int streamQuality, Calendar beginTime, Calendar endTime, int timeOutSec,
                                  StreamConfig streamConfig, String secretKey) {
        // In the argument order the cloud-storage flag comes second, between playURL and the user
        // name, although its field is declared last.
        mPlayURL = playURL;
        mIsCloudStorage = isCloudStorage;
        mUserName = ueserName;
        mPassword = password;
        mTransMode = transMode;
        mToken = token;
        mStreamQuality = streamQuality;
        // The Calendar references are stored, not copied. Later changes the caller makes to
        // beginTime or endTime therefore show through getBeginDate and getEndDate.
        mBeginDate = beginTime;
        mEndDate = endTime;
        // The value passed here replaces the default 15 even when it is 0 or negative, since no
        // check is made.
        mTimeOutSec = timeOutSec;
        // Stored by reference like the Calendars, so the caller and this object share one
        // StreamConfig.
        mStreamConfig = streamConfig;
        mSecretKey = secretKey;
    }

    /**
     * 获取PlayURL
     *
     * @return PlayURL
     */
    public String getPlayURL() {
        return mPlayURL;
    }

    /**
     * 获取用户名
     *
     * @return 用户名
     */
    public String getUserName() {
        return mUserName;
    }

    /**
     * 获取密码
     *
     * @return
     */
    public String getPassword() {
        return mPassword;
    }

    /**
     * 获取TransMode
     *
     * @return
     */
    public int getTransMode() {
        return mTransMode;
    }

    /**
     * 获取Token
     *
     * @return
     */
    public String getToken() {
        return mToken;
    }

    /**
     * 获取取流质量
     *
     * @return
     */
    public int getStreamQuality() {
        return mStreamQuality;
    }

    /**
     * 获取开始时间
     *
     * @return
     */
    public Calendar getBeginDate() {
        // Returns the stored Calendar itself, so changing it changes this object's range.
        return mBeginDate;
    }

    /**
     * 结束时间
     *
     * @return
     */
    public Calendar getEndDate() {
        return mEndDate;
    }

    /**
     * 超时时间
     *
     * @return
     */
    public int getTimeOutSec() {
        return mTimeOutSec;
    }

    /**
     * 是否为云存储
     *
     * @return
     */
    public boolean isCloudStorage() {
        return mIsCloudStorage;
    }

    /**
     * 获取取流配置参数
     *
     * @return
     */
    public StreamConfig getStreamConfig() {
        return mStreamConfig;
    }

    /**
     * getSecretKey 秘钥
     *
     * @return
     */
    public String getSecretKey() {
        return mSecretKey;
    }

    /**
     * 设置PlayURL
     *
     * @param playURL
     */
    public void setPlayURL(String playURL) {
        mPlayURL = playURL;
    }

    /**
     * 设置用户名
     *
     * @param userName
     */
    public void setUserName(String userName) {
        mUserName = userName;
    }

    /**
     * 设置密码
     *
     * @param pwd
     */
    public void setPassword(String pwd) {
        mPassword = pwd;
    }

    /**
     * 设置TransMode
     *
     * @param transMode
     */
    public void setTransMode(int transMode) {
        mTransMode = transMode;
    }

    /**
     * 设置Token
     *
     * @param token
     */
    public void setToken(String token) {
        mToken = token;
    }

    /**
     * 设置取流质量
     *
     * @param streamQuality
     */
    public void setStreamQuality(int streamQuality) {
        mStreamQuality = streamQuality;
    }

    /**
     * 设置开始时间
     *
     * @param beginDate
     */
    public void setBeginDate(Calendar beginDate) {
        // Nothing checks that the begin date precedes the end date, or that either date is
        // non-null.
        mBeginDate = beginDate;
    }

    /**
     * 设置结束时间
     *
     * @param endDate
     */
    public void setEndDate(Calendar endDate) {
        mEndDate = endDate;
    }

    /**
     * setSecretKey 秘钥
     *
     * @param secretKey
     */
    public void setSecretKey(String secretKey) {
        this.mSecretKey = secretKey;
    }

    /**
     * 是否为云存储
     */
    public void setCloudStorage(boolean isCloudStorage) {
        // The only way besides the full constructor to change the flag from its default of false.
        mIsCloudStorage = isCloudStorage;
    }

    /**
     * 设置超时时间
     * @param timeOutSec
     */
    public void setTimeOutSec(int timeOutSec) {
        // Accepts any int, including 0, with no lower bound.
        mTimeOutSec = timeOutSec;
    }
    /**
     * 设置回放取流配置参数
     *
     * @param streamConfig
     */
    public void setStreamConfig(StreamConfig streamConfig) {
        this.mStreamConfig = streamConfig;
    }
}
