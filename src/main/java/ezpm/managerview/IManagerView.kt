package ezpm.managerview

import app.ui.BaseView2

/**
 * The view of ManagerPresenter. Written from its one caller (app.ui.manualadd.MultiCallback kind 9),
 * which calls only hideLoading and onError(ErrorInfo): both are BaseView2's.
 */
interface IManagerView : BaseView2
