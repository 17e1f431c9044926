/*
 * Shows a popup list of record types above an anchor view and reports the tapped type. show first
 * places the popup off screen so its content gets measured; on the first layout pass it reads the
 * height, dismisses the popup and reshows it relative to the anchor. TypeAdapter binds rows from
 * the very list passed to the constructor, and a tap calls onItemSelected and then closes the
 * popup.
 */
package hik.common.os.videoplayer.view.palybackpanel

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AppUtils2
import hik.common.os.videoplayer.databinding.OsvpListItemRecordTypeBinding
import hik.common.os.videoplayer.databinding.OsvpPopwindowRecordFilterBinding

@SuppressLint("ViewConstructor")
class OSVPRecordTypeFilterPopWindow(
    private val context: Context,
    private val typeList: MutableList<OSVPRecordType>,
    private val onItemSelected: (OSVPRecordType) -> Unit
) : PopupWindow(
    context, null
) {
    private lateinit var binding: OsvpPopwindowRecordFilterBinding

    init {
        initPopWindow(context)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initPopWindow(context: Context) {
        binding = OsvpPopwindowRecordFilterBinding.inflate(LayoutInflater.from(context))
        contentView = binding.getRoot()
        // 设置 PopupWindow 的宽度和高度
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        isOutsideTouchable = true
        // 设置可获得焦点
        isFocusable = true
        // 设置 PopupWindow 的背景
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Lets the popup sit outside screen bounds, which the off-screen first show in show relies
        // on.
        isClippingEnabled = false
        elevation = 8f
        initView()
    }

    private var adapter: TypeAdapter? = null
    @SuppressLint("NotifyDataSetChanged")
    private fun initView() {
        val linearLayoutManager = LinearLayoutManager(context)
        binding.typeRv.layoutManager = linearLayoutManager
        // Passes the constructor's list by reference, so flag changes made on these objects appear
        // after a rebind.
        adapter = TypeAdapter(context, typeList)
        // Selection flags are not changed here; onItemSelected receives the object and must update
        // them itself.
        adapter?.onItemClick = {
            onItemSelected(it)
            dismiss()
        }
        binding.typeRv.adapter = adapter
    }

    @SuppressLint("NotifyDataSetChanged")
    fun show(anchor: View) {
        val viewTreeObserver = getContentView().viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed at once because the reshow below triggers another layout pass, which
                // would otherwise run this handler again.
                contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val popupHeight = getContentView().height
                // Example: a popup height of 300 px, an anchor of 100 px and an offsetY of 36 px
                // give a yOffset of -364, so the popup top sits 264 px above the anchor top and
                // its bottom overlaps the anchor by 36 px.
                val offsetY = AppUtils2.dp(12f)
                // 计算需要向上移动的距离
                val yOffset = -(popupHeight + anchor.height - offsetY)
                dismiss()
                showAsDropDown(anchor, -offsetY, yOffset, Gravity.START)
                // Rebinds the rows so the check marks match the current flags each time the popup
                // opens.
                adapter?.notifyDataSetChanged()
            }
        })
        if (!isShowing) {
            // Int.MAX_VALUE offsets put the first show off screen while the popup is measured; if
            // it is already showing, this step is skipped and the listener waits for the next
            // layout.
            showAtLocation(anchor, Gravity.NO_GRAVITY, Int.MAX_VALUE, Int.MAX_VALUE)
        }
    }

    class TypeAdapter(val context: Context, val typeList: MutableList<OSVPRecordType>) :
        RecyclerView.Adapter<TypeAdapter.TypeVH>() {
        var onItemClick: ((OSVPRecordType) -> Unit)? = null
        override fun getItemCount(): Int {
            return typeList.size
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onBindViewHolder(holder: TypeVH, position: Int) {
            val type = typeList[position]
            with(holder.binding) {
                // INVISIBLE keeps the icon's space so that names in rows without an icon line up
                // with the others; the check mark uses GONE instead.
                typeIv.visibility = if (type.getDrawable() != null) View.VISIBLE else View.INVISIBLE
                typeIv.setImageDrawable(type.getDrawable())
                typeTv.text = type.getName()
                selectedIv.visibility = if (type.isSelect()) View.VISIBLE else View.GONE
                root.setOnClickListener {
                    onItemClick?.invoke(type)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypeVH {
            val binding = OsvpListItemRecordTypeBinding.inflate(LayoutInflater.from(context), parent, false)
            return TypeVH(binding)
        }

        class TypeVH(val binding: OsvpListItemRecordTypeBinding) : RecyclerView.ViewHolder(binding.root)

    }

}
