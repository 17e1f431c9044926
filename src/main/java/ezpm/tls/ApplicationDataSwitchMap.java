/*
 * Maps a TLS record type's ordinal to a switch case: ApplicationData is 1, and every other record
 * type is 0.
 */
package ezpm.tls;

import io.ktor.network.tls.TLSRecordType;

public abstract class ApplicationDataSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[TLSRecordType.values().length];
        try {
            iArr[TLSRecordType.ApplicationData.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
