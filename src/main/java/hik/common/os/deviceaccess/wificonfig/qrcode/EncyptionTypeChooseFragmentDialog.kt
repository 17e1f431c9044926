/*
 * A bottom-sheet dialog where the user picks a Wi-Fi password encryption type: WEP, WPA or none.
 * The caller creates it through getInstance with the current type and a listener. onViewCreated
 * wires up the click handlers and marks the current type's tag as selected. Tapping a row sets
 * type, refreshes the tags, passes the choice to OnChoosedListener and dismisses the dialog.
 * Cancel dismisses without calling the listener.
 */
package hik.common.os.deviceaccess.wificonfig.qrcode

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.unionlib.page.BaseDialog
import hik.common.os.deviceaccess.databinding.WifiEncryptionTypeLayoutBinding
import hik.common.os.deviceaccess.wificonfig.constants.WiFiEncyptType

class EncyptionTypeChooseFragmentDialog() : BaseDialog(), View.OnClickListener {

    private lateinit var binding: WifiEncryptionTypeLayoutBinding

    /**
     * The current selection, NONE by default. If it is null, refreshView marks no tag as selected.
     */
    var type: WiFiEncyptType.PASSWORD_ENCRYPTION_TYPE_INDEX? = WiFiEncyptType.PASSWORD_ENCRYPTION_TYPE_INDEX.NONE
    var listener: OnChoosedListener? = null

    companion object {
        /**
         * Sets type and listener on a new instance. refreshView reads type in onViewCreated, so it
         * must be set before the dialog is shown.
         */
        fun getInstance(
            type: WiFiEncyptType.PASSWORD_ENCRYPTION_TYPE_INDEX?,
            listener: OnChoosedListener?
        ): EncyptionTypeChooseFragmentDialog {
            val dialog = EncyptionTypeChooseFragmentDialog()
            dialog.type = type
            dialog.listener = listener

            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style and size are set in onCreate, before any view exists. The BottomSheet style and
        // the BOTTOM gravity anchor the dialog to the bottom of the screen at full width.
        setStyle(STYLE_NO_FRAME, R.style.BottomSheet)
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title feature must be requested before content is added, so this comes before the
        // view is inflated.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding = WifiEncryptionTypeLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        refreshView()
    }

    private fun initView() {
        binding.encryptionTypeWepLayout.setOnClickListener(this)
        binding.encryptionTypeWpaLayout.setOnClickListener(this)
        binding.encryptionTypeNoneLayout.setOnClickListener(this)
        binding.encryptionTypeCancel.setOnClickListener(this)
    }

    private fun refreshView() {
        binding.encryptionTypeWepTag.isSelected =
            type == WiFiEncyptType.PASSWORD_ENCRYPTION_TYPE_INDEX.WEP
        binding.encryptionTypeWpaTag.isSelected =
            type == WiFiEncyptType.PASSWORD_ENCRYPTION_TYPE_INDEX.WPA
        binding.encryptionTypeNoneTag.isSelected =
            type == WiFiEncyptType.PASSWORD_ENCRYPTION_TYPE_INDEX.NONE
    }

    override fun onClick(view: View) {
        // Cancel returns early, so the listener is never called and type keeps its previous value.
        if (view.id == R.id.encryption_type_cancel) {
            this.dismissAllowingStateLoss()
            return
        }
        // Only four views have this listener, and cancel was handled above, so each remaining
        // click sets one of the three types.
        when (view.id) {
            R.id.encryption_type_wep_layout -> {
                type = WiFiEncyptType.PASSWORD_ENCRYPTION_TYPE_INDEX.WEP
            }
            R.id.encryption_type_wpa_layout -> {
                type = WiFiEncyptType.PASSWORD_ENCRYPTION_TYPE_INDEX.WPA
            }
            R.id.encryption_type_none_layout -> {
                type = WiFiEncyptType.PASSWORD_ENCRYPTION_TYPE_INDEX.NONE
            }
        }
        refreshView()
        // The listener gets the new type after the tags are updated. dismissAllowingStateLoss
        // avoids an exception if the dialog is dismissed after state has been saved.
        listener?.onChoosed(type)
        this.dismissAllowingStateLoss()
    }

    interface OnChoosedListener {
        fun onChoosed(type: WiFiEncyptType.PASSWORD_ENCRYPTION_TYPE_INDEX?)
    }
}
