/*
 * Builds a lookup table indexed by TrackType ordinal that maps AUDIO to 1 and VIDEO to 2 and
 * leaves every other constant at 0. A NoSuchFieldError for a missing constant is ignored, so that
 * slot stays 0.
 */
package ezpm.codec;

import com.otaliastudios.transcoder.common.TrackType;

public abstract class TrackTypeMap {
    public static final int[] $SwitchMap$com$otaliastudios$transcoder$common$TrackType = new int[TrackType.values().length];

    static {
        try {
            $SwitchMap$com$otaliastudios$transcoder$common$TrackType[TrackType.AUDIO.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$otaliastudios$transcoder$common$TrackType[TrackType.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
