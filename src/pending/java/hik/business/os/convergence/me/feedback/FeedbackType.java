/*
 * Enumerates the selectable feedback categories, each pairing a numeric code with a localized
 * label. The code is what gets stored and submitted, and the label is what the picker and the form
 * show.
 */
package hik.business.os.convergence.me.feedback;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;

public enum FeedbackType {
    /**
     * Labels are read from App.a() once, when the enum class initializes. Codes are not ordinal
     * and not contiguous: 0, 1, 6, 5.
     */
    INSTALL_DEPLOY(0, App.a().getString(R.string.kOSCVGInstallDeployment)),
    LINKAGE_RULE(1, App.a().getString(R.string.kOSCVGLinkageRule)),
    EXCEPTION_EVENT_PUSH(6, App.a().getString(R.string.kOSCVGExceptionPush)),
    OTHER(5, App.a().getString(R.string.kOSCVGOther)),

    ;

    private String desc;

    private int type;

    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    FeedbackType(int type, String desc) {
        this.desc = desc;
        this.type = type;
    }

    /**
     * Linear lookup by code; an unknown code returns "".
     */
    public static String getDesc(int type) {
        for (FeedbackType feedbackType : FeedbackType.values()) {
            if (feedbackType.type == type) {
                return feedbackType.desc;
            }
        }
        return "";
    }

}
