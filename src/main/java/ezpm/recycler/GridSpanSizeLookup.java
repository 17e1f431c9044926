package ezpm.recycler;

/**
 * Memberless interface; AdapterSpanSizeLookup casts instances to SpanSizeProvider.
 */
public interface GridSpanSizeLookup {
}
