package app.dispatch2;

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
        // Every built kind sends value, boxed as a Float, as the success reply.
        switch (kind) {
            // Kind 0: ARInfoDisplayView.setCorrectTvTopRatio's posted layout step, which stands inline there; nothing builds this kind.
            default:
                { MethodChannel.Result r = (MethodChannel.Result)target; r.success(value); }
                return;
        }
    }
}
