package app.dispatch9

import app.ui.BaseView2

/**
 * The wired-network config page (QuasaRiaConfigFragment) as QuasaRiaConfigPresenter holds it; the
 * presenter reaches the page through the fragment itself, so the view adds nothing to BaseView2.
 */
interface QuasaRiaConfigView : BaseView2
