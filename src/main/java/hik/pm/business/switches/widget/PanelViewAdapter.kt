/*
 * Renders a switch front panel as a RecyclerView list of border pieces, port cells, gaps and empty
 * cells. getItemViewType maps each PanelInfoElementModel to one of eight numbered view types, and
 * onCreateViewHolder inflates one layout per type. onBindViewHolder fills in text and an icon only
 * for the two port types; all other types are static layouts. Port icons come from two private
 * extension properties, chosen by port type and port state.
 */
package hik.pm.business.switches.widget

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import hik.pm.business.switches.R
import hik.pm.business.switches.model.entity.PanelInfoElementModel
import hik.pm.business.switches.model.entity.isapi.BorderType
import hik.pm.business.switches.model.entity.isapi.PanelPortState
import hik.pm.business.switches.model.entity.isapi.PortRunTypeEnum

class PanelViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning this does not call any notify method, so the caller has to request a refresh after
     * replacing the list.
     */
    var items: List<PanelInfoElementModel> = emptyList()
    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // 1：左侧上边框
        // 2：右侧上边框
        // 3:   左侧下边框
        // 4:   右侧下边框
        // 5：上排端口
        // 6：下排端口
        // 7：间隔边框
        // 8：空边框
        val data = items[position]

        // Any type other than BORDER, PORT or SEPTAL_SPACE falls through to 8, the empty cell.
        return when (data.type) {
            BorderType.BORDER -> {
                // Border sub-types map to view types as follows: 2 or 5 to type 2 (right top), 4
                // to type 3 (left bottom), 6 to type 4 (right bottom), and 3 or any unlisted value
                // to type 1 (left top).
                when (data.borderType) {
                    2, 5 -> 2
                    3 -> 1
                    4 -> 3
                    6 -> 4
                    else -> 1
                }
            }
            BorderType.PORT -> {
                // Only row 1 counts as the upper row; any other row value renders as a bottom
                // port.
                if (data.row == 1) 5 else 6
            }
            BorderType.SEPTAL_SPACE -> 7
            else -> 8
        }
    }

    companion object {
        /**
         * Inflates with attachToRoot false, so the parent's layout params still apply but the
         * RecyclerView does the attaching.
         */
        fun ViewGroup.inflateItemView(@LayoutRes layoutId: Int): View =
            LayoutInflater.from(context).inflate(layoutId, this, false)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val data = items[position]
        // The type is recomputed from the item rather than read from the holder. The casts below
        // rely on the item at this position still mapping to the type the holder was created for.
        val viewType = getItemViewType(position)

        when (viewType) {
            5 -> {
                with(holder as TopPortViewHolder) {
                    portText.text = data.portDisplayId
                    portIcon.setImageResource(data.portIconTop)
                }
            }
            6 -> {
                with(holder as BottomPortViewHolder) {
                    portText.text = data.portDisplayId
                    portIcon.setImageResource(data.portIconBottom)
                }
            }
        }
    }

    /**
     * Each view type gets its own layout, and any unknown value falls to the empty layout,
     * matching type 8 in getItemViewType.
     */
    @SuppressLint("ResourceType")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> LeftTopBorderViewHolder(parent.inflateItemView(R.layout.panel_item_left_top_border))
            2 -> RightTopBorderViewHolder(parent.inflateItemView(R.layout.panel_item_right_top_border))
            3 -> LeftBottomBorderViewHolder(
                parent.inflateItemView(R.layout.panel_item_left_bottom_border)
            )
            4 -> RightBottomBorderViewHolder(
                parent.inflateItemView(R.layout.panel_item_right_bottom_border)
            )
            5 -> TopPortViewHolder(parent.inflateItemView(R.layout.panel_item_top_port))
            6 -> BottomPortViewHolder(parent.inflateItemView(R.layout.panel_item_bottom_port))
            7 -> GapViewHolder(parent.inflateItemView(R.layout.panel_item_gap))
            else -> EmptyViewHolder(parent.inflateItemView(R.layout.panel_item_empty))
        }
    }

    class LeftTopBorderViewHolder(view: View) : RecyclerView.ViewHolder(view)
    class RightTopBorderViewHolder(view: View) : RecyclerView.ViewHolder(view)
    class LeftBottomBorderViewHolder(view: View) : RecyclerView.ViewHolder(view)
    class RightBottomBorderViewHolder(view: View) : RecyclerView.ViewHolder(view)
    class GapViewHolder(view: View) : RecyclerView.ViewHolder(view)
    /**
     * The port holders look up their views once at creation, so binding only sets text and an
     * image.
     */
    class TopPortViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val portText: TextView = view.findViewById(R.id.topPortTv)
        val portIcon: ImageView = view.findViewById(R.id.topPortIv)
    }

    class BottomPortViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val portText: TextView = view.findViewById(R.id.bottomPortTv)
        val portIcon: ImageView = view.findViewById(R.id.bottomPortIv)
    }

    class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)
}

/**
 * Upper-row icon: electrical ports get the electrical set by connection state, and every other
 * port type uses the light-port set.
 */
private val PanelInfoElementModel.portIconTop: Int
    get() = when (portType) {
        PortRunTypeEnum.ELECTRICAL -> {
            // 电口
            when (portState) {
                PanelPortState.CONNECT -> R.drawable.ic_icon_electrical_port_connect
                PanelPortState.DISCONNECT -> R.drawable.ic_icon_electrical_port_unconnect
                PanelPortState.FAULT -> R.drawable.ic_icon_electrical_port_alarm
            }
        }
        else -> {
            // 光口
            when (portState) {
                PanelPortState.CONNECT -> R.drawable.ic_icon_light_port_connect
                PanelPortState.DISCONNECT -> R.drawable.icon_light_port_unconnect
                PanelPortState.FAULT -> R.drawable.ic_icon_light_port_alarm
            }
        }
    }

/**
 * Lower-row icon: electrical ports switch to the _down drawables, while light ports reuse the same
 * drawables as the upper row.
 */
private val PanelInfoElementModel.portIconBottom: Int
    get() = when (portType) {
        PortRunTypeEnum.ELECTRICAL -> {
            // 电口
            when (portState) {
                PanelPortState.CONNECT -> R.drawable.ic_icon_electrical_port_connect_down
                PanelPortState.DISCONNECT -> R.drawable.ic_icon_electrical_port_unconnect_down
                PanelPortState.FAULT -> R.drawable.ic_icon_electrical_port_alarm_down
            }
        }
        else -> {
            // 光口
            when (portState) {
                PanelPortState.CONNECT -> R.drawable.ic_icon_light_port_connect
                PanelPortState.DISCONNECT -> R.drawable.icon_light_port_unconnect
                PanelPortState.FAULT -> R.drawable.ic_icon_light_port_alarm
            }
        }
    }
