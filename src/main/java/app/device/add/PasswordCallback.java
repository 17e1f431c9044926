package app.device.add;

/**
 * Single-method callback that hands one string to its implementer.
 */
public interface PasswordCallback {
    void onPassword(String str);
}
