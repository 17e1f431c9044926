package ezpm.session;

/**
 * Told when the login session has expired; the listener shows the session-expired prompt.
 */
public interface SessionListener {
    void showSessionExpiredDialog();
}
