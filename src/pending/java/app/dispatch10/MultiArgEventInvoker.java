/*
 * Acts as a media3 listener event, a CallbackToFutureAdapter resolver and a window-insets
 * listener, each forwarding the payload and the two ints to a static helper. Each method casts the
 * payload to a different type, so only the method that matches the payload's runtime type can be
 * called.
 */
package app.dispatch10;

import android.view.View;
import android.view.ViewGroup;

import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import com.google.android.material.search.SearchView;

public final class MultiArgEventInvoker implements ListenerSet.Event, CallbackToFutureAdapter.Resolver, OnApplyWindowInsetsListener {
    public final int first;
    public final int second;
    public final Object payload;

    public MultiArgEventInvoker(Object payload, int first, int second) {
        this.payload = payload;
        this.first = first;
        this.second = second;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Needs a DefaultSurfaceProcessor payload; the helper's result becomes the resolver's tag.
        return DefaultSurfaceProcessor.e((DefaultSurfaceProcessor) this.payload, this.first, this.second, completer);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object listener) {
        // Needs an AnalyticsListener.EventTime payload, otherwise ClassCastException.
        DefaultAnalyticsCollector.P((AnalyticsListener.EventTime) this.payload, this.first, this.second, (AnalyticsListener) listener);
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Needs a ViewGroup.MarginLayoutParams payload; the insets the helper returns go back to
        // the view system.
        return SearchView.b((ViewGroup.MarginLayoutParams) this.payload, this.first, this.second, view, windowInsetsCompat);
    }
}
