/*
 * Collects the common fields of a tracking event: app, device, session, login and display data,
 * read from shared holders and stored preferences. The constructor sets the fixed platform and the
 * OS version, populate() fills the rest, and the switches map can turn individual fields off.
 * Values looked up from the system are cached back into the shared DeviceInfo and AppInfoProvider
 * objects, so later events reuse them. Subclasses turn the filled fields into a BaseEvent through
 * buildEvent().
 */
package ezpm.tracking;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.growingio.android.sdk.track.events.base.BaseEvent;

import ezpm.core.ContextProvider;
import ezpm.device.DisplayUtils;
import ezpm.log.Logger2;
import ezpm.providers.ActivityHolder;
import ezpm.providers.AppInfoHolder;
import ezpm.providers.ConfigurationProvider;
import ezpm.providers.DeviceInfo;
import ezpm.providers.DeviceInfoHolder;
import ezpm.shared.AppInfoProvider;
import ezpm.storage.PersistentProvider;
import ezpm.storage.PersistentProviderHolder;
import app.survey.PreferenceStore;

import java.util.HashMap;
import java.util.Locale;

public abstract class EventContext {
    public final String platform;
    public String appKey;
    /**
     * Zero means unset; populate then stamps the current time.
     */
    public long startTime;
    public String appVersion;
    public final String osVersion;
    public int screenHeight;
    /**
     * Per-field on/off flags read by isEnabled; a missing key means the field is on.
     */
    public HashMap switches;
    public String deviceType;
    public String deviceBrand;
    public String appName;
    public String loginUserId;
    public String sdkVersion;
    public int screenWidth;
    /**
     * Extra key/value data; populate adds dataSourceId and gioId here when they are configured.
     */
    public final HashMap extras;
    public long eventTypeCode;
    public String deviceId;
    public String deviceModel;
    public long globalType;
    public String networkState;
    public String packageName;
    public String loginUserKey;
    public String language;
    public String sessionId;
    public String appState;
    public String appChannel;
    public String eventName;

    /**
     * osVersion is cached in the shared DeviceInfo on first use and falls back to UNKNOWN when the
     * build reports no release.
     */
    public EventContext(String str) {
        this.extras = new HashMap<>();
        this.switches = new HashMap<>();
        this.eventName = str;

        this.platform = "Android";
        DeviceInfo deviceInfo = DeviceInfoHolder.deviceInfo;
        if (TextUtils.isEmpty(deviceInfo.osVersion)) {
            String release = Build.VERSION.RELEASE;
            deviceInfo.osVersion = release == null ? "UNKNOWN" : release;
        }
        this.osVersion = deviceInfo.osVersion;
    }

