/*
 * A mutable holder with no checks: it is filled either by the full constructor or by the
 * no-argument one followed by setters, and HiSMSLiveStream reads only its quality and secret key.
 */
package hik.common.os.hismsstream.param;

/**
 * Live-view parameters of an SMS stream reached through a sub-server (weak network): the
 * sub-server's address and port besides the play URL, credentials, quality, transport mode,
 * token, timeout and stream key.
 */
public class SMSLiveViewWeakStreamParam {

    private String mServerIp;
    private int mServerPort;
    private String mPlayURL;
    private String mUserName;
    private String mPassword;
    private int mQuality = 0;
    private int mTransMode = 0;
    private String mToken;
    /**
     * The 15-second default holds only for the no-argument constructor; the full constructor
     * overwrites it with whatever it is given, 0 included.
     */
    private int mTimeOutSec = 15;
    private String mSecretKey;

    /**
     * Leaves every string null and the server port 0, with quality 0, transport mode 0 and a
     * 15-second timeout.
     */
    public SMSLiveViewWeakStreamParam() {
    }

    /**
     * Each argument is stored as given, so null strings or out-of-range numbers pass through
     * unchanged.
     */
    public SMSLiveViewWeakStreamParam(String serverIp, int serverPort, String playURL, String userName,
                                      String password, int quality, int transMode, String token,
                                      int timeOutSec, String secretKey) {
        mServerIp = serverIp;
        mServerPort = serverPort;
        mPlayURL = playURL;
        mUserName = userName;
        mPassword = password;
        mQuality = quality;
        mTransMode = transMode;
        mToken = token;
        mTimeOutSec = timeOutSec;
        mSecretKey = secretKey;
    }

    public String getServerIp() {
        return mServerIp;
    }

    public int getServerPort() {
        return mServerPort;
    }

    public String getPlayURL() {
        return mPlayURL;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getPassword() {
        return mPassword;
    }

    /**
     * HiSMSLiveStream copies this value when it is built and reports it as the stream quality, so
     * later setter calls do not reach an existing stream.
     */
    public int getQuality() {
        return mQuality;
    }

    public int getTransMode() {
        return mTransMode;
    }

    public String getToken() {
        return mToken;
    }

    public int getTimeOutSec() {
        return mTimeOutSec;
    }

    public String getSecretKey() {
        return mSecretKey;
    }

    public void setServerIp(String serverIp) {
        mServerIp = serverIp;
    }

    /**
     * Any int is accepted, so a value such as -1 or 70000 is kept as it is.
     */
    public void setServerPort(int serverPort) {
        mServerPort = serverPort;
    }

    public void setPlayURL(String playURL) {
        mPlayURL = playURL;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public void setQuality(int quality) {
        mQuality = quality;
    }

    public void setTransMode(int transMode) {
        mTransMode = transMode;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public void setTimeOutSec(int timeOutSec) {
        mTimeOutSec = timeOutSec;
    }

    public void setSecretKey(String secretKey) {
        mSecretKey = secretKey;
    }
}
