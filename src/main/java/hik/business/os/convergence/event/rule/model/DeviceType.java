/*
 * Lists device categories with localized labels and integer codes 1 to 5. ALL uses code -1 and an
 * empty label as a wildcard, which ExceptionConverter.getVirtuals matches to mean every parsed
 * category. Labels are resolved when the enum first loads, so App must exist by then.
 */
package hik.business.os.convergence.event.rule.model;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;

public enum DeviceType {
    ALL("", -1),
    ENCODE(App.getInstance().getString(R.string.kOSCVGEncodeDevice), 1),
    ALARMHOST(App.getInstance().getString(R.string.kOSCVGAlarmHost), 2),
    INTERCOM(App.getInstance().getString(R.string.kOSCVGIntercomDevice), 3),
    ACCESSCONTROL(App.getInstance().getString(R.string.kOSCVGAccessControlDevice), 4),
    DOORBELL(App.getInstance().getString(R.string.kOSCVGDoorBellDevice), 5);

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
