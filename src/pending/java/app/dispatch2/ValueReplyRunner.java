package app.dispatch2;

import hik.common.os.arinfodisplay.view.ARInfoDisplayView;

import io.flutter.plugin.common.MethodChannel;

public final class ValueReplyRunner implements Runnable {
    public final int kind;
    public final Object target;
    public final float value;
    /**
     * The argument order is value first, then kind, then target.
     */
    public ValueReplyRunner(float value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }
    @Override
    public final void run() {
        // Kind 0 sets the view's top ratio. Any other kind sends value, boxed as a Float, as the
        // success reply.
        switch (kind) {
            case 0:
                ARInfoDisplayView.applyCorrectTvTopRatio((ARInfoDisplayView)target, value);
                return;
            default:
                { MethodChannel.Result r = (MethodChannel.Result)target; r.success(value); }
                return;
        }
    }
}
