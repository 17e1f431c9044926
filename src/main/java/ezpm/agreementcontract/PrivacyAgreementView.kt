package ezpm.agreementcontract

import app.ui.BaseView2

/**
 * The updated-agreement screen's view (ServiceUpdateAgreementActivity): PrivacyAgreementPresenter
 * uses only the base view's loading and error callbacks.
 */
interface PrivacyAgreementView : BaseView2
