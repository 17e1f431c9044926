/*
 * Defers calls on a FragmentDelegate until one exists. Each lifecycle entry point either calls the
 * delegate directly or records a LifecycleAction in pending. When it records one, enqueue merges
 * any bundle into savedState and asks the subclass through initHost to provide the delegate. Steps
 * undone before the delegate arrives are trimmed by order: 0 activity-created, 1 create, 2
 * create-view, 4 start, 5 resume.
 */
package app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bias.CallbackRouter;
import ezpm.playservices.PlayServicesErrorText;

import java.util.LinkedList;

public abstract class FragmentHost {
    /**
     * Null until the subclass supplies it; while null, lifecycle calls are queued or trimmed
     * instead of forwarded.
     */
    public FragmentDelegate delegate;
    /**
     * Created by the first enqueue made without a delegate, then read directly by
     * cancelActionsFrom. Holds actions in enqueue order.
     */
    public LinkedList pending;
    /**
     * Handed to initHost on every queued enqueue.
     */
    public final CallbackRouter callback = new CallbackRouter(this, 21);
    /**
     * Merged bundles from queued calls. The first one is kept as a shallow clone and later ones
     * are added with putAll, so later keys overwrite earlier ones.
     */
    public Bundle savedState;

    public abstract void initHost(CallbackRouter callbackRouter);

    // Shows the Play services status message and, if a resolution exists, a button that starts it.
    public static void showPlayServicesError(FrameLayout frameLayout) {
        com.google.android.gms.common.GoogleApiAvailabilityLight availability = com.google.android.gms.common.GoogleApiAvailability.getInstance();
        Context context = frameLayout.getContext();
        int statusCode = availability.isGooglePlayServicesAvailable(context, com.google.android.gms.common.GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        String message = PlayServicesErrorText.getErrorMessage(context, statusCode);
        String buttonText = PlayServicesErrorText.getButtonText(context, statusCode);
        LinearLayout linearLayout = new LinearLayout(frameLayout.getContext());
        // Orientation 1 is vertical, so the button sits below the message; -2 is WRAP_CONTENT.
        linearLayout.setOrientation(1);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        frameLayout.addView(linearLayout);
        TextView textView = new TextView(frameLayout.getContext());
        textView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        textView.setText(message);
        linearLayout.addView(textView);
        Intent resolutionIntent = availability.getErrorResolutionIntent(context, statusCode, null);
        // Without a resolution intent the message appears with no button.
        if (resolutionIntent != null) {
            Button button = new Button(context);
            button.setId(android.R.id.button1);
            button.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
            button.setText(buttonText);
            linearLayout.addView(button);
            button.setOnClickListener(new StartActivityListener(context, resolutionIntent));
        }
    }

    public final FrameLayout createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The container is returned at once, so the caller has a view before the delegate exists.
        FrameLayout frameLayout = new FrameLayout(layoutInflater.getContext());
        enqueue(bundle, new CreateViewAction(this, frameLayout, layoutInflater, viewGroup, bundle));
        // With no delegate yet, the container shows the Play services message until the queued
        // CreateViewAction clears it.
        if (this.delegate == null) {
            showPlayServicesError(frameLayout);
        }
        return frameLayout;
    }

    public final void destroy() {
        FragmentDelegate fragmentDelegate = this.delegate;
        if (fragmentDelegate != null) {
            fragmentDelegate.onDestroy();
        } else {
            // Drops queued actions of order 1 and up from the tail (create, create-view, start,
            // resume); an activity-created action at order 0 stays.
            cancelActionsFrom(1);
        }
    }

    public final void pause() {
        FragmentDelegate fragmentDelegate = this.delegate;
        if (fragmentDelegate != null) {
            fragmentDelegate.onPause();
        } else {
            // Removes only a queued resume (order 5).
            cancelActionsFrom(5);
        }
    }

    public final void saveState(Bundle bundle) {
        FragmentDelegate fragmentDelegate = this.delegate;
        if (fragmentDelegate != null) {
            fragmentDelegate.onSaveInstanceState(bundle);
            return;
        }
        // Without a delegate, copies the bundles merged so far, so state from queued calls
        // survives another save.
        Bundle bundle2 = this.savedState;
        if (bundle2 != null) {
            bundle.putAll(bundle2);
        }
    }

    public final void stop() {
        FragmentDelegate fragmentDelegate = this.delegate;
        if (fragmentDelegate != null) {
            fragmentDelegate.onStop();
        } else {
            // Drops a queued resume and start: for example, a queue ordered [0,1,2,4,5] becomes
            // [0,1,2].
            cancelActionsFrom(4);
        }
    }

    // Drops queued actions from the end whose order is at least the given one.
    public final void cancelActionsFrom(int i) {
        // Stops at the first tail action ranked below i, so only a trailing run is removed: with
        // [1,5,2] and i=4 nothing goes, because the tail has order 2.
        while (!this.pending.isEmpty() && ((LifecycleAction) this.pending.getLast()).getOrder() >= i) {
            this.pending.removeLast();
        }
    }

    public final void enqueue(Bundle bundle, LifecycleAction lifecycleAction) {
        // With a delegate present the action runs now, and neither the queue nor savedState
        // changes.
        if (this.delegate != null) {
            lifecycleAction.run();
            return;
        }
        if (this.pending == null) {
            this.pending = new LinkedList();
        }
        this.pending.add(lifecycleAction);
        if (bundle != null) {
            Bundle bundle2 = this.savedState;
            if (bundle2 == null) {
                this.savedState = (Bundle) bundle.clone();
            } else {
                bundle2.putAll(bundle);
            }
        }
        // Called for every queued action, not only the first, so initHost must tolerate repeated
        // calls.
        initHost(this.callback);
    }
}
