/*
 * Wraps streams for streaming encryption and decryption with associated data. Only the encrypting
 * wrapper, which takes a file output stream, declares checked exceptions.
 */
package ezpm.keyset;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

public interface StreamCipher {
    OutputStream wrapEncryptStream(FileOutputStream fileOutputStream, byte[] associatedData) throws IOException, GeneralSecurityException;

    InputStream wrapDecryptStream(InputStream inputStream, byte[] associatedData);
}
