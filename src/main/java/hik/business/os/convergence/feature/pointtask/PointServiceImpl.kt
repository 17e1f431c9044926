/*
 * Reacts to point-task events passed in as maps, keyed by a task name and a sequence id, by giving
 * on-screen feedback on the activity that GainPointTask.taskMap holds for that sequence. For
 * "getExpectedPoints", every sequence except the last one in GainPointTask.tasks is only recorded
 * as completed. The last one, when it carries a positive point count, gets a countdown floating
 * view with a ten-second progress animation. For "completeContentTask" on the last sequence with
 * positive points, a toast with an animated coin and the point count is shown while a bell sound
 * plays. Both UI paths run in the activity's lifecycleScope and stop early if the activity is
 * already destroyed.
 */
package hik.business.os.convergence.feature.pointtask

import android.animation.ValueAnimator
import android.content.Context
import android.media.MediaPlayer
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ezpm.animation.MagnetUpdateListener
import ezpm.serverfiles.GlideRequestListener
import ezpm.util6.SystemUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.pointtask.manager.GainPointTask
import hik.business.os.convergence.feature.pointtask.view.PointFloatingView
import hik.business.os.convergence.pro_flutter.arouter.PointService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

@Route(path = "/flutter/gainPointTask")
class PointServiceImpl : PointService, CoroutineScope {

    /**
     * The scope is built lazily on first access; its SupervisorJob keeps one failed child from
     * cancelling the others.
     */
    override val coroutineContext: CoroutineContext by lazy { SupervisorJob() + Dispatchers.Main }

    override fun init(context: Context?) {
    }

    override fun recordPointEvent(map: Map<*, *>) {
        // The hard casts throw if "name" or "sequence" is absent or not a String, so callers must
        // always supply both.
        val taskName = map["name"] as String
        val sequence = map["sequence"] as String
        val data = (map["data"] as? Map<String, Any>)
        when (taskName) {
            "getExpectedPoints" -> {
                // Comparing against tasks.last() means only the final step of the task list can
                // show points; tasks.last() throws if the list is empty.
                if (sequence != GainPointTask.tasks.last()) {
                    GainPointTask.completedTasks.add(sequence)
                } else {
                    data?.let { it ->
                        val point = it.get("data") as Int
                        // Zero or negative points show nothing, e.g. a value of 0 leaves the
                        // screen unchanged.
                        if (point > 0) {
                            val gainTaskActivity =
                                GainPointTask.taskMap.get(sequence) as FragmentActivity
                            gainTaskActivity.lifecycleScope.launch {
                                // The launch is skipped if the activity is already destroyed, so
                                // no view is added to a dead window.
                                if (gainTaskActivity.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                                    return@launch
                                }
                                (GainPointTask.taskMap.get(sequence) as FragmentActivity).let { activity ->
                                    val rootView =
                                        ActivityCompat.requireViewById<View>(
                                            activity,
                                            android.R.id.content
                                        ) as ViewGroup
                                    // The view is pinned to the top-end corner of the content
                                    // frame, 210dp down from the top.
                                    val layoutParams = FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.WRAP_CONTENT,
                                        FrameLayout.LayoutParams.WRAP_CONTENT
                                    ).apply {
                                        gravity = Gravity.TOP or Gravity.END
                                        // rightMargin and bottomMargin are read back from the
                                        // fresh params, so they keep their initial values.
                                        setMargins(0, SystemUtils.dpToPx(activity, 210F), rightMargin, bottomMargin)
                                    }
                                    val pointFloatingView = PointFloatingView(
                                        activity,
                                        R.layout.point_count_down_view,
                                        sequence
                                    ).apply {
                                        setLayoutInflater(activity.layoutInflater)
                                    }
                                    rootView.addView(pointFloatingView, layoutParams)
                                    // The animator runs from 0 to 100 over 10 * 1000 = 10000 ms,
                                    // driving the view through MagnetUpdateListener.
                                    pointFloatingView.progressAnimator = ValueAnimator.ofInt(0, 100)
                                    pointFloatingView.progressAnimator.setDuration(10 * 1000.toLong())
                                    pointFloatingView.progressAnimator.addUpdateListener(
                                        MagnetUpdateListener(
                                            pointFloatingView,
                                            4
                                        )
                                    )
                                    pointFloatingView.progressAnimator.start()
                                    // The progress animator and the view's helper are started
                                    // together, so both begin once the view is attached.
                                    pointFloatingView.helper.start()
                                }
                            }
                        }
                    }
                }
            }
            "completeContentTask" -> {
                // Unlike getExpectedPoints, this event is ignored for any sequence but the last
                // and records no completion.
                if (sequence == GainPointTask.tasks.last()) {
                    data?.let { it ->
                        val point = it.get("data") as Int
                        if (point > 0) {
                            val gainTaskActivity =
                                GainPointTask.taskMap.get(sequence) as FragmentActivity
                            gainTaskActivity.lifecycleScope.launch {
                                if (gainTaskActivity.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                                    return@launch
                                }
                                gainTaskActivity.let { activity ->
                                    val mediaPlayer =
                                        MediaPlayer.create(
                                            activity,
                                            R.raw.bell
                                        )
                                    val layout =
                                        activity.layoutInflater.inflate(
                                            R.layout.point_gain_view,
                                            activity.findViewById<ViewGroup>(R.id.toast_layout)
                                        )
                                    val imageView = layout.findViewById<ImageView>(R.id.gold_coin)
                                    val descTextView = layout.findViewById<TextView>(R.id.point)
                                    // The count gets a leading plus sign, e.g. 15 is shown as
                                    // "+15".
                                    descTextView.text = "+$point"
                                    // A custom-view toast is centered vertically and kept for the
                                    // long duration.
                                    Toast(activity).apply {
                                        setGravity(Gravity.CENTER_VERTICAL, 0, 0)
                                        duration = Toast.LENGTH_LONG
                                        view = layout
                                        Glide.with(activity)
                                            .asGif()
                                            .apply(RequestOptions().skipMemoryCache(true))
                                            .load(R.drawable.gold_coin)
                                            .listener(GlideRequestListener(2))
                                            .into(imageView)
                                        show()
                                    }
                                    // The bell plays once, and the player releases itself when
                                    // playback ends, so no reference needs to be kept.
                                    mediaPlayer.isLooping = false
                                    mediaPlayer.setOnCompletionListener { it.release() }
                                    mediaPlayer.start()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
