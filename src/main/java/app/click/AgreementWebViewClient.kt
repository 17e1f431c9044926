package app.click

import android.webkit.WebViewClient
import hik.business.os.convergence.databinding.ActivityServiceUpdateAgreementBinding
import hik.business.os.convergence.feature.account.lincense.ServiceUpdateAgreementActivity

/**
 * The web view client of the updated service agreement page (ServiceUpdateAgreementActivity,
 * written from its one call site). Being set as the client keeps the agreement page and the links
 * it opens inside serviceUpdateWebview; the call site shows no further page handling.
 */
class AgreementWebViewClient(
    val activity: ServiceUpdateAgreementActivity,
    val binding: ActivityServiceUpdateAgreementBinding
) : WebViewClient()
