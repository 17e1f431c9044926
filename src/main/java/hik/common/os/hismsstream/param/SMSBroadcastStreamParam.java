/*
 * Plain mutable parameter object for a broadcast stream request, holding play URL, user name,
 * password, transport mode, token and secret key. Values come in through the six-argument
 * constructor or one field at a time through setters, and are read back through matching getters.
 * Nothing is validated or copied, so a null or empty value passes through unchanged.
 */
package hik.common.os.hismsstream.param;

public class SMSBroadcastStreamParam {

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
     * Token stored exactly as given; no accessor transforms or checks it.
     */
    private String mToken;

    /**
     * Secret key stored as given. Unlike the walkie parameters, this class has no timeout field.
     */
    private String mSecretKey;

    /**
     * Leaves mTransMode at 0 and every String field null until the setters run.
     */
    public SMSBroadcastStreamParam() {
    }

    /**
     * 构造函数
     * @param playURL
     * @param ueserName
     * @param password
     */
    public SMSBroadcastStreamParam(String playURL,
                                   String ueserName,
                                   String password,
                                   int transMode,
                                   String token,
                                   String secretKey) {
        mPlayURL = playURL;
        mUserName = ueserName;
        mPassword = password;
        // Transport mode is taken as a raw int with no range check, so any value replaces the
        // default 0.
        mTransMode = transMode;
        mToken = token;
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
     * 获取SecretKey
     * @return
     */
    public String getSecretKey() {
        return mSecretKey;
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
     * 设置SecretKey
     * @param secretKey
     */
    public void setSecretKey(String secretKey) {
        mSecretKey = secretKey;
    }



}
