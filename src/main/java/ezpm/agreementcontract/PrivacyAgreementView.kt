package ezpm.agreementcontract

import app.ui.BaseView2 as BaseView

/**
 * The updated-agreement screen's view (ServiceUpdateAgreementActivity): PrivacyAgreementPresenter
 * uses only the base view's loading and error callbacks.
 */
interface PrivacyAgreementView : BaseView
