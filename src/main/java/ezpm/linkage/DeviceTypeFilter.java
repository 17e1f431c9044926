package ezpm.linkage;

import java.util.function.Predicate;

import hik.business.os.convergence.model.bean.LinkageActionSupportDeviceBean;

/**
 * Keeps the linkage action's support devices of one device type (ezpm.crop.ActivityInsetsListener's
 * mapper filters the unwrapped list with it). Written from its caller.
 */
public final class DeviceTypeFilter implements Predicate<Object> {

    public final int deviceType;

    public DeviceTypeFilter(int deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public boolean test(Object device) {
        return ((LinkageActionSupportDeviceBean.SupportDevice) device).getDeviceType() == deviceType;
    }
}
