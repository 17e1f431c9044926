/*
 * Inflates one of three list-row layouts, picked by the contentType attribute, and holds the
 * title, subtitle and icon views that layout contains. The setters write text into whichever of
 * those views exist.
 */
package hik.common.os.commonwidget.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.Type

/**
 * 左图、双行文本、单行文本
 * 如果需要左边带图标，需要在java代码中设置
 */
open class ItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : RelativeLayout(context, attrs, defStyle) {

    private var mLeftIv: ImageView? = null
    private var mTitle1Tv: TextView? = null
    private var mTitle2Tv: TextView? = null

    /**
     * Records the contentType read at construction. Assigning it later does not re-inflate the
     * layout.
     */
    @Type.ItemContent
    var mItemType: Int = 1

    val leftView: ImageView?
        get() = mLeftIv

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemView, 0, 0)

        try {
            // Defaults to 1. A value of 256 gives an icon with two text lines, 16 gives two lines
            // without an icon, and any other value gives one line.
            @Type.ItemContent val styleInt = typedArray.getInt(R.styleable.ItemView_contentType, 1)
            this.mItemType = styleInt

            when (styleInt) {
                256 -> {
                    //双行但是左边可以放图片
                    LayoutInflater.from(context).inflate(R.layout.os_cw_itemview_image_two_line, this, true)
                    mTitle1Tv = findViewById(R.id.content1Tv)
                    mTitle2Tv = findViewById(R.id.content2Tv)

                    mLeftIv = findViewById(R.id.leftIv)
                }
                16  -> {
                    LayoutInflater.from(context).inflate(R.layout.os_cw_itemview_text_level2, this, true)
                    mTitle1Tv = findViewById(R.id.content1Tv)
                    mTitle2Tv = findViewById(R.id.content2Tv)
                }
                else -> {
                    //没有左图的
                    LayoutInflater.from(context).inflate(R.layout.os_cw_itemview_text_level1, this, true)
                    // The single-line layout leaves mTitle2Tv and mLeftIv null, so setSubTitle
                    // does nothing and leftView returns null. Only the 256 layout binds the icon
                    // that leftView exposes.
                    mTitle1Tv = findViewById(R.id.contentTv)
                }
            }
        } finally {
            // Recycled in finally, so the array is released even if inflation or a view lookup
            // throws.
            typedArray.recycle()
        }
    }

    fun setTitle(text: String) {
        mTitle1Tv?.text = text
    }

    fun setSubTitle(text: String) {
        mTitle2Tv?.text = text
    }
}
