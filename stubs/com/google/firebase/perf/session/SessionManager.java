/*
 * A stand-in for Firebase Performance Monitoring's SessionManager
 * (com.google.firebase.perf.session), written for this project from its callers: the one instance
 * that the code provides; it tracks no session.
 */
package com.google.firebase.perf.session;

public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }
}
