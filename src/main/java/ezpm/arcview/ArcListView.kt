package ezpm.arcview

import app.ui.BaseView2

/**
 * View of ArcListPresenter: the ARC center list screen (ArcListActivity). The presenter calls only
 * the common loading and error members through this type; list and search results go to the
 * activity itself.
 */
interface ArcListView : BaseView2
