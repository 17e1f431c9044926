/*
 * Predicate whose test depends on a target object supplied with the kind: the target is a
 * presenter, a set or list to search, or a function whose Boolean result is unwrapped. Each case
 * casts the target, so it must be of the type its kind expects.
 */
package ezpm.devicedetail;

import app.anim.wrap.ConverterFunction;
import ezpm.builder.DispatchLambda;
import app.callbacks2.StringSwitchFunction;
import ezpm.config.QueryFunction;

import hik.business.os.convergence.model.bean.SubDeviceUpgradeStatus;
import hik.business.os.convergence.model.bean.device.HealthPoolDeviceInfo;

import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

public final class MatchPredicate implements Predicate {
    public final int kind;
    public final Object target;

    public MatchPredicate(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                DeviceDetailPresenter presenter = (DeviceDetailPresenter) this.target;
                HealthPoolDeviceInfo healthPoolDeviceInfo = (HealthPoolDeviceInfo) obj;
                // Matches a health-pool entry to the presenter's current device by serial,
                // ignoring case.
                return presenter.deviceModel.getDeviceSerial().equalsIgnoreCase(healthPoolDeviceInfo.getDeviceSerial());
            case 1:
                return ((Set) this.target).contains(((SubDeviceUpgradeStatus) obj).getStatus());
            case 2:
                // Kinds 2 to 5 delegate entirely to the wrapped function; a null result would
                // throw when unboxed.
                return ((Boolean) ((ConverterFunction) this.target).invoke(obj)).booleanValue();
            case 3:
                return ((Boolean) ((DispatchLambda) this.target).invoke(obj)).booleanValue();
            case 4:
                return ((Boolean) ((StringSwitchFunction) this.target).invoke(obj)).booleanValue();
            case 5:
                return ((Boolean) ((QueryFunction) this.target).invoke(obj)).booleanValue();
            case 6:
                return ((List) this.target).contains((Integer) obj);
            // the former default: the compiler's SAM adapter for PrivateAreaDrawView's `regionList.regions.removeIf { !it.isSaved }`, which it writes again from that source; nothing builds it
            default:
                // Unknown kinds throw rather than returning a default answer.
                throw new IllegalArgumentException("MatchPredicate: unknown kind " + this.kind);
        }
    }
}
