/*
 * Turns changes to a set of Room tables into an RxJava signal stream. Each subscribe method
 * registers an InvalidationTracker observer for the stored tables, makes the emitter's disposal
 * remove that observer, then emits RxRoom.NOTHING once so downstream work runs immediately; the
 * Flowable form also checks for cancellation between these steps.
 */
package ezpm.builder;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposables;

import java.util.Set;

/**
 * Holds a database and its table names for one subscription. Subscribing emits RxRoom.NOTHING at
 * once and again each time one of the tables changes, until the subscription ends.
 */
public final class RoomTableSubscriber implements ObservableOnSubscribe<Object>, FlowableOnSubscribe<Object> {
    public final RoomDatabase database;
    public final String[] tables;

    public RoomTableSubscriber(RoomDatabase database, String[] tables) {
        this.database = database;
        this.tables = tables;
    }

    @Override
    public void subscribe(final ObservableEmitter<Object> emitter) {
        final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tables) {
            @Override
            public void onInvalidated(Set<String> changedTables) {
                emitter.onNext(RxRoom.NOTHING);
            }
        };
        // Adding the observer before setDisposable means disposal always has a registered observer
        // to remove, and emitting only after registration means any table change from that point
        // on produces its own signal.
        database.getInvalidationTracker().addObserver(observer);
        emitter.setDisposable(Disposables.fromAction(() -> database.getInvalidationTracker().removeObserver(observer)));
        emitter.onNext(RxRoom.NOTHING);
    }

    @Override
    public void subscribe(final FlowableEmitter<Object> emitter) {
        final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tables) {
            @Override
            public void onInvalidated(Set<String> changedTables) {
                if (!emitter.isCancelled()) {
                    emitter.onNext(RxRoom.NOTHING);
                }
            }
        };
        // Skips registration if the subscriber has already cancelled, and the second check stops
        // the first signal if cancellation arrived in the meantime.
        if (!emitter.isCancelled()) {
            database.getInvalidationTracker().addObserver(observer);
            emitter.setDisposable(Disposables.fromAction(() -> database.getInvalidationTracker().removeObserver(observer)));
        }
        if (!emitter.isCancelled()) {
            emitter.onNext(RxRoom.NOTHING);
        }
    }
}
