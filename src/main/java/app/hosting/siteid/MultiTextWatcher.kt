package app.hosting.siteid

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.hikvision.hikconnect.axiom2.add.device.ManualAddDeviceActivity
import com.hikvision.hikconnect.axiom2.setting.communication.ezviznetwork.OblatixNetworkActivity
import com.hikvision.hikconnect.axiom2.setting.communication.mobilenet.FenviTroParameterActivity
import com.hikvision.hikconnect.axiom2.setting.eventvideo.EventVideoSettingActivity
import ezpm.util6.SystemUtils
import hik.business.os.convergence.component.widget.ClearEditTextType
import hik.business.os.convergence.component.widget.ClearEditTextWithWarning
import hik.business.os.convergence.component.widget.CustomTextInputLayout
import hik.business.os.convergence.feature.account.login.AreaSelectDialog
import hik.business.os.convergence.feature.account.login.model.AreaItem
import hik.business.os.convergence.feature.account.otherlogin.ui.ChooseJobTitleFragment
import hik.business.os.convergence.feature.device.config.ui.wireless.APConfigStep1Fragment
import hik.business.os.convergence.feature.device.config.ui.wireless.DoorbellConfig1Fragment
import hik.business.os.convergence.feature.device.arc.ArcListActivity
import hik.business.os.convergence.feature.device.encertification.DeviceEnCertificationActivity
import hik.business.os.convergence.feature.site.create.CreateSiteActivity
import hik.business.os.convergence.feature.site.hosting.siteid.HostingNewSiteIDActivity
import hik.business.os.convergence.feature.site.linkage.stepset.fragment.LinkageRuleSetNameFragment
import hik.business.os.convergence.feature.site.linkage.template.LinkageTemplateDetailActivity
import java.util.Locale

/**
 * The text watchers of the input screens, one object per (target, kind); kind picks the body,
 * target is the screen whose field it watches.
 *
 * 0: HostingNewSiteIDActivity's site ID (the add button needs one). 3: CreateSiteActivity's remark
 * (the count view shows the characters left of 128, as the site remark count does elsewhere). 4: the
 * AX PRO ManualAddDeviceActivity's serial (the confirm button needs 9 characters). 6:
 * ChooseJobTitleFragment's custom title (it becomes the chosen title; OK needs one). 8:
 * DeviceEnCertificationActivity's user name and password (OK needs a password). 9:
 * EventVideoSettingActivity's constant bitrate (an edit puts the screen in edit mode, as the other
 * setting pickers do). 10: LinkageRuleSetNameFragment's rule name (at most 128 bytes). 11:
 * LinkageTemplateDetailActivity's rule name (submit state). 12: AreaSelectDialog's search (filters
 * the area list by name). 13: APConfigStep1Fragment's and 14: DoorbellConfig1Fragment's Wi-Fi name
 * (the config button needs one). 17: OblatixNetworkActivity's account number. 18: ArcListActivity's
 * search (outside the keyboard-search country the list is searched as the text changes). 23:
 * ClearEditTextWithWarning's own field, whose text decides the state of the button that the screen
 * registered as its button listener. 24: CustomTextInputLayout's field (end icon).
 * The one-argument form watches one field of FenviTroParameterActivity and keeps it within the
 * length that the dial capability gives for it.
 */
class MultiTextWatcher(@JvmField val target: Any?, @JvmField val kind: Int) : TextWatcher {

    constructor(editText: EditText) : this(editText, FIELD_LENGTH)

    /** The text before the current edit, to put back an edit that goes over a limit. */
    private var lastText = ""

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        lastText = s?.toString() ?: ""
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> {
                val activity = target as HostingNewSiteIDActivity
                // Any character, whitespace included, enables the button; the click trims.
                activity.addButton.isEnabled = !TextUtils.isEmpty(activity.siteIdInput.text.toString())
            }

            3 -> {
                val activity = target as CreateSiteActivity
                val text = s?.toString() ?: ""
                if (text.length > REMARK_MAX_LENGTH) {
                    restore(activity.remarkInput)
                } else {
                    activity.remarkCountView.text =
                        String.format(Locale.ENGLISH, "%03d", REMARK_MAX_LENGTH - text.length)
                }
            }

            4 -> (target as ManualAddDeviceActivity).updateConfirmButton()

