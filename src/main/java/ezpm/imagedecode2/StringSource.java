/*
 * Carries a string as Coil image-source metadata for the decoder.
 */
package ezpm.imagedecode2;

import coil3.decode.ImageSource;

public final class StringSource extends ImageSource.Metadata {
    public final String value;

    public StringSource(String value) {
        this.value = value;
    }
}
