package ezpm.ipdomain;

import app.ui.BaseView2;

/**
 * View of the IP/domain device edit screen (IPDomainModifyActivity), as IPDomainModifyPresenter
 * and its result handlers use it: loading, errors and the auto-dispose binding of BaseView2.
 */
public interface IPDomainModifyView extends BaseView2 {
}
