package ezpm.dispatch6;

import ezpm.keyset.Validatable;

import java.security.GeneralSecurityException;

/**
 * Reads the parameters of one key type from their proto form.
 */
public interface KeyParserAdapter {
    Validatable parseParameters(CallbackAdapter serialization) throws GeneralSecurityException;
}
