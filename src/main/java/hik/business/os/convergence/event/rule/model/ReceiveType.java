/*
 * Lists notification delivery channels with localized labels and codes 0 to 2, and maps a code
 * back to its label.
 */
package hik.business.os.convergence.event.rule.model;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;

public enum ReceiveType {
    WEB(App.getInstance().getString(R.string.kOSCVGWeb), 0),
    APP(App.getInstance().getString(R.string.kOSCVGApp), 1),
    MAIL(App.getInstance().getString(R.string.kOSCVGEmail), 2);

    ReceiveType(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public static String getName(int type) {
        // Linear scan by code; codes outside 0 to 2 return an empty string, so callers never
        // receive null from this lookup.
        for (ReceiveType value : ReceiveType.values()) {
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

}
