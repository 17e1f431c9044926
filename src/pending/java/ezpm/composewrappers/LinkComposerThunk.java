/*
 * Defers a call on a stored LinkComposer behind a no-argument function: mode 0 calls
 * LinkComposer.f, and any other mode calls LinkComposer.b.
 */
package ezpm.composewrappers;

import androidx.compose.runtime.LinkComposer;

import kotlin.jvm.functions.Function0;

public final class LinkComposerThunk implements Function0 {
    public final int mode;
    public final LinkComposer composer;

    public LinkComposerThunk(LinkComposer composer, int mode) {
        this.mode = mode;
        this.composer = composer;
    }

    @Override
    public final Object invoke() {
        return this.mode != 0 ? LinkComposer.b(this.composer) : LinkComposer.f(this.composer);
    }
}
