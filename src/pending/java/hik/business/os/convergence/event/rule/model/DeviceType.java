package hik.business.os.convergence.event.rule.model;

import hik.business.os.convergence.AppResources;
import hik.business.os.convergence.app.App;

/**
 * Display names are read from string resources when the enum class loads, so App must exist before
 * first use.
 */
public enum DeviceType {
    /**
     * ALL has an empty name and code -1. ExceptionConverter.getVirtuals treats -1 as every device
     * category found in the map file.
     */
    ALL("", -1),
    ENCODE(App.getInstance().getString(AppResources.StringRes2.kOSCVGEncodeDevice), 1),
    ALARMHOST(App.getInstance().getString(AppResources.StringRes2.kOSCVGAlarmHost), 2),
    INTERCOM(App.getInstance().getString(AppResources.StringRes2.kOSCVGIntercomDevice), 3),
    ACCESSCONTROL(App.getInstance().getString(AppResources.StringRes2.kOSCVGAccessControlDevice), 4),
    DOORBELL(App.getInstance().getString(AppResources.StringRes2.kOSCVGDoorBellDevice), 5);

    String name;
    int type;

    DeviceType(String name, int type) {
        this.name = name;
        this.type = type;

    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

}
