/*
 * Two-method callback that acts on a listener of type L or handles a failed notification.
 */
package app.gms.api;

public interface ListenerCallback<L> {
    void notifyListener(L listener);

    void onNotifyListenerFailed();
}
