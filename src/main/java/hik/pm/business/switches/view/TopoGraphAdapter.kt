/*
 * Renders NodeGraph nodes as cards, picking a holder kind per position by whether a node exists,
 * is at level 0, or bundles several child nodes. Each bindNode first shows or hides the card, then
 * applies one of four status styles derived from the child nodes' device states. Subclasses then
 * set title, IP, group count and text colors on top of that style. Root and fold-icon taps reach
 * callers through the adapter's callback properties.
 */
package hik.pm.business.switches.view

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import hik.pm.business.switches.R
import hik.pm.business.switches.model.entity.NodeElement
import hik.pm.business.switches.view.graph.GraphAdapter
import hik.pm.business.switches.view.graph.GraphNode
import hik.pm.business.switches.view.graph.GraphViewHolder
import hik.pm.business.switches.view.graph.NodeGraph

class TopoGraphAdapter(graph: NodeGraph) : GraphAdapter<TopoGraphAdapter.BaseNodeViewHolder>(graph) {

    var onItemClick: (position: Int) -> Unit = {}
    /**
     * The callbacks default to no-ops. Holders read these properties at tap time, so assigning
     * them later still affects rows already on screen.
     */
    var onCollapseClick: (GraphNode) -> Unit = {}
    var onRootChangeClick: () -> Unit = {}

    /**
     * Every layout passed in must contain root_view, cardView, container, deviceType and error. A
     * missing id gives null for a non-null property, and building the holder fails.
     */
    abstract class BaseNodeViewHolder(
            parent: ViewGroup,
            layoutRes: Int
    ) : GraphViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {
        val rootView: ViewGroup = itemView.findViewById(R.id.root_view)
        private val cardView: CardView = itemView.findViewById(R.id.cardView)
        val container: View = itemView.findViewById(R.id.container)
        val deviceTypeIcon: ImageView = itemView.findViewById(R.id.deviceType)
        val errorView: View = itemView.findViewById(R.id.error)

        fun TextView.setTextColorRes(@ColorRes colorRes: Int) {
            setTextColor(ContextCompat.getColor(context, colorRes))
        }

        /**
         * A hidden node only goes GONE and skips styling, so it keeps whatever icon an earlier
         * bind left until it is shown again.
         */
        open fun bindNode(node: GraphNode, position: Int) {
            //show&hide
            rootView.visibility = if (node.hidden) View.GONE else View.VISIBLE
            if (node.hidden) return
            node.apply {
                // The branches are tried in order. Children [ABNORMAL, OFF_LINE] get the offline
                // style, and [NOT_IN_SITE, NORMAL] fall through to normal. Because all() is true
                // on an empty list, a node with no child nodes takes the not-in-site branch.
                val children = this.childNodes
                // chose state display
                when {
                    //OFF_LINE
                    children.any {
                        it.element.deviceStatus == NodeElement.DeviceStatus.OFF_LINE
                    } -> bindOfflineStatus(node)
                    //ABNORMAL
                    children.any {
                        it.element.deviceStatus == NodeElement.DeviceStatus.ABNORMAL
                    } -> bindCategoryIcon(node)
                    //NOT_IN_SITE
                    children.all {
                        it.element.deviceStatus == NodeElement.DeviceStatus.NOT_IN_SITE
                    } -> bindNotInSiteStatus(node)
                    //NORMAL
                    else -> bindNormalIcon(node)
                }
            }
        }

        /**
         * Uses the category's icon array, or defaultIcons when the category has no entry, and
         * shows index 1. The other three styles use iconFor instead.
         */
        open fun bindCategoryIcon(node: GraphNode) {// abnormal
            // Each style sets both alpha and error visibility, so a recycled holder never keeps
            // the previous node's dimming or error marker. The not-in-site style uses 0.5 alpha,
            // and offline shows the error marker at full alpha.
            container.alpha = 1f
            errorView.visibility = View.GONE
            deviceTypeIcon.setImageResource(
                    DeviceCategoryIcons.iconsByCategory[node.treeNode.element.deviceCategory].let {
                        it ?: DeviceCategoryIcons.defaultIcons//If null, default icon is selected
                    }.let {
                        it[1]
                    }
            )
        }

        /**
         * Virtual elements show the first virtual icon, and all others show the icon for their
         * category. The not-in-site and offline styles reuse this same icon choice.
         */
        open fun bindNormalIcon(node: GraphNode) {
            container.alpha = 1f
            errorView.visibility = View.GONE
            deviceTypeIcon.apply {
                if (node.treeNode.element.isVirtual) {
                    setImageResource(DeviceCategoryIcons.virtualIcons[0])
                } else {
                    setImageResource(DeviceCategoryIcons.iconFor(node.treeNode.element.deviceCategory))
                }
            }
        }

        open fun bindNotInSiteStatus(node: GraphNode) {
            container.alpha = 0.5f
            errorView.visibility = View.GONE
            deviceTypeIcon.apply {
                if (node.treeNode.element.isVirtual) {
                    setImageResource(DeviceCategoryIcons.virtualIcons[0])
                } else {
                    setImageResource(DeviceCategoryIcons.iconFor(node.treeNode.element.deviceCategory))
                }
            }
        }

        open fun bindOfflineStatus(node: GraphNode) {
            container.alpha = 1f
            errorView.visibility = View.VISIBLE
            deviceTypeIcon.apply {
                if (node.treeNode.element.isVirtual) {
                    setImageResource(DeviceCategoryIcons.virtualIcons[0])
                } else {
                    setImageResource(DeviceCategoryIcons.iconFor(node.treeNode.element.deviceCategory))
                }
            }
        }
    }

