/*
 * Builds a view binding from an inflated root view, picking one of two layouts by `delegate`,
 * checking that every required child id is present, attaching click listeners, and returning the
 * matching binding. The local `id` is updated before each lookup. When a lookup returns null, the
 * labelled `run` block is left early and control falls through to the code after the `when`, which
 * turns that id into a resource name and throws. Delegate 0 yields an `ActivityDemo2Binding` and
 * any other value yields an `ActivityDemo4Binding`. Every listener created here receives the
 * constructor's `binding`, not the binding being returned.
 */
package app.login2

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.SimpleTitleBar
import hik.business.os.convergence.databinding.ActivityDemo2Binding
import hik.business.os.convergence.databinding.ActivityDemo4Binding
import hik.business.os.convergence.databinding.ActivityDemoBinding

/**
 * `binding` is handed unchanged to each listener built in `bind`. `delegate` decides which set of
 * views is required: 0 selects the first branch and every other value selects the second.
 */
class ActivityBindingFactory(
    val binding: ActivityDemoBinding, val delegate: Int
) : ViewBinder {
    /**
     * Either returns a new binding or throws `NullPointerException`; it never returns null and
     * never returns a partly checked binding.
     */
    public override fun bind(rootView: View): ViewBinding {
        // Holds the id being looked up, so after a failed lookup it names exactly the first
        // missing view for the error message.
        var id: Int
        when (delegate) {
            0 -> {
                id = R.id.account_back
                // `return@lookup` leaves only this block, not `bind`, so a missing view skips the
                // listener wiring and reaches the throw; success returns from `bind` directly
                // inside the block.
                run lookup@{
                    val accountBack: ImageView? = ViewBindings.findChildViewById(rootView, id)
                    // `accountBack` is kept because it both receives a listener and is passed to
                    // the binding constructor.
                    if (accountBack == null) return@lookup
                    id = R.id.cloud_device_remote_config
                    // From here on most views are only checked for presence and their references
                    // are dropped, since `ActivityDemo2Binding` is built from just the root,
                    // `accountBack` and `introAction`.
                    if (ViewBindings.findChildViewById<ImageView>(rootView, id) == null) return@lookup
                    id = R.id.cloudStorage
                    if (ViewBindings.findChildViewById<RelativeLayout>(rootView, id) == null) return@lookup
                    id = R.id.cloudStorageIv
                    if (ViewBindings.findChildViewById<ImageView>(rootView, id) == null) return@lookup
                    id = R.id.cloudStorageTv
                    if (ViewBindings.findChildViewById<TextView>(rootView, id) == null) return@lookup
                    id = R.id.device_playback_iv
                    if (ViewBindings.findChildViewById<ImageView>(rootView, id) == null) return@lookup
                    id = R.id.device_preview_iv
                    if (ViewBindings.findChildViewById<ImageView>(rootView, id) == null) return@lookup
                    id = R.id.device_remote_config
                    if (ViewBindings.findChildViewById<ImageView>(rootView, id) == null) return@lookup
                    id = R.id.hikservice_layout
                    if (ViewBindings.findChildViewById<RelativeLayout>(rootView, id) == null) return@lookup
                    id = R.id.intro_action
                    // Kept, like `accountBack`, for the listener and the binding constructor.
                    val introAction: TextView? = ViewBindings.findChildViewById(rootView, id)
                    if (introAction == null) return@lookup
                    id = R.id.intro_content
                    if (ViewBindings.findChildViewById<TextView>(rootView, id) == null) return@lookup
                    id = R.id.intro_title
                    if (ViewBindings.findChildViewById<TextView>(rootView, id) == null) return@lookup
                    id = R.id.introduction
                    if (ViewBindings.findChildViewById<LinearLayout>(rootView, id) == null) return@lookup
                    id = R.id.ipcIv
                    if (ViewBindings.findChildViewById<ImageView>(rootView, id) == null) return@lookup
                    id = R.id.ipcTv
                    if (ViewBindings.findChildViewById<TextView>(rootView, id) == null) return@lookup
                    id = R.id.moreDetailTv
                    if (ViewBindings.findChildViewById<TextView>(rootView, id) == null) return@lookup
                    id = R.id.nvr
                    if (ViewBindings.findChildViewById<RelativeLayout>(rootView, id) == null) return@lookup
                    id = R.id.nvr_device_playback_iv
                    if (ViewBindings.findChildViewById<ImageView>(rootView, id) == null) return@lookup
                    id = R.id.nvr_device_preview_iv
                    if (ViewBindings.findChildViewById<ImageView>(rootView, id) == null) return@lookup
                    id = R.id.nvr_device_remote_config
                    if (ViewBindings.findChildViewById<ImageView>(rootView, id) == null) return@lookup
                    id = R.id.offline
                    if (ViewBindings.findChildViewById<ImageView>(rootView, id) == null) return@lookup
                    id = R.id.online
                    if (ViewBindings.findChildViewById<ImageView>(rootView, id) == null) return@lookup
                    id = R.id.site_detail_title
                    if (ViewBindings.findChildViewById<LinearLayout>(rootView, id) == null) return@lookup
                    id = R.id.site_invite_info
                    if (ViewBindings.findChildViewById<LinearLayout>(rootView, id) == null) return@lookup
                    id = R.id.site_owner_email
                    if (ViewBindings.findChildViewById<TextView>(rootView, id) == null) return@lookup
                    id = R.id.site_owner_layout
                    if (ViewBindings.findChildViewById<LinearLayout>(rootView, id) == null) return@lookup
                    id = R.id.site_title_tv
                    if (ViewBindings.findChildViewById<TextView>(rootView, id) == null) return@lookup
                    id = R.id.storage
                    if (ViewBindings.findChildViewById<RelativeLayout>(rootView, id) == null) return@lookup
                    id = R.id.storageIv
                    if (ViewBindings.findChildViewById<ImageView>(rootView, id) == null) return@lookup
                    id = R.id.storageOnline
                    if (ViewBindings.findChildViewById<ImageView>(rootView, id) == null) return@lookup
                    id = R.id.storageTv
                    if (ViewBindings.findChildViewById<TextView>(rootView, id) == null) return@lookup
                    id = R.id.switchIv
                    if (ViewBindings.findChildViewById<ImageView>(rootView, id) == null) return@lookup
                    id = R.id.switchLayout
                    if (ViewBindings.findChildViewById<RelativeLayout>(rootView, id) == null) return@lookup
                    id = R.id.switchOnline
                    if (ViewBindings.findChildViewById<ImageView>(rootView, id) == null) return@lookup
                    id = R.id.switchTv
                    if (ViewBindings.findChildViewById<TextView>(rootView, id) == null) return@lookup
                    id = R.id.tab_layout
                    if (ViewBindings.findChildViewById<LinearLayout>(rootView, id) == null) return@lookup
                    id = R.id.topology
                    if (ViewBindings.findChildViewById<ImageView>(rootView, id) == null) return@lookup
                    // Listeners are attached only after all lookups succeed, so a failed bind
                    // leaves no view wired. The second argument (0 here, 1 for `accountBack`) is
                    // passed to `DemoPageClickListener` unchanged.
                    introAction.setOnClickListener(
                        DemoPageClickListener(
                            binding, 0
                        )
                    )
                    accountBack.setOnClickListener(
                        DemoPageClickListener(
                            binding, 1
                        )
                    )
                    // The cast requires the layout root to be a `RelativeLayout`; any other root
                    // type throws `ClassCastException` instead of the missing-view error.
                    return ActivityDemo2Binding(rootView as RelativeLayout, accountBack, introAction)
                }
            }

            else -> {
                // Taken by every `delegate` other than 0, negative values included. It requires
                // five views and keeps `introAction` and `title`.
                id = R.id.intro_action
                run lookup@{
                    val introAction: TextView? = ViewBindings.findChildViewById(rootView, id)
                    if (introAction == null) return@lookup
                    id = R.id.intro_content
                    if (ViewBindings.findChildViewById<TextView>(rootView, id) == null) return@lookup
                    id = R.id.intro_title
                    if (ViewBindings.findChildViewById<TextView>(rootView, id) == null) return@lookup
                    id = R.id.introduction
                    if (ViewBindings.findChildViewById<LinearLayout>(rootView, id) == null) return@lookup
                    id = R.id.title
                    val title: SimpleTitleBar? = ViewBindings.findChildViewById(rootView, id)
                    if (title == null) return@lookup
                    introAction.setOnClickListener(
                        DemoPageClickListener(binding, 3)
                    )
                    // The back action is bound to `onClick` of a new `TabSwitchClickListener`, so
                    // pressing back on the title bar moves `binding.viewPager` to page 2 with
                    // animation.
                    title.setOnBackPressed(TabSwitchClickListener(binding)::onClick)
                    return ActivityDemo4Binding(rootView as RelativeLayout, introAction, title)
                }
            }
        }
        // id holds the first required view that could not be found
        val resourceName: String = rootView.resources.getResourceName(id)
        // Example: with delegate 0 and `cloudStorage` absent, the first three lookups pass and
        // `id` is left at `R.id.cloudStorage`, so the message carries that id's full name in
        // `package:type/entry` form.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
