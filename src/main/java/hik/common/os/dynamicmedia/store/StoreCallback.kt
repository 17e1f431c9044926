/*
 * Exposes a Glide memory resource cache, held by StoreManager in mStoreCallback.
 */
package hik.common.os.dynamicmedia.store

import com.bumptech.glide.load.engine.cache.LruResourceCache

interface StoreCallback {
    val glideMemoryResourceCache: LruResourceCache
}
