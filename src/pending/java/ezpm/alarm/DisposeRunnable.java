package ezpm.alarm;

import io.reactivex.disposables.Disposable;

import hik.business.os.convergence.feature.alarmhost.service.AlamServiceDelegate;

public final class DisposeRunnable implements Runnable {
    public final Disposable disposable;
    public final int kind;

    public DisposeRunnable(Disposable disposable, int i) {
        this.kind = i;
        this.disposable = disposable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only kind 0 goes through the service delegate. Every other kind disposes directly, so
        // cases 1, 2 and default behave alike.
        switch (this.kind) {
            case 0:
                AlamServiceDelegate.Companion.disposeSubscription(this.disposable);
                return;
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
