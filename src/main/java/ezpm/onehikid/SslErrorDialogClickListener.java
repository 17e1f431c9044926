/*
 * Reacts to a button in an SSL-error dialog by telling the bound WebView SslErrorHandler whether
 * to continue: opcode 7 cancels the request, and every other opcode calls proceed.
 */
package ezpm.onehikid;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class SslErrorDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Fixed at construction; values outside 0 to 7 fall to the default branch, which acts like
     * opcodes 0 to 4.
     */
    public final int opcode;
    public final SslErrorHandler handler;

    public SslErrorDialogClickListener(SslErrorHandler handler, int opcode) {
        this.opcode = opcode;
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The pressed button index is not consulted; only the opcode decides the outcome.
        switch (opcode) {
            case 0:
                SslErrorHandler sslErrorHandler = this.handler;
                if (sslErrorHandler != null) {
                    sslErrorHandler.proceed();
                    return;
                }
                return;
            case 1:
                // WebViewClientImpl's own SSL prompt proceeds the same way (its OK button).
                if (this.handler != null) {
                    this.handler.proceed();
                }
                return;
            case 2:
                SslErrorHandler sslErrorHandler2 = this.handler;
                if (sslErrorHandler2 != null) {
                    sslErrorHandler2.proceed();
                    return;
                }
                return;
            case 3:
                SslErrorHandler sslErrorHandler3 = this.handler;
                if (sslErrorHandler3 != null) {
                    sslErrorHandler3.proceed();
                    return;
                }
                return;
            case 4:
                SslErrorHandler sslErrorHandler4 = this.handler;
                if (sslErrorHandler4 != null) {
                    sslErrorHandler4.proceed();
                    return;
                }
                return;
            // Opcodes 5, 6 and 7 call the handler with no null check, so with a null handler they
            // throw a NullPointerException, while the other opcodes just return.
            case 5:
                this.handler.proceed();
                return;
            case 6:
                this.handler.proceed();
                return;
            // The only branch that calls cancel, which abandons the request that raised the error
            // instead of loading it.
            case 7:
                this.handler.cancel();
                return;
            default:
                SslErrorHandler sslErrorHandler5 = this.handler;
                if (sslErrorHandler5 != null) {
                    sslErrorHandler5.proceed();
                    return;
                }
                return;
        }
    }
}
