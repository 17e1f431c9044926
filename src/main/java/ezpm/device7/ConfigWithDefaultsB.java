/*
 * Immutable limit, active switch and target, built from a flags mask like ConfigWithDefaults.
 */
package ezpm.device7;

import ezpm.axiom2user.RemoteCtrlCardInfo;

public final class ConfigWithDefaultsB {

    public final Integer limit;
    public final boolean active;
    public final RemoteCtrlCardInfo target;

    // Bits of flags mark arguments that take their default values.
    public ConfigWithDefaultsB(Integer limitArg, RemoteCtrlCardInfo targetArg, int flags) {
        // Only bits 2 and 4 are read here, and limitArg is stored as passed. So flags 7 gives
        // active false, a null target and the given limit.
        boolean activeFlag = (flags & 2) == 0;

        RemoteCtrlCardInfo resolvedTarget = (flags & 4) != 0 ? null : targetArg;
        this.active = activeFlag;
        this.target = resolvedTarget;
        this.limit = limitArg;
    }
}
