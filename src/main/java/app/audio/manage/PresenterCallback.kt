/*
 * Receives the presenter's async result and updates the list view, with variant choosing how
 * result is read. Variant 0 treats it as the loaded list and any other value as a Throwable.
 * Success replaces the adapter's items with the new list, notifies the adapter and shows the
 * content layout. Both paths stop the pull-to-refresh animation.
 */
package app.audio.manage

import com.hikvision.hikconnect.audioprocess.base.BaseListFragment
import com.hikvision.hikconnect.audioprocess.manage.CustomAudioManagePresenter

class PresenterCallback(
    val presenter: CustomAudioManagePresenter,
    val variant: Int
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (variant) {
            0 -> {
                val list = result as List<*>
                val listFragment = presenter.view as BaseListFragment
                val adapter = listFragment.adapter
                val items = adapter.items
                if (!items.isEmpty()) {
                    items.clear()
                }
                // The cast needs an ArrayList; any other List implementation throws
                // ClassCastException here, after the old items were already cleared.
                items.addAll(list as ArrayList<*>)
                adapter.notifyDataSetChanged()
                listFragment.pullToRefreshView?.onRefreshComplete()
                val loadingLayout = listFragment.loadingLayout
                loadingLayout?.showLayout(loadingLayout.contentId)
            }
            else -> {
                val error = result as Throwable
                val listFragment = presenter.view as BaseListFragment
                listFragment.pullToRefreshView?.onRefreshComplete()
                val loadingLayout = listFragment.loadingLayout
                // On failure the error layout, with its retry button, is shown instead of the content layout.
                loadingLayout?.showLayout(loadingLayout.errorLayoutId)
            }
        }
    }
}
