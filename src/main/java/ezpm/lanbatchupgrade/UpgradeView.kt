package ezpm.lanbatchupgrade

import app.ui.BaseView2

/**
 * The LAN batch-upgrade page (LanDeviceBatchUpgradeActivity) as LanDeviceBatchUpgradePresenter
 * holds it; the presenter answers the page's JS calls through the activity itself, so the view
 * adds nothing to BaseView2.
 */
interface UpgradeView : BaseView2
