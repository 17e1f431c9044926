/*
 * Holds public dialog settings and produces either a PromptDialog, through
 * PromptDialogsKt.createPromptDialog, or a CommonDialog that receives this builder as its options.
 * Callers fill fields and, for input rows, call addEntry once per row before building. Button
 * clicks come back through ButtonClickListener objects that keep a reference to this builder.
 */
package ezpm.dialog10;

import android.content.DialogInterface;
import android.text.SpannableStringBuilder;

import ezpm.util6.PromptDialogsKt;

import hik.business.os.convergence.component.widget.dialog.CommonDialog;
import hik.common.os.commonwidget.fragment.PromptDialog;
import hik.common.os.commonwidget.type.DialogType;

import java.util.ArrayList;

public final class DialogBuilder {

    // Primary click listeners
    public PositiveClickListener positiveListener;
    public NegativeClickListener negativeListener;

    public InputConfirmListener dismissListener;

    // Dialog properties
    public boolean cancelable;

    // Parallel lists filled by addEntry: label, hint, tag and listener per entry
    public final ArrayList actions = new ArrayList();
    public final ArrayList labels = new ArrayList();
    public final ArrayList hints = new ArrayList();
    public final ArrayList tags = new ArrayList();

    // Dialog type or variant
    public int mode = 1;
    public int variant = 0;
    public SpannableStringBuilder message;
    public String title;
    public int priority = 0;
    public String content;
    public String button;
    public String hint;

    public DialogInterface.OnCancelListener cancelListener;
    public boolean showPositive;
    public boolean showNegative;

    public boolean loading;

    // Dialog type for PromptDialog creation
    public DialogType dialogType;

    public DialogBuilder() {
        this.title = "";
        this.content = "";
        this.button = "";
        this.hint = "";
        this.showPositive = false;
        this.showNegative = false;
        this.loading = false;
        // A new builder prompts as TIP unless mode is set to 0.
        this.dialogType = DialogType.TIP;
    }

    public PromptDialog buildPrompt() {
        // buildPrompt changes the builder itself: mode 0 forces BASIC, and mode 1, the default,
        // clears hint, so a default builder passes an empty hint.
        if (mode == 0) {
            dialogType = DialogType.BASIC;
        } else if (mode == 1) {
            hint = "";
        }

        // Variant 3 blanks the title before it is passed on.
        if (variant == 3) {
            title = "";
        }

        // Exactly one button text is passed, even when button is still the empty default.
        ArrayList buttonTexts = new ArrayList();
        buttonTexts.add(button);

        ArrayList buttonListeners = new ArrayList();
        if (positiveListener != null) {
            buttonListeners.add(new ButtonClickListener(this, 0));
        }

        // The negative listener goes in as its own argument rather than into the list, and is null
        // when no NegativeClickListener is set.
        ButtonClickListener negative;
        if (negativeListener != null) {
            negative = new ButtonClickListener(this, 1);
        } else {
            negative = null;
        }

        return PromptDialogsKt.createPromptDialog(
                dialogType,
                hint,
                title,
                buttonTexts,
                buttonListeners,
                cancelable,
                negative,
                true,
                showPositive,
                cancelListener,
                message
        );
    }

    public CommonDialog buildCommonDialog() {
        // Nothing is copied: the dialog holds this same builder object.
        CommonDialog dialog = new CommonDialog();
        dialog.options = this;
        return dialog;
    }

    /**
     * Appends to all four lists together so index i in each refers to the same entry; adding to
     * one list directly would break that alignment.
     */
    public final void addEntry(String label, String hintText, String tagName, ClearTextListener listener) {
        labels.add(label);
        hints.add(hintText);
        tags.add(tagName);
        actions.add(listener);
    }
}
