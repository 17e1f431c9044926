/*
 * A Function0 that chooses its helper by the int given at construction: 0 for embedded-activity
 * window info, 1 for overlay info, any other value for the split-info list. It casts the stored
 * object to the matching controller and the consumer to class a. A consumer of any other class
 * makes the cast throw ClassCastException.
 */
package androidx.window.embedding;

import androidx.core.util.Consumer;

import kotlin.jvm.functions.Function0;

public final class b implements Function0 {
    public final int a;
    public final Object b;
    public final Consumer c;

    public b(Object obj, Consumer consumer, int i) {
        this.a = i;
        this.b = obj;
        this.c = consumer;
    }

    @Override
    public final Object invoke() {
        int i = this.a;
        Consumer consumer = this.c;
        Object obj = this.b;
        switch (i) {
            case 0:
                return ActivityEmbeddingController$embeddedActivityWindowInfo$1.e((ActivityEmbeddingController) obj, (a) consumer);
            case 1:
                return OverlayController$overlayInfo$1.f((OverlayController) obj, (a) consumer);
            default:
                return SplitController$splitInfoList$1.e((SplitController) obj, (a) consumer);
        }
    }
}
