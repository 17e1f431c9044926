/*
 * Function2 that, when invoked with a Composer and a boxed Integer, calls
 * HzTopNavigationKt.rightActionSlot again with the content and state it captured. The switch leads
 * to the same call for every value of kind.
 */
package ezpm.topnavigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.hikvision.commonwidget.compose.components.topnavigation.HzTopNavigationKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final int kind;
    public final Function2 content;
    public final EventSink state;
    public final int changedFlags;

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The second argument is only cast and unboxed, so a null or non-Integer throws, but its
        // value is never used.
        final Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        int updateChangedFlags;
        switch (this.kind) {
            default: {
                // Bit 0 of the stored flags is set before updateChangedFlags; for example,
                // changedFlags 4 is passed in as 5.
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                HzTopNavigationKt.rightActionSlot(content, state, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 0: {
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                HzTopNavigationKt.rightActionSlot(content, state, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
    /**
     * kind is stored as given, but no value of it changes what invoke does.
     */
    public ContentLambda(Function2 content, EventSink state, int changedFlags, int kind) {
        this.kind = kind;
        this.content = content;
        this.state = state;
        this.changedFlags = changedFlags;
    }
}
