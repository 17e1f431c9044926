/*
 * Prepares the native LAN device-upgrade library as one RxJava mapping step and ignores its input
 * value. It registers a log callback, deletes and recreates the upgrade package directory, and
 * points the library's storage at that directory. It then returns an Observable that emits a
 * single TRUE, so the step can be chained into a stream.
 */
package hik.business.os.convergence.app.presenter;

import com.sun.jna.Pointer;

import ezpm.util6.CommonUtils2;
import app.log.Logger2;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoHelper;
import hik.business.os.convergence.feature.device.ralmeno.device.jna.DeviceUpgradeLANLibrary;

import java.io.File;

public final class LanDeviceLibraryInitializer implements Function {
    @Override
    public final Object apply(Object input) {
        DeviceUpgradeLANLibrary instance = DeviceUpgradeLANLibrary.INSTANCE;
        instance.DeviceUpgradeLan_Init(new DeviceUpgradeLANLibrary.DulLogger() {
            // Native log callback; messages are discarded.
            @Override
            public int apply(int i, Pointer pointer, Pointer pointer2, Pointer pointer3) {
                return 0;
            }
        });
        String str = RalmeNoHelper.UPGRADE_PACKAGE_PATH;
        Logger2.debug("initLanDeviceLibrary", "path: " + str);
        File file = new File(str);
        // Deleting first means each initialisation starts from an empty directory, with any
        // earlier package content removed.
        if (file.exists()) {
            CommonUtils2.deleteRecursively(file);
        }
        file.mkdirs();
        // The length passed is the Java string's character count.
        instance.DeviceUpgradeLan_SetStoragePath(str, str.length());
        return Observable.just(Boolean.TRUE);
    }
}
