/*
 * Queued onStart or onResume call for FragmentHost. A start has order 4 and a resume order 5, so
 * pause cancels only a queued resume while stop cancels both. run forwards to host.delegate, which
 * must be set.
 */
package app.fragment;

public final class StartResumeAction implements LifecycleAction {
    public final FragmentHost host;
    // 0 forwards onStart, any other value forwards onResume.
    public final int kind;

    @Override
    public final int getOrder() {
        switch (this.kind) {
            case 0:
                return 4;
            default:
                return 5;
        }
    }

    public StartResumeAction(FragmentHost host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.host.delegate.onStart();
                return;
            default:
                this.host.delegate.onResume();
                return;
        }
    }
}
