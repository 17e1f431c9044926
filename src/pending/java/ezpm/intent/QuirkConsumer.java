/*
 * Routes each accepted value to one of eight static calls chosen by kind: two IntentSanitizer
 * methods taking a String, four DeviceQuirks methods from different camera packages taking
 * QuirkSettings, a Recorder method on a VideoSpec.Builder, and a SessionConfig method on a Set.
 */
package ezpm.intent;

import androidx.camera.camera2.compat.quirk.DeviceQuirks;
import androidx.camera.core.SessionConfig;
import androidx.camera.core.impl.QuirkSettings;
import androidx.camera.video.Recorder;
import androidx.camera.video.VideoSpec;
import androidx.core.content.IntentSanitizer;
import androidx.core.util.Consumer;

import java.util.Set;

public final class QuirkConsumer implements Consumer {
    public final int kind;

    public QuirkConsumer(int i) {
        this.kind = i;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                IntentSanitizer.a((String) obj);
                return;
            case 1:
                IntentSanitizer.b((String) obj);
                return;
            case 2:
                // Kinds 2, 4, 5 and the default each reach a different class named DeviceQuirks,
                // told apart only by package, so the fully qualified names below must stay as
                // written.
                DeviceQuirks.a((QuirkSettings) obj);
                return;
            case 3:
                Recorder.l((VideoSpec.Builder) obj);
                return;
            case 4:
                androidx.camera.video.internal.compat.quirk.DeviceQuirks.a((QuirkSettings) obj);
                return;
            case 5:
                androidx.camera.view.internal.compat.quirk.DeviceQuirks.a((QuirkSettings) obj);
                return;
            case 6:
                SessionConfig.a((Set) obj);
                return;
            default:
                androidx.camera.core.internal.compat.quirk.DeviceQuirks.a((QuirkSettings) obj);
                return;
        }
    }
}
