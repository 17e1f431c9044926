/*
 * Builds a configurable list row from XML attributes: the constructor reads the CommonItem
 * styleable, inflates one of two layouts into itself, and passes each value through the public
 * setters, so attributes and code follow the same rules. The content text, right image and switch
 * partly exclude each other: showing the switch hides the other two, and showing content or the
 * right image hides the switch. Child views are looked up lazily, so none may be touched before
 * the layout is inflated. When a finger lifts, onTouchEvent toggles the selected state of the left
 * image, switch or right image under the touch's x position and reports an index to a
 * PermissionItemClickListener.
 */
package hik.business.os.convergence.component.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import com.dalsabex.hui.huiwitch.HUISwitch

import ezpm.util6.SystemUtils
import ezpm.listener.CommonItemClickListener
import ezpm.permission.PermissionItemClickListener

import hik.business.os.convergence.R
import hik.business.os.convergence.feature.device.permission.contract.DevicePermissionType
import hik.business.os.convergence.feature.site.transfer.ui.TransferSiteInfoActivity

class CommonItem @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Each lookup is lazy and resolves on first access, which happens in init after inflation, so
     * the views found come from whichever layout was chosen there.
     */
    private val leftImage: ImageView by lazy { findViewById<ImageView>(R.id.common_item_left_img) }

    /** The left check image; its selected state is the item's check mark. */
    val leftImageView: ImageView get() = leftImage

    private val titleView: TextView by lazy { findViewById<TextView>(R.id.common_item_title) }

    private val subTitleView: TextView by lazy { findViewById<TextView>(R.id.common_item_sub_title) }

    private val contentView: TextView by lazy { findViewById<TextView>(R.id.common_item_content) }

    private val contentEditText: ClearEditText by lazy { findViewById<ClearEditText>(R.id.common_item_content_et) }

    private val rightImage: ImageView by lazy { findViewById<ImageView>(R.id.common_item_right_img) }
    private val switchView: HUISwitch by lazy { findViewById<HUISwitch>(R.id.common_item_switch) }
    private val titleImage: ImageView by lazy { findViewById<ImageView>(R.id.common_item_title_img) }

    private val rootLayout: LinearLayout by lazy { findViewById<LinearLayout>(R.id.rootView) }

    /**
     * Set only by setCommonItemClickListener and read only in onTouchEvent; while it is null,
     * touches still toggle selection but nothing is reported.
     */
    private var clickListener: CommonItemClickListener? = null

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonItem, defStyleAttr, 0)
        // A true rightExpandStyle picks common_item_layout2 over common_item_layout; both layouts
        // must provide every id the lazy fields look up.
        val layout = if (typedArray.getBoolean(R.styleable.CommonItem_rightExpandStyle, false)) {
            R.layout.common_item_layout2
        } else {
            R.layout.common_item_layout
        }
        // Inflating with this as parent attaches the layout's root as a child of this
        // LinearLayout; this must run before any setter below, because they trigger the lazy
        // lookups.
        LayoutInflater.from(context).inflate(layout, this)
        val leftImgVisible = typedArray.getBoolean(R.styleable.CommonItem_leftImgVisible, false)
        // -1 marks an absent attribute and maps to a null drawable, which setLeftImg later
        // replaces with the multi-select selector; the right and title images use the same scheme.
        val leftImgId = typedArray.getResourceId(R.styleable.CommonItem_leftImg, -1)
        val leftImg = if (leftImgId != -1) AppCompatResources.getDrawable(getContext(), leftImgId) else null
        val titleText = typedArray.getString(R.styleable.CommonItem_titleText)
        val subTitleVisible = typedArray.getBoolean(R.styleable.CommonItem_subTitleVisible, false)
        val subTitleText = typedArray.getString(R.styleable.CommonItem_subTitleText)
        val contentTextVisible = typedArray.getBoolean(R.styleable.CommonItem_contentVisible, true)
        val contentEditVisible = typedArray.getBoolean(R.styleable.CommonItem_contentEditViewVisible, false)
        val contentText = typedArray.getString(R.styleable.CommonItem_contentText)
        val rightImgVisible = typedArray.getBoolean(R.styleable.CommonItem_rightImgVisible, true)
        val rightImgId = typedArray.getResourceId(R.styleable.CommonItem_rightImg, -1)
        val rightImg = if (rightImgId != -1) AppCompatResources.getDrawable(getContext(), rightImgId) else null
        val switchVisible = typedArray.getBoolean(R.styleable.CommonItem_switchVisible, false)
        val titleImgVisible = typedArray.getBoolean(R.styleable.CommonItem_titleImgVisible, false)
        val titleImgId = typedArray.getResourceId(R.styleable.CommonItem_titleImg, -1)
        val titleImg = if (titleImgId != -1) AppCompatResources.getDrawable(getContext(), titleImgId) else null
        val leftPadding = typedArray.getFloat(R.styleable.CommonItem_leftPadding, 16f)
        // Recycled only after every value, including the drawables, has been read, since a
        // recycled TypedArray may not be read again.
        typedArray.recycle()
        setLeftImgVisible(leftImgVisible)
        setLeftImg(leftImg)
        titleView.text = titleText ?: ""
        // The subtitle shows if the flag is set or any text was given; for example,
        // subTitleVisible false with subTitleText present still shows it.
        setSubTitleVisible(subTitleVisible || !TextUtils.isEmpty(subTitleText))
        subTitleView.text = subTitleText ?: ""
        // Content defaults to visible, so it is hidden only when the attribute is false and the
        // text is empty.
        setContentVisible(contentTextVisible || !TextUtils.isEmpty(contentText))
        contentView.text = contentText ?: ""
        setContentEditViewVisible(contentEditVisible)
        // Order matters: the right-image and switch setters each hide the other, and
        // setSwitchVisible(true) also hides content, so the switch, applied last, wins. With the
        // defaults (content true, right image true, switch false), content and arrow show and the
        // switch is hidden; with switchVisible true, content and arrow both end up hidden even if
        // their flags were true.
        setRightImgVisible(rightImgVisible)
        setRightImg(rightImg)
        setTitleVisibility(titleImgVisible)
        setTitleImg(titleImg)
        setSwitchVisible(switchVisible)
        setItemPaddingStart(leftPadding)
    }

    private fun setContentEditViewVisible(contentEtVisible: Boolean) {
        contentEditText.visibility = if (contentEtVisible) View.VISIBLE else View.GONE
    }

    fun getContentEditText(): String? = contentEditText.text.toString()

    fun getContentEt(): ClearEditText? = contentEditText

    fun getContentText(): String? = contentView.text.toString()

    fun getContentTextMaxEms(): Int? = contentView.maxEms

    fun getContentTextMaxLines(): Int? = contentView.maxLines

    fun getContentTextView(): TextView = contentView

    fun getSubTitleText(): String? = subTitleView.text.toString()

    fun getTitleText(): String? = titleView.text.toString()

    fun getTitleTextView(): TextView = titleView

    /**
     * Hit testing uses only the horizontal position: event.x is compared with each view's x and x
     * plus width, with strict bounds, so a touch exactly on an edge misses. Disabled views are
     * skipped, the checks run left image, switch, right image, and the first match wins. Only the
     * left-image branch consumes the event by returning true; the other two fall through to
     * super.onTouchEvent, so the row's normal click handling still runs for them.
     */
    final override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // Index passed on: 0 left image, 1 switch, 2 right image
            if (leftImage.isEnabled && event.x > leftImage.x && event.x < leftImage.x + leftImage.width) {
                // Flipping isSelected changes which state of a selector drawable, such as the
                // default multi-select selector, is drawn; setLeftImgSelected sets the same flag
                // from code.
                leftImage.isSelected = !leftImage.isSelected
                // A PermissionItemClickListener must have a CommonItem item and a
                // DevicePermissionType permissionType. Any other listener is skipped here.
                (clickListener as? PermissionItemClickListener)?.let {
                    val permissionListener = it
                    TransferSiteInfoActivity.updatePermissionItem(0, permissionListener.item as CommonItem, permissionListener.permissionType as DevicePermissionType)
                }
                return true
            } else if (switchView.isEnabled && event.x > switchView.x && event.x < switchView.x + switchView.width) {
                // This toggles the switch's selected flag, while setSwitchState sets its checked
                // flag; the two are separate states.
                switchView.isSelected = !switchView.isSelected
                (clickListener as? PermissionItemClickListener)?.let {
                    val permissionListener = it
                    TransferSiteInfoActivity.updatePermissionItem(1, permissionListener.item as CommonItem, permissionListener.permissionType as DevicePermissionType)
                }
            } else if (rightImage.isEnabled && event.x > rightImage.x && event.x < rightImage.x + rightImage.width) {
                rightImage.isSelected = !rightImage.isSelected
                (clickListener as? PermissionItemClickListener)?.let {
                    val permissionListener = it
                    TransferSiteInfoActivity.updatePermissionItem(2, permissionListener.item as CommonItem, permissionListener.permissionType as DevicePermissionType)
                }
            }
        }
        return super.onTouchEvent(event)
    }

    fun setCommonItemClickListener(listener: CommonItemClickListener) {
        clickListener = listener
    }

    fun setContentEditText(contentText: String?) {
        contentEditText.setText(contentText ?: "")
        setContentVisible(true)
    }

    fun setContentText(contentText: String?) {
        // Setting content text always shows the content view and, through setContentVisible, hides
        // the switch; null shows an empty string.
        contentView.text = contentText ?: ""
        setContentVisible(true)
    }

    fun setContentTextMaxEms(contentTextMaxEms: Int?) {
        // Null restores a limit of 15 ems.
        contentView.maxEms = contentTextMaxEms ?: 15
    }

    fun setContentTextMaxLines(contentTextMaxLines: Int?) {
        // Null restores a limit of 5 lines.
        contentView.maxLines = contentTextMaxLines ?: 5
    }

    fun setContentVisible(contentVisible: Boolean) {
        // Showing content also hides the switch; hiding content leaves the switch's visibility
        // unchanged.
        contentView.visibility = if (contentVisible) View.VISIBLE else View.GONE
        if (contentVisible) {
            switchView.visibility = View.GONE
        }
    }

    fun setItemPaddingStart(paddingStart: Float) {
        // The converted value becomes rootLayout's left padding, while top, right and bottom are
        // reset to 0, replacing any padding the layout set there.
        val realPaddingStart = SystemUtils.dpToPx(getContext(), paddingStart)
        rootLayout.setPadding(realPaddingStart, 0, 0, 0)
    }

    fun setLeftImg(image: Drawable?) {
        // A null drawable falls back to the multi-select selector, so the left image is never left
        // empty by this overload.
        leftImage.setImageDrawable(image ?: AppCompatResources.getDrawable(getContext(), R.drawable.ic_common_multi_select_selector))
    }

    fun setLeftImg(resId: Int) {
        leftImage.setImageResource(resId)
    }

    fun setLeftImgEnable(enable: Boolean) {
        leftImage.isEnabled = enable
    }

    fun setLeftImgSelected(isSelected: Boolean) {
        leftImage.isSelected = isSelected
    }

    fun setLeftImgVisible(leftImgVisible: Boolean) {
        leftImage.visibility = if (leftImgVisible) View.VISIBLE else View.GONE
    }

    fun setRightImg(image: Drawable?) {
        // A null drawable falls back to the right-arrow icon.
        rightImage.setImageDrawable(image ?: AppCompatResources.getDrawable(getContext(), R.drawable.ic_common_arrow_right))
    }

    fun setRightImgVisible(rightImgVisible: Boolean) {
        rightImage.visibility = if (rightImgVisible) View.VISIBLE else View.GONE
        // setSwitchVisible(false) calls no other setter, so this mutual hiding ends here instead
        // of recursing.
        if (rightImgVisible) {
            setSwitchVisible(false)
        }

    }

    fun setSubTitleText(subTitle: String?) {
        subTitleView.text = subTitle ?: ""
        setSubTitleVisible(true)
    }

    fun setSubTitleVisible(subTitleVisible: Boolean) {
        subTitleView.visibility = if (subTitleVisible) View.VISIBLE else View.GONE
    }

    fun setSwitchState(isSelected: Boolean) {
        switchView.isChecked = isSelected
    }

    fun setSwitchVisible(switchVisible: Boolean) {
        switchView.visibility = if (switchVisible) View.VISIBLE else View.GONE
        // Both calls pass false, and neither setter touches the switch when given false, so the
        // switch stays visible.
        if (switchVisible) {
            setRightImgVisible(false)
            setContentVisible(false)
        }
    }

    fun setTitleImg(image: Drawable?) {
        titleImage.setImageDrawable(image
                ?: AppCompatResources.getDrawable(getContext(), R.drawable.ic_common_multi_select_selector))
    }

    fun setTitleText(title: String?) {
        titleView.text = title ?: ""
    }

    fun setTitleVisibility(titleImgVisible: Boolean) {
        // Controls only titleImage; the title text view keeps its visibility.
        titleImage.visibility = if (titleImgVisible) View.VISIBLE else View.GONE
    }
}
