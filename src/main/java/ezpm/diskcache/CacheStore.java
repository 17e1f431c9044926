/*
 * Marker interface with no members; DiskCacheFactory implements it.
 */
package ezpm.diskcache;

public interface CacheStore {
}
