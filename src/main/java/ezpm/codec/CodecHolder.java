/*
 * Holds one MediaCodec instance in a final, immutable field.
 */
package ezpm.codec;

import android.media.MediaCodec;

public final class CodecHolder {
    public final MediaCodec codec;

    public CodecHolder(MediaCodec codec) {
        this.codec = codec;
    }
}
