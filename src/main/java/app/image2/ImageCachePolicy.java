/*
 * Contract with two checks: whether the cache holds few files, and whether an image size counts as
 * large.
 */
package app.image2;

import app.size.Size2;

public interface ImageCachePolicy {

    boolean hasFewFiles();

    boolean isLargeImage(Size2 size);
}
