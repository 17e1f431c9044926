package ezpm.dispatch6;

import dynamite.DialogTaskState;

import java.security.GeneralSecurityException;

/**
 * Writes a key of one key type in its serialized form.
 */
public interface KeyMaterialAdapter {
    KeyDataBuilder serializeKey(DialogTaskState key) throws GeneralSecurityException;
}
