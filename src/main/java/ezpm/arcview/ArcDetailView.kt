package ezpm.arcview

import app.ui.BaseView2

/**
 * View of ArcRelevancePresenter: the ARC detail screen (ArcDetailActivity). The presenter and its
 * handlers use only the common loading, error and auto-dispose members.
 */
interface ArcDetailView : BaseView2
