/*
 * Shows one debug screen, picked by the debug item name in the launch intent, and mounts the
 * matching layout in the main container through a ViewSwitcherManager. A back press goes first to
 * the current layout, then to the manager's back stack, and only then closes the activity. On
 * resume and stop, the current view is told it is shown or hidden, if it is a BaseDebugLayout. The
 * activity should be started with createIntent, because onCreate needs the extra that it sets.
 */
package com.cydalin.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.cydalin.common.ViewSwitcherManager
import com.cydalin.databinding.EzpmActivityDebugBinding
import com.cydalin.debug.streamevent.StreamEventLayout

class DebugActivity : AppCompatActivity() {

    private lateinit var activityDebugBinding: EzpmActivityDebugBinding

    private val viewSwitcherManager by lazy {
        ViewSwitcherManager()
    }

    override fun onBackPressed() {
        val currentModelDebugLayout = viewSwitcherManager.getView(viewSwitcherManager.currentViewTag)

        // The layout is asked first, and popBackStack runs only if the layout did not consume the
        // press; a true result from either one stops the default back handling.
        if (((currentModelDebugLayout is BaseDebugLayout) && currentModelDebugLayout.onBackPressed()) || viewSwitcherManager.popBackStack()) {
            return
        }

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activityDebugBinding = EzpmActivityDebugBinding.inflate(layoutInflater)
        setContentView(activityDebugBinding.root)
        // Pad the container by the system bar insets
        ViewCompat.setOnApplyWindowInsetsListener(activityDebugBinding.main) { view, windowInsets ->
            val inset = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(inset.left, inset.top, inset.right, inset.bottom)
            windowInsets
        }

        // The extra must hold the exact name of a DebugItem constant: a missing extra throws from
        // the !! check, and an unknown name throws from valueOf.
        val debugItem = DebugItem.valueOf(intent.getStringExtra(DebugConst.INTENT_EXTRA_DEBUG_ITEM)!!)
        // This when covers every DebugItem constant, so each new constant needs its own branch
        // here.
        val debugLayout = when (debugItem) {
            DebugItem.All -> {
                AllDebugLayout(context = this, viewSwitcherManager = viewSwitcherManager)
            }
            DebugItem.StreamFetchType -> {
                StreamFetchTypeLayout(context = this, viewSwitcherManager = viewSwitcherManager)
            }
            DebugItem.StreamErrorMock -> {
                StreamErrorMockLayout(context = this, viewSwitcherManager = viewSwitcherManager)
            }
            DebugItem.StreamEcdh -> {
                StreamEcdhLayout(context = this, viewSwitcherManager = viewSwitcherManager)
            }
            DebugItem.StreamEvent -> {
                StreamEventLayout(context = this, viewSwitcherManager = viewSwitcherManager)
            }
            DebugItem.StreamFilePlayback -> {
                // FileListLayout is the only layout given arguments; it gets
                // FILE_BIZ_TYPE_FILE_PLAYBACK under the biz-type key.
                FileListLayout(context = this, viewSwitcherManager = viewSwitcherManager).apply {
                    arguments = Bundle().apply {
                        putInt(DebugConst.INTENT_EXTRA_FILE_BIZ_TYPE, DebugConst.FILE_BIZ_TYPE_FILE_PLAYBACK)
                    }
                }
            }
            DebugItem.SampleStream -> {
                SampleStreamLayout(context = this, viewSwitcherManager = viewSwitcherManager)
            }
            DebugItem.Other -> {
                OtherDebugLayout(context = this, viewSwitcherManager = viewSwitcherManager)
            }
        }

        // The enum name is the view tag, so getView(currentViewTag) in the back, resume and stop
        // handlers finds this layout while it is current.
        viewSwitcherManager.beginTransaction().add(
            viewTag = debugItem.name,
            view = debugLayout,
            container = activityDebugBinding.main
        ).commit()
    }

    override fun onResume() {
        super.onResume()
        val currentModelDebugLayout = viewSwitcherManager.getView(viewSwitcherManager.currentViewTag)
        if (currentModelDebugLayout is BaseDebugLayout) {
            currentModelDebugLayout.onShow()
        }
    }

    override fun onStop() {
        super.onStop()
        val currentModelDebugLayout = viewSwitcherManager.getView(viewSwitcherManager.currentViewTag)
        if (currentModelDebugLayout is BaseDebugLayout) {
            currentModelDebugLayout.onHide()
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, debugItem: DebugItem): Intent {
            // With CLEAR_TOP plus SINGLE_TOP, any activities above an existing instance are
            // cleared, and that instance gets the intent instead of a new instance being created.
            return Intent(context, DebugActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra(DebugConst.INTENT_EXTRA_DEBUG_ITEM, debugItem.name)
        }
    }
}
