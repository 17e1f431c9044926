/*
 * Empty abstract base type for image fetchers, declaring no members.
 */
package ezpm.imagedecode;

public abstract class BaseImageFetcher {}
