package hik.business.os.convergence.generated.callback;

/**
 * The data-binding click callback of this module's layouts (what the data-binding compiler writes
 * for each module): forwards each click to the binding with this instance's source id, so one
 * binding can tell its clickable views apart.
 */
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
