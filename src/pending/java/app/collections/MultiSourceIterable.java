/*
 * Iterable whose iterator depends on a kind code fixed at construction. Kind 0 yields the keys of
 * a map and kind 1 passes two list iterators to ZipIterator. Kind 2 subscribes a Flowable and any
 * other kind subscribes an Observable, each seeded with extra wrapped by NotificationLite.next.
 * The HashMap constructor builds kind 0 from a cookie header, so iterating it yields cookie names.
 */
package app.collections;

import ezpm.iterators.ZipIterator;
import app.rx.buffer.d;
import app.rx.buffer.e;
import io.reactivex.Flowable;
import ezpm.text.format.ReflectionHelpers;

import io.reactivex.internal.util.NotificationLite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class MultiSourceIterable implements Iterable {

    public final Object extra;
    public final Object source;
    public final int kind;

    public MultiSourceIterable(int kind,Object source,Object extra) {
        this.kind = kind;
        this.source = source;
        this.extra = extra;
    }

    /**
     * Casts extra to ArrayList and throws through ReflectionHelpers.throwClassCast as soon as the
     * list has an element; an empty list returns normally.
     */
    public void ensureExhausted() {
        Iterator it = ((ArrayList) extra).iterator();
        if (it.hasNext()) {
            throw ReflectionHelpers.throwClassCast(it);
        }
    }

    @Override
    public final Iterator iterator() {
        switch (kind){
            case 0:
                return ((HashMap) source).keySet().iterator();
            case 1:

                Iterator it = ((List) source).iterator();
                Iterator it2 = ((List) extra).iterator();
                return new ZipIterator(it,it2);
            case 2:
                Object initial = extra;
                e subscriber = new e();
                subscriber.b = NotificationLite.next(initial);
                ((Flowable) source).subscribe(subscriber);
                return new d(subscriber,0);

            default:
                Object fallback = extra;
                ezpm.gy0.d observer = new ezpm.gy0.d();
                observer.a = NotificationLite.next(fallback);
                ((io.reactivex.Observable) source).subscribe(observer);
                return new d(observer,1);

        }
    }


    public MultiSourceIterable(HashMap headers) {
        // Starts as kind 0 with an empty map to fill and an empty ArrayList as extra, so
        // ensureExhausted passes.
        this(0,new HashMap(),new ArrayList());


        // raw will contain the unparsed cookie-string
        String raw = (String) headers.get("cookie");
        // The lookup is case-sensitive, so only the exact key "cookie" is read, and a missing
        // header leaves the map empty.
        if (raw != null) {
            // split the string into separate key-value pairs
            String[] rawCookieParams = raw.split(";");
            // For "a=1; b=2" this stores a→"1" and b→"2". "flag", "k=" (split drops the trailing
            // empty part) and "c=x=y" do not give exactly two parts, so they are skipped. A
            // repeated name keeps its last value.
            for (String rawCookieParam : rawCookieParams) {
                // split each key-value pair
                String[] rawCookieNameAndValue = rawCookieParam
                        .trim()
                        .split("=");
                // length should be 2 if both key and value are present
                if (rawCookieNameAndValue.length == 2) {
                    ((HashMap)source).put(rawCookieNameAndValue[0],rawCookieNameAndValue[1]);
                }
            }
        }
    }
}