            6 -> {
                val fragment = target as ChooseJobTitleFragment
                val title = fragment.customJobTitleEt.text.toString()
                fragment.jobTitle = title
                fragment.okButton.isEnabled = !TextUtils.isEmpty(title)
            }

            8 -> {
                val activity = target as DeviceEnCertificationActivity
                val password = activity.passwordEdit.text?.toString() ?: ""
                activity.okButton.isEnabled = !TextUtils.isEmpty(password)
            }

            9 -> (target as EventVideoSettingActivity).inEditMode = true

            10 -> {
                // The limit counts encoded bytes, not characters. The restored text is within it,
                // so the nested call stops there.
                val fragment = target as LinkageRuleSetNameFragment
                if ((s?.toString() ?: "").toByteArray().size > 128) {
                    fragment.ruleNameEditText.setText(lastText)
                }
            }

            11 -> (target as LinkageTemplateDetailActivity).refreshSubmitState()

            12 -> {
                // A case-insensitive match on the name; an empty keyword keeps every area, and the
                // index side bar is offered only for the whole list.
                val dialog = target as AreaSelectDialog
                val keyword = (s?.toString() ?: "").lowercase()
                val areas = ArrayList<AreaItem>()
                dialog.areaList?.forEach { item ->
                    if (item != null && item.name.lowercase().contains(keyword)) {
                        areas.add(item)
                    }
                }
                dialog.binding?.areaSelectSidebar?.visibility =
                    if (keyword.isEmpty()) View.VISIBLE else View.GONE
                dialog.adapter?.let { adapter ->
                    adapter.items.clear()
                    adapter.items.addAll(areas)
                    adapter.notifyDataSetChanged()
                }
            }

            13 -> {
                val fragment = target as APConfigStep1Fragment
                fragment.configButton.isEnabled = fragment.wifiNameEditText.text.toString().isNotEmpty()
            }

            14 -> {
                val fragment = target as DoorbellConfig1Fragment
                fragment.configButton.isEnabled = fragment.wifiNameEditText.text.toString().isNotEmpty()
            }

            17 -> {
                // The typed account number is what the save sends; the row beside it shows only
                // while there is one, as when the settings are loaded.
                val activity = target as OblatixNetworkActivity
                activity.networkTypeText = s?.toString()
                activity.binding.f.visibility =
                    if (activity.networkTypeText.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            18 -> {
                // Where the keyboard search key runs the search (handleSearchAction), typing
                // does not.
                val activity = target as ArcListActivity
                if (!SystemUtils.isItalyCountry()) {
                    activity.mPresenter.searchArcs(activity.searchText)
                }
            }

            23 -> (target as ClearEditTextWithWarning).buttonListener?.onClose()

            24 -> {
                // While the field has focus its end icon shows only with text (RegisterAuthCode
                // always); showEndIcon keeps it shown. Leaving the field is the focus listener's.
                val layout = target as CustomTextInputLayout
                val editText = layout.editText
                if (editText != null && editText.hasFocus()) {
                    layout.isEndIconVisible = !TextUtils.isEmpty(editText.text.toString()) ||
                        layout.clearEditTextType == ClearEditTextType.RegisterAuthCode ||
                        layout.showEndIcon
                }
            }

            FIELD_LENGTH -> {
                val editText = target as EditText
                val activity = editText.context as FenviTroParameterActivity
                val binding = activity.viewBinding
                val cap = activity.dialCap
                val max: Int? = when {
                    editText === binding.dialPhoneNoEdt -> cap?.dialNum?.max
                    editText === binding.usernameEdt -> cap?.username?.max
                    editText === binding.dialPwdEdt -> cap?.password?.max
                    editText === binding.apnEdt -> cap?.aPNname?.max
                    editText === binding.pinCodeEdt -> cap?.pinCode?.max
                    else -> null
                }
                if (max != null && (s?.length ?: 0) > max) {
                    restore(editText)
                }
            }

            else -> throw IllegalStateException("MultiTextWatcher kind $kind")
        }
    }

    /** Puts back the text from before the edit, with the cursor at its end. */
    private fun restore(editText: EditText) {
        editText.setText(lastText)
        editText.setSelection(editText.text.length)
    }

    private companion object {
        /** The one-argument form: a field of FenviTroParameterActivity. */
        const val FIELD_LENGTH = -1

        const val REMARK_MAX_LENGTH = 128
    }
}
