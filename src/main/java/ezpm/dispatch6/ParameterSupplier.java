package ezpm.dispatch6;

import java.security.GeneralSecurityException;

/**
 * Supplies a fixed set of key parameters, such as the defaults of a key type.
 */
public interface ParameterSupplier {
    Object get() throws GeneralSecurityException;
}
