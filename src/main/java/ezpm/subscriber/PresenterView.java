/*
 * View contract: takes a presenter, dismisses waiting dialogs, shows toast messages.
 */
package ezpm.subscriber;

import com.hikvision.hikconnect.axiom2.base.BasePresenter;

public interface PresenterView {
 void setPresenter(BasePresenter presenter);

 void dismissWaitingDialog();

 void showToast(String message);
}
