package com.hikvision.hikconnect.axiom2.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * The status page's scroll container (scroll_view in fragment_status_axiom2_component). It is
 * inflated from that layout and held by StatusFragment; no caller observes its scrolling, so it
 * adds nothing to NestedScrollView.
 */
class ObservableNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr)
