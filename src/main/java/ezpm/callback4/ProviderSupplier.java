/*
 * Builds one of several values on demand as a Kotlin no-argument function, with the kind chosen by
 * the integer fixed at construction. Ids 11 to 17 each fetch a registered service by its entry
 * interface from ServiceLocator and turn a missing registration into an IllegalStateException. Id
 * 22 yields a constant false, and id 23 builds a Gson for the switchboard model types. Nothing is
 * cached between calls.
 */
package ezpm.callback4;


import com.alibaba.android.arouter.facade.template.IProvider;

import ezpm.service.ServiceLocator;
import ezpm.util6.GsonUtils;

import hik.business.os.convergence.entry.ICommonInfoEntry;
import hik.business.os.convergence.entry.IConstEntry;
import hik.business.os.convergence.entry.IDataSyncEntry;
import hik.business.os.convergence.entry.IEPFrameEntry;
import hik.business.os.convergence.entry.IHPCEntry;
import hik.business.os.convergence.entry.IHPCMainPageTaskEntry;
import hik.business.os.convergence.entry.IHPPNativeToFlutterEntry;
import hik.business.os.convergence.feature.site.detail.DeviceMoveAlertDialog;
import hik.business.os.convergence.model.bean.arpanel.DeviceTypeAdapter;
import hik.business.os.convergence.model.bean.arpanel.NetworkConnectStatusAdapter;
import hik.business.os.convergence.model.bean.arpanel.NotNullStringAdapter;
import hik.business.os.convergence.model.bean.arpanel.PortDirectionAdapter;
import hik.business.os.convergence.model.bean.arpanel.PortStatusAdapter;
import hik.business.os.convergence.model.bean.arpanel.SwitchCodePlacementAdapter;
import hik.business.os.convergence.model.bean.arpanel.SwitchPortTypeAdapter;
import hik.common.os.arinfodisplay.switchboard.DeviceType;
import hik.common.os.arinfodisplay.switchboard.NetworkConnectStatus;
import hik.common.os.arinfodisplay.switchboard.PortDirection;
import hik.common.os.arinfodisplay.switchboard.PortStatus;
import hik.common.os.arinfodisplay.switchboard.SwitchCodePlacement;
import hik.common.os.arinfodisplay.switchboard.SwitchPortType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProviderSupplier implements Function0 {
    /**
     * Chooses the branch that invoke runs; set once, so one instance always produces the same kind
     * of value.
     */
    public final int classId;

    /**
     * The id is not range-checked: any value without its own case, negative ones included, reaches
     * the default branch.
     */
    public ProviderSupplier(int i) {
        this.classId = i;
    }

    /**
     * Each call repeats its work: ids 11 to 17 query ServiceLocator again, and id 23 builds a
     * fresh Gson instance every time.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke(){
        // Ids 11 through 17, 22 and 23 have their own branches; every other id returns Unit.
        switch (this.classId) {
            // kinds 0, 6, 7, 8, 26, 27, 28 and the former default: nothing builds them; their bodies stand inline in their hosts' lazies
            // (DeviceModelChooseActivity.isLts, FCTool.logConfig, OSVPSplitModeSelectLandDialog's two option lists, the kmpDependencies of
            // AXEcoDataManager, AlarmModuleManager and AlarmModuleFlutterServiceImpl, HPSClientDownloader.mPlayer).
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 18:
            case 19:
            case 20:
            case 21:
            case 24:
            // The listed ids share the default branch, so removing their labels would not change
            // the result.
            default:
                return Unit.INSTANCE;
            // kind 9: cryptography-kotlin's own lambda (its default JDK provider lookup), merged here by R8; nothing in the program builds it.
            // kind 10: androidx.activity ImmLeaksCleaner's own lambda, merged here by R8; nothing in the program builds it.
            case 11:
                // A null result becomes an IllegalStateException rather than a null return. The
                // cast throws ClassCastException if the registered provider does not implement
                // IEPFrameEntry.
                IProvider frameEntry = ServiceLocator.getService(IEPFrameEntry.class);
                if (frameEntry != null) {
                    return (IEPFrameEntry) frameEntry;
                }
                throw new IllegalStateException("Required value was null.");
            case 12:
                // Same lookup-or-throw rule as id 11, for IConstEntry.
                IProvider constEntry = ServiceLocator.getService(IConstEntry.class);
                if (constEntry != null) {
                    return (IConstEntry) constEntry;
                }
                throw new IllegalStateException("Required value was null.");
            case 13:
                // Same lookup-or-throw rule, for IHPCMainPageTaskEntry.
                IProvider mainPageTaskEntry = ServiceLocator.getService(IHPCMainPageTaskEntry.class);
                if (mainPageTaskEntry != null) {
                    return (IHPCMainPageTaskEntry) mainPageTaskEntry;
                }
                throw new IllegalStateException("Required value was null.");
            case 14:
                // Same lookup-or-throw rule, for IHPCEntry.
                IProvider hpcEntry = ServiceLocator.getService(IHPCEntry.class);
                if (hpcEntry != null) {
                    return (IHPCEntry) hpcEntry;
                }
                throw new IllegalStateException("Required value was null.");
            case 15:
                // Same lookup-or-throw rule, for IDataSyncEntry.
                IProvider dataSyncEntry = ServiceLocator.getService(IDataSyncEntry.class);
                if (dataSyncEntry != null) {
                    return (IDataSyncEntry) dataSyncEntry;
                }
                throw new IllegalStateException("Required value was null.");
            case 16:
                // Same lookup-or-throw rule, for ICommonInfoEntry.
                IProvider commonInfoEntry = ServiceLocator.getService(ICommonInfoEntry.class);
                if (commonInfoEntry != null) {
                    return (ICommonInfoEntry) commonInfoEntry;
                }
                throw new IllegalStateException("Required value was null.");
            case 17:
                // Same lookup-or-throw rule, for IHPPNativeToFlutterEntry.
                IProvider nativeToFlutterEntry = ServiceLocator.getService(IHPPNativeToFlutterEntry.class);
                if (nativeToFlutterEntry != null) {
                    return (IHPPNativeToFlutterEntry) nativeToFlutterEntry;
                }
                throw new IllegalStateException("Required value was null.");
            case 22:
                // A fixed boxed false, independent of any state.
                return Boolean.FALSE;
            case 23:
                // newBuilder starts from the shared GSON's settings and leaves that shared
                // instance unchanged, so these adapters apply only to the returned Gson. Each
                // adapter is registered for the exact class shown. The adapter registered for
                // String.class replaces Gson's built-in handling of every String value this
                // instance reads or writes.
                return GsonUtils.GSON.newBuilder().registerTypeAdapter(SwitchPortType.class, new SwitchPortTypeAdapter()).registerTypeAdapter(PortDirection.class, new PortDirectionAdapter()).registerTypeAdapter(SwitchCodePlacement.class, new SwitchCodePlacementAdapter()).registerTypeAdapter(DeviceType.class, new DeviceTypeAdapter()).registerTypeAdapter(PortStatus.class, new PortStatusAdapter()).registerTypeAdapter(NetworkConnectStatus.class, new NetworkConnectStatusAdapter()).registerTypeAdapter(String.class, new NotNullStringAdapter()).create();
            // kind 25: written against another version of GeofenceManagerImpl (no provideInstance); nothing builds it.
        }
    }
}
