/*
 * Maps a TLS extension type's ordinal to a switch case: SIGNATURE_ALGORITHMS is 1, and every other
 * extension type is 0.
 */
package ezpm.tls;

import io.ktor.network.tls.extensions.TLSExtensionType;

public abstract class ExtensionTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[TLSExtensionType.values().length];
        try {
            iArr[TLSExtensionType.SIGNATURE_ALGORITHMS.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
