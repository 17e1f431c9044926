/*
 * Names the two device registration modes, each pairing a localized label with an integer code.
 * The labels are read from application resources when the enum first loads, so the App instance
 * must exist before first use. toString returns the label, so constants can be shown directly.
 */
package hik.business.os.convergence.event.rule.model;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;

public enum DeviceRegisterType {
    HIK_CONNECT(App.getInstance().getString(R.string.kOSCVGHikConnect), 0),
    IP_DOMAIN(App.getInstance().getString(R.string.kOSCVGIPDomain), 2);

    DeviceRegisterType(String name, int type) {
        this.name = name;
        this.type = type;
    }

    String name;
    int type;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * 获取注册类型索引，找不到时返回 -1
     */
    public static int getIndex(int deviceRegisterType) {
        // Returns the position in values(), not the code: code 2 (IP_DOMAIN) gives 1, code 0 gives
        // 0, and an unmatched code such as 1 gives -1.
        for (int i = 0; i < values().length; i++) {
            if (values()[i].getType() == deviceRegisterType)
                return i;
        }
        return -1;
    }
}
