package hik.business.os.convergence.feature.me.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import app.torvarex.AppHelper
import hik.common.os.commonwidget.util.getFormatString as format
import ezpm.util6.DialogLifecycleGuard

import hik.business.os.convergence.R
import hik.business.os.convergence.ep.entry.viewmodel.MainViewModel
import hik.business.os.convergence.model.bean.CheckInRulesBean
import hik.business.os.convergence.model.AccountModelServiceImpl
import hik.business.os.ep2.activity.MainFlutterActivity

/**
 * Tip shown while authentication is pending. Every button and link only dismisses it, allowing
 * state loss so a click after the state is saved does not throw.
 */
internal class AuthenticatingTipDialog : DialogFragment() {

    internal var timestamp = 0L

    /**
     * Called to do initial creation of a fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.NoAnimationDialog)
    }

    /**
     * Called to have the fragment instantiate its user interface view. This is optional, and non-graphical fragments
     * can return null (which is the default implementation). This will be called between [onCreate]
     * and [onActivityCreated].
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.authenticating_dialog_layout, container, false)

    override fun onStart() {
        // A RuntimeException from super.onStart is swallowed only when the guard reports it
        // dismissed the dialog. Otherwise it is rethrown.
        try {
            super.onStart()
        } catch (throwable: RuntimeException) {
            if (DialogLifecycleGuard.dismissAfterShowFailure(this, activity, throwable)) {
                return
            }
            throw throwable
        }
    }

    /**
     * Called immediately after [onCreateView] has returned, but before any saved state has been restored in to
     * the view. This gives subclasses a chance to initialize themselves once they know their view hierarchy has been completely created. The fragment's
     * view hierarchy is not however attached to its parent at this point.
     *
     * @param view               The View returned by [onCreateView].
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state as given here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.contact_url).run {
            text = "https://www.company.example/en/about-us/contact-us/"
            setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
        view.findViewById<TextView>(R.id.content_text_view).let { textView ->
            val activity = AppHelper.getInstance().getFragmentActivity()
            // With no current fragment activity, or no check-in data yet, the layout's default
            // text is kept. The value is read once and not observed.
            if (activity != null) {
                // The view model is shared with MainFlutterActivity, so any other activity type
                // throws.
                if (activity !is MainFlutterActivity) {
                    throw IllegalArgumentException("Parameter [activity] must be type of [" + MainFlutterActivity::class.java + "]")
                }
                (ViewModelProvider(activity).get(MainViewModel::class.java).pointsLiveData.value as CheckInRulesBean?)?.run {
                    if (enable) {
                        // Uses the first rule of the last group with pointType 4. With no such
                        // group or no rules, the text is left unchanged.
                        staircaseRules.lastOrNull { it.pointType == 4 }?.rules?.run {
                            if (this.isNotEmpty()) {
                                val rule = first()
                                val point = rule.point
                                // If the rule's point is 50, the text is the description, a space,
                                // and the tip formatted with 50. A null context leaves only the
                                // description and the space.
                                textView.text = getString(R.string.kOSCVGAuthenticatingDes1) +
                                    " " +
                                    context?.format(R.string.kOSCVGAuthToGetPointTip, point).orEmpty()
                            }
                        }
                    } else {
                        textView.setText(R.string.kOSCVGAuthenticatingDes1)
                    }
                }
            }
        }
        view.findViewById<ImageView>(R.id.close_image_view).let {
            it.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }

        view.findViewById<Button>(R.id.contact_us).apply {
            val installerEntity = AccountModelServiceImpl.accountModel.installerInfo
            // Shown only when both installer flags are true.
            isVisible = installerEntity.isSupportEP && installerEntity.isOneHikId
            setOnClickListener {
                dismissAllowingStateLoss()
            }
        }

        view.findViewById<Button>(R.id.click_button).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A null or blank tag falls back to the class name.
        val dialogTag = if (tag.isNullOrBlank()) "AuthenticatingTipDialog" else tag
        // Skip showing when the guard reports the activity or manager cannot take a dialog.
        // Failures from super.show are handled as in onStart.
        if (!DialogLifecycleGuard.canShowDialog(activity, manager)) {
            return
        }
        try {
            super.show(manager, dialogTag)
        } catch (throwable: RuntimeException) {
            if (DialogLifecycleGuard.dismissAfterShowFailure(this, activity, throwable)) {
                return
            }
            throw throwable
        }
    }
}
