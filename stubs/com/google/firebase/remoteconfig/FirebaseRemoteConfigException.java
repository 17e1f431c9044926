/*
 * A stand-in for Firebase Remote Config's FirebaseRemoteConfigException
 * (com.google.firebase.remoteconfig), written for this project from its callers: the base of the
 * remote-config errors.
 */
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

public class FirebaseRemoteConfigException extends FirebaseException {

    public FirebaseRemoteConfigException(String message) {
        super(message);
    }

    public FirebaseRemoteConfigException(String message, Throwable cause) {
        super(message, cause);
    }

    /** What kind of failure it was. */
    public enum Code {
        CONFIG_UPDATE_STREAM_ERROR
    }
}
