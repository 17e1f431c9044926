package hik.business.os.aichatComposeui.custom.personsearch

import androidx.compose.foundation.lazy.LazyListScope
import ezpm.aichat2.ChatUIEvent
import app.chat.PersonSearchResultViewState
import app.chat.SiteHelper
import aichat.ui.LazyItemsContent

class PersonSearchItemsBuilder(
    val items: PersonSearchResultViewState,
    val onAction: (ChatUIEvent) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(mWijet: LazyListScope) {
        val mData = items.items
        mWijet.items(
            count = mData.size,
            key = { index -> (mData[index] as SiteHelper).id },
            contentType = { null },
        ) { index ->
            val item = mData[index] as SiteHelper
            LazyItemsContent(itemId = item, onAction = onAction)
        }
    }
}
