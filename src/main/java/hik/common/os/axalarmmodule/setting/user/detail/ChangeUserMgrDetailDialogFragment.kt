/*
 * Shows a bottom sheet where a user's user management permissions are toggled. onCreate gets the
 * permission list from the hosting activity, which must implement UserMgrDetailInterface. It then
 * sizes the sheet and calls initData, which builds rvAdapter; initView reads that adapter, so
 * initData must run first. While neither local nor cloud user management is checked, the keypad
 * code entry is taken out of the list and held in keyPadCodeMgr. Once either is checked again,
 * that entry is appended, unchecked. The complete button hands the adapter's current rows back to
 * the activity and closes the sheet.
 */
package hik.common.os.axalarmmodule.setting.user.detail

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.base.BaseBottomFragmentDialog
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.constant.UserPermissionEnum
import hik.common.os.axalarmmodule.databinding.DialogChangeUserMgrDetailBinding
import hik.common.os.commonwidget.dialog.xpop.PopViewModel
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType

/**
 * 修改用户管理权限时的二级弹框
 *
 */
class ChangeUserMgrDetailDialogFragment : BaseBottomFragmentDialog() {
    private var binding: DialogChangeUserMgrDetailBinding? = null
    /**
     * Rows currently shown. initData and the check box handler edit this list in place, and
     * notifyDataSetChanged then redraws it.
     */
    private val rvDatas: MutableList<PopViewModel<UserPermissionEnum>> = mutableListOf()
    /**
     * Holds the keypad code entry while it is out of rvDatas, so the same object can be put back
     * later.
     */
    private var keyPadCodeMgr: PopViewModel<UserPermissionEnum>? = null//键盘码管理权限，特殊处理
    /**
     * Read from the arguments in initData and passed to the adapter, which greys out the cloud
     * entry when this is true.
     */
    private var cloudUserMgrEnable: Boolean = false
    private lateinit var rvAdapter: ChangeUserMgrRvAdapter

    private fun initData(permission: List<PopViewModel<UserPermissionEnum>>) {
        val arguments = arguments
        // The key must match the one written by getInstance. A missing bundle or key gives false.
        cloudUserMgrEnable = arguments?.getBoolean("INTENT_CLOUD_USER_MGR_ENABLE", false) ?: false

        rvDatas.clear()
        permission.find { it.data == UserPermissionEnum.KeypadCodeMgr }?.let {
            keyPadCodeMgr = it
        }
        // && binds tighter than ||, so this finds the first entry that is either checked local
        // user management or checked cloud user management. Example: with Local checked and Cloud
        // unchecked it returns the Local entry and the whole list is shown. With both unchecked it
        // returns null and only those two rows are shown.
        val selectedSubDetal = permission.find { it.data == UserPermissionEnum.LocalUserMgr && it.isChecked || it.data == UserPermissionEnum.CloudUserMgr && it.isChecked }
        if (selectedSubDetal == null) {
            //当局域网用户管理和云端用户管理都未选中的时候，键盘码管理权限不可选，且默认不选中
            val data = permission.filter { it.data == UserPermissionEnum.LocalUserMgr || it.data == UserPermissionEnum.CloudUserMgr }
            rvDatas.addAll(data)
        } else {
            rvDatas.addAll(permission)
        }

        // Built here rather than in initView because initView sets it on the recycler view and
        // attaches listeners to it.
        rvAdapter = ChangeUserMgrRvAdapter(cloudUserMgrEnable, rvDatas)
    }

    override fun getChildView(inflater: LayoutInflater): View? {
        binding = DialogChangeUserMgrDetailBinding.inflate(inflater)
        return binding?.root
    }

    override val title: String? get() {
        return getString(R.string.ax_alarm_user_manager)
    }

    override val ivCloseSrc: Drawable? get() {
        context?.run {
            return ContextCompat.getDrawable(this, R.drawable.ax_alarm_dialog_icon_close)
        }
        return null
    }

    override val titleTextSize: Int get() {
        return 18
    }

    override val titleTextColor: Int get() {
        // Returns 0 when the fragment has no context.
        return context?.let { ContextCompat.getColor(it, R.color.alarm_color_black_a90) } ?: 0
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        super.initView()
        context?.let {
            binding?.recyclerView?.layoutManager = LinearLayoutManager(it)
        }
        binding?.recyclerView?.adapter = rvAdapter
        // Child clicks come from the iv_tips and check_box views registered in
        // ChangeUserMgrRvAdapter.convert.
        rvAdapter.setOnItemChildClickListener { adapter, view, position ->
            context?.let {
                if (view.id == R.id.iv_tips) {
                    PromptDialog.Builder(it)
                        .showDialogWithType(DialogType.BASIC, "", it.getString(R.string.ax_alarm_en_tip), listOf(it.getString(R.string.hc_public_ok)), listOf(DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }))
                        .setDialogDismissType(DialogDismissType.RIGHT_TOP)
                        .build()
                        .show(childFragmentManager)
                } else if (view.id == R.id.check_box) {
                    (adapter.getItem(position) as PopViewModel<*>?)?.let {
                        // This flips the model rather than the view. convert applies isChecked to
                        // the check box again after the redraw below.
                        it.isChecked = !it.isChecked
                    }
                    // Applies the initData rule again after every toggle. If local or cloud
                    // management is still checked, the keypad code row stays or comes back;
                    // otherwise the list is cut down to those two rows.
                    rvDatas.find { it.data == UserPermissionEnum.LocalUserMgr && it.isChecked || it.data == UserPermissionEnum.CloudUserMgr && it.isChecked }?.let {
                        if (rvDatas.none { it.data == UserPermissionEnum.KeypadCodeMgr }) {
                            //局域网用户管理或云端用户管理选中时，重新加入键盘码管理权限，且默认不选中
                            keyPadCodeMgr!!.isChecked = false
                            // Appended at the end, so it shows below the other rows whatever its
                            // earlier position was.
                            rvDatas.add(keyPadCodeMgr!!)
                        }
                    } ?: let {
                        // Reached when neither is checked, for example right after unchecking the
                        // only checked one. It drops the keypad code row along with any other
                        // entry.
                        val data = rvDatas.filter { it.data == UserPermissionEnum.LocalUserMgr || it.data == UserPermissionEnum.CloudUserMgr }
                        rvDatas.clear()
                        rvDatas.addAll(data)
                    }
                    rvAdapter.notifyDataSetChanged()
                }
            }
        }

        binding?.btnComplete?.setOnClickListener {
            (activity as UserMgrDetailInterface).changeUserMgrDetail(rvAdapter.data)
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (activity == null || context == null) {
            dismissAllowingStateLoss()
        }

        val permission = (activity as UserMgrDetailInterface).getUserMgrDetailPermission()
        // Pins the sheet to full width, 410 dp high, at the bottom of the screen.
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, Util.dip2px(context, 410f), Gravity.BOTTOM)
        initData(permission)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding once the views are destroyed. This is why every binding access above
        // goes through ?.
        binding = null
    }

    companion object {
        /**
         * Stores cloudUserMgrEnable in the arguments under the key that initData reads.
         */
        fun getInstance(cloudUserMgrEnable: Boolean): ChangeUserMgrDetailDialogFragment {
            val bundle = Bundle()
            bundle.putBoolean("INTENT_CLOUD_USER_MGR_ENABLE", cloudUserMgrEnable)
            val fragment = ChangeUserMgrDetailDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