    /**
     * This is an inner class so the setRoot tap reaches onRootChangeClick. The listener is set
     * once in init because it carries no node data.
     */
    inner class HeaderViewHolder(parent: ViewGroup, layoutRes: Int) : DeviceViewHolder(parent, layoutRes) {
        init {
            itemView.findViewById<ImageView>(R.id.setRoot).setOnClickListener { onRootChangeClick() }
        }
    }

    open inner class DeviceViewHolder(parent: ViewGroup, layoutRes: Int) : BaseNodeViewHolder(parent, layoutRes) {
        val titleView: TextView = itemView.findViewById(R.id.deviceName)
        val ipView: TextView = itemView.findViewById(R.id.deviceIp)
        val childrenIcon: ImageView = itemView.findViewById(R.id.children)

        override fun bindNode(node: GraphNode, position: Int) {
            // The base call runs first because its style methods set the text colors. The text is
            // then filled in even for a hidden node.
            super.bindNode(node, position)
            val treeNode = node.treeNode
            val element = treeNode.element
            //set title
            if (element.isVirtual) {
                titleView.setText(R.string.kOSCVGVirtualSwitch)
            } else {
                if (element.deviceStatus == NodeElement.DeviceStatus.NOT_IN_SITE) {
                    // The device name replaces the {1} placeholder in the serial-number string.
                    titleView.setText(itemView.context.getString(R.string.kOSCVGSerialNoPrefix).replace("{1}", element.deviceName))
                } else {
                    titleView.text = element.deviceName
                }
            }
            //set ip
            ipView.text = element.ip
            //if has child,show icon
            if (treeNode.children.isEmpty()) {
                childrenIcon.visibility = View.GONE
            } else {
                childrenIcon.visibility = View.VISIBLE
                if (node.expanded) {
                    childrenIcon.setImageResource(R.drawable.ic_icon_fold_normal)
                } else {
                    childrenIcon.setImageResource(R.drawable.ic_icon_unfold_normal)
                }
                // A single child whose line status is LOST is enough to tint the fold icon with
                // the abnormal color.
                val hasLostChild = treeNode.children.any { it.element.lineStatus == NodeElement.LineStatus.LOST }
                childrenIcon.apply {
                    ImageViewCompat.setImageTintList(
                            this,
                            ContextCompat.getColorStateList(
                                    itemView.context,
                                    if (hasLostChild) R.color.business_sw_abnormal else R.color.business_sw_normal
                            )
                    )
                }
                // The holder never changes expanded itself, so the fold icon flips only after the
                // row is bound again.
                childrenIcon.setOnClickListener { onCollapseClick(node) }
            }
        }

        override fun bindCategoryIcon(node: GraphNode) {
            // Each override applies the base style, then sets both text colors, so every status
            // branch leaves the colors defined on a recycled row.
            super.bindCategoryIcon(node)
            titleView.setTextColorRes(R.color.business_sw_abnormal_device_text_color)
            ipView.setTextColorRes(R.color.business_sw_abnormal_device_text_color)
        }

        override fun bindNormalIcon(node: GraphNode) {
            super.bindNormalIcon(node)
            titleView.setTextColor(Color.BLACK)
            ipView.setTextColorRes(R.color.business_sw_ip_color)
        }

        override fun bindNotInSiteStatus(node: GraphNode) {
            super.bindNotInSiteStatus(node)
            titleView.setTextColor(Color.BLACK)
            ipView.setTextColorRes(R.color.business_sw_ip_color)
        }

        override fun bindOfflineStatus(node: GraphNode) {
            super.bindOfflineStatus(node)
            titleView.setTextColor(Color.BLACK)
            ipView.setTextColorRes(R.color.business_sw_ip_color)
        }
    }

