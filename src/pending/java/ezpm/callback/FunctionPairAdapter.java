package ezpm.callback;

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
        // Any kind other than 3 reaches the default branch (kind 4).
        switch (this.kind) {
            // kinds 0-2, 5-28 and the former default: Compose foundation LazyListState / material3 BottomAppBarState savers and material3 ComposableSingletons (app bar, bottom sheet, list item, modal bottom sheet), merged here by R8; nothing in the program builds them.
            case 3:
                // Kinds 3 and 4 expect a SiteDeviceModel and a List.
                return AlarmModuleServiceImpl.passThroughChannels((SiteDeviceModel) first, (List) second);
            default:
                return Axiom2ServiceImpl.passThroughChannelList((SiteDeviceModel) first, (List) second);
        }
    }
}
