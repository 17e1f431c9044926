/*
 * Handles the result of an authentication sync for an authenticate dialog. Kind 0 treats the
 * argument as the success model, and any other kind treats it as the failure. Both branches stop
 * the loading button first. Each branch then either opens a Flutter page through EntryProvider or
 * invokes the dialog's onConfirm, and finally dismisses the dialog.
 */
package ezpm.accountui

import hik.business.os.convergence.component.widget.LoadingButton
import hik.business.os.convergence.feature.account.loginauth.model.EpAuthSyncOfRegisterModel
import hik.business.os.convergence.feature.me.account.AuthenticateDialog
import hik.pm.business.hppfoundation.error.APIException
import app.navigation.EntryProvider

internal class AuthSyncCallback(
    private val loadingButton: LoadingButton,
    private val dialog: AuthenticateDialog,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The cast throws if a kind-0 instance receives anything other than
                // EpAuthSyncOfRegisterModel, including null.
                val model = p1 as EpAuthSyncOfRegisterModel
                loadingButton.stopLoading()

                // Open the company sync page when company info is present
                model.companyInfo?.let {
                    // The map keeps insertion order. Nullable string fields fall back to "" so
                    // every one of those keys carries a string, while companyType is passed
                    // through unchanged.
                    val params: MutableMap<String, Any?> = LinkedHashMap()
                    params["accountId"] = it.accountId?: ""
                    params["companyAddress"] = it.companyAddress?: ""
                    params["companyCity"] = it.companyCity?: ""
                    params["companyEmail"] = it.companyEmail?: ""
                    params["companyName"] = it.companyName?: ""
                    params["companyPhone"] = it.companyPhone?: ""
                    params["companyState"] = it.companyState?: ""
                    params["companyStreet"] = it.companyStreet?: ""
                    params["companyType"] = it.companyType
                    params["ownerId"] = it.ownerId?: ""
                    params["vatNumber"] = it.vatNumber?: ""
                    params["websiteUrl"] = it.websiteUrl?: ""
                    params["zipCode"] = it.zipCode?: ""

                    val context = dialog.requireContext()
                    EntryProvider.getFrameEntry().openFlutterPage(context, "company_auth_sync_page", params)
                } ?: run {
                    // Reached only when companyInfo is null. onConfirm is itself nullable, so with
                    // no callback nothing runs before dismissal.
                    dialog.onConfirm?.invoke()
                }

                // Dismiss dialog
                dialog.dismiss()
            }

            else -> {
                val e = p1 as Throwable
                loadingButton.stopLoading()

                val isApiException = e is APIException
                // The error code is compared exactly. A non-API exception or a null code yields
                // false, so every other failure falls through to onConfirm.
                val isErrorCodeMatch = (e as? APIException)?.errorCodeString?.equals("LAP004055")?: false
                if (isApiException && isErrorCodeMatch) {
                    val context = dialog.requireContext()
                    EntryProvider.getFrameEntry().openFlutterPage(context, "company_auth_error_page", null)
                } else {
                    dialog.onConfirm?.invoke()
                }

                // Dismiss dialog
                dialog.dismiss()
            }
        }
    }
}
