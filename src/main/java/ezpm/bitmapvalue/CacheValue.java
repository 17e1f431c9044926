/*
 * Empty marker type with no methods, implemented by CacheHolder.
 */
package ezpm.bitmapvalue;

public interface CacheValue {
}
