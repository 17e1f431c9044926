package ezpm.callback;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.BottomAppBarState;
import androidx.compose.material3.ComposableSingletons$AppBarKt;
import androidx.compose.material3.ComposableSingletons$BottomSheetScaffoldKt;
import androidx.compose.material3.ComposableSingletons$ListItemKt;
import androidx.compose.material3.ComposableSingletons$ModalBottomSheetKt;
import androidx.compose.material3.ComposableSingletons$ModalBottomSheet_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.SaverScope;

import hik.business.os.convergence.feature.alarmhost.service.AlarmModuleServiceImpl;
import hik.business.os.convergence.feature.alarmhost.service.Axiom2ServiceImpl;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Stateless two-argument dispatcher. kind is the only field, so all instances with the same kind
 * behave alike.
 */
public final class FunctionPairAdapter implements Function2 {
    // Selects which call invoke() forwards to.
    public final int kind;

    public FunctionPairAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Any kind below 0 or above 28 reaches the default branch. Inserting or reordering cases
        // changes the target for every kind that callers already pass.
        switch (this.kind) {
            case 0:
                // Kinds 0 to 2 expect a SaverScope and a LazyListState.
                return LazyListState.b((SaverScope) first, (LazyListState) second);
            case 1:
                return ((LazyListState.Companion) null).c((SaverScope) first, (LazyListState) second);
            case 2:
                return ((LazyListState.Companion) null).a((SaverScope) first, (LazyListState) second);
            case 3:
                // Kinds 3 and 4 expect a SiteDeviceModel and a List. All other kinds treat first
                // as a SaverScope or a Composer.
                return AlarmModuleServiceImpl.passThroughChannels((SiteDeviceModel) first, (List) second);
            case 4:
                return Axiom2ServiceImpl.passThroughChannelList((SiteDeviceModel) first, (List) second);
            case 5:
                // Kind 5 is the only case typed on BottomAppBarState.
                return BottomAppBarState.Companion.a((SaverScope) first, (BottomAppBarState) second);
            case 6:
                // Kinds 6 to 28 and the default all take a Composer and an Integer, which is
                // passed on boxed without unboxing.
                return ComposableSingletons$AppBarKt.i((Composer) first, (Integer) second);
            case 7:
                return ComposableSingletons$AppBarKt.u((Composer) first, (Integer) second);
            case 8:
                return ComposableSingletons$AppBarKt.v((Composer) first, (Integer) second);
            case 9:
                return ComposableSingletons$AppBarKt.s((Composer) first, (Integer) second);
            case 10:
                return ComposableSingletons$AppBarKt.k((Composer) first, (Integer) second);
            case 11:
                return ComposableSingletons$AppBarKt.c((Composer) first, (Integer) second);
            case 12:
                return ComposableSingletons$AppBarKt.y((Composer) first, (Integer) second);
            case 13:
                return ComposableSingletons$AppBarKt.j((Composer) first, (Integer) second);
            case 14:
                return ComposableSingletons$AppBarKt.m((Composer) first, (Integer) second);
            case 15:
                return ComposableSingletons$AppBarKt.l((Composer) first, (Integer) second);
            case 16:
                return ComposableSingletons$AppBarKt.p((Composer) first, (Integer) second);
            case 17:
                return ComposableSingletons$AppBarKt.w((Composer) first, (Integer) second);
            case 18:
                return ComposableSingletons$AppBarKt.q((Composer) first, (Integer) second);
            case 19:
                return ComposableSingletons$AppBarKt.x((Composer) first, (Integer) second);
            case 20:
                return ComposableSingletons$AppBarKt.r((Composer) first, (Integer) second);
            case 21:
                return ComposableSingletons$AppBarKt.a((Composer) first, (Integer) second);
            case 22:
                return ComposableSingletons$BottomSheetScaffoldKt.c((Composer) first, (Integer) second);
            case 23:
                return ComposableSingletons$BottomSheetScaffoldKt.a((Composer) first, (Integer) second);
            case 24:
                return ComposableSingletons$ListItemKt.c((Composer) first, (Integer) second);
            case 25:
                return ComposableSingletons$ListItemKt.a((Composer) first, (Integer) second);
            case 26:
                return ComposableSingletons$ListItemKt.d((Composer) first, (Integer) second);
            case 27:
                return ComposableSingletons$ListItemKt.b((Composer) first, (Integer) second);
            case 28:
                return ComposableSingletons$ModalBottomSheetKt.a((Composer) first, (Integer) second);
            default:
                return ComposableSingletons$ModalBottomSheet_androidKt.a((Composer) first, (Integer) second);
        }
    }
}
