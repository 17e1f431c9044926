/*
 * A single class that is registered as several unrelated callbacks, with the constructor's mode
 * used only to pick a branch when a permission rationale is shown. As an RxJava source, it creates
 * the upgrade package directory, passes that path to the LAN upgrade library, and emits one
 * Boolean before completing. As a stream token listener, it wraps the account handler's token in
 * EZTokenData. As a window insets listener, it pads a view by the system bar insets. The companion
 * offers casts, type checks and Class lookups for input-method gesture types and the back
 * dispatcher.
 */
package ezpm.audio4

import android.view.View
import android.view.inputmethod.DeleteGesture
import android.view.inputmethod.DeleteRangeGesture
import android.view.inputmethod.InsertGesture
import android.view.inputmethod.JoinOrSplitGesture
import android.view.inputmethod.SelectGesture
import android.view.inputmethod.SelectRangeGesture
import android.window.OnBackInvokedDispatcher
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.UtilsTransActivity
import com.ez.stream.EZStreamClientManager
import com.ez.stream.EZTokenData
import com.cydalin.common.AccountHandler
import com.cydalin.common.StreamClientManager
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import ezpm.apconfig.HttpRequester
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoHelper
import hik.business.os.convergence.feature.device.ralmeno.device.jna.DeviceUpgradeLANLibrary
import hik.business.os.convergence.feature.device.upgrade.LanDeviceUpgradeActivity
import hik.common.os.axalarmmodule.utils.VoiceIntercomHelper
import java.io.File
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Implements several callback interfaces at once; mode picks the branch in rationale.
 */
class ModeHandler(@JvmField val mode: Int) : ObservableOnSubscribe<Boolean>,
    EZStreamClientManager.OnTokenListener,
    PermissionUtils.OnRationaleListener,
    HttpLoggingInterceptor.Logger,
    OnApplyWindowInsetsListener {
    /**
     * Mode 8 uses the record-permission helper and mode 9 requests at once. Any other mode is the
     * playback panel's capture rationale (OSVPPlaybackCompControl.captureWithPermissionCheck),
     * which also requests again at once.
     */
    override fun rationale(activity: UtilsTransActivity, shouldRequest: PermissionUtils.OnRationaleListener.ShouldRequest) {
        when (mode) {
            8 -> {
                VoiceIntercomHelper.handleRecordPermission(activity, shouldRequest)
            }

            9 -> {
                shouldRequest.again(true)
            }

            else -> {
                shouldRequest.again(true)
            }
        }
    }

    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        val device = LanDeviceUpgradeActivity.targetDevice;
        val savePath = RalmeNoHelper.UPGRADE_PACKAGE_PATH
        // mkdirs returns false when the directory already exists or could not be made, so the
        // emitted value is true only when this call created it.
        val b = File(savePath).mkdirs()
        // The library call runs whatever mkdirs returned, and the path is passed together with its
        // character count.
        DeviceUpgradeLANLibrary.INSTANCE.DeviceUpgradeLan_SetStoragePath(savePath, savePath.length)
        // Exactly one value is emitted, then the stream completes; no error path is signalled.
        emitter.onNext(b)
        emitter.onComplete()
    }

    // modes 0-3 (getGainFactorAt): media3 DefaultGainProvider's own fade curves, merged here by R8; nothing in the program builds them.


    override fun log(message: String) {
        val client = HttpRequester.client
    }

    /**
     * The stream token of the session that key names (StreamClientManager's token listener);
     * extra is not used.
     */
    override fun onFetchToken(key: String?, extra: String?): EZTokenData? {
        // key!! throws if key is null, and a key with no handler gives a null token.
        val token = AccountHandler.getAccountHandler(key!!)?.fetchTokens()
        return EZTokenData().apply {
            this.token = token
            // A null or empty token gives ret -1, and any other token gives 0. For example, ""
            // gives -1 and a non-empty string gives 0.
            ret = if (token.isNullOrEmpty()) -1 else 0
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // systemBars covers the status bar and the navigation bar, not only the status bar.
        val statusInset: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // The view's existing padding is replaced completely, not added to.
        v.setPadding(
            statusInset.left,
            statusInset.top,
            statusInset.right,
            statusInset.bottom
        )
        // The insets are returned unchanged, so they are not consumed and still reach child views.
        return insets
    }

    /**
     * The casts let null through and throw ClassCastException for a value of another type. The is
     * checks return false for null. The gesture types need API level 34 and the dispatcher needs
     * 33.
     */
    companion object {
        @JvmStatic
        fun toDeleteRangeGesture(v: Any?): DeleteRangeGesture? = v as DeleteRangeGesture?
        @JvmStatic
        fun toInsertGesture(v: Any?): InsertGesture? = v as InsertGesture?
        @JvmStatic
        fun toJoinOrSplitGesture(v: Any?): JoinOrSplitGesture? = v as JoinOrSplitGesture?
        @JvmStatic
        fun toBackInvokedDispatcher(v: Any?): OnBackInvokedDispatcher? = v as OnBackInvokedDispatcher?
        @JvmStatic
        fun isSelectGesture(v: Any?): Boolean = v is SelectGesture
        @JvmStatic
        fun isDeleteRangeGesture(v: Any?): Boolean = v is DeleteRangeGesture
        @JvmStatic
        fun getSelectClass(): Class<SelectGesture> = SelectGesture::class.java
        @JvmStatic
        fun isJoinOrSplitGesture(v: Any?): Boolean = v is JoinOrSplitGesture

        @JvmStatic
        fun getDeleteRangeClass(): Class<DeleteRangeGesture> = DeleteRangeGesture::class.java
        @JvmStatic
        fun isInsertGesture(v: Any?): Boolean = v is InsertGesture
        @JvmStatic
        fun getDeleteGestureClass(): Class<DeleteGesture> = DeleteGesture::class.java
        @JvmStatic
        fun getSelectRangeClass(): Class<SelectRangeGesture> = SelectRangeGesture::class.java
    }
}
