/*
 * Keeps three fixed lists and two pending lists whose elements are suppliers. headerLazy and
 * footerLazy each flatten one pending list, through ContentListSupplier, the first time they are
 * read.
 */
package app.coil;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ContentHolder {
    public final List headers;
    public final List footers;
    public final List sections;
    public List pendingDecorations;
    public List pendingFooters;
    public final Lazy headerLazy;
    public final Lazy footerLazy;

    public ContentHolder(List headers, List footers, List sections, List pendingDecorations, List pendingFooters) {
        this.headers = headers;
        this.footers = footers;
        this.sections = sections;
        this.pendingDecorations = pendingDecorations;
        this.pendingFooters = pendingFooters;

        // Kind 0 drains pendingDecorations and kind 1 drains pendingFooters; each lazy holds a
        // reference to this holder and runs at most once.
        this.headerLazy = LazyKt.lazy(new ContentListSupplier(this, 0));
        this.footerLazy = LazyKt.lazy(new ContentListSupplier(this, 1));
    }
}
