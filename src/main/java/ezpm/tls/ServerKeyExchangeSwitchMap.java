/*
 * Maps a server key exchange type's ordinal to a switch case: NamedCurve is 1, ExplicitPrime is 2
 * and ExplicitChar is 3. Unlisted constants stay 0. A constant missing at run time also leaves its
 * slot at 0, because the NoSuchFieldError is swallowed.
 */
package ezpm.tls;

import io.ktor.network.tls.ServerKeyExchangeType;

public abstract class ServerKeyExchangeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[ServerKeyExchangeType.values().length];
        try {
            iArr[ServerKeyExchangeType.NamedCurve.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ServerKeyExchangeType.ExplicitPrime.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ServerKeyExchangeType.ExplicitChar.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
