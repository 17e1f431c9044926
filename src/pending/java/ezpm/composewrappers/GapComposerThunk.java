/*
 * Defers a call on a stored GapComposer behind a no-argument function: mode 0 calls GapComposer.b,
 * and any other mode calls GapComposer.d.
 */
package ezpm.composewrappers;

import androidx.compose.runtime.GapComposer;

import kotlin.jvm.functions.Function0;

public final class GapComposerThunk implements Function0 {
    public final int mode;
    public final GapComposer composer;

    public GapComposerThunk(GapComposer composer, int mode) {
        this.mode = mode;
        this.composer = composer;
    }

    @Override
    public final Object invoke() {
        return this.mode != 0 ? GapComposer.d(this.composer) : GapComposer.b(this.composer);
    }
}
