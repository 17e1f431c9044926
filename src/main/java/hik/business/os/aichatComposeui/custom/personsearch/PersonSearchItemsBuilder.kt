package hik.business.os.aichatComposeui.custom.personsearch

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.chat.PersonSearchResultViewState
import aichat.ui.LazyItemsContent

class PersonSearchItemsBuilder(
    val items: PersonSearchResultViewState,
    // Its one builder (SwitchingComposeLambda's person-search sheet) hands the item click over as (Any?) -> Unit.
    val onAction: (Any?) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(mWijet: LazyListScope) {
        val mData = items.items
        mWijet.items(
            count = mData.size,
            // Rows keyed by position: the person row type (and the id it was keyed by) is in no file.
            key = null,
            contentType = { null },
            // LazyItemsContent's person-row kind (any kind other than 0 and 1).
            itemContent = composableLambdaInstance(802480018, true, LazyItemsContent(mData, 2, onAction)) as @Composable LazyItemScope.(Int) -> Unit,
        )
    }
}
