/*
 * Each constant pairs a numeric feedback type code with a string resource; the code is not the
 * ordinal (OTHER, declared last, is 5). The static getDesc(int) scans the constants for a matching
 * code and returns the localized text through App.instance. When none matches, for example
 * getDesc(2), it returns an empty string.
 */
package hik.business.os.convergence.feature.me.feedback;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;

public enum FeedbackType {
    INSTALL_DEPLOY(0, R.string.kOSCVGInstallDeployment),
    LINKAGE_RULE(1, R.string.kOSCVGLinkageRule),
    EXCEPTION_EVENT_PUSH(6, R.string.kOSCVGExceptionPush),
    DEVICE_COMPATIBILITY(7, R.string.kOSCVGDeviceCompatibility),
    OTHER(5, R.string.kOSCVGOther);
    private int type;
    private int descId;

    FeedbackType(int type, int descId) {
        this.descId = descId;
        this.type = type;
    }

    public static String getDesc(int type) {
        for (FeedbackType feedbackType : FeedbackType.values()) {
            if (feedbackType.type == type) {
                return feedbackType.getDesc();
            }
        }
        return "";

    }

    public int getType() {
        return type;
    }

    public String getDesc() {
        return App.instance.getString(descId);
    }

}
