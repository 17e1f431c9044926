/*
 * Collects the settings of one HPS playback request through a no-argument constructor and one
 * setter per field, so a caller fills in only what it needs and the rest keep their defaults. Each
 * getter returns its field as last set. No setter checks or copies its argument, so the Calendar
 * and StreamConfig objects stay shared with the caller, and later changes to them show through the
 * getters.
 */
package hik.common.os.hihpsstream.param;

import java.util.Calendar;

import hik.common.os.hiplayer.param.StreamConfig;

/**
 * Playback parameters of an HPS stream, set one by one after construction: play URL,
 * credentials, transport mode, token, quality, stream and time types, time range, timeout,
 * transcoding config, stream key and whether the records are in cloud storage.
 */
public class HPSPlaybackStreamParam {

    private String mPlayURL;
    private String mUserName;
    private String mPassword;
    /**
     * Transport mode, quality, stream type and time type start at 0, and the timeout starts at 15
     * seconds, until their setters run.
     */
    private int mTransMode = 0;
    private String mToken;
    private int mStreamQuality = 0;
    private int mStreamType;
    private int mTimeType;
    /**
     * Begin and end dates stay null until set, and no ordering between them is enforced here.
     */
    private Calendar mBeginDate;
    private Calendar mEndDate;
    private int mTimeOutSec = 15;
    /**
     * Stays null until setStreamConfig is called.
     */
    private StreamConfig mStreamConfig;
    private String mSecretKey;
    /**
     * Stays false unless setCloudStorage(true) is called.
     */
    private boolean mIsCloudStorage;

    public HPSPlaybackStreamParam() {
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

    /**
     * Quality is read here as getStreamQuality, unlike the live-view parameters' getQuality.
     */
    public int getStreamQuality() {
        return mStreamQuality;
    }

    public int getStreamType() {
        return mStreamType;
    }

    public int getTimeType() {
        return mTimeType;
    }

    public Calendar getBeginDate() {
        return mBeginDate;
    }

    public Calendar getEndDate() {
        return mEndDate;
    }

    public int getTimeOutSec() {
        return mTimeOutSec;
    }

    public StreamConfig getStreamConfig() {
        return mStreamConfig;
    }

    public String getSecretKey() {
        return mSecretKey;
    }

    public boolean isCloudStorage() {
        return mIsCloudStorage;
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

    public void setTransMode(int transMode) {
        mTransMode = transMode;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public void setStreamQuality(int streamQuality) {
        mStreamQuality = streamQuality;
    }

    public void setStreamType(int streamType) {
        mStreamType = streamType;
    }

    public void setTimeType(int timeType) {
        mTimeType = timeType;
    }

    public void setBeginDate(Calendar beginDate) {
        mBeginDate = beginDate;
    }

    public void setEndDate(Calendar endDate) {
        mEndDate = endDate;
    }

    public void setTimeOutSec(int timeOutSec) {
        mTimeOutSec = timeOutSec;
    }

    public void setStreamConfig(StreamConfig streamConfig) {
        mStreamConfig = streamConfig;
    }

    public void setSecretKey(String secretKey) {
        mSecretKey = secretKey;
    }

    public void setCloudStorage(boolean isCloudStorage) {
        mIsCloudStorage = isCloudStorage;
    }
}
