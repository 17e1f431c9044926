package ezpm.callbacks;

import androidx.compose.ui.geometry.Offset;

import hik.business.os.convergence.feature.device.server.DeviceServer2;
import hik.common.os.arinfodisplay.view.ARInfoDisplayActivity;
import hik.common.os.errorcode.management.ErrorEntity;
import hik.common.os.langupdate.internal.Downloader;
import hik.common.os.playersdk.stream.ez.local.EzLocalFilePlayer;
import hik.common.os.videoplayer.view.privatearea.OSVPPrivateAreaFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One Function1 type serves many call sites. Each kind casts the single argument to the type its
 * branch expects and passes it along with the captured callback. Every kind not listed, and any
 * negative kind, goes to the last branch.
 */
public final class ComposeCallbackDispatcher
        implements Function1 {

    public final int kind;
    public final Function0 callback;

    public ComposeCallbackDispatcher(Function0 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p) {
        switch (kind) {
            // kinds 0-9, 15, 17-20: Compose material3 (app bar, loading / progress indicators, bottom sheet, navigation item) and foundation (drag and drop, text selection, drag gestures) and Room's own lambdas, merged here by R8; nothing in the program builds them.
            case 10:
                // Kinds 10 and 11 take the argument first and the callback second, unlike the
                // other branches.
                return ARInfoDisplayActivity.onSimplePromptButton((Integer) p, callback);
            case 11:
                return EzLocalFilePlayer.invokeCaptureFilePath((Integer) p, callback);
            case 12:
                // Kind 12 ignores the argument and returns the callback's own result.
                return callback.invoke();
            case 13:
                // The cast still throws on a non-Offset argument, even though the offset is never
                // used.
                Offset offset = (Offset) p;
                // Only this branch checks for a null callback. A null callback runs nothing, and
                // Unit is returned either way.
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            case 14:
                return DeviceServer2.handleDeviceList(callback, (List) p);
            case 16:
                return Downloader.runIfFalse(callback, (Boolean) p);
            default:
                return OSVPPrivateAreaFragment.invokeContinueOnError(callback, (ErrorEntity) p);
        }
    }
}
