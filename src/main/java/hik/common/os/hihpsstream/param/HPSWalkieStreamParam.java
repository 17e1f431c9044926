/*
 * Carries the values of one HPS talk request. The constructor sets every field once and there are
 * no setters, so an instance keeps its constructed values, and a different request needs a new
 * instance.
 */
package hik.common.os.hihpsstream.param;

/**
 * Talk parameters of an HPS stream: play URL, credentials, transport mode, token, the automatic
 * audio-parameter switch, timeout and stream key.
 */
public class HPSWalkieStreamParam {

    private String mPlayURL;
    private String mUserName;
    private String mPassword;
    /**
     * The constructor overwrites these 0 and 15 initialisers, so transport mode and timeout always
     * hold the caller's values.
     */
    private int mTransMode = 0;
    private String mToken;
    /**
     * Has no default of its own and takes the constructor's autoAudioParam argument as given.
     */
    private boolean mAutoAudioParam;
    private int mTimeOutSec = 15;
    private String mSecretKey;

    public HPSWalkieStreamParam(String playURL, String userName, String password, int transMode,
                                String token, boolean autoAudioParam, int timeOutSec, String secretKey) {
        mPlayURL = playURL;
        mUserName = userName;
        mPassword = password;
        mTransMode = transMode;
        mToken = token;
        mAutoAudioParam = autoAudioParam;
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

    public boolean isAutoAudioParam() {
        return mAutoAudioParam;
    }

    public int getTimeOutSec() {
        return mTimeOutSec;
    }

    public String getSecretKey() {
        return mSecretKey;
    }
}
