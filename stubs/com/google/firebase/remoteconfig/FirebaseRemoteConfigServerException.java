/*
 * A stand-in for Firebase Remote Config's FirebaseRemoteConfigServerException
 * (com.google.firebase.remoteconfig), written for this project from its callers: a failure
 * answered by the server. Only the message is kept; nothing reads the status or the code.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigServerException extends FirebaseRemoteConfigException {

    public FirebaseRemoteConfigServerException(int httpStatusCode, String message, Code code) {
        super(message);
    }
}
