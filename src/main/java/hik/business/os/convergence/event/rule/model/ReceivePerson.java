/*
 * Lists who receives event notifications, pairing a localized label with an integer code, and maps
 * a code back to its label.
 */
package hik.business.os.convergence.event.rule.model;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;

public enum ReceivePerson {
    CHARGER(App.getInstance().getString(R.string.kOSCVGSiteCharger), 0),
    ADMIN(App.getInstance().getString(R.string.kOSCVGAdmin), 1);

    ReceivePerson(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public static String getName(int type) {
        // Linear scan by code; getName(1) returns the ADMIN label, while an unmatched code such as
        // 5 returns an empty string rather than null.
        for (ReceivePerson value : ReceivePerson.values()) {
            if (value.type == type) {
                return value.name;
            }
        }
        return "";
    }

    String name;
    int type;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

}
