/*
 * Forwards a click on a message box button to a static handler on MessageBoxInternal, passing the
 * builder, the box and the clicked view. The kind given at construction picks the handler, so one
 * class serves several buttons and each instance stays bound to a single one.
 */
package app.dialog.listener;

import android.view.View;

import hik.common.os.commonwidget.fragment.inner.MessageBoxInternal;

public final class MessageBoxClickListener implements View.OnClickListener {

    public final int kind;
    public final MessageBoxInternal.Builder builder;
    public final MessageBoxInternal internal;

    public MessageBoxClickListener(MessageBoxInternal.Builder builder, MessageBoxInternal messageBoxInternal, int kind) {
        this.kind = kind;
        this.builder = builder;
        this.internal = messageBoxInternal;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                MessageBoxInternal.onRightBtnAction(this.builder, this.internal, view);
                return;
            case 1:
                MessageBoxInternal.onLeftBtnClick(this.builder, this.internal, view);
                return;
            // Kinds 0 and 2 both concern the right button but reach different handlers:
            // onRightBtnAction for 0 and onRightBtnClick for 2.
            case 2:
                MessageBoxInternal.onRightBtnClick(this.builder, this.internal, view);
                return;
            case 3:
                MessageBoxInternal.onTopBtnClick(this.builder, this.internal, view);
                return;
            case 4:
                MessageBoxInternal.onMidBtnClick(this.builder, this.internal, view);
                return;
            // Kind 5, and any other value not matched above, falls through to the bottom-button
            // handler rather than failing.
            default:
                MessageBoxInternal.onBottomBtnClick(this.builder, this.internal, view);
                return;
        }
    }
}
