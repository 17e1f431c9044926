/*
 * A stand-in for Firebase Remote Config's FirebaseRemoteConfigFetchThrottledException
 * (com.google.firebase.remoteconfig), written for this project from its callers: a fetch refused
 * because fetches came too often.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigFetchThrottledException extends FirebaseRemoteConfigException {

    public FirebaseRemoteConfigFetchThrottledException(String message) {
        super(message);
    }
}
