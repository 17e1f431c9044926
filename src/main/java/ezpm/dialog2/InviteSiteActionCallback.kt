/*
 * Passes one callback value to the invite-site activity, using the mode fixed at construction to
 * toggle loading, rerun the invite request, set the submitting flag or show an error toast.
 */
package ezpm.dialog2

import hik.business.os.convergence.feature.site.invite.InviteSiteGroupActivity

  class InviteSiteActionCallback(private val activity: InviteSiteGroupActivity, private val
      mode: Int) : (Any?) -> Unit {
    override fun invoke(ex: Any?) {
      when (mode) {
        0 -> {
          val loading = (ex as Boolean)
          if (loading) activity.showLoading() else activity.hideLoading()
        }
        1 -> {
          val msg = (ex as String?)
          activity.viewModel.doInviteRequestAction()
        }
        2 -> {
          val sub = (ex as Boolean)
          activity.submitting = sub
        }
        else -> {
          val msg = (ex as String?)
          // A null message throws NullPointerException here; no toast appears when loadingManager
          // is null.
          activity.loadingManager?.showErrorToast(msg!!)
        }
      }
    }
  }
