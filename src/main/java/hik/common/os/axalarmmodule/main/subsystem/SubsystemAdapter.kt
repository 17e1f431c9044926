/*
 * Binds each subsystem entry to a card in the subsystem grid. convert sets the name, toggles
 * between the arm-state icon and the alarm icon according to the alarm flag, and colours the
 * card's shadow and stroke to match. It then loads one of eight bundled pictures chosen from the
 * id. Both icons are registered as child click targets, so the adapter's child click listener
 * receives taps on either one.
 */
package hik.common.os.axalarmmodule.main.subsystem

import android.content.Context
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lihang.ShadowLayout

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.main.model.SubsysInfo

import kotlin.math.abs

class SubsystemAdapter(val list: List<SubsysInfo>, val context: Context) :
    BaseQuickAdapter<SubsysInfo, BaseViewHolder>(R.layout.item_subsys_axalarmmodule, list) {

    /**
     * convert picks entries by position with a fixed modulus of 8, so only the first eight entries
     * can ever be shown.
     */
    private val defaultBackground = arrayListOf(
        R.drawable.image_default_picture_subsystem_01,
        R.drawable.image_default_picture_subsystem_02,
        R.drawable.image_default_picture_subsystem_03,
        R.drawable.image_default_picture_subsystem_04,
        R.drawable.image_default_picture_subsystem_05,
        R.drawable.image_default_picture_subsystem_06,
        R.drawable.image_default_picture_subsystem_07,
        R.drawable.image_default_picture_subsystem_08,
    )

    /**
     * Background index examples: id 1 gives abs(0) % 8 = 0, id 10 gives 9 % 8 = 1, and id 0 gives
     * abs(-1) % 8 = 1, so the index always stays in 0..7.
     */
    public override fun convert(helper: BaseViewHolder, item: SubsysInfo?) {
        helper.setText(R.id.tv_subsystem_name, item?.name)
        val areaItemLayout = helper.getView<ShadowLayout>(R.id.area_item_layout)
        val imgBackground = helper.getView<ImageView>(R.id.iv_background)
        // A null item counts as not alarming, so it takes the arm-state branch with a transparent
        // shadow.
        if (item?.alarm == true) {
            helper.setGone(R.id.iv_arm, false)
            helper.setGone(R.id.iv_alarm, true)
            areaItemLayout.setStrokeColor(
                ContextCompat.getColor(
                    context,
                    R.color.area_shadow_color
                )
            )
            areaItemLayout.setShadowColor(
                ContextCompat.getColor(
                    context,
                    R.color.area_shadow_color
                )
            )
        } else {
            helper.setGone(R.id.iv_arm, true)
            helper.setGone(R.id.iv_alarm, false)
            // When the status has no image resource, the icon keeps whatever image the recycled
            // view last showed.
            item?.status?.imgResId?.let {
                helper.setImageResource(R.id.iv_arm, it)
            }
            areaItemLayout.setShadowColor(
                ContextCompat.getColor(
                    context,
                    R.color.transparent
                )
            )
            areaItemLayout.setStrokeColor(
                ContextCompat.getColor(
                    context,
                    R.color.transparent
                )
            )
        }
        // Cycle through the eight default pictures by subsystem id
        Glide.with(context)
            .load(defaultBackground[abs(item!!.id - 1) % 8])
            .into(imgBackground)
        helper.addOnClickListener(R.id.iv_arm)
        helper.addOnClickListener(R.id.iv_alarm)
    }
}
