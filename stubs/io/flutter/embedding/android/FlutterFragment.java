// Stand-in for the Flutter engine API (io.flutter), written for this project from its callers.
// A plain Fragment that shows an engine in an empty FlutterView. The engine comes from the host
// activity when it is a FlutterEngineProvider, else the fragment makes (and later destroys) its own.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;

public class FlutterFragment extends Fragment {
    private FlutterEngine flutterEngine;
    private boolean ownsEngine;
    private boolean attachedToActivity;
    private FlutterView flutterView;

    private final FlutterUiDisplayListener displayListener = new FlutterUiDisplayListener() {
        @Override
        public void onFlutterUiDisplayed() {
            FlutterFragment.this.onFlutterUiDisplayed();
        }

        @Override
        public void onFlutterUiNoLongerDisplayed() {
            FlutterFragment.this.onFlutterUiNoLongerDisplayed();
        }
    };

    public FlutterFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Activity host = getActivity();
        FlutterEngine engine = null;
        if (host instanceof FlutterEngineProvider) {
            engine = ((FlutterEngineProvider) host).provideFlutterEngine(context);
        }
        ownsEngine = engine == null;
        flutterEngine = engine != null ? engine : new FlutterEngine(context);
        if (host instanceof FlutterFragmentActivity) {
            ((FlutterFragmentActivity) host).configureFlutterEngine(flutterEngine);
        }
        if (host != null && shouldAttachEngineToActivity()) {
            flutterEngine.attachToActivity(host, getLifecycle());
            attachedToActivity = true;
        }
        flutterEngine.getRenderer().addIsDisplayingFlutterUiListener(displayListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        flutterView = new FlutterView(requireContext());
        if (flutterEngine != null) {
            flutterView.attachToFlutterEngine(flutterEngine);
        }
        return flutterView;
    }

    @Override
    public void onDestroyView() {
        if (flutterView != null) {
            flutterView.detachFromFlutterEngine();
            flutterView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        if (flutterEngine != null) {
            flutterEngine.getRenderer().removeIsDisplayingFlutterUiListener(displayListener);
            if (attachedToActivity) {
                Activity host = getActivity();
                // An engine that goes away with this fragment is not coming back after the change.
                flutterEngine.detachFromActivity(!ownsEngine && host != null && host.isChangingConfigurations());
                attachedToActivity = false;
            }
            if (ownsEngine) {
                flutterEngine.destroy();
            }
            flutterEngine = null;
        }
        super.onDetach();
    }

    /** The engine shown here, null before attach and after detach. */
    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    /** Whether the engine's ActivityAware plugins get this fragment's activity. */
    public boolean shouldAttachEngineToActivity() {
        return true;
    }

    public void onFlutterUiDisplayed() {
    }

    public void onFlutterUiNoLongerDisplayed() {
    }
}
