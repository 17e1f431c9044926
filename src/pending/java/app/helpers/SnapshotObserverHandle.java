/*
 * ObserverHandle whose dispose() passes its target to one of three Compose snapshot calls, chosen
 * by kind. Kind 0 uses Snapshot.Companion.a, kind 1 uses Snapshot.Companion.b, and any other kind
 * uses SnapshotObserverKt.a.
 */
package app.helpers;

import androidx.compose.runtime.snapshots.ObserverHandle;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.tooling.SnapshotObserver;
import androidx.compose.runtime.snapshots.tooling.SnapshotObserverKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SnapshotObserverHandle implements ObserverHandle {
    /**
     * This must be a Function2 for kind 0, a Function1 for kind 1, and a SnapshotObserver
     * otherwise. Any mismatch throws ClassCastException in dispose().
     */
    public final Object target;
    public final int kind;

    public SnapshotObserverHandle(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0: {
                Snapshot.Companion.a((Function2) ((Object) this.target));
                break;
            }
            case 1: {
                Snapshot.Companion.b((Function1) ((Object) this.target));
                break;
            }
            default: {
                SnapshotObserverKt.a((SnapshotObserver) ((Object) this.target));
            }
        }
    }
}
