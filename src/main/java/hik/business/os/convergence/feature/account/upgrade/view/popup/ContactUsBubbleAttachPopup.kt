/*
 * Builds a white bubble popup whose arrow points at the tap and which lists contact entries
 * grouped by action type. Each type gets one inflated group row, and each entry becomes a text
 * line inside that row. onCreate first styles the bubble and fills `location` with the parent
 * view's screen position; both the arrow offset and the height cap reuse it. It then sorts `infos`
 * and sends each entry through getItemView, which is cached in containerMap so same-type entries
 * share a row, and then through addTextItem. Last, it measures the scroll view and caps its height
 * so the list fits below the parent view.
 */
package hik.business.os.convergence.feature.account.upgrade.view.popup

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.widget.NestedScrollView

import com.lxj.xpopup.core.BubbleAttachPopupView

import app.dispatch2.TouchDispatcher
import ezpm.util2.CommonUtils2
import ezpm.density.DensityUtils
import ezpm.extdev.SortComparator
import ezpm.popup.BubbleCopyClickListener

import hik.business.os.convergence.R

class ContactUsBubbleAttachPopup(
    context: Context,
    val clickLocation: PointF,
    val parentView: View,
    val infos: List<Pair<Int, String>>
) : BubbleAttachPopupView(context) {

    companion object {
        const val MAIL_ACTION = 0
    }

    var clickX = 0f

    /**
     * Maps an action type to its group row, so each type's row is inflated and added to the list
     * once, in order of first appearance.
     */
    val containerMap = mutableMapOf<Int, View>()

    /**
     * Inflates one text line with attachToRoot false and then adds it explicitly to the group's
     * inner layout; the click listener receives the popup, the view, the text and the type.
     */
    fun addTextItem(actionType: Int, content: String, action: LinearLayout) {
        val contentTv = LayoutInflater.from(context)
            .inflate(R.layout.contact_us_bubble_item_content, action, false) as TextView
        contentTv.text = content
        contentTv.setOnClickListener(
            BubbleCopyClickListener(this@ContactUsBubbleAttachPopup, contentTv, content, actionType)
        )
        contentTv.setOnTouchListener(TouchDispatcher(this@ContactUsBubbleAttachPopup, 5))
        action.addView(contentTv)
    }

    fun getItemView(actionType: Int, list: LinearLayout): View {
        // A cached row is returned as is, so a second entry of the same type lands in the existing
        // row instead of creating a new one.
        if (containerMap.containsKey(actionType)) {
            return containerMap[actionType]!!
        }
        val view = LayoutInflater.from(context)
            .inflate(R.layout.contact_us_bubble_item, list, false)

        // Only MAIL_ACTION gets the mail icon; any other type, including 1, gets the mobile icon.
        view.findViewById<ImageView>(R.id.action_iv)
            .setImageDrawable(
                AppCompatResources.getDrawable(
                    view.context,
                    if (actionType == MAIL_ACTION) R.drawable.ic_img_mail else R.drawable.ic_img_mobile
                )
            )
        list.addView(view)
        // Caching right after adding keeps the list and the map in step, so no row is added twice.
        containerMap[actionType] = view
        return view
    }

    public override fun getImplLayoutId() = R.layout.contact_us_bubble_attach_popup

    public override fun onCreate() {
        val location = intArrayOf(0, 0)
        bubbleContainer.apply {
            bubbleColor = Color.WHITE
            invalidate()
            lookLength = DensityUtils.dp2px(this@ContactUsBubbleAttachPopup.context, 4f)
            invalidate()
            lookWidth = DensityUtils.dp2px(this@ContactUsBubbleAttachPopup.context, 6f)
            invalidate()
            setShadowX(0)
            setShadowY(2)
            shadowColor = Color.parseColor("#2E000000")
            shadowRadius = DensityUtils.dp2px(context, 4f)
            bubbleRadius = DensityUtils.dp2px(context, 4f)
            val bubbleLp = layoutParams
            bubbleLp.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams = bubbleLp

            // Screen coordinates of the parent view; index 1 (its top) is reused below for the
            // height limit.
            parentView.getLocationOnScreen(location)
            // horizontal position of the arrow relative to the parent view's center
            setLookCenterX((clickLocation.x - location[0] - (parentView.measuredWidth / 2)).toInt())
            invalidate()
        }
        val listView = findViewById<LinearLayout>(R.id.contact_us_bubble_popup_list_root)
        // Entries are sorted before grouping, so both row order and line order follow the
        // comparator; pairs whose first value is neither 0 nor 1 match no branch and are dropped.
        infos.sortedWith(SortComparator(7)).forEach {
            when(it.first) {
                MAIL_ACTION -> addTextItem(
                    MAIL_ACTION,
                    it.second,
                    getItemView(MAIL_ACTION, listView).findViewById(R.id.action_ll)
                )
                1 -> addTextItem(
                    1,
                    it.second,
                    getItemView(1, listView).findViewById(R.id.action_ll)
                )
            }
        }
        val sv = findViewById<NestedScrollView>(R.id.contact_us_bubble_popup_sv)
        // UNSPECIFIED lets the scroll view report the full height of all its lines, unconstrained
        // by the screen.
        sv.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val lp = sv.layoutParams
        val notchHeight = if(DensityUtils.hasNotch(hostWindow)) DensityUtils.getNotchHeight() else 0
        // Space below the parent, minus 80dp and any notch. Example: screen 2000px, parent top
        // 300, parent height 200, 80dp = 240px at density 3, no notch: 2000 - 300 - 200 - 240 =
        // 1260.
        val maxHeight = ((CommonUtils2.getDisplayMetrics2(context).heightPixels - location[1] - parentView.measuredHeight).toFloat() -
            CommonUtils2.dpToPx(context, 80f) - notchHeight).toInt()
        // Content measured at 1500px would be clamped to 1260; shorter content keeps the layout's
        // own height.
        if(sv.measuredHeight > maxHeight) {
            lp.height = maxHeight
            sv.layoutParams = lp
        }
    }
}
