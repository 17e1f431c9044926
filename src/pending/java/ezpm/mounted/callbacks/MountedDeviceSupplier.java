/*
 * Produces a value from AddMountedDeviceActivity as a Kotlin Function0. Each invoke call runs the
 * resolver chosen by the selector, so the value is read at call time, not when the supplier is
 * built.
 */
package ezpm.mounted.callbacks;

import hik.common.os.axalarmmodule.add.mounted.AddMountedDeviceActivity;

import kotlin.jvm.functions.Function0;

/**
 * Supplies a value from the AddMountedDeviceActivity accessor selected by {@code selector}.
 */
public final class MountedDeviceSupplier implements Function0 {
    /**
     * 0 gives the device id object, 1 the device id and 2 the device name; any other value returns
     * the data manager.
     */
    public final int selector;
    public final AddMountedDeviceActivity activity;

    public MountedDeviceSupplier(AddMountedDeviceActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return AddMountedDeviceActivity.resolveDeviceIdObj(activity);
            case 1:
                return AddMountedDeviceActivity.resolveDeviceId(activity);
            case 2:
                return AddMountedDeviceActivity.resolveDeviceName(activity);
            default:
                return AddMountedDeviceActivity.resolveDataManager(activity);
        }
    }

}
