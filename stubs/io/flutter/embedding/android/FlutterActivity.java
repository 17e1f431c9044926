// Stand-in for the Flutter engine API (io.flutter), written for this project from its callers.
// A plain ComponentActivity showing an engine in an empty FlutterView; the engine comes from
// provideFlutterEngine or is made (and destroyed) by the activity itself.
package io.flutter.embedding.android;

import android.content.Context;
import android.os.Bundle;
import androidx.activity.ComponentActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.util.GeneratedPluginRegister;

public class FlutterActivity extends ComponentActivity implements FlutterEngineProvider {
    private FlutterEngine flutterEngine;
    private boolean ownsEngine;
    private FlutterView flutterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FlutterEngine engine = provideFlutterEngine(this);
        ownsEngine = engine == null;
        flutterEngine = engine != null ? engine : new FlutterEngine(this);
        configureFlutterEngine(flutterEngine);
        flutterEngine.attachToActivity(this, getLifecycle());
        flutterView = new FlutterView(this);
        flutterView.attachToFlutterEngine(flutterEngine);
        setContentView(flutterView);
    }

    @Override
    protected void onDestroy() {
        flutterView.detachFromFlutterEngine();
        flutterEngine.detachFromActivity(!ownsEngine && isChangingConfigurations());
        if (ownsEngine) {
            flutterEngine.destroy();
        }
        super.onDestroy();
    }

    @Override
    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        GeneratedPluginRegister.registerGeneratedPlugins(flutterEngine);
    }
}
