/*
 * Single-method callback receiving two strings together in one call.
 */
package app.device.add;

public interface CredentialCallback {
    void onCredentials(String str, String str2);
}
