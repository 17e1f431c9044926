/*
 * Holds the values of one HPS live-view request. The constructor sets every field except quality,
 * and setQuality is the only setter, so quality stays 0 until setQuality is called. The getters
 * return the stored values as given, with no checks, so null strings pass through unchanged.
 */
package hik.common.os.hihpsstream.param;

/**
 * Live-view parameters of an HPS stream: play URL, credentials, transport mode, token, timeout,
 * stream key and the quality set after construction.
 */
public class HPSLiveViewStreamParam {

    private String mPlayURL;
    private String mUserName;
    private String mPassword;
    /**
     * The constructor always overwrites these 0 and 15 initialisers, so transport mode and timeout
     * are always the caller's values.
     */
    private int mTransMode = 0;
    private String mToken;
    private int mTimeOutSec = 15;
    private int mQuality = 0;
    private String mSecretKey;

    public HPSLiveViewStreamParam(String playURL, String userName, String password, int transMode,
                                  String token, int timeOutSec, String secretKey) {
        mPlayURL = playURL;
        mUserName = userName;
        mPassword = password;
        mTransMode = transMode;
        mToken = token;
        mTimeOutSec = timeOutSec;
        mSecretKey = secretKey;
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

    public int getTransMode() {
        return mTransMode;
    }

    public String getToken() {
        return mToken;
    }

    public int getTimeOutSec() {
        return mTimeOutSec;
    }

    public int getQuality() {
        return mQuality;
    }

    public String getSecretKey() {
        return mSecretKey;
    }

    public void setQuality(int quality) {
        mQuality = quality;
    }
}
