package hik.common.os.hismsstream.param;

/**
 * 预览监控实体类
 */
public class SMSLiveViewStreamParam {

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
     * 超时时间
     */
    private int mTimeOutSec = 15;


    /**
     * 码流质量
     */
    private int mQuality = 0;

    /**
     * AES秘钥

     */
    private String mSecretKey;

    /**
     * Fields keep their defaults (transMode 0, timeout 15 seconds, quality 0) until set. No value
     * is checked.
     */
    public SMSLiveViewStreamParam() {
    }

    /**
     * 构造函数
     * @param playURL
     * @param ueserName
     * @param password
     * @param transMode
     * @param token
     */
    public SMSLiveViewStreamParam(String playURL, String ueserName, String password, int transMode, String token, int timeOutSec, String secretKey) {
        // The constructor takes no quality, so mQuality stays 0 unless setQuality is called
        // afterwards.
        mPlayURL = playURL;
        mUserName = ueserName;
        mPassword = password;
        mTransMode = transMode;
        mToken = token;
        mTimeOutSec = timeOutSec;
        mSecretKey = secretKey;
    }


    /**
     * 获取PlayURL
     * @return PlayURL
     */
    public String getPlayURL() {
        return mPlayURL;
    }

    /**
     * 获取用户名
     * @return 用户名
     */
    public String getUserName() {
        return mUserName;
    }

    /**
     * 获取密码
     * @return
     */
    public String getPassword() {
        return mPassword;
    }

    /**
     * 获取TransMode
     * @return
     */
    public int getTransMode() {
        return mTransMode;
    }

    /**
     * 获取Token
     * @return
     */
    public String getToken() {
        return mToken;
    }



    /**
     * In seconds, per the field name, and 15 unless changed. Zero or negative values are stored as
     * given.
     */
    public int getTimeOutSec() {
        return mTimeOutSec;
    }

    /**
     * 设置码流质量

     * @param quality
     */
    public void setQuality(int quality) {
        mQuality = quality;
    }


    /**
     * 设置PlayURL
     * @param playURL
     */
    public void setPlayURL(String playURL) {
        mPlayURL = playURL;
    }

    /**
     * 设置用户名
     * @param userName
     */
    public void setUserName(String userName) {
        mUserName = userName;
    }

    /**
     * 设置密码
     * @param pwd
     */
    public void setPassword(String pwd) {
        mPassword = pwd;
    }

    /**
     * 设置TransMode
     * @param transMode
     */
    public void setTransMode(int transMode) {
        mTransMode = transMode;
    }

    /**
     * 设置Token
     * @param token
     */
    public void setToken(String token) {
        mToken = token;
    }



    /**
     * 设置超时时间
     * @param timeOutSec
     */
    public void setTimeOutSec(int timeOutSec) {
        mTimeOutSec = timeOutSec;
    }

    /**
     * setSecretKey 秘钥
     * @param secretKey
     */
    public void setSecretKey(String secretKey) {
        this.mSecretKey = secretKey;
    }

    /**
     * Returns 0 whichever constructor was used, until setQuality has run.
     */
    public int getQuality() {
        return mQuality;
    }

    /**
     * getSecretKey 秘钥
     * @return
     */
    public String getSecretKey() {
        return mSecretKey;
    }
}
