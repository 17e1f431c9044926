/*
 * Holds eleven shared ComposableLambda wrappers, built in declaration order when the class first
 * loads. The five icon wrappers each wrap an icon class's singleton Instance under the same key
 * that class passes to traceEventStart. The other six each wrap a new VoiceInputMessages built
 * with 21 through 26 in turn.
 */
package app.voiceinput;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import ezpm.composeui.VoiceInputMessages;

public abstract class VoiceInputLambdas {

    /**
     * The two add wrappers draw the same drawable, as do the two mic wrappers; only their keys and
     * body classes differ.
     */
    public static final ComposableLambda addIconOutlineLambda = ComposableLambdaKt.composableLambdaInstance(1582490837, false, AddIconOutlineLambda.Instance);
    public static final ComposableLambda micIconLambda = ComposableLambdaKt.composableLambdaInstance(-205722938, false, MicIconLambda.Instance);
    public static final ComposableLambda stopIconLambda = ComposableLambdaKt.composableLambdaInstance(1842893898, false, StopIconLambda.Instance);
    public static final ComposableLambda addIconLambda = ComposableLambdaKt.composableLambdaInstance(-490960322, false, AddIconLambda.Instance);
    public static final ComposableLambda micIconOutlineLambda = ComposableLambdaKt.composableLambdaInstance(29891951, false, MicIconOutlineLambda.Instance);

    /**
     * Each message wrapper gets its own new VoiceInputMessages object, unlike the icon wrappers,
     * which share static Instance singletons.
     */
    public static final ComposableLambda errorLambda = ComposableLambdaKt.composableLambdaInstance(-994430168, false, new VoiceInputMessages(21));
    public static final ComposableLambda hintLambda = ComposableLambdaKt.composableLambdaInstance(-1148499578, false, new VoiceInputMessages(22));
    public static final ComposableLambda clearLambda = ComposableLambdaKt.composableLambdaInstance(-174220416, false, new VoiceInputMessages(23));
    public static final ComposableLambda sendLambda = ComposableLambdaKt.composableLambdaInstance(-1372650093, false, new VoiceInputMessages(24));
    public static final ComposableLambda recognizingLambda = ComposableLambdaKt.composableLambdaInstance(-1004916955, false, new VoiceInputMessages(25));
    public static final ComposableLambda tipLambda = ComposableLambdaKt.composableLambdaInstance(-924418212, false, new VoiceInputMessages(26));
}
