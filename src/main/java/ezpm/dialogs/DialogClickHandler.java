/*
 * Handles a dialog button click in mode 0, the only mode any constructor sets. It reads the
 * installer from LoginServer; when there is none, nothing happens and the dialog stays open.
 * Otherwise, when flag is set, the installer's state picks the next screen: an installer that is
 * authenticating gets a prompt, end users or IT staff get the download dialog, and others get the
 * authentication dialog or the company certification page. The dialog is then dismissed.
 */
package ezpm.dialogs;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import app.capability.FunctionCapabilityViewModel;
import netutil.NetworkUtils;
import ezpm.upgrade4.SupportUpgradeManager;
import ezpm.util6.PromptDialogsKt;

import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.feature.account.login.model.AuthenticateStatus;
import hik.business.os.convergence.feature.account.login.model.InstallerEntity;
import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.business.os.convergence.feature.manager.view.BusinessViewManager;
import hik.business.os.convergence.feature.me.account.AuthenticatingTipDialog;

/** @noinspection ALL */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
  /** 0: company authentication prompt. */
  public final int mode;
  /**
   * When false, a click with a known installer only dismisses the dialog.
   */
  public final boolean flag;
  /**
   * Mode 0 stores FragmentManager, Activity and view model. The casts in onClick rely on this
   * pairing.
   */
  public final Object target;
  public final Object activity;
  public final Object callback;

  public DialogClickHandler(boolean flag, FragmentManager fragmentManager, Activity activity, FunctionCapabilityViewModel functionCapabilityViewModel) {
    this.mode = 0;
    this.flag = flag;
    this.target = fragmentManager;
    this.activity = activity;
    this.callback = functionCapabilityViewModel;
  }

  @Override public final void onClick(DialogInterface dialog, int which) {
    DialogInterface current;
    switch (this.mode) {
      case 0:
        FragmentManager fragmentManager = (FragmentManager)this.target;
        Activity host = (Activity)this.activity;
        FunctionCapabilityViewModel viewModel = (FunctionCapabilityViewModel)this.callback;
        current = dialog;
        // A null installer skips both the routing and the dismiss below.
        InstallerEntity installer = LoginServer.getInstance().getInstallerEntity();
        if (installer != null) {
          if (this.flag) {
            if (installer.getAuthenticateStatus() == AuthenticateStatus.Authenticating) {
              LoginServer.getInstance();
              // An unsupported country gets the not-authenticated prompt instead of the
              // authenticating tip.
              if (SupportUpgradeManager.INSTANCE.isCurrentCountryUnsupported()) {
                PromptDialogsKt.showNotAuthenticatedDialog();
              } else {
                (new AuthenticatingTipDialog()).show(fragmentManager, "");
              }
            } else if (LoginServer.getInstance().isEndUserOrIt()) {
              BusinessViewManager.INSTANCE.showDownloadHcDialog(host, fragmentManager);
            } else {
              if (viewModel != null) {
                // The ScanViewAction in mode 0 is passed as the action; when it is invoked, it
                // opens company certification and logs the verify click.
                NetworkUtils.showAuthenticateDialog(host, fragmentManager, viewModel, 0, new ScanViewAction(host, 0));
                FlurryReporter.logPair(FlurryAnalysisEnum.COMPANY_NOT_AUTH_SHOW, FlurryAnalysisEnum.CHECK_IN);
              } else {
                // With a null view model, the certification page opens directly, with no dialog
                // and no analytics event.
                BusinessViewManager.openCompanyCertification(host, "");
              }
            }
          }

          // Runs whether or not flag is set, as long as an installer exists.
          current.dismiss();
        }
        break;
      // mode 1 (PTZ lock prompt, with its constructor): nothing builds it; written against another version of OSVPPtzControl (the current one shows a toast in checkLockedAndDoOperate)
    }
  }
}
