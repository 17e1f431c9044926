package ezpm.portal;

import io.reactivex.functions.Consumer;

import callback.registry.DeviceUpgradeServer;
import ezpm.devicedetail.DetectInfosUpdater;

import java.util.ArrayList;
import java.util.List;

/**
 * Kind 14 is the success consumer of DeviceUpgradeServer.onSadpChanged, written from that call
 * site (its error twin, ezpm.cache2.DeviceNavigator kind 14, logs the failure): the site's detect
 * list that ezpm.person.PersonListSorter kind 22 updated goes to every registered updater, as
 * DetectInfosConsumer hands its list on. No other kind is built.
 */
public final class IotPlusPortalAddressEditDialog implements Consumer {

    public final int kind;

    public IotPlusPortalAddressEditDialog(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object o) {
        List list = (List) o;
        for (DetectInfosUpdater detectInfosUpdater : (ArrayList<DetectInfosUpdater>) DeviceUpgradeServer.updaters) {
            if (detectInfosUpdater != null) {
                detectInfosUpdater.updateDetectInfos(list);
            }
        }
    }
}
