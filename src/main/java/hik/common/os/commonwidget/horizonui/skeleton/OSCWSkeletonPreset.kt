/*
 * Builds one of seven fixed placeholder layouts out of OSCWSkeletonView children inside this
 * LinearLayout, chosen by the preset enum. Sizes, line counts and the action flag are read once
 * from XML attributes in the constructor. After that, only preset can be changed from code, and
 * each assignment clears all children and runs the builder for the new type. Each builder sets its
 * own orientation, creates circles and rectangles through createSkeletonView, and then adjusts
 * their LinearLayout widths, margins and gravity. All fixed sizes go through dp2px, so they scale
 * with screen density.
 */
package hik.common.os.commonwidget.horizonui.skeleton

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import hik.common.os.commonwidget.OSCWConfig
import hik.common.os.commonwidget.R
import kotlin.jvm.JvmOverloads

/**
 * 预置骨架屏模板，可直接使用的常见骨架屏组合。
 */
@Deprecated("预置模板类，可能和真实页面交互不一致，谨慎使用，后续可能移除，建议使用OSCWSkeletonView自行组装")
class OSCWSkeletonPreset @JvmOverloads constructor(
    context: Context, 
    attrs: AttributeSet? = null, 
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** 预置类型 */
    enum class PresetType {
        /** 列表项 */
        LIST_ITEM,
        /** 卡片 */
        CARD,
        /** 图文 */
        IMAGE_TEXT,
        /** 头像 + 文本 */
        AVATAR_TEXT,
        /** 详情页 */
        DETAIL_PAGE,
        /** 文本块 */
        TEXT_BLOCK,
        /** 网格项 */
        GRID_ITEM
    }

    /** 预置类型 */
    var preset: PresetType = PresetType.LIST_ITEM
        set(value) {
            // The field must be stored before the rebuild because buildPreset switches on preset.
            // Assigning the current value again still discards and recreates every child.
            field = value
            buildPreset()
        }

    /** 头像大小（px） */
    private var avatarSize = 0f

    /** 图片宽度（px） */
    private var imageWidth = 0f

    /** 图片高度（px） */
    private var imageHeight = 0f

    /** 描述行数 */
    private var descriptionLines = 2

    /** 是否显示操作按钮（用于 LIST_ITEM） */
    private var hasAction = false

    /** 行数（用于 TEXT_BLOCK） */
    private var lines = 3

    init {
        // Every builder overwrites orientation anyway, because removeAllViews leaves it as the
        // previous preset set it.
        orientation = VERTICAL
        
        // When the view is built from code with no attributes, the size fields stay 0 and each
        // builder falls back to its own default, such as a 48dp avatar or a 120dp image height.
        attrs?.let {
            initAttributes(it)
        }
        
        // initAttributes has already built once through the preset setter, before the size, line
        // and action fields were read. This second build is the one that uses those read values.
        buildPreset()
    }

    /**
     * 初始化属性
     */
    private fun initAttributes(attrs: AttributeSet) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.OSCWSkeletonPreset)
        try {
            // The attribute is an integer position into PresetType in declaration order, where 0
            // is LIST_ITEM.
            val idx = a.getInt(R.styleable.OSCWSkeletonPreset_cw_preset_type, 0)
            // This goes through the setter, so a build happens here. An index outside 0..6 throws
            // from the array lookup.
            preset = PresetType.values()[idx]
            // getDimension returns pixels already converted from the XML unit, and the 48dp
            // fallback is converted by dp2px, so both cases are in px.
            avatarSize = a.getDimension(
                R.styleable.OSCWSkeletonPreset_cw_preset_avatarSize, 
                dp2px(48f)
            )
            imageWidth = a.getDimension(
                R.styleable.OSCWSkeletonPreset_cw_preset_imageWidth, 
                dp2px(120f)
            )
            imageHeight = a.getDimension(
                R.styleable.OSCWSkeletonPreset_cw_preset_imageHeight, 
                dp2px(120f)
            )
            // A value of 0 or less gives CARD no description rows, while DETAIL_PAGE still draws
            // one.
            descriptionLines = a.getInt(R.styleable.OSCWSkeletonPreset_cw_preset_descriptionLines, 2)
            hasAction = a.getBoolean(R.styleable.OSCWSkeletonPreset_cw_preset_hasAction, false)
            // Only TEXT_BLOCK reads this, and it draws at least one row.
            lines = a.getInt(R.styleable.OSCWSkeletonPreset_cw_preset_lines, 3)
        } finally {
            // Recycling in finally releases the TypedArray even when the enum lookup throws.
            a.recycle()
        }
    }

    /**
     * 构建预置
     */
    private fun buildPreset() {
        // Clearing first makes a rebuild replace the old layout; without it, every preset change
        // would append a second set of placeholders after the old ones.
        removeAllViews()
        
        when (preset) {
            PresetType.LIST_ITEM -> buildListItem()
            PresetType.CARD -> buildCard()
            PresetType.IMAGE_TEXT -> buildImageText()
            PresetType.AVATAR_TEXT -> buildAvatarText()
            PresetType.DETAIL_PAGE -> buildDetailPage()
            PresetType.TEXT_BLOCK -> buildTextBlock()
            PresetType.GRID_ITEM -> buildGridItem()
        }
    }

    /**
     * 构建列表项
     * 结构：头像 + (标题 + 副标题) + 可选操作按钮
     */
    private fun buildListItem() {
        // The avatar, the text column and the optional button sit side by side.
        orientation = HORIZONTAL
        
        // Falls back to 48dp when the size is 0 or negative, which is the case when no XML
        // attributes were given.
        val size = if (avatarSize > 0) avatarSize else dp2px(48f)
        val textGap = dp2px(12f)
        
        // 头像
        val avatar = createSkeletonView(
            OSCWSkeletonShape.CIRCLE,
            size.toInt(),
            size.toInt()
        )
        (avatar.layoutParams as LinearLayout.LayoutParams).apply {
            // createSkeletonView already set these sizes. They are reassigned here together with a
            // 16dp left inset and vertical centring inside the row.
            width = size.toInt()
            height = size.toInt()
            setMargins(dp2px(16f).toInt(), 0, 0, 0)
            gravity = Gravity.CENTER_VERTICAL
        }
        addView(avatar)
        
        // 文本区
        val textContainer = LinearLayout(context).apply {
            orientation = VERTICAL
            // Width 0 with weight 1 lets the text column take all horizontal space left after the
            // avatar and the optional button, so the title's MATCH_PARENT spans only that
            // remainder.
            val params = LinearLayout.LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT,
                1f
            )
            (params as LayoutParams).apply {
                setMargins(textGap.toInt(), 0, 0, 0)
                gravity = Gravity.CENTER_VERTICAL
            }
            layoutParams = params
        }
        
        // 标题
        val title = createSkeletonView(
            OSCWSkeletonShape.RECTANGLE,
            LayoutParams.MATCH_PARENT,
            dp2px(20f).toInt()
        )
        (title.layoutParams as LayoutParams).topMargin = dp2px(4f).toInt()
        textContainer.addView(title)
        
        // 副标题
        val subtitle = createSkeletonView(
            OSCWSkeletonShape.RECTANGLE,
            dp2px(100f).toInt(),
            dp2px(14f).toInt()
        )
        (subtitle.layoutParams as LayoutParams).topMargin = dp2px(4f).toInt()
        textContainer.addView(subtitle)
        
        // Adding this after the avatar and before the action button fixes their left-to-right
        // order.
        addView(textContainer)
        
        // 可选操作按钮
        if (hasAction) {
            // For example, at density 2.0 the button is 128x64 px with a 32 px right margin.
            val actionWidth = dp2px(64f).toInt()
            val actionHeight = dp2px(32f).toInt()
            val actionBtn = createSkeletonView(
                OSCWSkeletonShape.RECTANGLE,
                actionWidth,
                actionHeight
            )
            (actionBtn.layoutParams as LinearLayout.LayoutParams).apply {
                width = actionWidth
                height = actionHeight
                setMargins(0, 0, dp2px(16f).toInt(), 0)
                gravity = Gravity.CENTER_VERTICAL
            }
            addView(actionBtn)
        }
    }

    /**
     * 构建卡片
     * 结构：顶部图片 + 标题 + 描述
     */
    private fun buildCard() {
        // The image, title and description rows stack from top to bottom.
        orientation = VERTICAL
        
        val imgHeight = if (imageHeight > 0) imageHeight else dp2px(120f)
        val cardTopGap = dp2px(12f)
        
        // 顶部图片
        val image = createSkeletonView(
            OSCWSkeletonShape.RECTANGLE,
            LayoutParams.MATCH_PARENT,
            imgHeight.toInt()
        )
        // Replaces the params from createSkeletonView with new ones: full width by the resolved
        // image height, with no margins, so the image runs edge to edge.
        image.layoutParams = LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            imgHeight.toInt()
        )
        addView(image)
        
        // 标题
        val title = createSkeletonView(
            OSCWSkeletonShape.RECTANGLE,
            dp2px(120f).toInt(),
            dp2px(20f).toInt()
        )
        (title.layoutParams as LayoutParams).apply {
            width = dp2px(120f).toInt()
            height = dp2px(20f).toInt()
            // Indents the title 16dp from the left and places it 12dp below the image.
            setMargins(dp2px(16f).toInt(), cardTopGap.toInt(), 0, 0)
        }
        addView(title)
        
        // 描述
        val lineHeight = dp2px(14f)
        // With descriptionLines = 2, row 0 fills the width and row 1 is 80dp wide. With 1, the
        // only row is 80dp. With 0, the loop adds nothing.
        for (i in 0 until descriptionLines) {
            val line = createSkeletonView(
                OSCWSkeletonShape.RECTANGLE,
                // 计算当前行的宽度：最后一行宽度为80dp，其他行为填充父容器
                if (i == descriptionLines - 1) dp2px(80f).toInt() else LayoutParams.MATCH_PARENT,
                lineHeight.toInt()
            )
            val lineWidth = if (i == descriptionLines - 1) dp2px(80f).toInt() else LayoutParams.MATCH_PARENT
            (line.layoutParams as LayoutParams).apply {
                width = lineWidth
                // The width computed just above is applied again to the params. Each row is inset
                // 16dp on both sides with 8dp above it.
                setMargins(dp2px(16f).toInt(), dp2px(8f).toInt(), dp2px(16f).toInt(), 0)
            }
            addView(line)
        }
    }

    /**
     * 构建图文
     * 结构：左侧图片 + 右侧文本
     */
    private fun buildImageText() {
        // The image sits on the left and three text rows on the right.
        orientation = HORIZONTAL
        
        // Width and height fall back separately. The 90dp height applies only when imageHeight is
        // not positive, which happens without attributes, because the XML path defaults it to
        // 120dp.
        val imgWidth = if (imageWidth > 0) imageWidth else dp2px(120f)
        val imgHeight = if (imageHeight > 0) imageHeight else dp2px(90f)
        val textGap = dp2px(12f)
        
        // 左侧图片
        val image = createSkeletonView(
            OSCWSkeletonShape.RECTANGLE,
            imgWidth.toInt(),
            imgHeight.toInt()
        )
        image.layoutParams = LinearLayout.LayoutParams(
            imgWidth.toInt(),
            imgHeight.toInt()
        ).apply {
            setMargins(dp2px(16f).toInt(), 0, 0, 0)
        }
        addView(image)
        
        // 右侧文本
        val textContainer = LinearLayout(context).apply {
            orientation = VERTICAL
            val params = LinearLayout.LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT,
                1f
            ).apply {
                // Leaves a 12dp gap from the image and a 16dp inset on the right.
                setMargins(textGap.toInt(), 0, dp2px(16f).toInt(), 0)
            }
            layoutParams = params
        }
        
        // There are always three rows, regardless of lines or descriptionLines. The third row
        // (index 2) is 60dp wide and the others fill the column.
        for (i in 0 until 3) {
            val line = createSkeletonView(
                OSCWSkeletonShape.RECTANGLE,
                // 计算当前行的宽度：第三行宽度为60dp，其余行为填充父容器
                if (i == 2) dp2px(60f).toInt() else LayoutParams.MATCH_PARENT,
                dp2px(16f).toInt()
            )
            val lineWidth = if (i == 2) dp2px(60f).toInt() else LayoutParams.MATCH_PARENT
            (line.layoutParams as LayoutParams).apply {
                width = lineWidth
                // Each row gets 8dp above it, the first one included.
                topMargin = dp2px(8f).toInt()
            }
            textContainer.addView(line)
        }
        
        addView(textContainer)
    }

    /**
     * 构建头像文本
     * 结构：左侧头像 + 右侧文本
     */
    private fun buildAvatarText() {
        // A circular avatar sits beside a title and a subtitle; hasAction is not used here.
        orientation = HORIZONTAL
        
        val avatarSz = if (avatarSize > 0) avatarSize else dp2px(48f)
        val textGap = dp2px(12f)
        
        // 左侧头像
        val avatar = createSkeletonView(
            OSCWSkeletonShape.CIRCLE,
            avatarSz.toInt(),
            avatarSz.toInt()
        )
        avatar.layoutParams = LinearLayout.LayoutParams(
            avatarSz.toInt(),
            avatarSz.toInt()
        ).apply {
            // Gives a 16dp left inset with 8dp top and bottom margins, unlike LIST_ITEM, which
            // centres its avatar with no vertical margins.
            setMargins(dp2px(16f).toInt(), dp2px(8f).toInt(), 0, dp2px(8f).toInt())
        }
        addView(avatar)
        
        // 右侧文本
        val textContainer = LinearLayout(context).apply {
            orientation = VERTICAL
            val params = LinearLayout.LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT,
                1f
            ).apply {
                // Leaves a 12dp gap from the avatar and a 16dp inset on the right.
                setMargins(textGap.toInt(), 0, dp2px(16f).toInt(), 0)
            }
            layoutParams = params
        }
        
        // 标题
        val title = createSkeletonView(
            OSCWSkeletonShape.RECTANGLE,
            dp2px(150f).toInt(),
            dp2px(18f).toInt()
        )
        (title.layoutParams as LayoutParams).topMargin = dp2px(8f).toInt()
        textContainer.addView(title)
        
        // 副标题
        val subtitle = createSkeletonView(
            OSCWSkeletonShape.RECTANGLE,
            dp2px(100f).toInt(),
            dp2px(12f).toInt()
        )
        (subtitle.layoutParams as LayoutParams).topMargin = dp2px(4f).toInt()
        textContainer.addView(subtitle)
        
        addView(textContainer)
    }

    /**
     * 构建详情页
     * 结构：大图片 + 标题 + 描述
     */
    private fun buildDetailPage() {
        // A large image, a title and description rows are stacked vertically.
        orientation = VERTICAL
        
        // Defaults to 200dp when imageHeight is not positive, taller than the 120dp fallback used
        // by CARD and GRID_ITEM.
        val imgHeight = if (imageHeight > 0) imageHeight else dp2px(200f)
        
        // 大图片
        val image = createSkeletonView(
            OSCWSkeletonShape.RECTANGLE,
            LayoutParams.MATCH_PARENT,
            imgHeight.toInt()
        )
        image.layoutParams = LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            imgHeight.toInt()
        )
        addView(image)
        
        // 标题
        val title = createSkeletonView(
            OSCWSkeletonShape.RECTANGLE,
            dp2px(200f).toInt(),
            dp2px(24f).toInt()
        )
        (title.layoutParams as LayoutParams).apply {
            width = dp2px(200f).toInt()
            height = dp2px(24f).toInt()
            setMargins(dp2px(16f).toInt(), dp2px(12f).toInt(), 0, 0)
        }
        addView(title)
        
        // 描述
        for (i in 0 until maxOf(descriptionLines, 1)) {
            // maxOf keeps at least one row. With descriptionLines = 3, rows 0 and 1 fill the width
            // and row 2 is 100dp; with 0, there is a single 100dp row.
            val line = createSkeletonView(
                OSCWSkeletonShape.RECTANGLE,
                // 计算当前行的宽度：最后一行宽度为100dp，其他行为填充父容器
                if (i == maxOf(descriptionLines, 1) - 1) dp2px(100f).toInt() else LayoutParams.MATCH_PARENT,
                dp2px(14f).toInt()
            )
            val lineWidth = if (i == maxOf(descriptionLines, 1) - 1) dp2px(100f).toInt() else LayoutParams.MATCH_PARENT
            (line.layoutParams as LayoutParams).apply {
                width = lineWidth
                setMargins(dp2px(16f).toInt(), dp2px(8f).toInt(), dp2px(16f).toInt(), 0)
            }
            addView(line)
        }
    }

    /**
     * 构建文本块
     */
    private fun buildTextBlock() {
        // A plain stack of text rows, with no image or title.
        orientation = VERTICAL
        
        val itemGap = dp2px(8f)
        val lineHeight = dp2px(14f)
        // With the default lines = 3, this draws two full-width rows and a final 80dp row. A value
        // of 0 or less is treated as 1, giving one 80dp row.
        for (i in 0 until maxOf(lines, 1)) {
            val line = createSkeletonView(
                OSCWSkeletonShape.RECTANGLE,
                // 计算当前行的宽度：最后一行宽度为80dp，其他行为填充父容器
                if (i == maxOf(lines, 1) - 1) dp2px(80f).toInt() else LayoutParams.MATCH_PARENT,
                lineHeight.toInt()
            )
            val lineWidth = if (i == maxOf(lines, 1) - 1) dp2px(80f).toInt() else LayoutParams.MATCH_PARENT
            (line.layoutParams as LayoutParams).apply {
                width = lineWidth
                // Applies 16dp side insets and puts itemGap (8dp) above every row, the first
                // included.
                setMargins(dp2px(16f).toInt(), itemGap.toInt(), dp2px(16f).toInt(), 0)
            }
            addView(line)
        }
    }

    /**
     * 构建网格项
     * 结构：顶部图片 + 底部标题
     */
    private fun buildGridItem() {
        // An image above a short title, stacked vertically.
        orientation = VERTICAL
        
        val imgHeight = if (imageHeight > 0) imageHeight else dp2px(120f)
        
        // 顶部图片
        val image = createSkeletonView(
            OSCWSkeletonShape.RECTANGLE,
            LayoutParams.MATCH_PARENT,
            imgHeight.toInt()
        )
        image.layoutParams = LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            imgHeight.toInt()
        )
        addView(image)
        
        // 底部标题
        val title = createSkeletonView(
            OSCWSkeletonShape.RECTANGLE,
            dp2px(100f).toInt(),
            dp2px(14f).toInt()
        )
        (title.layoutParams as LayoutParams).apply {
            width = dp2px(100f).toInt()
            height = dp2px(14f).toInt()
            // Offsets the title 8dp from the left and 8dp below the image, tighter than CARD's
            // 16dp and 12dp.
            setMargins(dp2px(8f).toInt(), dp2px(8f).toInt(), 0, 0)
        }
        addView(title)
    }

    /**
     * 创建骨架视图
     */
    private fun createSkeletonView(
        shape: OSCWSkeletonShape,
        width: Int,
        height: Int
    ): OSCWSkeletonView {
        val view = OSCWSkeletonView(context)
        view.shape = shape
        // The configured radius is treated as dp and converted to px here, so every child in every
        // preset gets the same corner radius value.
        view.borderRadius = dp2px(OSCWConfig.defaultSkeletonBorderRadius)
        // Inside this class, LayoutParams resolves to LinearLayout.LayoutParams. That is why the
        // builders can cast view.layoutParams to that type and set margins and gravity on it.
        val params = LayoutParams(width, height)
        view.layoutParams = params
        return view
    }

    /**
     * 将dp转换为px
     */
    private fun dp2px(dp: Float): Float {
        // Multiplies dp by the display density; for example, 48dp at density 3.0 becomes 144f.
        // Callers truncate with toInt, so 12dp at density 1.75 (21.0) stays 21, while fractional
        // results lose their decimals.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
    }
}
