/*
 * Supplies tag views for a TagFlowLayout in one of two modes fixed at construction: PermissionInfo
 * items show their permission text in one layout, plain strings from the user detail screen in
 * another. viewType selects the mode and decides how the untyped inflater field and each item are
 * cast in getView, so the item type must match the constructor used.
 */
package app.permission.tag

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserDetailActivity
import com.hikvision.hikconnect.axiom2.widget.tag.TagFlowLayout
import ezpm.axiom2user.PermissionInfo
import com.hikvision.hikconnect.axiom2.widget.tag.TagAdapter as TagFlowAdapter

class TagAdapter : TagFlowAdapter<Any> {
    // Holds a LayoutInflater for permission tags, or the UserDetailActivity for subsystem tags
    private val inflater: Any
    /**
     * 0 for PermissionInfo lists, 1 for string lists; set only by the constructors.
     */
    private val viewType: Int

    constructor(context: BaseActivity, data: List<PermissionInfo>) : super(data) {
        inflater = LayoutInflater.from(context)
        this.viewType = 0
    }

    constructor(context: UserDetailActivity, data: List<String>) : super(data) {
        inflater = context
        this.viewType = 1
    }

    override fun getView(parent: TagFlowLayout, t: Any): View {
        return when (viewType) {
            0 -> {
                val ret =
                    (inflater as LayoutInflater).inflate(R.layout.item_permission_tag_layout_axiom2_component, parent, false)
                val tvTag = ret.findViewById<TextView>(R.id.tv_tag)
                // The item must be a PermissionInfo here, or the cast throws ClassCastException.
                tvTag.text = (t as PermissionInfo).permission
                ret
            }
            else -> {
                // A fresh LayoutInflater is made from the stored activity on every call.
                val ret =
                    LayoutInflater.from(inflater as UserDetailActivity)
                        .inflate(R.layout.tag_subsys_tag_layout_axiom2_component, parent, false)
                val tvTag = ret.findViewById<TextView>(R.id.tv_tag)
                // Items must be Strings in this mode.
                tvTag.text = t as String
                ret
            }
        }
    }
}
