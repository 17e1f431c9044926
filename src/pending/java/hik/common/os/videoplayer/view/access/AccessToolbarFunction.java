package hik.common.os.videoplayer.view.access;

import hik.common.os.videoplayer.view.tools.IOperationButton;

import kotlin.jvm.functions.Function1;

public final class AccessToolbarFunction implements Function1 {
    @Override
    public final Object invoke(Object button) {
        // button must be an IOperationButton, or the cast throws.
        return OSVPAccessWindowToolbarView.describeButton((IOperationButton) button);
    }
}
