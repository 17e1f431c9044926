/*
 * Collects dialog settings in public fields and turns them into a PromptDialog through
 * PromptDialogsKt.createPromptDialog. Callers set fields directly, optionally call setType, then
 * call buildPrompt. Button clicks come back through AlertButtonListener objects that keep this
 * builder and read its positive or negative listener at click time, so a listener replaced after
 * building is the one that runs.
 */
package ezpm.dialog10;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import app.task.dispatch.DeviceActionCallback;
import app.login2.BindLoginClickHandler;
import ezpm.register2.RegisterConfirmClickListener;
import ezpm.util6.PromptDialogsKt;

import hik.common.os.commonwidget.fragment.PromptDialog;
import hik.common.os.commonwidget.type.DialogType;

import java.util.ArrayList;

public final class AlertBuilder {

    // Internal state
    public Drawable icon;
    public String title;
    public String message;
    public String positiveText;
    public String negativeText;

    // Behavior flags
    public boolean showPositive;
    public boolean showNegative;

    // Callbacks
    public ActionCallback2 positiveListener;
    public ActionCallback2 negativeListener;
    public RegisterConfirmClickListener callback;
    public BindLoginClickHandler actionListener;

    // Additional config
    public DeviceActionCallback extra;

    // Dialog configuration
    public boolean cancelable;
    public int style;
    public boolean autoDismiss;
    public boolean closeable;
    public boolean showClose;
    public DialogType dialogType;

    /**
     * Defaults: both buttons shown with empty labels, cancelable, close icon shown, BASIC type;
     * closeable is left false.
     */
    public AlertBuilder() {
        this.icon = null;
        this.title = "";
        this.message = "";
        this.positiveText = "";
        this.showPositive = true;
        this.showNegative = true;
        this.negativeText = "";
        this.cancelable = true;
        this.style = 0;
        this.autoDismiss = false;
        this.showClose = true;
        this.dialogType = DialogType.BASIC;
    }

    /**
     * A label is added only when non-empty and a listener only when set. For example, with
     * showPositive true, an empty positiveText and a positiveListener set, the lists end up with
     * zero texts and one listener.
     */
    public PromptDialog buildPrompt() {
        ArrayList texts = new ArrayList();
        ArrayList listeners = new ArrayList();

        if (showPositive) {
            if (!TextUtils.isEmpty(positiveText)) {
                texts.add(positiveText);
            }
            if (positiveListener != null) {
                // Index 0 makes the listener run positiveListener when clicked.
                listeners.add(new AlertButtonListener(this, 0));
            }
        }

        if (showNegative) {
            if (!TextUtils.isEmpty(negativeText)) {
                texts.add(negativeText);
            }
            if (negativeListener != null) {
                // Any non-zero index makes AlertButtonListener use negativeListener.
                listeners.add(new AlertButtonListener(this, 1));
            }
        }

        return PromptDialogsKt.createPromptDialog(
                dialogType, message,
                title, texts, listeners, closeable, callback,
                showClose, cancelable, null, null
        );
    }

    /**
     * Maps 1 to ERROR, 2 to TIP, 3 to WARN and 4 to SUCCESS; any other value, such as 0 or 7,
     * falls back to BASIC. Call it before buildPrompt, which reads dialogType.
     */
    public final void setType(int type) {
        switch (type) {
            case 1:
                dialogType = DialogType.ERROR;
                break;
            case 2:
                dialogType = DialogType.TIP;
                break;
            case 3:
                dialogType = DialogType.WARN;
                break;
            case 4:
                dialogType = DialogType.SUCCESS;
                break;
            default:
                dialogType = DialogType.BASIC;
                break;
        }
    }
}
