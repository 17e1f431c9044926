/*
 * Carries an Android resource's name and id as Coil image-source metadata.
 */
package ezpm.imagedecode2;

import coil3.decode.ImageSource;

public final class ResourceSource extends ImageSource.Metadata {
    public final String name;
    public final int resId;

    public ResourceSource(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }
}
