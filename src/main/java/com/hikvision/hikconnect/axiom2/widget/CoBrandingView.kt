/*
 * Inflates a logo and company-name layout into itself, then reads the CoBrandingView attributes
 * and passes them to three setters. Each setter applies its value to the logo ImageView as soon as
 * it is assigned, whether in init or later from code.
 */
package com.hikvision.hikconnect.axiom2.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.hikvision.hikconnect.axiom2.R
import hik.common.os.axalarmmodule.common.widget.CompanyNameTextView

// 执行联合品牌所需要自定义的布局
class CoBrandingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    /** 主logo */
    var baseLogo: Int = 0
        set(value) {
            field = value
            baseLogoView?.setImageResource(value)
        }

    var logoWidth = 0
        set(value) {
            // Reassigning the params requests a new layout. A value of 0 is the default when
            // logo_width is missing, and in ConstraintLayout it means MATCH_CONSTRAINT, so the
            // logo then takes its width from its constraints.
            field = value
            val params = baseLogoView?.layoutParams as ConstraintLayout.LayoutParams
            params.width = value
            baseLogoView?.layoutParams = params
        }

    var logoHeight = 0
        set(value) {
            field = value
            val params = baseLogoView?.layoutParams as ConstraintLayout.LayoutParams
            params.height = value
            baseLogoView?.layoutParams = params
        }

    private val baseLogoView: ImageView?
    private val companyNameLayout: LinearLayout?
    private val companyNameView: CompanyNameTextView?

    init {
        // The views are looked up before the attributes are read because the setters called below
        // write to baseLogoView.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_co_bvranding_ax_view, this)
        baseLogoView = findViewById(R.id.base_logo_iv)
        companyNameLayout = findViewById(R.id.company_name_layout)
        companyNameView = findViewById(R.id.company_name_tv)

        // 自定义属性
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CoBrandingView)
        // Without base_logo the view shows hikconnect_logo. A missing logo_height likewise gives
        // 0, which is MATCH_CONSTRAINT.
        baseLogo = typedArray.getResourceId(R.styleable.CoBrandingView_base_logo, R.drawable.hikconnect_logo)
        logoWidth = typedArray.getDimensionPixelSize(R.styleable.CoBrandingView_logo_width, 0)
        logoHeight = typedArray.getDimensionPixelSize(R.styleable.CoBrandingView_logo_height, 0)
        typedArray.recycle()
    }
}
