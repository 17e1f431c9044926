/*
 * Keeps a DeviceConfigActivity's page tracking and feedback view in step with its fragment back
 * stack. On each change it reports the old page as stopped, derives and stores a new page name,
 * reports that page as started, then shows or hides the feedback text.
 */
package app.cytebex

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.pagename.AxPageNameResolver
import ezpm.callbacks5.PageTracker
import ezpm.callbacks5.ViewCallback
import app.helpers.CommonHelpers
import ezpm.adddevice.AddDeviceStore
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity

/**
 * Back stack change listener for fragments
 */
class BackStackListener(val target: Any?, val selector: Int) : FragmentManager.OnBackStackChangedListener {
    /**
     * Tracks page names for a DeviceConfigActivity (the one kind the program builds).
     */
    override fun onBackStackChanged() {
        when(selector){
            // kind 0: androidx.preference PreferenceHeaderFragmentCompat's own back-stack lambda, merged here by R8; nothing in the program builds it

            else -> {
                // Only this branch does work, and target must be a DeviceConfigActivity or the
                // cast throws.
                val activity = target as DeviceConfigActivity
                val set = activity.pendingFragmentTags
                val _tag = activity.currentTag
                // Stop events use the tag from before this change, so they must be sent before
                // currentTag is overwritten below.
                if (_tag != null) {
                    for( pv in (set as HashSet<ViewCallback>)){
                        // Each registered callback must be a PageTracker, or this cast throws.
                        val c = pv as PageTracker
                        c.onPageStopped(activity, _tag)
                    }
                }
                val frags: MutableList<Fragment> = activity.getSupportFragmentManager().getFragments()
                if (frags.size > 0) {
                    val cMaps = AxPageNameResolver.configFragmentNames
                    val c = CommonHelpers.getFromEnd(1, frags) as Fragment?
                    var name: String? = null

                    if (AddDeviceStore.getInstance().addDeviceModel != null) {
                        val serial = AddDeviceStore.getInstance().addDeviceModel?.serial
                        // A name is set only when the serial is non-empty, configFragmentNames has
                        // an entry for the chosen fragment's class and isAx2Supported() holds. In
                        // every other case currentTag becomes null and no page is started. c must
                        // be non-null here, or !! throws.
                        if (!serial.isNullOrEmpty() && cMaps[c!!::class.java] != null && AxPageNameResolver.isAx2Supported()) {
                            name = cMaps[c::class.java]
                        }
                    }
                    activity.currentTag = name
                } else {
                    activity.currentTag = null
                }

                // For example, with tag A before the change and the chosen fragment mapped to B,
                // trackers get onPageStopped(A) and then onPageStarted(B).
                if (activity.currentTag != null) {
                    for( pv in (set as HashSet<ViewCallback>)){
                        val c = pv as PageTracker
                        c.onPageStarted(activity, activity.currentTag!!)
                    }
                }

                if (activity.isBackStackEmpty) {
                    activity.feedbackTextView.visibility = View.GONE
                } else {
                    activity.feedbackTextView.visibility = View.VISIBLE
                }
            }
        }
    }
}
