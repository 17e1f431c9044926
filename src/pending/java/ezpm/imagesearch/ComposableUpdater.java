/*
 * Function2 that redraws the similarity tag. invoke casts its first argument to Composer and calls
 * SearchCardCommon.similarityTag with the stored tag and adjusted flags. The second argument is
 * unboxed as an Integer, but its value is not used.
 */
package ezpm.imagesearch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableUpdater implements Function2 {
    public final int $r8$classId;
    public final Float tag;
    public final int changedFlags;

    public ComposableUpdater(Float tag, int changedFlags, int classId) {
        this.$r8$classId = classId;
        this.tag = tag;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // The low bit is set before updateChangedFlags, so stored flags of 6 become 7;
                // both classId branches make the same call.
                SearchCardCommon.similarityTag(this.tag, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                SearchCardCommon.similarityTag(this.tag, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
