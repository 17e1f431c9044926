/*
 * A stand-in for Firebase Remote Config's FirebaseRemoteConfigClientException
 * (com.google.firebase.remoteconfig), written for this project from its callers: a failure on the
 * device's side.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigClientException extends FirebaseRemoteConfigException {

    public FirebaseRemoteConfigClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
