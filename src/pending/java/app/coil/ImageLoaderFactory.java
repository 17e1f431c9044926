/*
 * Assembles an image loader from a new coil3 builder. It stores Unit in the builder's entry map
 * and turns that map into a HeadersProvider. It copies the builder's request defaults with that
 * provider as the last field. Finally it combines lazily built component lists and an all-empty
 * ContentHolder into a RealImageLoader, which it wraps in a coil3.a.
 */
package app.coil;

import android.content.Context;

import ezpm.dispatch20.IndexedFunction0;
import ezpm.extdev.MultiCallback2;
import app.image.result.RequestDefaults;
import app.parcel.ParcelUtils;

import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public abstract class ImageLoaderFactory {

    /**
     * Builds an image loader from {@code context}, with Unit stored under
     * {@link UnitConstants#defaultUnit} in the builder's entries.
     */
    public static coil3.a buildImageLoader(Context context) {
        coil3.ImageLoader$Builder builder = new coil3.ImageLoader$Builder(context);

        MultiCallback2 key = UnitConstants.defaultUnit;
        Unit unit = Unit.INSTANCE;
        Map entries = builder.c_2.entries;
        // Unit.INSTANCE is a non-null singleton, so the put branch is the one taken; a null value
        // would delete the key instead.
        if (unit != null) {
            entries.put(key, unit);
        } else {
            entries.remove(key);
        }

        MutableMapHolder mapHolder = builder.c_2;
        // getClass throws NullPointerException here if c_2 is null, before its entries are read.
        mapHolder.getClass();
        // This must come after the put above so the provider is built from entries that already
        // include the Unit key.
        HeadersProvider headersProvider = new HeadersProvider(ParcelUtils.unmodifiableMapCopy(mapHolder.entries));

        RequestDefaults options = builder.b;
        // The first thirteen arguments are taken unchanged from the builder's defaults; only the
        // final headers provider differs.
        RequestDefaults requestDefaults = new RequestDefaults(
                options.fileSystem,
                options.interceptorContext,
                options.fetcherContext,
                options.decoderContext,
                options.memoryCachePolicy,
                options.diskCachePolicy,
                options.networkCachePolicy,
                options.fetcherFactory,
                options.decoderFactory,
                options.transitionFactory,
                options.awaitable,
                options.scale,
                options.precision,
                headersProvider);

        // Interceptors and decoders come from LazyDefaultFactory kinds 0 and 1, and fetchers from
        // the builder through IndexedFunction0 kind 21; none is built until it is first read.
        Lazy interceptorsLazy = kotlin.LazyKt.lazy(new LazyDefaultFactory(0));
        Lazy fetchersLazy = kotlin.LazyKt.lazy(new IndexedFunction0(builder, 21));
        Lazy decodersLazy = kotlin.LazyKt.lazy(new LazyDefaultFactory(1));

        List headers = CollectionsKt.emptyList();
        List footers = CollectionsKt.emptyList();
        List sections = CollectionsKt.emptyList();
        List pendingDecorations = CollectionsKt.emptyList();
        List pendingFooters = CollectionsKt.emptyList();
        // Every list is empty, so both lazies in ContentHolder will resolve to empty lists.
        ContentHolder contentHolder = new ContentHolder(headers, footers, sections, pendingDecorations, pendingFooters);

        // The context comes from builder.a rather than the method argument, so the loader uses
        // whatever the builder stored there.
        Context appContext = builder.a;
        RealImageLoader realImageLoader = new RealImageLoader(appContext, requestDefaults, interceptorsLazy, fetchersLazy, decodersLazy, contentHolder);
        return new coil3.a(realImageLoader);
    }
}
