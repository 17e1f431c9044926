package ezpm.alarm;

import io.reactivex.disposables.Disposable;

public final class DisposeRunnable implements Runnable {
    public final Disposable disposable;
    public final int kind;

    public DisposeRunnable(Disposable disposable, int i) {
        this.kind = i;
        this.disposable = disposable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every kind disposes directly, so cases 1, 2 and default behave alike.
        switch (this.kind) {
            // kind 0: its body stands inline in AlamServiceDelegate.realDeleteDevice (the runOnLifecycleDestroy lambda); nothing builds it.
            case 1:
                this.disposable.dispose();
                return;
            case 2:
                this.disposable.dispose();
                return;
            default:
                this.disposable.dispose();
                return;
        }
    }
}
