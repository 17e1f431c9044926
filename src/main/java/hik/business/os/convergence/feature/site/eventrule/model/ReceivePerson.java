/*
 * Maps receiver codes 0 and 1 to their display names. getName(int) looks up a code and returns ""
 * for any other code.
 */
package hik.business.os.convergence.feature.site.eventrule.model;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;

/**
 * 联动配置-接收人
 */
public enum ReceivePerson {
    /**
     * Names are fetched from App.instance once, when the enum class initializes, so App.instance
     * must already be set by then.
     */
    CHARGER(App.instance.getString(R.string.kOSCVGSiteCharger), 0),
    ADMIN(App.instance.getString(R.string.kOSCVGAdmin), 1);
    String name;
    int type;

    ReceivePerson(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public static String getName(int targetType) {
        for (ReceivePerson receivePerson : ReceivePerson.values()) {
            if (receivePerson.getType() == targetType) {
                return receivePerson.name;
            }
        }
        return "";
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
