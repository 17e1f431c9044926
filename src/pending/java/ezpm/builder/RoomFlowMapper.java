/*
 * An RxJava Function that combines the stored Maybe with each incoming value through one of two
 * RxRoom.Companion methods picked by mode.
 */
package ezpm.builder;

import androidx.room.RxRoom;

import io.reactivex.Maybe;
import io.reactivex.functions.Function;

public final class RoomFlowMapper implements Function {
    public final int mode;
    public final Maybe query;

    public RoomFlowMapper(Maybe query, int mode) {
        this.mode = mode;
        this.query = query;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object callable) {
        // Mode 0 uses g and any other value uses e; the incoming value is passed unchanged as the
        // second argument.
        switch (mode) {
            case 0:
                return ((RxRoom.Companion) null).g(this.query, callable);
            default:
                return ((RxRoom.Companion) null).e(this.query, callable);
        }
    }
}
