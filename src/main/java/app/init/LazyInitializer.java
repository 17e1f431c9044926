package app.init;


import app.localization.Localizer;
import app.localization.StringResolver;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

/**
 * One Function0 class backs many lazy values, and index picks the value invoke() produces.
 */
public final class LazyInitializer implements Function0 {
    public final int index;

    public LazyInitializer(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // An index with no case throws.
        switch (this.index) {
            // Index 5: its body stands inline in GuideViewHelper's `instance by lazy`; nothing builds it.
            case 6:
                {
                    StringResolver resolver = Localizer.Companion.getDelegate();
                    return Localizer.Companion.getDelegate();
                }
            // Index 7: its body stands inline in DeviceExtCacheInfo's `instance by lazy`; nothing builds it.
            case 8:
                // Indices 8, 9 and 13 to 17 produce only Unit; invoking them has no other effect.
                return Unit.INSTANCE;
            case 9:
                return Unit.INSTANCE;
            // Index 10: its body stands inline in StreamManager's `playStreamDir by lazy`; nothing builds it.
            case 11:
                // Builds a new OkHttpClient with default settings on every invoke.
                return new OkHttpClient.Builder().build();
            // Index 12: ktor-utils' own getTimeMillis (its GMT time-zone facade, then the clock), inlined here by R8; nothing builds it.
            case 13:
                return Unit.INSTANCE;
            case 14:
                return Unit.INSTANCE;
            case 15:
                return Unit.INSTANCE;
            case 16:
                return Unit.INSTANCE;
            case 17:
                return Unit.INSTANCE;
            // Index 18 (androidx.compose.material.ripple's RippleTheme default, R8 name RippleThemeKt.a): that library's own lambda, merged here by R8; nothing builds it.
            // Cases 19, 20 (OfflineNotifyPage's remembered empty lambdas, R8 accessors): the Compose compiler writes them again from the page's `{}` defaults; nothing builds them.
            // Indices 21, 22: their bodies stand inline in CacheUtil's cacheDelegate and GlobalUtil's openCorrectMapDelegate `lazy` blocks; nothing builds them.
            // Indices 0-4, 23-28 and the former default: bodies stand inline in their hosts' `by lazy` blocks (AlarmMainKmpDependenciesProvider.provide() in AlarmLegacyCacheProjectorImpl, CardListActivity, EditCardActivity, WizardSignalTestFragmentDialog / Presenter, AlarmStoreAccess, SubsystemArmStatusUpdater, NotificationDetailTypeSettingActivity, NotificationSettingActivity / Presenter, RemoteCtrlListActivity / Presenter); nothing builds them.
            default:
                throw new IllegalStateException("no lazy value for index " + index);
        }
    }
}
