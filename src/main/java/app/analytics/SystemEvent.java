/*
 * Builds an app_system_event that carries the lifecycle event name, device id, session, device
 * model and a network label, all read once at construction.
 */
package app.analytics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.google.gson.annotations.SerializedName;

public class SystemEvent extends TimedEvent {
    @SerializedName("did")
    private String deviceId;
    @SerializedName("session")
    private String session;
    @SerializedName("event")
    private String event;
    @SerializedName("net")
    private String network;
    @SerializedName("model")
    private String model;

    public SystemEvent(Context application, String event, String deviceId, String session){
        super("app_system_event");
        this.event = event;
        // Stays "UNKNOWN" when there is no connectivity service, no active network, a type other
        // than Wi-Fi or mobile, or any exception while querying.
        String network = "UNKNOWN";
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo currentNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (currentNetworkInfo != null) {
                    int type = currentNetworkInfo.getType();
                    if (type == ConnectivityManager.TYPE_WIFI) {
                        network = currentNetworkInfo.getTypeName();
                    } else if (type == ConnectivityManager.TYPE_MOBILE) {
                        // Mobile networks are labelled by their subtype name, such as LTE, while
                        // Wi-Fi uses the type name.
                        network = currentNetworkInfo.getSubtypeName();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.network = network;
        this.session = session;
        this.model = Build.MODEL;
        this.deviceId = deviceId;
    }
}
