/*
 * Adapts one of twenty-nine PromptDialog.Builder button handlers to Android's
 * DialogInterface.OnClickListener, choosing the handler by the caseId set at construction. Each
 * handler receives the stored items list together with the dialog and button index exactly as
 * Android reports them. This class reads none of those values itself.
 */
package ezpm.dialogclick;

import android.content.DialogInterface;

import hik.common.os.commonwidget.fragment.PromptDialog;

import java.util.List;

public final class PromptDialogClickListener implements DialogInterface.OnClickListener {
    public final int caseId;
    /**
     * List handed to every handler unchanged. This class neither reads nor copies it, so changes
     * made to the same list elsewhere are visible when a click arrives.
     */
    public final List items;

    /**
     * caseId is not range-checked. Any value outside 0 to 27 selects the default handler.
     */
    public PromptDialogClickListener(List list, int caseId) {
        this.caseId = caseId;
        this.items = list;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // Each branch returns right after its call, so exactly one handler runs per click and no
        // case falls into the next.
        switch (this.caseId) {
            // Cases 0, 11, 21, 24 and 25 call onPromptDialog handlers. Case 1 and cases 26 onward
            // call onImageDialog handlers, and all the rest call onTypedDialog handlers.
            case 0:
                PromptDialog.Builder.onPromptDialogFirstButtonGuardedClick(this.items, dialog, which);
                return;
            case 1:
                PromptDialog.Builder.onImageDialogThirdButtonClick(this.items, dialog, which);
                return;
            // Cases 2 through 23, apart from 11 and 21, form the run of onTypedDialog handlers.
            // Each receives the same three values as every other case.
            case 2:
                PromptDialog.Builder.onTypedDialogFirstButtonRelayClick(this.items, dialog, which);
                return;
            case 3:
                PromptDialog.Builder.onTypedDialogFirstButtonPassGammaClick(this.items, dialog, which);
                return;
            case 4:
                PromptDialog.Builder.onTypedDialogFirstButtonPassAltClick(this.items, dialog, which);
                return;
            case 5:
                PromptDialog.Builder.onTypedDialogSecondButtonPassClick(this.items, dialog, which);
                return;
            case 6:
                PromptDialog.Builder.onTypedDialogFirstButtonZeroBetaClick(this.items, dialog, which);
                return;
            case 7:
                PromptDialog.Builder.onTypedDialogFirstButtonZeroGammaClick(this.items, dialog, which);
                return;
            case 8:
                PromptDialog.Builder.onTypedDialogSecondButtonOneClick(this.items, dialog, which);
                return;
            case 9:
                PromptDialog.Builder.onTypedDialogFirstButtonZeroEpsilonClick(this.items, dialog, which);
                return;
            case 10:
                PromptDialog.Builder.onTypedDialogSecondButtonOneAltClick(this.items, dialog, which);
                return;
            // Case 11 breaks the typed-dialog run with a prompt-dialog handler, as cases 21 and 24
            // do further down.
            case 11:
                PromptDialog.Builder.onPromptDialogFirstButtonSafeClick(this.items, dialog, which);
                return;
            case 12:
                PromptDialog.Builder.onTypedDialogThirdButtonPassClick(this.items, dialog, which);
                return;
            case 13:
                PromptDialog.Builder.onTypedDialogFirstButtonTenClick(this.items, dialog, which);
                return;
            case 14:
                PromptDialog.Builder.onTypedDialogFirstButtonPassClick(this.items, dialog, which);
                return;
            case 15:
                PromptDialog.Builder.onTypedDialogFirstButtonPassBetaClick(this.items, dialog, which);
                return;
            case 16:
                PromptDialog.Builder.onTypedDialogSecondButtonFirstClick(this.items, dialog, which);
                return;
            case 17:
                PromptDialog.Builder.onTypedDialogFirstButtonZeroDeltaClick(this.items, dialog, which);
                return;
            case 18:
                PromptDialog.Builder.onTypedDialogFirstButtonZeroAltClick(this.items, dialog, which);
                return;
            case 19:
                PromptDialog.Builder.onTypedDialogSecondButtonZeroClick(this.items, dialog, which);
                return;
            case 20:
                PromptDialog.Builder.onTypedDialogFirstButtonZeroClick(this.items, dialog, which);
                return;
            case 21:
                PromptDialog.Builder.onPromptDialogFirstButtonAltClick(this.items, dialog, which);
                return;
            case 22:
                PromptDialog.Builder.onTypedDialogSecondButtonTwoClick(this.items, dialog, which);
                return;
            case 23:
                PromptDialog.Builder.onTypedDialogThirdButtonZeroClick(this.items, dialog, which);
                return;
            case 24:
                PromptDialog.Builder.onPromptDialogFirstButtonPassClick(this.items, dialog, which);
                return;
            case 25:
                PromptDialog.Builder.onPromptDialogSecondButtonClick(this.items, dialog, which);
                return;
            // Cases 26 and 27 and the default, like case 1, go to onImageDialog handlers.
            case 26:
                PromptDialog.Builder.onImageDialogFirstButtonBetaClick(this.items, dialog, which);
                return;
            case 27:
                PromptDialog.Builder.onImageDialogFirstButtonClick(this.items, dialog, which);
                return;
            // Reached by 28 and by any other unmatched caseId, including negative values.
            default:
                PromptDialog.Builder.onImageDialogSecondButtonAltClick(this.items, dialog, which);
                return;
        }
    }
}
