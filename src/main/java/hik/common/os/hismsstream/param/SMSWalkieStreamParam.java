/*
 * Mutable parameter object for a walkie stream request, holding play URL, user name, password,
 * transport mode, token, timeout in seconds and secret key. The seven-argument constructor sets
 * all of them. The no-argument one keeps transport mode 0, timeout 15 and the Strings null.
 * Getters and setters move values in and out with no validation or copying.
 */
package hik.common.os.hismsstream.param;

/**
 * 对讲取流参数
 */
public class SMSWalkieStreamParam {

    /**
     * 播放地址URL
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
     * Token stored as given; neither it nor the secret key is checked for null or emptiness.
     */
    private String mToken;

    /**
     * The default of 15 applies only on the no-argument path. The full constructor always
     * overwrites it, so passing 0 there yields 0.
     */
    private int mTimeOutSec = 15;

    /**
     * AES秘钥
     */
    private String mSecretKey;

    public SMSWalkieStreamParam() {
    }

    /**
     * 构造函数
     *
     * @param playURL
     * @param ueserName
     * @param password
     */
    public SMSWalkieStreamParam(String playURL,
                                String ueserName,
                                String password,
                                int transMode,
                                String token,
                                int timeOutSec,
                                String secretKey) {
        mPlayURL = playURL;
        mUserName = ueserName;
        mPassword = password;
        mTransMode = transMode;
        mToken = token;
        // Copied without a range check, as in setTimeOutSec.
        mTimeOutSec = timeOutSec;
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
     * setSecretKey 秘钥
     *
     * @param secretKey
     */
    public void setSecretKey(String secretKey) {
        this.mSecretKey = secretKey;
    }

    /**
     * Plain read of mTimeOutSec, returning 15 unless the constructor or setTimeOutSec changed it.
     */
    public int getTimeOutSec() {
        return mTimeOutSec;
    }

    public void setTimeOutSec(int timeOutSec) {
        this.mTimeOutSec = timeOutSec;
    }
}
