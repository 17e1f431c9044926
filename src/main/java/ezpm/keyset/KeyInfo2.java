/*
 * Records one key's handle, raw status, derived state, id and legacy and fallback flags. The
 * constructor maps the raw status onto one of three KeyState constants and gives every instance
 * the same priority. For example, ENABLED maps to KeyState.ENABLED, DESTROYED to
 * KeyState.DESTROYED, and every other status becomes KeyState.DISABLED.
 */
package ezpm.keyset;

import com.google.crypto.tink.proto.KeyStatusType;

import ezpm.arc.device.KeyPriority;
import dynamite.DialogTaskState;

public final class KeyInfo2 {
    /**
     * Priority with value 25, shared by all instances; no constructor argument changes it.
     */
    public static final KeyPriority DEFAULT_PRIORITY = new KeyPriority(25);
    public final DialogTaskState key;
    public final KeyStatusType status;
    public final KeyState keyState;
    public final int keyId;
    public final boolean isLegacy;
    public final boolean isFallback;
    public final KeyPriority priority;

    public KeyInfo2(DialogTaskState key, KeyStatusType status, int keyId, boolean isLegacy, boolean isFallback) {
        this.key = key;
        this.status = status;
        KeyState state;
        // Any status other than enabled or destroyed counts as disabled
        switch (status) {
            case ENABLED:
                state = KeyState.ENABLED;
                break;
            case DESTROYED:
                state = KeyState.DESTROYED;
                break;
            default:
                state = KeyState.DISABLED;
                break;
        }
        this.keyState = state;
        this.keyId = keyId;
        this.isLegacy = isLegacy;
        this.isFallback = isFallback;
        // Assigned from the shared default, so the priority does not depend on status, id or
        // flags.
        this.priority = DEFAULT_PRIORITY;
    }

    public final DialogTaskState getKey() {
        return key;
    }
}
