/*
 * Guava Function that takes a Pair and hands it, with the stored times and fade provider, to
 * DefaultGainProvider.Builder.a, returning that call's result.
 */
package ezpm.audio4;

import android.util.Pair;

import androidx.media3.common.audio.DefaultGainProvider;

import com.google.common.base.Function;

public final class FadeGainFunction implements Function {
    public final long startTime;
    public final DefaultGainProvider.FadeProvider fadeProvider;
    public final long endTime;

    public FadeGainFunction(long startTime, long endTime, DefaultGainProvider.FadeProvider fadeProvider) {
        this.startTime = startTime;
        this.fadeProvider = fadeProvider;
        this.endTime = endTime;
    }

    @Override
    public Object apply(Object input)  {
        // The local named startTime holds this.endTime, so the call receives the field startTime
        // first and endTime third.
        long startTime = this.endTime;
        // Input that is not a Pair throws ClassCastException.
        Pair pair = (Pair) input;
        return DefaultGainProvider.Builder.a(this.startTime, fadeProvider, startTime, pair);
    }
}
