package com.altelor.send;

/**
 * The result of one log or crash upload started through GLog / UploadServer. isLog is true for
 * app logs and false for crash reports.
 */
public interface SendLogCallback {

    /**
     * Every queued chunk was accepted by the server.
     */
    void sendLogSuccess(boolean isLog);

    /**
     * The upload stopped: 301 no log file, 303 no log path, 211 a network failure, -1 or the
     * server's own code for a rejected chunk, else the HTTP status.
     */
    void sendLogFail(int errorCode, String errorMsg, boolean isLog);
}
