/*
 * Holds four fixed on/off switches for the feedback actions offered on an assistant message, with
 * value equality over all four. Fields are final and set once by a constructor, so instances can
 * be shared and compared freely.
 */
package ezpm.aichat2;

import unnamed.CommonUtils2;

public final class AssistantFeedbackOptions {
    public final boolean showCopy;
    public final boolean showRefresh;
    public final boolean showDelete;
    public final boolean showUserMessageCopyPopup;

    /**
     * With no arguments, only copy is on; refresh, delete and the user-message copy popup start
     * off.
     */
    public AssistantFeedbackOptions() {
        this(true, false, false, false);
    }

    public AssistantFeedbackOptions(boolean showCopy, boolean showRefresh, boolean showDelete, boolean showUserMessageCopyPopup) {
        this.showCopy = showCopy;
        this.showRefresh = showRefresh;
        this.showDelete = showDelete;
        this.showUserMessageCopyPopup = showUserMessageCopyPopup;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AssistantFeedbackOptions)) {
            return false;
        }
        AssistantFeedbackOptions assistantFeedbackOptions = (AssistantFeedbackOptions) object;
        // Equal only when all four switches match; the class is final, so the instanceof test
        // cannot admit a subclass.
        return this.showCopy == assistantFeedbackOptions.showCopy && this.showRefresh == assistantFeedbackOptions.showRefresh && this.showDelete == assistantFeedbackOptions.showDelete && this.showUserMessageCopyPopup == assistantFeedbackOptions.showUserMessageCopyPopup;
    }

    @Override
    public final int hashCode() {
        // Reads the same four fields as equals, so equal options hash alike; showCopy true starts
        // the chain at 1231 * 31 = 38161, and false at 1237 * 31 = 38347.
        return Boolean.hashCode(this.showUserMessageCopyPopup) + CommonUtils2.hashBoolCombine(CommonUtils2.hashBoolCombine(Boolean.hashCode(this.showCopy) * 31, 31, this.showRefresh), 31, this.showDelete);
    }

    @Override
    public final String toString() {
        return "AssistantFeedbackActionOptions(showCopy=" + this.showCopy + ", showRefresh=" + this.showRefresh + ", showDelete=" + this.showDelete + ", showUserMessageCopyPopup=" + this.showUserMessageCopyPopup + ")";
    }
}
