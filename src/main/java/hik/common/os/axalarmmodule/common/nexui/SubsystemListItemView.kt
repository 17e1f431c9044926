/*
 * Builds a subsystem list row by inflating its layout into this LinearLayout during construction
 * and keeping references to the row's child views in public nullable fields. Callers set the name,
 * status, device count and the stay and away entries through these fields, since the class sets no
 * content or listeners itself.
 */
package hik.common.os.axalarmmodule.common.nexui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import hik.common.os.axalarmmodule.common.R

/**
 * 子系统
 */
class SubsystemListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * This field is bound to the id root_layout, not to an id matching its name.
     */
    var rlSubSystemInfo : RelativeLayout? = null
    var ivImage : ImageView? = null
    var tvSubsystemName : TextView? = null
    var tvSubsystemstatus : TextView? = null
    var tvDeviceCount : TextView? = null
    var llStayOperate : LinearLayout? = null
    var ivStayOperate : ImageView? = null
    var tvStayOperate : TextView? = null
    var llAwayOperate : LinearLayout? = null
    var ivAwayOperate : ImageView? = null
    var tvAwayOperate : TextView? = null

    /**
     * As in the other views, the fields must be declared above this block, or their null
     * initializers would run after initView and wipe its assignments.
     */
    init {
        initView(context)
    }

    private fun initView(context: Context?) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_subsys_layout_axalarmmodule, this)
        rlSubSystemInfo = view.findViewById(R.id.root_layout)
        ivImage = view.findViewById(R.id.iv_image)
        tvSubsystemName = view.findViewById(R.id.tv_subsystem_name)
        tvSubsystemstatus = view.findViewById(R.id.tv_subsystem_status)
        tvDeviceCount = view.findViewById(R.id.tv_device_count)
        // The stay and away entries are each bound as three separate views: a container, an icon
        // and a label. Callers can therefore change each of them independently, and any id absent
        // from the layout leaves its field null.
        llStayOperate = view.findViewById(R.id.ll_stay_operate)
        ivStayOperate = view.findViewById(R.id.iv_stay_operate)
        tvStayOperate = view.findViewById(R.id.tv_stay_operate)
        llAwayOperate = view.findViewById(R.id.ll_away_operate)
        ivAwayOperate = view.findViewById(R.id.iv_away_operate)
        tvAwayOperate = view.findViewById(R.id.tv_away_operate)
    }

}
