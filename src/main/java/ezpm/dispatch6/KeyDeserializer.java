package ezpm.dispatch6;

import dynamite.DialogTaskState;

import java.security.GeneralSecurityException;

/**
 * Reads a key of one key type from its serialized form.
 */
public interface KeyDeserializer {
    DialogTaskState parseKey(KeySerialization serialization) throws GeneralSecurityException;
}
