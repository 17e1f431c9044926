/*
 * Turns one page of history events into the presenter's message list and returns that list wrapped
 * in an Observable. apply casts the input to HistoryEventBean and stores its totalPage on the
 * presenter. It then maps each row to an EventModel, and uses the row count to decide whether the
 * attached view should stop offering load-more. Finally it appends the rows to the presenter's own
 * list, clearing it first only when refreshCode is 1, so any other code adds the page onto earlier
 * pages.
 */
package ezpm.eventhistory

import io.reactivex.Observable
import io.reactivex.functions.Function
import hik.business.os.convergence.feature.pridatia.MessageListActivity
import hik.business.os.convergence.feature.pridatia.model.EventModel
import hik.business.os.convergence.feature.pridatia.model.MessageModel
import hik.business.os.convergence.model.bean.HistoryEventBean

class HistoryEventMapper(
    val p: MessageListPresenter,
    val size: Int,
    val refreshCode: Int
) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        // A ClassCastException is thrown here if the stream delivers anything other than a
        // HistoryEventBean.
        val historyEventBean = t as HistoryEventBean
        historyEventBean.total
        // A cast does not copy the list, so every later clear and addAll changes the presenter's
        // list, and the Observable hands out that same object.
        val list = p.messages as java.util.ArrayList<MessageModel>
        p.pageState = historyEventBean.totalPage
        val rows = historyEventBean.rows

        val convertedList = rows.map { row ->
            EventModel().apply {
                siteId = row.siteId
                siteName = row.siteName
                type = row.type
                source = row.source
                siteOwner = row.siteOwner
                createTime = row.createTime
                receiveTypes = row.receiveTypes
                deviceCategory = row.deviceCategory
                channelType = row.channelType
                eventResult = row.eventResult
                id = row.id
                treatInstallerName = row.treatInstallerName
                treatTime = row.treatTime
                treatAccount = row.treatAccount
                isRead = row.isReadFlag
                remark = row.remark

                // filterModel is assigned only when the row carries a filter; otherwise it keeps
                // whatever EventModel starts with.
                row.filter?.let { filter ->
                    filterModel = EventModel.FilterModel().apply {
                        deviceSerial = filter.deviceSerial
                        sourceName = filter.sourceName
                        deviceName = filter.deviceName
                        sourceType = filter.sourceType
                        subType = filter.subType
                        sourceId = filter.sourceId
                    }
                }
            }
        }
        // A row count different from size is read as the last page. For example, with size 20 and
        // 7 rows returned, the spinner is dismissed and load-more is switched off.
        if(convertedList.size != size) {
            // When the view is detached the UI calls are skipped, but the list is still updated
            // below.
            if (p.isViewAttached()) {
                var messageListActivity = p.viewInstance as MessageListActivity
                messageListActivity.binding.f.dismissSwipeRefresh()
                messageListActivity.messageListAdapter.setLoadMoreEnable(false)
                messageListActivity.firstLoad = false
            }
        }
        // Refresh code 1 replaces the contents. With any other code, a second page of 20 after a
        // first page of 20 leaves 40 entries.
        if (refreshCode == 1) list.clear()
        list.addAll(convertedList)
        return Observable.just(list)
    }
}
