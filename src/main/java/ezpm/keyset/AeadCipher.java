/*
 * Encrypts and decrypts byte arrays, each call taking associated data and throwing
 * GeneralSecurityException on failure.
 */
package ezpm.keyset;

import java.security.GeneralSecurityException;

public interface AeadCipher {

    byte[] decrypt(byte[] data, byte[] associatedData) throws GeneralSecurityException;

    byte[] encrypt(byte[] data, byte[] associatedData) throws GeneralSecurityException;
}
