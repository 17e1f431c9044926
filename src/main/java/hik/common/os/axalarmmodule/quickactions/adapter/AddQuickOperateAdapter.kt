/*
 * Lists the items a user can pick as quick operations and renders each QuickOperateInfo with one
 * of four item layouts chosen by its layoutType. getViewType maps an item to a type constant, and
 * the provider registered for that constant binds the row: a title, a subsystem with a background
 * picture, a manual scene, or a relay. The adapter only reads isChecked to pick the check icon.
 * Each selectable row registers iv_check as a clickable child view.
 */
package hik.common.os.axalarmmodule.quickactions.adapter

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.quickactions.model.QuickOperateInfo
import hik.common.os.axalarmmodule.utils.AlarmUtil
import hik.common.os.axalarmmodule.utils.setImageWithName
import java.io.File

class AddQuickOperateAdapter(val context: Context, val list: List<QuickOperateInfo>) :
    MultipleItemRvAdapter<QuickOperateInfo, BaseViewHolder>(0, list) {

    /**
     * These must stay declared above init. finishInitialize registers the providers, and
     * registration reads each provider's viewType(), which returns these fields. Kotlin runs
     * initializers in declaration order, so fields declared below init would still read 0 at that
     * point.
     */
    private val TYPE_TITLE = 1
    private val TYPE_CONTENT = 2
    private val TYPE_SCENE = 3
    private val TYPE_RELAY = 4

    init {
        finishInitialize()
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(TitleProvider())
        mProviderDelegate.registerProvider(SelectProvider())
        mProviderDelegate.registerProvider(SceneProvider())
        mProviderDelegate.registerProvider(RelayProvider())
    }

    /**
     * A null item and any layoutType other than 1, 3 or 4 fall through to the subsystem content
     * row. For example, layoutType 2 or 0 both give TYPE_CONTENT.
     */
    override fun getViewType(t: QuickOperateInfo?): Int {
        return if (t?.layoutType == 1) {
            TYPE_TITLE
        } else if (t?.layoutType == 3) {
            TYPE_SCENE
        } else if (t?.layoutType == 4) {
            TYPE_RELAY
        } else {
            TYPE_CONTENT
        }
    }

    inner class TitleProvider : BaseItemProvider<QuickOperateInfo, BaseViewHolder>() {

        override fun layout(): Int {
            return R.layout.item_quick_operate_title_axalarmmodule
        }

        override fun viewType(): Int {
            return TYPE_TITLE
        }

        override fun convert(helper: BaseViewHolder, data: QuickOperateInfo?, position: Int) {
            // Empty text is set explicitly so a recycled row does not keep the previous item's
            // title.
            if (data?.title.isNullOrEmpty()) {
                helper.setText(R.id.tv_quick_operate_title,"")
            } else {
                helper.setText(R.id.tv_quick_operate_title,data?.title)
            }
        }

    }

    inner class SelectProvider : BaseItemProvider<QuickOperateInfo, BaseViewHolder>() {

        override fun layout(): Int {
            return R.layout.item_quick_operate_select_axalarmmodule
        }

        override fun viewType(): Int {
            return TYPE_CONTENT
        }

        override fun convert(helper: BaseViewHolder, data: QuickOperateInfo?, position: Int) {
            if (data?.subName.isNullOrEmpty()) {
                helper.setText(R.id.tv_subsystem_name,"")
            } else {
                helper.setText(R.id.tv_subsystem_name,data?.subName)
            }
            helper.getView<ImageView>(R.id.iv_background)?.let {
                // Background order: first a local file at picture, if it exists on disk. Otherwise
                // the default background for subId is used, and subId must parse as an Int.
                // Otherwise the image is cleared so a recycled view shows nothing stale.
                if (!data?.picture.isNullOrEmpty() && File(data.picture!!).exists()) {
                    Glide.with(context).load(data.picture!!).centerCrop().into(it)
                } else if (!data?.subId.isNullOrEmpty()) {
                    Glide.with(context).load(AlarmUtil.getSubSystemDefaultBackground(data?.subId!!.toInt())).into(it)
                } else {
                    Glide.with(context).clear(it)
                }
            }
            // Unchecked subsystem rows use axeco_icon_normal, unlike the scene and relay rows,
            // which use the unselect icon.
            if (data?.isChecked == true) {
                helper.setImageResource(R.id.iv_check, R.drawable.ax_alarm_select_icon_normal)
            } else {
                helper.setImageResource(R.id.iv_check, R.drawable.axeco_icon_normal)
            }
            // Registering iv_check routes taps on the check icon to the adapter's child-click
            // callback rather than the row click.
            helper.addOnClickListener(R.id.iv_check)
        }
    }

    inner class SceneProvider : BaseItemProvider<QuickOperateInfo, BaseViewHolder>() {

        override fun layout(): Int {
            return R.layout.item_quick_operate_add_scene_axalarmmodule
        }

        override fun viewType(): Int {
            return TYPE_SCENE
        }

        override fun convert(helper: BaseViewHolder, data: QuickOperateInfo?, position: Int) {
            if (data?.subName.isNullOrEmpty()) {
                helper.setText(R.id.tv_scene_name,"")
            } else {
                helper.setText(R.id.tv_scene_name,data?.subName)
            }
            // Only manualType "group" gets the group icon; null or any other value gets the single
            // scene icon.
            if (data?.manualType == "group") {
                helper.setImageResource(R.id.iv_scene_icon, R.drawable.ic_scene_mal_group_icon)
            } else {
                helper.setImageResource(R.id.iv_scene_icon, R.drawable.ic_scene_mal_icon)
            }
            if (data?.isChecked == true) {
                helper.setImageResource(R.id.iv_check, R.drawable.ax_alarm_select_icon_normal)
            } else {
                helper.setImageResource(R.id.iv_check, R.drawable.ax_alarm_unselect_icon_normal)
            }
            helper.addOnClickListener(R.id.iv_check)
        }
    }

    inner class RelayProvider : BaseItemProvider<QuickOperateInfo, BaseViewHolder>() {

        override fun layout(): Int {
            return R.layout.item_quick_operate_add_relay_axalarmmodule
        }

        override fun viewType(): Int {
            return TYPE_RELAY
        }

        override fun convert(helper: BaseViewHolder, data: QuickOperateInfo?, position: Int) {
            if (data?.subName.isNullOrEmpty()) {
                helper.setText(R.id.tv_relay_name,"")
            } else {
                helper.setText(R.id.tv_relay_name,data?.subName)
            }
            if (data?.subSystemsName.isNullOrEmpty()) {
                helper.setText(R.id.tv_relay_area,"")
            } else {
                helper.setText(R.id.tv_relay_area,data?.subSystemsName)
            }

            // When relay quick operation is disabled, the row shows the disabled icon whatever
            // isChecked holds. The disabled ImageView does not perform clicks, so the listener
            // added at the end of convert does not fire for that row.
            if (data?.relayQuickOperateEnable == true) {
                if (data.isChecked) {
                    helper.setImageResource(R.id.iv_check, R.drawable.ax_alarm_select_icon_normal)
                } else {
                    helper.setImageResource(R.id.iv_check, R.drawable.ax_alarm_unselect_icon_normal)
                }
                helper.getView<ImageView>(R.id.iv_check)?.isEnabled = true
            } else {
                helper.setImageResource(R.id.iv_check, R.drawable.ax_alarm_unselect_icon_unenable)
                helper.getView<ImageView>(R.id.iv_check)?.isEnabled = false
            }

            // A non-empty picture is passed as a name to setImageWithName. Otherwise the wired
            // relay drawable from the shared resource module is shown, which also resets a
            // recycled icon.
            if (!data?.picture.isNullOrEmpty() && data?.picture != null) {
                helper.getView<ImageView>(R.id.iv_relay_icon)?.setImageWithName(data.picture!!)
            } else {
                helper.setImageResource(R.id.iv_relay_icon, hik.common.os.axalarmmodule.resource.R.drawable.ax2_wired_relay_list)
            }
            helper.addOnClickListener(R.id.iv_check)
        }
    }

}
