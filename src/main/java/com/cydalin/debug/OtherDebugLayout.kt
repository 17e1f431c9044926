package com.cydalin.debug

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.cydalin.R
import com.cydalin.common.ViewSwitcherManager

/**
 * 其他取流配置：the debug page that gathers the single settings (log level, floating debug window,
 * cloud ticket check mock), one under the other in the page's root layout.
 */
class OtherDebugLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    viewSwitcherManager: ViewSwitcherManager? = null
) : BaseDebugLayout(context, attrs, defStyleAttr, viewSwitcherManager) {

    init {
        layoutInflater.inflate(R.layout.ezpm_fragment_other_debug, this, true)
        val root = findViewById<LinearLayout>(R.id.other_debug_root_layout)
        root.addView(LogConfigLayout(context, viewSwitcherManager = this.viewSwitcherManager))
        root.addView(FloatWindowConfigLayout(context, viewSwitcherManager = this.viewSwitcherManager))
        root.addView(CloudTicketCheckMockLayout(context, viewSwitcherManager = this.viewSwitcherManager))
    }
}
