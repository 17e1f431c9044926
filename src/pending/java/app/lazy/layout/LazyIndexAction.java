/*
 * Packs either a key-to-index map update or a ruler placement into a single Function1, chosen by
 * which constructor built it. The shared start, end, target and source fields hold different types
 * for each kind, and invoke casts them back. The argument passed to invoke must be an
 * IntervalList.Interval for kind 0 and a Placeable.PlacementScope otherwise.
 */
package app.lazy.layout;

import androidx.collection.MutableObjectIntMap;
import androidx.compose.foundation.layout.RulerAlignmentKt;
import androidx.compose.foundation.lazy.layout.IntervalList;
import androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.layout.RectRulers;

import kotlin.jvm.functions.Function1;

public final class LazyIndexAction implements Function1 {
    public final int kind;
    public final int start;
    public final int end;
    public final Object target;
    public final Object source;

    /**
     * Sets kind 0: target holds the MutableObjectIntMap and source the NearestRangeKeyIndexMap,
     * and both go with start and end and each interval to NearestRangeKeyIndexMap.a.
     */
    public LazyIndexAction(int i11, int i12, MutableObjectIntMap mutableObjectIntMap, NearestRangeKeyIndexMap nearestRangeKeyIndexMap) {
        this.kind = 0;
        this.start = i11;
        this.end = i12;
        this.target = mutableObjectIntMap;
        this.source = nearestRangeKeyIndexMap;
    }

    /**
     * Sets kind 1: the RectRulers comes first here, while the two ints that follow still land in
     * the start and end fields.
     */
    public LazyIndexAction(RectRulers rectRulers, int i11, int i12, Placeable placeable) {
        this.kind = 1;
        this.target = rectRulers;
        this.start = i11;
        this.end = i12;
        this.source = placeable;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                IntervalList.Interval interval = (IntervalList.Interval) obj;
                return NearestRangeKeyIndexMap.a(this.start, this.end, (MutableObjectIntMap) this.target, (NearestRangeKeyIndexMap) this.source, interval);
            default:
                // Any kind other than 0 takes this path, so a wrong argument type or mismatched
                // fields fail with ClassCastException here.
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
                RectRulers rectRulers = (RectRulers) this.target;
                Placeable placeable = (Placeable) this.source;
                return RulerAlignmentKt.f(rectRulers, this.start, this.end, placeable, placementScope);
        }
    }
}