    /**
     * This class is not inner, so it binds no adapter callbacks.
     */
    class GroupViewHolder(parent: ViewGroup, layoutRes: Int) : BaseNodeViewHolder(parent, layoutRes) {
        val nameView: TextView = itemView.findViewById(R.id.groupName)
        val countView: TextView = itemView.findViewById(R.id.groupCount)
        override fun bindNode(node: GraphNode, position: Int) {
            super.bindNode(node, position)
            nameView.text = DeviceCategoryLabels.formatter.format(node.category)
            // The count is the size of childNodes inserted into the string resource. For example,
            // 4 child nodes formats the resource with 4.
            countView.text = itemView.context.getString(R.string.kOSCVGDeviceGroupNum, node.childNodes.size)
        }

        override fun bindCategoryIcon(node: GraphNode) {
            super.bindCategoryIcon(node)
            nameView.setTextColorRes(R.color.business_sw_abnormal_device_text_color)
            countView.setTextColorRes(R.color.business_sw_abnormal_device_text_color)
        }

        override fun bindNormalIcon(node: GraphNode) {
            super.bindNormalIcon(node)
            nameView.setTextColorRes(android.R.color.black)
            countView.setTextColorRes(R.color.business_sw_ip_color)
        }

        override fun bindNotInSiteStatus(node: GraphNode) {
            super.bindNotInSiteStatus(node)
            nameView.setTextColorRes(android.R.color.black)
            countView.setTextColorRes(R.color.business_sw_ip_color)
        }

        override fun bindOfflineStatus(node: GraphNode) {
            super.bindOfflineStatus(node)
            nameView.setTextColorRes(android.R.color.black)
            countView.setTextColorRes(R.color.business_sw_ip_color)
        }

    }

    class EmptyViewHolder(parent: ViewGroup, layoutRes: Int) : BaseNodeViewHolder(parent, layoutRes) {
        /**
         * Binds nothing and skips the base call, so visibility and styling stay as they were
         * inflated.
         */
        override fun bindNode(node: GraphNode, position: Int) {}
    }


    /**
     * One holder a node view, by getItemViewType: 0 no node, 1 the root (level 0), 2 a device,
     * 3 a group of several devices. The four node layouts are in no file: they are written for
     * the ids these holders bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseNodeViewHolder = when (viewType) {
        1 -> HeaderViewHolder(parent, R.layout.business_sw_topo_node_root)
        2 -> DeviceViewHolder(parent, R.layout.business_sw_topo_node_device)
        3 -> GroupViewHolder(parent, R.layout.business_sw_topo_node_group)
        else -> EmptyViewHolder(parent, R.layout.business_sw_topo_node_empty)
    }

    override fun onBindViewHolder(holder: BaseNodeViewHolder, node: GraphNode, position: Int) {
        holder.bindNode(node, position)
    }

    /**
     * The order decides overlaps. A level-0 node with 3 child nodes gets 1, while a level-2 node
     * with 3 gets 3. Nodes with zero or one child node get 2.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).let {
        when {
            it == null -> 0
            it.level == 0 -> 1
            it.childNodes.size > 1 -> 3
            else -> 2
        }
    }


}
