/*
 * Immutable triple of biometric flags (enabled, supported, permission denied) with value equality
 * and a conversion to a string-keyed map of Booleans.
 */
package ezpm.biometric;

import java.util.HashMap;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class BiometricSettingsState {
    public final boolean enabled;
    public final boolean permissionDenied;
    public final boolean supported;

    /**
     * Arguments come in the order enabled, supported, permissionDenied, which differs from the
     * field declaration order.
     */
    public BiometricSettingsState(boolean enabled, boolean supported, boolean permissionDenied) {
        this.enabled = enabled;
        this.supported = supported;
        this.permissionDenied = permissionDenied;
    }

    public final HashMap<String, Boolean> toMap() {
        // Builds a new map on each call with exactly the keys enabled, supported and
        // permissionDenied.
        return MapsKt.hashMapOf(TuplesKt.to("enabled", Boolean.valueOf(this.enabled)), TuplesKt.to("supported", Boolean.valueOf(this.supported)), TuplesKt.to("permissionDenied", Boolean.valueOf(this.permissionDenied)));
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BiometricSettingsState)) {
            return false;
        }
        BiometricSettingsState biometricSettingsState = (BiometricSettingsState) other;
        if (this.enabled != biometricSettingsState.enabled) {
            return false;
        }
        if (this.supported != biometricSettingsState.supported) {
            return false;
        }
        return this.permissionDenied == biometricSettingsState.permissionDenied;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so enabled=true with the other
        // two false hashes to (1231*31+1237)*31+1237 = 1222575.
        return (((Boolean.hashCode(this.enabled) * 31) + Boolean.hashCode(this.supported)) * 31) + Boolean.hashCode(this.permissionDenied);
    }

    @Override
    public String toString() {
        return "BiometricSettingsState(enabled=" + this.enabled + ", supported=" + this.supported + ", permissionDenied=" + this.permissionDenied + ')';
    }
}
