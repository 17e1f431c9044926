package ezpm.dispatch6;

import ezpm.keyset.Validatable;

import java.security.GeneralSecurityException;

/**
 * Writes the parameters of one key type in their proto form.
 */
public interface AdapterMarker {
    CallbackAdapter serializeParameters(Validatable parameters) throws GeneralSecurityException;
}
