package ezpm.tls;

import io.ktor.network.tls.TLSVersion;
import ezpm.strings.TextUtils2;

public final class TlsVersionParser {
    /**
     * Accepts codes 768 to 771; anything else throws. For example, code 770 reads the constant at
     * ordinal 2.
     */
    public static TLSVersion fromCode(int i) {
        if (768 > i || i >= 772) {
            throw new IllegalArgumentException(TextUtils2.concatIntToString(i, "Invalid TLS version code "));
        }
        return TLSVersion.values()[i - 768];
    }
}
