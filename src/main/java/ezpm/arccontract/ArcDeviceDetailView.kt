package ezpm.arccontract

import app.ui.BaseView2

/**
 * View of ArcDeviceDetailPresenter: the ARC device detail screen (ArcDeviceDetailActivity). The
 * presenter reaches it through the common loading, error and auto-dispose members; the screen's
 * own members are read on the activity itself.
 */
interface ArcDeviceDetailView : BaseView2
