/*
 * Carries a ByteBuffer as Coil image-source metadata alongside the image data.
 */
package ezpm.imagedecode2;

import coil3.decode.ImageSource;

import java.nio.ByteBuffer;

public final class ByteBufferSource extends ImageSource.Metadata {
    public final ByteBuffer buffer;

    public ByteBufferSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }
}
