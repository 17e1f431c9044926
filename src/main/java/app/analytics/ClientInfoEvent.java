/*
 * Adds device and user context to the system event: carrier code, language, short standard-time
 * zone name, client type, app version and user id. The app version comes from the global core
 * config's tag, or is empty when no core is set. All of these are captured once, in the
 * constructor.
 */
package app.analytics;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.google.gson.annotations.SerializedName;
import com.ys.yslog.LogFacade;

import java.util.Locale;
import java.util.TimeZone;

public class ClientInfoEvent extends SystemEvent {
    @SerializedName("carrier")
    private int carrier;
    @SerializedName("lang")
    private String language;
    @SerializedName("tz")
    private String timeZone;
    @SerializedName("clientType")
    private int clientType;
    @SerializedName("appVer")
    private String appVersion;
    @SerializedName("uid")
    private String uid;

    public ClientInfoEvent(Application application, int clientType, String event, String did, String session, String uid) {
        super(application, event, did, session);
        this.clientType = clientType;
        timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        language = Locale.getDefault().getLanguage();
        TelephonyManager mTelephonyManager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
        String mOperatorNum = "";
        if (mTelephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
            mOperatorNum = mTelephonyManager.getSimOperator();
        }
        // Only an all-digit operator string becomes the carrier, so "12345" gives 12345. An empty
        // string, which is used when the SIM is not ready, gives 5. A digit string too long for an
        // int would make Integer.valueOf throw out of the constructor.
        carrier = mOperatorNum.matches("[0-9]{1,}") ? Integer.valueOf(mOperatorNum) : 5;
        ActivityTracker core = LogFacade.core;
        appVersion = core != null ? core.config.tag : "";
        this.uid = uid;
    }
}
