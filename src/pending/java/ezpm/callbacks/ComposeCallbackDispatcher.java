package ezpm.callbacks;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.foundation.text.input.internal.TextFieldDragAndDropNode_androidKt;
import androidx.compose.foundation.text.selection.SelectionManager_androidKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.DefaultTwoRowsTopAppBarOverride;
import androidx.compose.material3.LoadingIndicatorKt;
import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.NavigationItemKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.material3.WavyProgressIndicatorKt;
import androidx.compose.ui.draganddrop.DragAndDropEvent;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.unit.Density;
import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteConnection;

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
 * branch expects and passes it along with the captured callback. Every kind above 20, and any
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
            case 0:
                return AppBarKt.h(callback, (GraphicsLayerScope) p);
            case 1:
                return AppBarKt.f(callback, (GraphicsLayerScope) p);
            case 2:
                return DefaultTwoRowsTopAppBarOverride.k(callback, (DrawScope) p);
            case 3:
                return LoadingIndicatorKt.g(callback, (SemanticsPropertyReceiver) p);
            case 4:
                return ModalBottomSheetKt.g(callback, (Throwable) p);
            case 5:
                return NavigationItemKt.q(callback, (GraphicsLayerScope) p);
            case 6:
                return ProgressIndicatorKt.a(callback, (SemanticsPropertyReceiver) p);
            case 7:
                return ProgressIndicatorKt.r(callback, (SemanticsPropertyReceiver) p);
            case 8:
                return WavyProgressIndicatorKt.g(callback, (SemanticsPropertyReceiver) p);
            case 9:
                return WavyProgressIndicatorKt.h(callback, (SemanticsPropertyReceiver) p);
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
            case 15:
                return TextFieldDragAndDropNode_androidKt.a(callback, (DragAndDropEvent) p);
            case 16:
                return Downloader.runIfFalse(callback, (Boolean) p);
            case 17:
                return SelectionManager_androidKt.e(callback, (Density) p);
            case 18:
                return TextFieldSelectionManager_androidKt.d(callback, (Density) p);
            case 19:
                return RoomDatabase.a(callback, (SQLiteConnection) p);
            case 20:
                return DragGestureDetectorKt.i(callback, (PointerInputChange) p);
            default:
                return OSVPPrivateAreaFragment.invokeContinueOnError(callback, (ErrorEntity) p);
        }
    }
}
