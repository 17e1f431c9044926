/*
 * Routes a String result to one of three handlers chosen by classId, passing along the stored view
 * model and callback. For example, classId 0 uses the uploadLog result handler, 1 uses the
 * uploadLogRaw result handler, and 2 or any other value uses the uploadLogRaw message handler.
 */
package hik.common.os.usersubmitlog.ui;

import kotlin.jvm.functions.Function1;

public final class UploadLogDispatcher implements Function1 {
    public final int classId;
    public final LogManagerVM viewModel;
    public final Function1 callback;

    public UploadLogDispatcher(LogManagerVM logManagerVM, Function1 function1, int i) {
        this.classId = i;
        this.viewModel = logManagerVM;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast to String on every branch, so a non-String input throws
        // ClassCastException.
        int i = this.classId;
        if (i == 0) {
            return LogManagerVM$uploadLog$1$1.handleResult(this.viewModel, this.callback, (String) obj);
        }
        if (i != 1) {
            return LogManagerVM$uploadLogRaw$1$1.handleMessage(this.viewModel, this.callback, (String) obj);
        }
        return LogManagerVM$uploadLogRaw$1$1.handleResult(this.viewModel, this.callback, (String) obj);
    }
}
