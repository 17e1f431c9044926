/*
 * Maps a TLS record type's ordinal to a switch case: Alert is 1 and ChangeCipherSpec is 2. Other
 * types, including ApplicationData, stay 0.
 */
package ezpm.tls;

import io.ktor.network.tls.TLSRecordType;

public abstract class RecordTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[TLSRecordType.values().length];
        try {
            iArr[TLSRecordType.Alert.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[TLSRecordType.ChangeCipherSpec.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
