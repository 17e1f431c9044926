/*
 * Maps receive-method codes 0 to 3 to display names, which the static getName(int) looks up.
 */
package hik.business.os.convergence.feature.site.eventrule.model;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;

/**
 * 站点联动-接收方式
 */
public enum ReceiveType {

    /**
     * Each name is read from App.instance during enum initialization and stays fixed afterwards,
     * so App.instance must exist before first use.
     */
    WEB(App.instance.getString(R.string.kOSCVGExceptionReceiverHPCPortal), 0),
    APP(App.instance.getString(R.string.kOSCVGExceptionReceiverHPCAPP), 1),
    MAIL(App.instance.getString(R.string.kOSCVGEmail), 2),
    HC_APP(App.instance.getString(R.string.kOSCVGExceptionReceiverHCAPP), 3),;

    String name;
    int type;

    ReceiveType(String name, int type) {
        this.name = name;
        this.type = type;
    }

    /**
     * Searches the values in order for the code. For example, getName(2) returns MAIL's text and
     * getName(4) returns "".
     */
    public static String getName(int targetType) {
        for (ReceiveType receiveType : ReceiveType.values()) {
            if (receiveType.getType() == targetType) {
                return receiveType.name;
            }
        }
        return "";
    }

    public int getType() {
        return type;
    }
}
