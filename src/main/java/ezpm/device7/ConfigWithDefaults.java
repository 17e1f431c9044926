/*
 * Immutable holder of a limit, an active switch and a target card, built from a flags mask.
 */
package ezpm.device7;

import ezpm.axiom2user.RemoteCtrlCardInfo;

public final class ConfigWithDefaults {

    public final Integer limit;
    public final boolean active;
    public final RemoteCtrlCardInfo target;

    // Bits of flags mark arguments that take their default values.
    public ConfigWithDefaults(Integer limitArg, RemoteCtrlCardInfo targetArg, int flags) {
        // For example, flags 3 gives a null limit and active false while target keeps targetArg;
        // flags 0 keeps both arguments and sets active true.
        Integer resolvedLimit = (flags & 1) != 0 ? null : limitArg;

        boolean activeFlag = (flags & 2) == 0;
        RemoteCtrlCardInfo resolvedTarget = (flags & 4) != 0 ? null : targetArg;
        this.active = activeFlag;
        this.target = resolvedTarget;
        this.limit = resolvedLimit;
    }
}
