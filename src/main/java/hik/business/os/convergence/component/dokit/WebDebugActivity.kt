/*
 * A debug screen for web content. It loads a stored url into a WebDebugViewModel bound to the
 * layout and lets the set button refresh hasUrl. Separately, it edits
 * WebViewModuleConfig.overrideUrl. The url edited in the view model is written to preferences only
 * when the activity is destroyed.
 */
package hik.business.os.convergence.component.dokit

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle

import hik.business.os.convergence.app.ActivityCallback
import hik.business.os.convergence.component.utils.LifecycleActionHelper.doAction
import hik.business.os.convergence.databinding.ActivityWebDebugBinding
import hik.hpc.webview.module.WebViewModuleConfig
import app.callback6.BooleanPrefDelegate
import app.callback6.StringPrefDelegate as StringPreference

class WebDebugActivity : AppCompatActivity(), ActivityCallback {
  private var url by StringPreference("hik.business.os.convergence.component.dokit:url", "")
  private var debuggable by BooleanPrefDelegate("hik.business.os.convergence.component.dokit:debug", false)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val binding: ActivityWebDebugBinding = ActivityWebDebugBinding.inflate(layoutInflater)
    setContentView(binding.root)

    val viewModel = WebDebugViewModel().apply {
      // Inside apply, a bare url means the view model's property, so the qualified name is needed
      // to read the stored preference.
      url = this@WebDebugActivity.url
      hasUrl = url.isNotEmpty()
      notifyPropertyChanged(7)
    }

    binding.viewModel = viewModel
    binding.buttonSet.setOnClickListener {
      // hasUrl is a plain field, so it is recomputed and notified by hand after the url changes.
      viewModel.hasUrl = viewModel.url.isNotEmpty()
      viewModel.notifyPropertyChanged(7)
    }

    binding.apply {
      // Shows the current override, or upgradeUrl when none is set.
      editTextOnsite.setText(WebViewModuleConfig.overrideUrl ?: viewModel.upgradeUrl)
      buttonOnsite.setOnClickListener {
        val onSiteUrl = editTextOnsite.text?.toString()
        // Empty text clears the override to null rather than storing "", so the next visit falls
        // back to upgradeUrl again.
        WebViewModuleConfig.overrideUrl = if (onSiteUrl.isNullOrEmpty()) null else onSiteUrl
      }
    }

    // The url is saved only on destroy, so changes made while the screen is open are not persisted
    // until then.
    lifecycle.doAction(Lifecycle.Event.ON_DESTROY) {
      url = viewModel.url
    }
  }

}
