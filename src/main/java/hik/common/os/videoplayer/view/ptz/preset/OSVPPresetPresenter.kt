/*
 * Manages a camera's PTZ preset list: loads presets through the PTZ control into the adapter,
 * opens an action sheet for each row, and runs the add, set, rename and delete dialogs, reporting
 * each result with a toast. initData must run first, because it builds the ability-filtered menu
 * list that showBottomDialog later maps tapped positions back into, and it registers the adapter
 * listener. Each set, rename or delete request is bracketed by startPresetMenuLoading and
 * completePresetMenuLoading for that preset id. Both of those skip the adapter whenever
 * isFragmentUiValid fails, so callbacks that arrive after the fragment is gone never touch its
 * views.
 */
package hik.common.os.videoplayer.view.ptz.preset

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

import ezpm.util.AppUtils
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
import hik.common.os.videoplayer.model.IOSVPMiveTro
import hik.common.os.videoplayer.model.OSVPPresetInfo
import hik.common.os.videoplayer.view.ptz.OSVPPtzControl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * <p>
 * 预置点管理
 */
class OSVPPresetPresenter(
    val fragment: Fragment,
    val context: Context?,
    val ptzControl: OSVPPtzControl?,
    val adapter: OSVPBaseMiveTroAdapter
) {
    /**
     * Filled only by initData, in the order SET, EDIT, DELETE, keeping just the entries the
     * device's PTZ abilities allow; showBottomDialog indexes it directly with the tapped sheet
     * position.
     */
    private var menus: MutableList<PresetEditMenu> = mutableListOf()
    /**
     * Copy of the list from the last successful getPreset; it is the only thing isPresetEmpty
     * reads, so it reports empty until the first fetch succeeds.
     */
    private var presetLists:  MutableList<IOSVPMiveTro> = mutableListOf()

    /**
     * Rebuilds menus from scratch on every call, so calling it again after the play resource
     * changes refreshes the menu set and listener before reloading the list.
     */
    fun initData() {
        val playResource = ptzControl?.playControl?.playResource
        // 初始化预置点操作菜单, 顺序：设置，编辑，删除
        menus.clear()

        // 云台能力 5、7、8 分别对应设置、编辑、删除预置点
        if (playResource?.getPTZAbility(5) == true) {
            // Inserting at 0 matches appending here because menus was just cleared; for example,
            // abilities 5 and 8 alone give [SET, DELETE].
            menus.add(0, PresetEditMenu.SET)
        }
        if (playResource?.getPTZAbility(7) == true) {
            menus.add(PresetEditMenu.EDIT)
        }
        if (playResource?.getPTZAbility(8) == true) {
            menus.add(PresetEditMenu.DELETE)
        }
        //预置点操作是否启用
        adapter.enableMenuOperation =
            playResource?.getPTZAbility(5) == true ||
                    playResource?.getPTZAbility(7) == true ||
                    playResource?.getPTZAbility(8) == true

        // Row taps move the camera to that preset, and the "more" button opens the per-preset
        // action sheet.
        adapter.setListener(object : OSVPBaseMiveTroAdapter.ClickListener {
            override fun onItemClicked(item: IOSVPMiveTro, position: Int) {
                // Both outcomes go through the toast helpers, which post to the UI thread, so the
                // callbacks may arrive on any thread.
                ptzControl?.gotoPreset(item.id, true, {
                    showSuccessToast(AppUtils.getString(R.string.osvp_operation_success_msg))
                }, { error ->
                    showErrorToast(error)
                })
            }

            override fun onMoreClick(item: IOSVPMiveTro, position: Int) {
                showBottomDialog(item)
            }
        })

        // Loads the list right away, so the adapter is filled without a separate call.
        getPreset()
    }

    fun getPreset() {
        // Callers rely on this to resync after an add; an error leaves the adapter and presetLists
        // with their previous contents.
        ptzControl?.getPresets({ presets ->
            //刷新adapter
            adapter.setData(presets)
            // Keeps presetLists in step with what the adapter was just given, so isPresetEmpty
            // matches the visible list.
            presetLists.clear()
            presetLists.addAll(presets)
            //刷新"一键校准"按钮
            (fragment as? OSVPPtzPortPresetFragment)?.updateSupportOneclickCorrectionState()
        }, { error ->
            showErrorToast(error)
        })
    }

    private fun addPreset(info: OSVPPresetInfo) {
        // On success the whole list is fetched again instead of inserting the new entry locally,
        // so the adapter shows the ids and order the device reports.
        ptzControl?.addPreset(info, {
            showSuccessToast(AppUtils.getString(R.string.kOSCVGAddSuccess))
            getPreset()
        }) { error ->
            showErrorToast(error)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun deletePreset(item: IOSVPMiveTro) {
        // Shows the row's spinner before the request; every exit path below must clear it with
        // completePresetMenuLoading for the same id.
        startPresetMenuLoading(item.id)
        // started is null when ptzControl is null, and otherwise is whatever deletePreset returns
        // about issuing the request.
        val started = ptzControl?.deletePreset(item.id, {
            completePresetMenuLoading(item.id) {
                showSuccessToast(AppUtils.getString(R.string.kOSCVGDeleteSuccess))
                // HCB 客户端删除后在主线程移除列表中的该预置点
                if (ptzControl?.component?.playParam?.clientType == "HCB") {
                    // The removal is posted to the main thread and the UI check is repeated
                    // inside, because the fragment may have gone away between the callback and
                    // this coroutine running.
                    GlobalScope.launch(Dispatchers.Main) {
                        if (!isFragmentUiValid()) {
                            return@launch
                        }
                        // Matches by id, so every entry with that id is removed from the adapter's
                        // list.
                        adapter.presetLists.removeIf { it.id == item.id }
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }, { error ->
            completePresetMenuLoading(item.id) {
                showErrorToast(error)
            }
        }, item)

        // Covers both a false result and a null ptzControl, clearing the spinner when no callback
        // is expected.
        if (started != true) {
            completePresetMenuLoading(item.id)
        }
    }

    /**
     * Does nothing once the fragment's UI is gone, so a late start never touches a detached
     * adapter.
     */
    fun startPresetMenuLoading(id: Int) {
        if (!isFragmentUiValid()) {
            return
        }
        adapter.setMenuLoading(id, true)
    }

    /**
     * The block runs only when the UI is still valid, so a success or error toast is skipped
     * entirely if the fragment has left the screen.
     */
    fun completePresetMenuLoading(id: Int, block: () -> Unit = {}) {
        if (!isFragmentUiValid()) {
            return
        }
        adapter.setMenuLoading(id, false)
        block()
    }

    /**
     * Returns true only if the fragment is added, not detached or removing, has a view, its
     * activity is neither finishing nor destroyed, and its view lifecycle is at least CREATED.
     */
    fun isFragmentUiValid(): Boolean {
        if (!fragment.isAdded || fragment.isDetached || fragment.isRemoving || fragment.view == null) {
            return false
        }
        val activity = fragment.activity ?: return false
        if (activity.isFinishing || activity.isDestroyed) {
            return false
        }
        // The live data holds no owner while the fragment has no view, which this treats as
        // invalid.
        val state = fragment.viewLifecycleOwnerLiveData.value?.lifecycle?.currentState
            ?: return false
        return state.isAtLeast(Lifecycle.State.CREATED)
    }

    //预置点是否为空
    fun isPresetEmpty() = presetLists.isEmpty()

    //显示预置点添加对话框
    fun showAddDialog() {
        val dialog = InputDialog.Builder()
                .setEditType(EditType.GRAY_BG)
                .setTitle(AppUtils.getString(R.string.hcb_add_perset_button))
                .setSubTitle(AppUtils.getString(R.string.hc_preset_hint_msg))
                .setNegativeBtnText(AppUtils.getString(R.string.kOSCVGCancel))
                .setPositiveBtnText(AppUtils.getString(R.string.kOSCVGOK))
                .setInputNumbers(1)
                .setCancelable(false, false)
                .setNegativeBtnClickListener { }
                .setPositiveBtnClickListener { dialog, strings ->
                    val name = strings[0].trim()
                    // The name is trimmed first, so "  Gate " is checked as "Gate"; a null
                    // ptzControl counts as illegal, which keeps the dialog open.
                    val checkResult = ptzControl?.checkNameIsLegal(name, null) ?: false
                    if (checkResult) {
                        val info = OSVPPresetInfo().apply {
                            this.name = name
                        }
                        addPreset(info)
                        // Dismisses as soon as the add request is issued, without waiting for its
                        // result.
                        dialog.dismiss()
                    }
                }
                .setLayoutCallback(object : InputDialog.LayoutCallback {
                    override fun onEditCreated(index: Int, edit: AppCompatEditText) {
                        edit.hint = AppUtils.getString(R.string.kOSCVGPreset)
                        ptzControl?.setPtzNameFilter(edit, null)
                    }
                })
                .build()
        dialog.show(fragment.parentFragmentManager)
    }

    //界面上显示单个预置点操作菜单，包括设置，编辑，删除
    fun showBottomDialog(item: IOSVPMiveTro) {
        // 当预置点可以删除时，显示所有菜单（包括删除）
        // 当预置点不可删除时，不显示删除菜单
        val actions = ArrayList<String>()
        // Deletable presets get every menu; others drop the entries whose index is 2.
        if (item.supportDelete()) {
            actions.addAll(menus.map { it.menuName })
        } else {
            menus.forEach {
                if (it.index != 2) {
                    actions.add(it.menuName)
                }
            }
        }

        ActionBottomSheet.Builder()
                .normalSelect("", actions.map { ActionBottomSheet.Model(it) }, object : ActionBottomSheet.Listener {
                    override fun onCancel() {
                    }

                    override fun onSelect(pos: Int) {
                        // pos comes from the possibly filtered actions list but indexes the full
                        // menus list, so entries can only be dropped from the end of menus for
                        // positions to line up.
                        val menu = menus[pos]
                        when (menu) {
                            PresetEditMenu.SET -> showSetPresetDialog(item)
                            PresetEditMenu.EDIT -> showEditNameDialog(item)
                            PresetEditMenu.DELETE -> showDeleteDialog(item)
                        }
                    }
                })
                .setCancelable(true, true)
                .setCancelListener(DialogInterface.OnCancelListener {})
                .build()
                .show(fragment.parentFragmentManager)
    }

    //设置预置点
    private fun showSetPresetDialog(item: IOSVPMiveTro) {
        val dialog = InputDialog.Builder()
                .setEditType(EditType.GRAY_BG)
                .setTitle(AppUtils.getString(R.string.kOSCVGSetPreset))
                .setSubTitle(AppUtils.getString(R.string.hc_preset_hint_msg))
                .setNegativeBtnText(AppUtils.getString(R.string.kOSCVGCancel))
                .setPositiveBtnText(AppUtils.getString(R.string.kOSCVGOK))
                .setInputNumbers(1)
                .setCancelable(false, false)
                .setNegativeBtnClickListener { }
                .setPositiveBtnClickListener { dialog, strings ->
                    val old = adapter.getData().firstOrNull { it.id == item.id }
                    val name = strings[0].trim()
                    // Passing item lets the legality check take the preset's current name into
                    // account, unlike the add dialog, which passes null.
                    val checkResult = ptzControl?.checkNameIsLegal(name, item)?:false
                    if (checkResult) {
                        val info = OSVPPresetInfo.create(item)
                        info.name = name
                        startPresetMenuLoading(item.id)
                        val ret = ptzControl?.setPreset(info, {

                            completePresetMenuLoading(item.id) {
                                // old was taken from the adapter before the request; if the
                                // adapter's data was replaced in the meantime, indexOf gives -1,
                                // the row is left unchanged and only the toast is shown.
                                val index = adapter.getData().indexOf(old)
                                if (index >= 0) {
                                    old?.name = name
                                    adapter.notifyItemChanged(index)
                                }
                                showSuccessToast(AppUtils.getString(R.string.osvp_operation_success_msg))
                            }
                        }, { error ->
                            completePresetMenuLoading(item.id) {
                                showErrorToast(error)
                            }
                        }, item)

                        // A false or null result means no callback will come, so the spinner is
                        // cleared here.
                        if (ret != true) {
                            completePresetMenuLoading(item.id)
                        }

                        // The dialog closes right after the request is issued; its result is shown
                        // later only as a toast and a row update.
                        dialog.dismiss()
                    }
                }
                .setLayoutCallback(object : InputDialog.LayoutCallback {
                    override fun onEditCreated(index: Int, edit: AppCompatEditText) {
                        edit.setText(item.name)
                        ptzControl?.setPtzNameFilter(edit, item)
                    }
                })
                .build()
        dialog.show(fragment.parentFragmentManager)
    }

    //编辑名称
    private fun showEditNameDialog(item: IOSVPMiveTro) {
        val dialog = InputDialog.Builder()
                .setEditType(EditType.GRAY_BG)
                .setTitle(AppUtils.getString(R.string.hc_edit_name_button))
                .setNegativeBtnText(AppUtils.getString(R.string.kOSCVGCancel))
                .setPositiveBtnText(AppUtils.getString(R.string.kOSCVGOK))
                .setInputNumbers(1)
                .setCancelable(false, false)
                .setNegativeBtnClickListener { }
                .setPositiveBtnClickListener { dialog, strings ->
                    val name = strings[0].trim()
                    val checkResult = ptzControl?.checkNameIsLegal(name, item)?:false
                    if (checkResult) {
                        val info = OSVPPresetInfo.create(item)
                        info.name = name
                        startPresetMenuLoading(item.id)
                        val ret = ptzControl?.editPreset(info, {
                            completePresetMenuLoading(item.id) {
                                // Unlike the set dialog, the row is looked up when the edit
                                // succeeds, so it is found even if the list was reloaded in
                                // between.
                                val old = adapter.getData().firstOrNull { it.id == item.id }
                                val index = adapter.getData().indexOf(old)
                                if (index >= 0) {
                                    old?.name = name
                                    adapter.notifyItemChanged(index)
                                }
                                showSuccessToast(AppUtils.getString(R.string.osvp_edit_success_msg))
                            }
                        }, { error ->
                            completePresetMenuLoading(item.id) {
                                showErrorToast(error)
                            }
                        }, false, item)
                        // Clears the spinner when editPreset reports no request started or
                        // ptzControl is null.
                        if (ret != true) {
                            completePresetMenuLoading(item.id)
                        }

                        dialog.dismiss()
                    }
                }
                .setLayoutCallback(object : InputDialog.LayoutCallback {
                    override fun onEditCreated(index: Int, edit: AppCompatEditText) {
                        edit.setText(item.name)
                        ptzControl?.setPtzNameFilter(edit, item)
                    }
                })
                .build()
        dialog.show(fragment.parentFragmentManager)
    }

    /**
     * 删除预置点
     */
    private fun showDeleteDialog(item: IOSVPMiveTro) {
        // With a null context no confirmation is shown, so the delete never runs.
        context?.apply {
            PromptDialog.Builder(this)
                    .showDialogWithType(DialogType.QUESTTION,
                            AppUtils.getString(R.string.hcc_delete_affirm_name),
                            AppUtils.getString(R.string.hcb_preset_delete_confirm_msg),
                            listOf(AppUtils.getString(R.string.kOSCVGOK), AppUtils.getString(R.string.kOSCVGCancel)),
                            listOf(DialogInterface.OnClickListener { dialog, _ ->
                                deletePreset(item)
                                // deletePreset is called before dismissing, so the row's spinner
                                // is already showing as the prompt closes.
                                dialog.dismiss()
                            }, DialogInterface.OnClickListener { dialog, _ ->
                                dialog.dismiss()
                            })
                    )
                    .setDialogDismissType(DialogDismissType.RIGHT_TOP)
                    .build()
                    .show(fragment.parentFragmentManager)
        }

    }

    /**
     * Always posts to the UI thread. Any Int shows the generic failure text; an empty String shows
     * nothing; "-1", as a String or as an ErrorEntity code, shows the generic text; other strings
     * and entities are looked up through ErrorManager. Any other type, including null, shows
     * nothing.
     */
    fun showErrorToast(error: Any?) {
        ThreadUtils.runOnUiThread {
            when (error) {
                is Int -> context?.let {
                    ToastEx.showError(it, AppUtils.getString(R.string.osvp_operation_fail_msg))
                }
                is String -> if (error.isNotEmpty()) {
                    context?.let {
                        if (error == "-1") {
                            ToastEx.showError(it, AppUtils.getString(R.string.osvp_operation_fail_msg))
                        } else {
                            ToastEx.showError(it, ErrorManager.getInstance().getErrorString(error))
                        }
                    }
                }
                is ErrorEntity -> context?.let {
                    if (error.code == "-1") {
                        ToastEx.showError(it, AppUtils.getString(R.string.osvp_operation_fail_msg))
                    } else {
                        ToastEx.showError(it, ErrorManager.getInstance().getErrorMessage(error))
                    }
                }
            }
        }
    }

    /**
     * Posts to the UI thread and shows nothing when context is null.
     */
    fun showSuccessToast(msg: String) {
        ThreadUtils.runOnUiThread {
            context?.let { ToastEx.show(it, msg) }
        }
    }
}
