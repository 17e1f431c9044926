/*
 * Looks up a KMS client for a key URI in a shared registry and throws GeneralSecurityException
 * when none is returned.
 */
package ezpm.keyset;

import app.format.CodeUtils;
import com.google.crypto.tink.KmsClient;

import java.security.GeneralSecurityException;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class KmsClientRegistry {
    /**
     * Copy-on-write list, so each iteration works on a snapshot and tolerates clients registered
     * at the same time.
     */
    public static final CopyOnWriteArrayList clients = new CopyOnWriteArrayList();

    public static KmsClient getKmsClient(String str) throws GeneralSecurityException {
        Iterator it = clients.iterator();
        while (it.hasNext()) {
            KmsClient kmsClient = (KmsClient) it.next();
            // Only Android keystore URIs are supported
            if (str.toLowerCase(Locale.US).startsWith("android-keystore://")) {
                return kmsClient;
            }
        }
        // Reached when the registry is empty or the URI lacks the prefix; the message names the
        // URI.
        throw new GeneralSecurityException(CodeUtils.concatTwo("No KMS client does support: ", str));
    }
}
