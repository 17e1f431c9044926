package hik.business.os.convergence.entry

import com.alibaba.android.arouter.facade.template.IProvider
import app.bridge.ChannelCallbacks
import app.bridge.MessageSink

/**
 * Implementers must also satisfy ChannelCallbacks and MessageSink, not only IProvider.
 */
interface IHPPNativeToFlutterEntry : IProvider, ChannelCallbacks, MessageSink {
    fun sendMessage(result: Any)

    fun sendMessageList(list: List<*>)

    fun addMessage(result: HashMap<*, *>)

    fun setPopupShowing(showing: Boolean)

    /**
     * A success toast after the add-device flow; a null message shows the default add-success text.
     */
    fun showSuccessToast(message: String?)

    /**
     * The support web page's button state (SupportServiceImpl.updateButtonState, null sent as 0),
     * handed on to the Flutter side.
     */
    fun onButtonStateChanged(state: Int)

    /**
     * MessageListActivity's clearing reload (back to page 1) tells the Flutter side of it; what the
     * Flutter side does with it is in no file, so this does nothing.
     */
    fun onMessageListReload() {
    }
}
