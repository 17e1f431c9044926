/*
 * Shows a bottom-sheet dialog that hosts a multi-select resource picker and sends the chosen
 * resources to the multi-window play page of its component. onViewCreated creates a presenter and
 * seeds it with the play page's current resources. onStart sizes the window and adds one
 * LogicalResourceFragment to the multi_selected_layout container. Confirming a selection calls
 * updatePlayResource on the play page, cancelling dismisses the dialog, and onDestroyView clears
 * the presenter's playing sources.
 */
package hik.business.os.convergence.feature.device.play.add.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.AppUtils2
import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.OscvgMultiSelectResourcesActivityBinding
import hik.business.os.convergence.feature.device.play.add.presenter.MultiSelectResourcesPresenter
import hik.common.os.videoplayer.view.base.BaseCompDialog
import hik.common.os.videoplayer.view.base.IMultiWindowPlayPage

class OSCVResourceSelectPortDialog : BaseCompDialog() {

    private var binding: OscvgMultiSelectResourcesActivityBinding? = null

    private var presenter: MultiSelectResourcesPresenter? = null
    var enableSelect = false
    var addPosition = -1

    /**
     * DialogFragment.setStyle only takes effect before the dialog is created, so the title-less
     * BottomDialog style is applied here in onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mStyle = STYLE_NO_TITLE;
        val mTheme = R.style.BottomDialog;
        setStyle(mStyle, mTheme);
    }

    /**
     * Inflates with the fragment's own layoutInflater and no parent, and keeps the binding for the
     * dialog's lifetime.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OscvgMultiSelectResourcesActivityBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        presenter?.clearPlayingSources()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // Dialog takes 80% of the screen height
        val p = AppUtils2.getScreenHeight() * 0.8

        // Height example for the 80% rule: a 2000 px screen gives 1600.0, truncated to 1600 px,
        // with full width and the window anchored to the bottom edge.
        val window = dialog!!.window
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, p.toInt())
            window.setGravity(Gravity.BOTTOM)
        }

        // onStart runs each time the dialog becomes visible again, so this check stops a second
        // picker from being stacked on the existing one.
        if (childFragmentManager.findFragmentById(R.id.multi_selected_layout) != null) return
        childFragmentManager.beginTransaction().let { fragmentTransaction ->
            LogicalResourceFragment(true).apply {
                onMultiCloseCancel { dismiss() }
                onMultiSelect {
                    // The selection reaches the play page only when the component's fragment
                    // implements IMultiWindowPlayPage; otherwise it is dropped.
                    val multiWindowPlayIPage = component?.fragment as? IMultiWindowPlayPage
                    multiWindowPlayIPage?.updatePlayResource(it)
                }
                setMultiSelectConfirmButtonText(R.string.kOSCVGOK)
            }.run {
                // The fragment is added with an empty tag, so the container-id lookup above is the
                // only way it is found again.
                fragmentTransaction.add(R.id.multi_selected_layout, this, "")
                fragmentTransaction.commit()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no play page attached, the presenter starts from an empty list.
        presenter = MultiSelectResourcesPresenter()
        val multiWindowPlayIPage = component?.fragment as? IMultiWindowPlayPage
        val playResources = multiWindowPlayIPage?.curPagePlayResources ?: emptyList()
        presenter?.initPlayingSources(playResources)
    }

}
