package app.navigation;

import hik.business.os.convergence.entry.IEPFrameEntry;
import hik.business.os.convergence.entry.IHPPNativeToFlutterEntry;

import ezpm.callback4.ProviderSupplier;

import kotlin.Lazy;
import kotlin.LazyKt;

// Lazily created entry instances
public abstract class EntryProvider {

    /**
     * Each entry is built only on its first getValue call and then reused. Kotlin's default lazy
     * is synchronized, so concurrent first calls still run the supplier once.
     */
    public static final Lazy frameEntry = LazyKt.lazy(new ProviderSupplier(11));
    public static final Lazy constEntry = LazyKt.lazy(new ProviderSupplier(12));
    public static final Lazy mainPageTaskEntry = LazyKt.lazy(new ProviderSupplier(13));
    public static final Lazy hpcEntry = LazyKt.lazy(new ProviderSupplier(14));
    public static final Lazy dataSyncEntry = LazyKt.lazy(new ProviderSupplier(15));

    public static final Lazy commonInfoEntry = LazyKt.lazy(new ProviderSupplier(16));

    public static final Lazy nativeToFlutterEntry = LazyKt.lazy(new ProviderSupplier(17));

    public static IEPFrameEntry getFrameEntry() {
        // The cast throws ClassCastException if supplier 11 yields something other than an
        // IEPFrameEntry.
        return (IEPFrameEntry) frameEntry.getValue();
    }

    /** Selects the main page's tab of that name before openMainPage (DialogDismissListener kind 15). */
    public static void selectTab(String tabName) {
        getNativeToFlutterEntry().main_switch_tab(tabName);
    }

    /** Returns to the main page: the activities above the main Flutter stack close. */
    public static void openMainPage() {
        app.torvarex.AppHelper.getInstance().backToMainActivity();
    }

    public static IHPPNativeToFlutterEntry getNativeToFlutterEntry() {
        return (IHPPNativeToFlutterEntry) nativeToFlutterEntry.getValue();
    }
}