    /**
     * Fills fields in a fixed sequence, each from a shared holder; a second call overwrites
     * earlier values except startTime and a non-empty packageName.
     */
    public void populate() {
        if (this.eventName == null) {
            this.eventName = this.eventName;
        }
        // FOREGROUND only when the holder reports a foreground activity; cleared below if the
        // appState switch is off.
        this.appState = ActivityHolder.INSTANCE.getForegroundActivity() != null ? "FOREGROUND" : "BACKGROUND";
        this.appKey = ConfigurationProvider.get().core.appKey;
        if (this.startTime == 0) {
            this.startTime = System.currentTimeMillis();
        }
        DeviceInfo deviceInfo = DeviceInfoHolder.deviceInfo;
        this.deviceId = deviceInfo.getDeviceId();
        PersistentProvider persistentProvider = PersistentProviderHolder.provider;
        PreferenceStore store = (PreferenceStore) persistentProvider.store;
        // The three identity values default to an empty string when nothing is stored; the login
        // key is read from the same store through the provider.
        this.sessionId = store.getString("SESSION_ID", "");
        this.loginUserKey = ((PreferenceStore) persistentProvider.store).getString("LOGIN_USER_KEY", "");
        this.loginUserId = store.getString("LOGIN_USER_ID", "");
        // Stored sequence counters: one shared by all events, one per event name
        String currentEventName = this.eventName;
        long globalSequence = store.getLong("TYPE_GLOBAL");
        long eventSequence = store.getLong(currentEventName);
        this.globalType = globalSequence;
        this.eventTypeCode = eventSequence;
        // gioId is added only together with a non-empty dataSourceId, so without a data source
        // neither key appears in extras.
        String dataSourceId = ConfigurationProvider.get().core.dataSourceId;
        if (!TextUtils.isEmpty(dataSourceId)) {
            this.extras.put("dataSourceId", dataSourceId);
            String gioId = store.getString("GIO_ID", null);
            if (!TextUtils.isEmpty(gioId)) {
                this.extras.put("gioId", gioId);
            }
        }
        if (!isEnabled("appState")) {
            this.appState = null;
        }
        Context applicationContext = ContextProvider.getInstance().getApplicationContext();
        this.networkState = isEnabled("networkState").booleanValue() ? DisplayUtils.getNetworkInfo(applicationContext).networkState : null;
        int height;
        // When the switch is on, a cached height of 0 or less triggers a display-metrics read that
        // is stored back into DeviceInfo for later events; when off, the field is 0 rather than
        // null.
        if (isEnabled("screenHeight")) {
            if (deviceInfo.screenHeight <= 0) {
                deviceInfo.screenHeight = DisplayUtils.getDisplayMetrics(ContextProvider.getInstance().getApplicationContext()).heightPixels;
            }
            height = deviceInfo.screenHeight;
        } else {
            height = 0;
        }
        this.screenHeight = height;
        int width = 0;
        if (isEnabled("screenWidth")) {
            if (deviceInfo.screenWidth <= 0) {
                deviceInfo.screenWidth = DisplayUtils.getDisplayMetrics(ContextProvider.getInstance().getApplicationContext()).widthPixels;
            }
            width = deviceInfo.screenWidth;
        }
        this.screenWidth = width;
        String brand;
        // Brand and model follow the same cache-or-UNKNOWN pattern as osVersion, but are null when
        // switched off.
        if (isEnabled("deviceBrand")) {
            if (TextUtils.isEmpty(deviceInfo.brand)) {
                String buildBrand = Build.BRAND;
                deviceInfo.brand = buildBrand == null ? "UNKNOWN" : buildBrand;
            }
            brand = deviceInfo.brand;
        } else {
            brand = null;
        }
        this.deviceBrand = brand;
        String model;
        if (isEnabled("deviceModel")) {
            if (TextUtils.isEmpty(deviceInfo.model)) {
                String buildModel = Build.MODEL;
                deviceInfo.model = buildModel != null ? buildModel : "UNKNOWN";
            }
            model = deviceInfo.model;
        } else {
            model = null;
        }
        this.deviceModel = model;
        this.deviceType = isEnabled("deviceType").booleanValue() ? deviceInfo.getDeviceType() : null;
        AppInfoProvider appInfo = AppInfoHolder.provider;
        String channel;
        // An empty cached channel falls back to the configured core channel, which is then cached.
        if (isEnabled("appChannel")) {
            if (TextUtils.isEmpty((String) appInfo.channel)) {
                appInfo.channel = ConfigurationProvider.get().core.channel;
            }
            channel = (String) appInfo.channel;
        } else {
            channel = null;
        }
        this.appChannel = channel;
        String name;
        // A failure reading the application label is logged and leaves appName as it was, which
        // may be empty.
        if (isEnabled("appName")) {
            Context context = (Context) appInfo.context;
            if (TextUtils.isEmpty((String) appInfo.appName)) {
                try {
                    appInfo.appName = context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
                } catch (Exception e) {
                    Logger2.e("AppInfoProvider", e);
                }
            }
            name = (String) appInfo.appName;
        } else {
            name = null;
        }
        this.appName = name;
        this.appVersion = isEnabled("appVersion").booleanValue() ? appInfo.getAppVersion() : null;
        // packageName ignores the switches and is filled only when not already set, so a value
        // assigned before populate is kept.
        String currentPackageName = this.packageName;
        if (currentPackageName == null || currentPackageName.isEmpty()) {
            if (TextUtils.isEmpty((String) appInfo.packageName)) {
                appInfo.packageName = ((Context) appInfo.context).getPackageName();
            }
            this.packageName = (String) appInfo.packageName;
        }
        // The SDK version is a constant string, reported only when its switch is on.
        this.sdkVersion = isEnabled("sdkVersion").booleanValue() ? "3.5.1" : null;
        // Language code of the default locale, for example en.
        this.language = isEnabled("language").booleanValue() ? Locale.getDefault().getLanguage() : null;
    }

    /**
     * Returns the stored flag for a known key and TRUE otherwise. Example: with switches
     * {language=false}, isEnabled("language") is FALSE and isEnabled("sdkVersion") is TRUE.
     */
    public final Boolean isEnabled(String str) {
        if (this.switches.containsKey(str)) {
            return (Boolean) this.switches.get(str);
        }
        return Boolean.TRUE;
    }

    /**
     * Each subclass builds its concrete event from these fields.
     */
    public abstract BaseEvent buildEvent();
}
