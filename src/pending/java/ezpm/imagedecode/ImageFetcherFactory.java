/*
 * Creates the fetcher for a given data object and image request.
 */
package ezpm.imagedecode;

import app.image.request.ImageRequest2;

public interface ImageFetcherFactory {
    ImageFetcher create(Object data, ImageRequest2 request);
}
