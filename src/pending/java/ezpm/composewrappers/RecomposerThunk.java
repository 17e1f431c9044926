/*
 * Defers a call on a stored Recomposer behind a no-argument function: mode 0 calls Recomposer.e,
 * and any other mode calls Recomposer.a.
 */
package ezpm.composewrappers;

import androidx.compose.runtime.Recomposer;

import kotlin.jvm.functions.Function0;

public final class RecomposerThunk implements Function0 {
    public final int mode;
    public final Recomposer recomposer;

    public RecomposerThunk(Recomposer recomposer, int mode) {
        this.mode = mode;
        this.recomposer = recomposer;
    }

    @Override
    public final Object invoke() {
        return this.mode != 0 ? Recomposer.a(this.recomposer) : Recomposer.e(this.recomposer);
    }
}
