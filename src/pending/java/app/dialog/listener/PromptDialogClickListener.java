/*
 * Forwards a click on a prompt dialog control to one of eight static handlers on
 * PromptDialogInternal, passing the builder, the dialog and the clicked view. The kind fixed at
 * construction picks the handler. Two constructors take the same three values in a different
 * argument order and store them identically.
 */
package app.dialog.listener;

import android.view.View;

import hik.common.os.commonwidget.fragment.inner.PromptDialogInternal;

public final class PromptDialogClickListener implements View.OnClickListener {

    public final int kind;
    public final PromptDialogInternal.Builder builder;
    public final PromptDialogInternal internal;

    public PromptDialogClickListener(PromptDialogInternal.Builder builder, PromptDialogInternal promptDialogInternal, int kind) {
        this.kind = kind;
        this.builder = builder;
        this.internal = promptDialogInternal;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Kind 0 goes to onDefaultBtnClickOrDismiss. This is a different handler from the
                // onDefaultBtnClick reached by the default branch below.
                PromptDialogInternal.onDefaultBtnClickOrDismiss$lambda$1(this.builder, this.internal, view);
                return;
            case 1:
                PromptDialogInternal.onLeftBtnClick$lambda$2(this.builder, this.internal, view);
                return;
            case 2:
                PromptDialogInternal.onRightBtnClick$lambda$3(this.builder, this.internal, view);
                return;
            case 3:
                PromptDialogInternal.onTopBtnClick$lambda$5(this.builder, this.internal, view);
                return;
            case 4:
                PromptDialogInternal.onBottomBtnClick$lambda$6(this.builder, this.internal, view);
                return;
            case 5:
                PromptDialogInternal.onCloseBtnClick$lambda$4(this.builder, this.internal, view);
                return;
            case 6:
                PromptDialogInternal.onCloseIconClick$lambda$0(this.builder, this.internal, view);
                return;
            // Kind 7, or any other unmatched value, lands on onDefaultBtnClick.
            default:
                PromptDialogInternal.onDefaultBtnClick$lambda$3(this.builder, this.internal, view);
                return;
        }
    }

    /**
     * The two object parameters have distinct types, so either argument order compiles. It selects
     * this constructor or the first one, and the stored fields end up the same.
     */
    public PromptDialogClickListener(PromptDialogInternal promptDialogInternal, PromptDialogInternal.Builder builder, int kind) {
        this.kind = kind;
        this.internal = promptDialogInternal;
        this.builder = builder;
    }
}
