package ezpm.dispatch6;

import dynamite.DialogTaskState;

import java.security.GeneralSecurityException;

/**
 * Builds the primitive (cipher, MAC, ...) that a key of one key type stands for.
 */
public interface KeyManagerAdapter {
    Object createPrimitive(DialogTaskState key) throws GeneralSecurityException;
}
