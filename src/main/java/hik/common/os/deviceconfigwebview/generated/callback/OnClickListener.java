/*
 * Adapts Android's View.OnClickListener to a shared Listener: each instance keeps a fixed source
 * id and, on click, passes that id with the clicked view so one Listener can tell its click
 * sources apart.
 */
package hik.common.os.deviceconfigwebview.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }
    // Listener to be implemented in the public class.
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
