/*
 * Lists the ways a device can be registered. Each has a localized label and a protocol code, and
 * the code is used to find the constant's position in values().
 */
package hik.business.os.convergence.feature.site.eventrule.model;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;

/**
 * <p> 设备登记方式 </p>
 */
public enum DeviceRegisterType {
    /**
     * 互联平台
     */
    HIK_CONNECT(App.sInstance.getString(R.string.kOSCVGHikConnect), 0),

    /**
     * IP/域名
     */
    IP_DOMAIN(App.sInstance.getString(R.string.kOSCVGIPDomain), 2),

    /**
     * 局域网
     */
    LOCAL(App.sInstance.getString(R.string.kOSCVGLocalAreaNetwork), 3);


    /**
     * The name is read from App.sInstance string resources when the enum class initializes.
     * App.sInstance must therefore already be set at first use, and the label stays as it was
     * resolved at that moment.
     */
    String name;
    int type;

    DeviceRegisterType(String name, int type) {
        this.name = name;
        this.type = type;
    }

    /**
     * Maps a protocol code to the constant's ordinal, not to the code itself: 0 gives 0, 2 gives
     * 1, 3 gives 2, and any other value, such as 1, gives -1. values() clones the array on every
     * call, which happens twice per pass through the loop.
     */
    public static int getIndex(int protocol) {
        for (int i = 0; i < values().length; i++) {
            if (values()[i].getType() == protocol) {
                return i;
            }
        }
        return -1;
    }

    public String getName() {
        return this.name;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Returns the localized label, so converting a constant to a string shows that text rather
     * than the constant name.
     */
    @Override
    public String toString() {
        return name;
    }
}
