package ezpm.webchrome

import android.webkit.WebChromeClient
import hik.business.os.convergence.databinding.ActivityServiceUpdateAgreementBinding
import hik.business.os.convergence.feature.account.lincense.ServiceUpdateAgreementActivity

/**
 * The chrome client of the updated service agreement page (ServiceUpdateAgreementActivity, written
 * from its one call site, beside app.click.AgreementWebViewClient). Being set as the chrome client
 * gives serviceUpdateWebview the default handling of the page's JavaScript dialogs and progress;
 * the call site shows no further handling.
 */
class AgreementWebChromeClient(
    val kind: Int,
    val activity: ServiceUpdateAgreementActivity,
    val binding: ActivityServiceUpdateAgreementBinding
) : WebChromeClient()
