/*
 * Drives a list of private-area regions: it builds the per-row action menu from the play
 * resource's PTZ abilities, routes adapter clicks to the fragment's region editor or to a bottom
 * sheet, and shows the confirm, input and add dialogs. initData must run first, because it fills
 * the menus list that the bottom sheet reads rows from and later maps the chosen row index back
 * into. The add flow passes a name check on ptzControl, calls addPreset, and on success refreshes
 * through getPreset. Results come back as toasts, which are posted to the UI thread and skipped
 * when context is null.
 */
package hik.common.os.videoplayer.view.privatearea

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import app.core.AppUtils2
import app.core.ThreadUtils
import hik.common.os.commonwidget.fragment.ActionBottomSheet
import hik.common.os.commonwidget.fragment.InputDialog
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.commonwidget.type.EditType
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.business.IOSVPPlayControl
import hik.common.os.videoplayer.model.OSVPPresetInfo
import hik.common.os.videoplayer.model.PrivateAreaRegionModel
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.ptz.preset.PresetEditMenu

/**
 * fragment must be an OSVPPrivateAreaFragment, because the item click casts it to that type; a
 * null context makes the delete dialog and all toasts do nothing.
 */
class OSVPPrivatePresenter(
    val fragment: Fragment,
    val context: Context?,
    val ptzControl: OSVPPrivateAreaControl?,
    val adapter: OSVPBasePrivateAreaAdapter,
) {

    /**
     * isPresetEmpty reads this list.
     */
    private var presetLists: MutableList<PrivateAreaRegionModel.Region> = mutableListOf()

    /**
     * Actions offered in the bottom sheet, in display order; a row index from the sheet is used
     * directly as an index into this list.
     */
    private var menus  = mutableListOf<PresetEditMenu>()

    /**
     * Can be called more than once: the menu list is cleared and rebuilt, and the adapter listener
     * is replaced rather than added.
     */
    fun initData() {
        val ptzControl: BaseCompControl? = this.ptzControl
        val osvpPlayControl:IOSVPPlayControl? = ptzControl?.playControl
        val playResource = osvpPlayControl?.playResource
        menus.clear()
        // PTZ abilities 5, 7 and 8 enable the set, edit and delete menus
        if (playResource != null && playResource.getPTZAbility(5)) {
            // The list was just cleared, so inserting at 0 still gives the order SET, EDIT,
            // DELETE; with only abilities 5 and 8 the menu is [SET, DELETE].
            menus.add(0, PresetEditMenu.SET)
        }
        if (playResource != null && playResource.getPTZAbility(7)) {
            menus.add(PresetEditMenu.EDIT)
        }
        if (playResource != null && playResource.getPTZAbility(8)) {
            menus.add(PresetEditMenu.DELETE)
        }
        // True exactly when at least one menu entry was added above; with no play resource it is
        // false.
        adapter.enableMenuOperation =
            (playResource != null && playResource.getPTZAbility(
                5,
            )) ||
                (playResource != null && (
                    playResource.getPTZAbility(
                        7,
                    ) ||
                        playResource.getPTZAbility(8)
                    ))

        adapter.setListener(object : OSVPBasePrivateAreaAdapter.ClickListener {
            // The cast throws ClassCastException if the fragment is of any other type.
            override fun onItemClicked(preset: PrivateAreaRegionModel.Region, position: Int) {
                preset.apply {
                    (fragment as OSVPPrivateAreaFragment).editRegionById(this.id)
                }
            }

            override fun onMoreClick(preset: PrivateAreaRegionModel.Region, position: Int) {
                showBottomDialog(preset)
            }

        })
        getPreset()
    }

    /**
     * On success it shows the add-success toast and then calls getPreset to refresh; on failure
     * the ErrorEntity goes to showErrorToast.
     */
    private fun addPreset(presetInfo: OSVPPresetInfo) {
        ptzControl?.addPreset(presetInfo, {
            val content: String = AppUtils2.getString(R.string.kOSCVGAddSuccess)
            showSuccessToast(content)
            getPreset()
        }, { osvpErrorEntity: ErrorEntity ->
            showErrorToast(osvpErrorEntity)
        })
    }

    private fun showBottomDialog(preset: PrivateAreaRegionModel.Region) {
        val list = ArrayList<String>()
        // Labels are mapped from menus in the same order, so row positions match menus indexes.
        list.addAll(menus.map {it.menuName})
        val bottomSheet = ActionBottomSheet.Builder().normalSelect(
            "",
            list.map { ActionBottomSheet.Model(it) },
            object : ActionBottomSheet.Listener {
                override fun onSelect(index: Int) {
                    // With menus [SET, DELETE], tapping the second row gives index 1, which
                    // selects DELETE and opens the delete confirmation.
                    val menu: PresetEditMenu = menus[index]
                    when (menu) {
                        PresetEditMenu.EDIT -> showEditNameDialog(preset)
                        PresetEditMenu.DELETE -> showDeleteDialog(preset)
                        PresetEditMenu.SET -> showSetPresetDialog(preset)
                    }
                }

                override fun onCancel() {
                }
            },
        )
            .setCancelable(true, true)
            .setCancelListener { dialog: DialogInterface? -> }
            .build()
        bottomSheet.show(fragment.parentFragmentManager)
    }

    /**
     * PromptDialog.Builder needs a Context, so with none the dialog is not shown at all.
     */
    private fun showDeleteDialog(preset: PrivateAreaRegionModel.Region) {
        if (context == null) {
            return
        }
        // Buttons and listeners are matched by position: the first (OK) runs deletePreset and then
        // dismisses, the second (Cancel) only dismisses.
        val deleteDialog: PromptDialog = PromptDialog.Builder(context)
            .showDialogWithType(
                DialogType.QUESTTION,
                AppUtils2.getString(R.string.hcc_delete_affirm_name),
                AppUtils2.getString(R.string.hcb_preset_delete_confirm_msg),
                listOf(AppUtils2.getString(R.string.kOSCVGOK), AppUtils2.getString(R.string.kOSCVGCancel)),
                listOf(
                    DialogInterface.OnClickListener { d: DialogInterface, index: Int ->
                        deletePreset(preset)
                        d.dismiss()
                    },
                    DialogInterface.OnClickListener { d: DialogInterface, index: Int ->
                        d.dismiss()
                    },
                ),
            )
            .setDialogDismissType(DialogDismissType.RIGHT_TOP)
            .build()
        deleteDialog.show(fragment.parentFragmentManager)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun deletePreset(preset: PrivateAreaRegionModel.Region) {

    }

    /**
     * The single input is prefilled with the region's current privacymaskName; the positive button
     * dismisses the dialog.
     */
    private fun showEditNameDialog(preset: PrivateAreaRegionModel.Region) {
        val editDialog = InputDialog.Builder()
            .setEditType(EditType.GRAY_BG)
            .setTitle(AppUtils2.getString(R.string.hc_edit_name_button))
            .setNegativeBtnText(AppUtils2.getString(R.string.kOSCVGCancel))
            .setPositiveBtnText(AppUtils2.getString(R.string.kOSCVGOK))
            .setInputNumbers(1)
            .setCancelable(false, false)
            .setNegativeBtnClickListener { }
            .setPositiveBtnClickListener(object : InputDialog.ClickExListener {
                override fun onClick(dialog: Dialog, vararg extra: String) {
                    dialog.dismiss()
                }
            })
            .setLayoutCallback(object : InputDialog.LayoutCallback {
                override fun onEditCreated(index: Int, edit: AppCompatEditText) {
                    edit.setText(preset.privacymaskName)
                }
            })
            .build()
        editDialog.show(fragment.parentFragmentManager)
    }

    /**
     * Uses the same one-field layout as the edit dialog, prefilled with privacymaskName, and adds
     * the preset hint as a subtitle.
     */
    private fun showSetPresetDialog(preset: PrivateAreaRegionModel.Region) {
        val setDialog = InputDialog.Builder()
            .setEditType(EditType.GRAY_BG)
            .setTitle(AppUtils2.getString(R.string.kOSCVGSetPreset))
            .setSubTitle(AppUtils2.getString(R.string.hc_preset_hint_msg))
            .setNegativeBtnText(AppUtils2.getString(R.string.kOSCVGCancel))
            .setPositiveBtnText(AppUtils2.getString(R.string.kOSCVGOK))
            .setInputNumbers(1)
            .setCancelable(false, false)
            .setNegativeBtnClickListener { }
            .setPositiveBtnClickListener(object : InputDialog.ClickExListener {
                override fun onClick(dialog: Dialog, vararg extra: String) {
                    dialog.dismiss()
                }
            })
            .setLayoutCallback(object : InputDialog.LayoutCallback {
                override fun onEditCreated(index: Int, edit: AppCompatEditText) {
                    edit.setText(preset.privacymaskName)
                }
            })
            .build()
        setDialog.show(fragment.parentFragmentManager)
    }

    fun getPreset() {

    }

    /**
     * The add dialog is not cancelable, so it closes only through its buttons or after a name
     * passes the check.
     */
    fun showAddDialog() {
        val addDialog = InputDialog.Builder()
            .setEditType(EditType.GRAY_BG)
            .setTitle(AppUtils2.getString(R.string.hcb_add_perset_button))
            .setSubTitle(AppUtils2.getString(R.string.hc_preset_hint_msg))
            .setNegativeBtnText(AppUtils2.getString(R.string.kOSCVGCancel))
            .setPositiveBtnText(AppUtils2.getString(R.string.kOSCVGOK))
            .setInputNumbers(1)
            .setCancelable(false, false)
            .setNegativeBtnClickListener { }
            .setPositiveBtnClickListener(object : InputDialog.ClickExListener {
                override fun onClick(dialog: Dialog, vararg extra: String) {
                    // setInputNumbers(1) gives one field, so extra holds one value; "  Gate " is
                    // trimmed to "Gate" before it is checked.
                    val name = extra[0].trim()
                    // If ptzControl is null or the name fails checkNameIsLegal, the dialog stays
                    // open so the user can correct the input.
                    ptzControl?.let {
                        if (it.checkNameIsLegal(name,null)) {
                            val info = OSVPPresetInfo()
                            info.name = name
                            addPreset(info)
                            dialog.dismiss()
                        }
                    }
                }
            })
            .setLayoutCallback(object : InputDialog.LayoutCallback {
                override fun onEditCreated(index: Int, edit: AppCompatEditText) {
                    edit.setHint(AppUtils2.getString(R.string.kOSCVGPreset))
                    // The filter from ptzControl is applied to the field while it is typed in, and
                    // the check on OK is applied again after trimming.
                    ptzControl?.setPtzNameFilter(edit,null)
                }
            })
            .build()
        addDialog.show(fragment.parentFragmentManager)
    }

    val isPresetEmpty: Boolean
        get() = presetLists.isEmpty()

    /**
     * Accepts an Int, a String or an ErrorEntity. Any other type, or a null context, shows
     * nothing. An Int always gives the generic failure text. A String of "-1" or an ErrorEntity
     * whose code is "-1" also gives the generic text. Other strings are looked up as error codes,
     * and other entities are resolved through ErrorManager.
     */
    private fun showErrorToast(`object`: Any?) {
        ThreadUtils.runOnUiThread({
            if (`object` is Int && context != null) {
                ToastEx.showError(context, AppUtils2.getString(R.string.osvp_operation_fail_msg))
            } else if (`object` is String && context != null) {
                if (`object`.isEmpty()) {
                    // An empty code string shows no toast; this return leaves only the lambda, not
                    // showErrorToast.
                    return@runOnUiThread
                }
                if (`object` == "-1") {
                    ToastEx.showError(context, AppUtils2.getString(R.string.osvp_operation_fail_msg))
                } else {
                    ToastEx.showError(
                        context,
                        ErrorManager.getInstance().getErrorString(`object`),
                    )
                }
            } else if (`object` is ErrorEntity && context != null) {
                if (`object`.code == "-1") {
                    ToastEx.showError(context, AppUtils2.getString(R.string.osvp_operation_fail_msg))
                } else {
                    ToastEx.showError(
                        context,
                        ErrorManager.getInstance().getErrorMessage(`object`),
                    )
                }
            }
        })
    }

    /**
     * Posted to the UI thread so that callbacks such as the one in addPreset can call it from any
     * thread.
     */
    private fun showSuccessToast(content: String) {
        ThreadUtils.runOnUiThread({
            if (context != null) {
                ToastEx.show(context, content)
            }
        })
    }
}
