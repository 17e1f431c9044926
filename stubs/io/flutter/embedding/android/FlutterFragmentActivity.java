// Stand-in for the Flutter engine API (io.flutter), written for this project from its callers.
// A plain FragmentActivity whose content is one FlutterFragment. That fragment asks this activity
// for the engine (provideFlutterEngine, null by default) and lets it configure the engine, which by
// default registers the app's plugins.
package io.flutter.embedding.android;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.util.GeneratedPluginRegister;

public class FlutterFragmentActivity extends FragmentActivity implements FlutterEngineProvider {
    /** The id of the view that holds the FlutterFragment. */
    public static final int FRAGMENT_CONTAINER_ID = 0x00f10001;

    private static final String TAG_FLUTTER_FRAGMENT = "flutter_fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(FRAGMENT_CONTAINER_ID);
        setContentView(container);
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(TAG_FLUTTER_FRAGMENT) == null) {
            fragmentManager.beginTransaction()
                    .add(FRAGMENT_CONTAINER_ID, new FlutterFragment(), TAG_FLUTTER_FRAGMENT)
                    .commitNow();
        }
    }

    @Override
    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        GeneratedPluginRegister.registerGeneratedPlugins(flutterEngine);
    }

    /** The route the screen was started for: the "route" extra of its intent. */
    public String getInitialRoute() {
        return getIntent() == null ? null : getIntent().getStringExtra("route");
    }

    /** The engine of the FlutterFragment, null while it has none. */
    public FlutterEngine getFlutterEngine() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_FLUTTER_FRAGMENT);
        return fragment instanceof FlutterFragment ? ((FlutterFragment) fragment).getFlutterEngine() : null;
    }
}
