package app.bridge;

import app.device.dispatch.ResumeCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Every method is abstract, so each implementation has to handle all of these events. Payloads are
 * untyped maps, lists or Objects, so the sender and the implementation must agree on what they
 * contain.
 */
public interface ChannelCallbacks {
    void onConnected();
    void onTitleReceived(String str);
    void onConfigReceived(Map map);
    void onParamsReceived(HashMap hm);
    void onDisconnected();
    void onMapWithListener(Map map, ResumeCallback rc);
    void onEventReceived(String str, Map map);
    void onClosed();
    void onDataReceived(Map map);
    void onDataUpdated(Map map);
    void onRefresh();
    void onParamsUpdated(HashMap hm);
    void onCancelled();
    void onFinished();
    void onResult(Object o);
    void onStateChanged(boolean z);
    void onMessage(String str);
    void onPaused();
    void onProgress(int i);
    void onPayload(Object o);
    void onParamsRequested(HashMap hm);
    void onParamsChanged(HashMap hm);
    void onRequestWithCallback(Map map, ResumeCallback rc);
    void onStarted();
    void onStopped();
    void onResumed();
    void onOptionsReceived(Map map);
    void onStatusReceived(String str);
    void onValue(Object o);
    void onResponse(Object o);
    void onError(String str);
    void onListReceived(ArrayList list);
    void onVisibilityChanged(boolean z);
    void onCountChanged(int i);
    void onTextReceived(String str);
    void onSettingsReceived(Map map);
    void onInfoReceived(Map map);
    void onReady();
    void onReset();
}
