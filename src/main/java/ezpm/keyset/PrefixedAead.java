package ezpm.keyset;

import java.security.GeneralSecurityException;

/**
 * Has the same contract as AeadCipher: encrypt and decrypt byte arrays with associated data,
 * throwing GeneralSecurityException.
 */
public interface PrefixedAead {

    byte[] decrypt(byte[] data, byte[] associatedData) throws GeneralSecurityException;

    byte[] encrypt(byte[] data, byte[] associatedData) throws GeneralSecurityException;
}
