package ezpm.arcview

import app.ui.BaseView2

/**
 * View of ArcServiceManagePresenter: the ARC service screen (ArcServiceManageActivity). The
 * presenter uses only the common loading, error and auto-dispose members.
 */
interface ArcServiceManageView : BaseView2
