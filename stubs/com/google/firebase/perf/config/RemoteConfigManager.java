/*
 * A stand-in for Firebase Performance Monitoring's RemoteConfigManager
 * (com.google.firebase.perf.config), written for this project from its callers: the one instance
 * that the code provides; it fetches no configuration.
 */
package com.google.firebase.perf.config;

public class RemoteConfigManager {

    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    private RemoteConfigManager() {
    }

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }
}
