/*
 * Dispatches on an integer selector to run one of several bodies behind a single two-argument
 * function, so one class can stand in for different callbacks. A caller builds it with three
 * captured values and a selector, then invokes it either with a composer and change flags or, for
 * selector 17, with submitted text and picture URLs. Composable branches cast the captured values
 * to the types their selector expects and render one of the private sheet composables below. Most
 * of these sheets share a layout: a padded column with a header box holding a centered title and a
 * close icon, then a LazyColumn whose content comes from a builder object remembered on its
 * inputs.
 */
@file:Suppress("UNCHECKED_CAST")

package ezpm.callbacks

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import chat.composer.state.SubmitWithPicturesTapped
import chat.composer.state.TextChanged
import com.halilibo.richtext.commonmark.Markdown
import app.functions.DispatchFunction1 as ListContent
import hik.common.os.localizablemanagement.kmp.localizedString
import chat.LogicalResourceSearchResultViewState as LogicalResourceSearchData
import com.halilibo.richtext.ui.RichTextScope as MarkdownScope
import app.chat.PersonSearchResultViewState as PersonSearchData
import ezpm.dispatch5.DispatchFunction as SheetListContent
import search.VehicleSearchResultViewState as VehicleSearchData
import hik.business.os.aichatComposeui.custom.personsearch.PersonSearchItemsBuilder as PersonSearchListContent
import hik.business.os.aichatComposeui.custom.vqa.VqaResultListContent
import app.vqa.result.ResultViewState
import hik.business.os.aichatComposeui.lib.R
import hik.business.os.aichatviewmodel.viewmodel.chatComposer.ChatComposerViewModel
import hik.business.os.aichatviewmodel.viewmodel.custom.normalPersonSearchResult.BaseNormalPersonSearchResultViewModel
import hik.business.os.aichatviewmodel.viewmodel.custom.vqaResult.BaseVqaResultViewModel
import kotlin.jvm.internal.Ref

/**
 * Lambda shared by several call sites; [selector] picks which body runs.
 */
class SwitchingComposeLambda : Function2<Any?, Any?, Any?> {
    /**
     * Fixed at construction. Only 11, 14, 17, 20, 22 and 23 are matched explicitly, and any other
     * value falls to the else branch. For example, selector 5 renders the person-search sheet and
     * casts capturedFirst to PersonSearchData.
     */
    @JvmField
    val selector: Int
    /**
     * The types of the three captured values depend on selector.
     */
    @JvmField
    val capturedFirst: Any?
    @JvmField
    val capturedSecond: Any?
    @JvmField
    val capturedThird: Any?

    constructor(first: Any?, selector: Int, second: Any?, third: Any?) {
        // The selector is the second constructor parameter, between the first and second captured
        // values, so positional callers must keep that order.
        this.selector = selector
        capturedFirst = first
        capturedSecond = second
        capturedThird = third
    }

    /**
     * What first and second hold depends on selector. For composable bodies they are the Composer
     * and the change flags, and for 17 the submitted text and picture URLs. A selector paired with
     * captured values of other types throws ClassCastException at the cast.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // Each reachable branch yields Unit, through runComposable or the explicit Unit in branch
        // 17.
        return when (selector) {
            // kinds 0-9, 12, 13, 15, 16, 21 (and the two constructors with the Function2 arguments up front, which only they used): Compose material3 (dialogs, pickers, menus, navigation rail, search bar, segmented button) and foundation (staggered grid, text context menu, selection) own lambdas, merged here by R8; nothing in the program builds them.
            // kind 10: Compose content lambda of SubDeviceListPage (SubDeviceListPageKt.kt, source form); nothing builds it.
            // Branches that render private composables go through runComposable, which forwards
            // the caller's composer and flags.
            11 -> runComposable(first, second) {
                // Captured values: the vehicle data, the item-click callback, then the close
                // callback that the header icon invokes directly.
                VehicleSearchAllSheetContent(
                    capturedFirst as VehicleSearchData,
                    capturedSecond as Function1<*, *>,
                    capturedThird as () -> Unit
                )
            }
            // Unlike the callback-based sheets, no close callback is captured here; the sheet
            // closes itself through the view model, and the caller's list state is passed through.
            14 -> runComposable(first, second) {
                VqaResultAllSheetContent(
                    capturedFirst as LazyListState,
                    capturedSecond as State<*>,
                    capturedThird as BaseVqaResultViewModel
                )
            }
            17 -> {
                val viewModel = capturedFirst as ChatComposerViewModel
                val inputText = capturedSecond as MutableState<String>
                val activeState = capturedThird as MutableState<*>
                // Both arguments are cast before the blank check, so a non-String text or a
                // non-List second argument throws even when nothing would be sent.
                val submittedText = first as String
                val pictureUrls = second as List<String>
                // Example: text "  " with no URLs returns without touching any state. Text "  "
                // with one URL is submitted untrimmed, together with the picture.
                if (submittedText.isBlank() && pictureUrls.isEmpty()) {
                    Unit
                } else {
                    // The local field is cleared and marked inactive before any intent goes out.
                    // The submit intent precedes TextChanged(""), so the view model
                    // receives the message before its input text is reset.
                    inputText.value = ""
                    (activeState as MutableState<Boolean>).value = false
                    // Both intents go to the same view model one after the other, with no check
                    // between them.
                    viewModel.handleIntent(SubmitWithPicturesTapped(submittedText, pictureUrls))
                    viewModel.handleIntent(TextChanged(""))
                    Unit
                }
            }
            // kinds 18, 19 (and the (ChatInputState, Int, MutableState, ChatPageCallbacks) constructor that only 19 used): the chat page's panel-host sheet and input chip row of another version of AiChatPage (ChatPageCallbacks / ChatInputState / ChatPageModel / ChatPanelHost / ContextLabelChip stand in no file; the current page has none of them); nothing builds them.
            20 -> runComposable(first, second) {
                // Captured values: the markdown scope, the markdown source string and the link
                // callback.
                MarkdownCell(
                    capturedFirst as MarkdownScope,
                    capturedSecond as String,
                    capturedThird as Function1<*, *>
                )
            }
            22 -> runComposable(first, second) {
                LogicalResourceSearchAllSheetContent(
                    capturedFirst as LogicalResourceSearchData,
                    capturedSecond as Function1<*, *>,
                    capturedThird as () -> Unit
                )
            }
            // Captured values: the results state, the view model and the Boolean state that
            // controls whether the sheet is shown; closing writes false into that state instead of
            // calling a callback.
            23 -> runComposable(first, second) {
                NormalPersonSearchAllSheetContent(
                    capturedFirst as State<*>,
                    capturedSecond as BaseNormalPersonSearchResultViewModel,
                    capturedThird as MutableState<*>
                )
            }
            // kind 24: Compose content lambda of OfflineNotifyPage (OfflineNotifyPage.kt, source form); nothing builds it.
            else -> runComposable(first, second) {
                // Fallback for every selector not listed above, so an unexpected selector renders
                // this sheet and fails at the first cast if the captured values are of other
                // types.
                PersonSearchAllSheetContent(
                    capturedFirst as PersonSearchData,
                    capturedSecond as Function1<*, *>,
                    capturedThird as () -> Unit
                )
            }
        }
    }

    // Runs composable content with the caller's composer and change flags.
    private fun runComposable(composer: Any?, changed: Any?, content: @Composable () -> Unit): Any? {
        (content as (Composer, Int) -> Unit).invoke(composer as Composer, changed as Int)
        // The content is cast to its runtime two-argument form so it can be invoked from this
        // plain method with the composer and flags the caller received.
        return Unit
    }
}

/**
 * Shows the full person list with a close icon; the list builder gets the results state and view
 * model, and closing hides the sheet by writing false into showAllSheet.
 */
@Composable
private fun NormalPersonSearchAllSheetContent(
    results: State<*>,
    viewModel: BaseNormalPersonSearchResultViewModel,
    showAllSheet: MutableState<*>
) {
    // Shared sheet frame: 16dp side padding, 12dp top and bottom padding, and 12dp between the
    // header and the list.
    Column(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The title is centered across the full width and the icon is overlaid at the end, so the
        // icon does not shift the title off center.
        Box(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = localizedString("osai_all_personnel_name"),
                modifier = Modifier.align(Alignment.Center),
                color = Color(0xFF222222),
                fontSize = 18.sp,
                fontWeight = FontWeight.W600
            )
            val painter = painterResource(R.drawable.osai_ic_close_gray)
            // Keyed on showAllSheet, so the click handler is rebuilt only when a different state
            // object is passed in.
            // closes the sheet as the person-search renderer's own close does (showAllSheet = false)
            val onClose = remember(showAllSheet) { { (showAllSheet as MutableState<Boolean>).value = false } }
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterEnd).size(20.dp).clickable(onClick = onClose as () -> Unit)
            )
        }
        // Remembered on both arguments, so a new builder is created only when either object
        // changes. The cast to a LazyListScope extension throws if the builder is not that
        // function type.
        val listContent = remember(results, viewModel) { ListContent(16, results, viewModel) }
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = listContent as LazyListScope.() -> Unit
        )
    }
}

/**
 * Vehicle variant: item clicks go through the remembered list builder, and the header icon calls
 * onClose directly.
 */
@Composable
private fun VehicleSearchAllSheetContent(
    data: VehicleSearchData,
    onItemClick: Function1<*, *>,
    onClose: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The title's explicit fontSize and fontWeight take precedence over the same properties in
        // the titleMedium style.
        Box(modifier = Modifier.fillMaxWidth().padding(top = 4.dp, bottom = 2.dp)) {
            Text(
                text = localizedString("osai_all_vehicles_name"),
                modifier = Modifier.align(Alignment.Center),
                color = Color(0xFF222222),
                fontSize = 18.sp,
                fontWeight = FontWeight.W600,
                style = MaterialTheme.typography.titleMedium
            )
            Image(
                painter = painterResource(R.drawable.osai_ic_close_gray),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterEnd).size(20.dp).clickable(onClick = onClose)
            )
        }
        // Rebuilt only when the data or the click callback changes, which keeps the LazyColumn
        // content stable across recompositions.
        val listContent = remember(data, onItemClick) { SheetListContent(9, data, onItemClick) }
        LazyColumn(
            modifier = Modifier.fillMaxWidth().padding(bottom = 4.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = listContent as LazyListScope.() -> Unit
        )
    }
}

/**
 * Video-result variant: the title comes from an Android string resource instead of a
 * localizedString key, and the caller owns the list state.
 */
@Composable
private fun VqaResultAllSheetContent(
    listState: LazyListState,
    results: State<*>,
    viewModel: BaseVqaResultViewModel
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Box(modifier = Modifier.fillMaxWidth().padding(top = 4.dp, bottom = 2.dp)) {
            Text(
                text = stringResource(R.string.hc_vqa_all_video_recording),
                modifier = Modifier.align(Alignment.Center),
                color = Color(0xFF222222),
                fontSize = 18.sp,
                fontWeight = FontWeight.W600,
                style = MaterialTheme.typography.titleMedium
            )
            val painter = painterResource(R.drawable.osai_ic_close_gray)
            // Keyed on the view model, so the close handler keeps calling hideBottomSheet on the
            // view model it was built with.
            val onClose = remember(viewModel) { { viewModel.hideBottomSheet() } }
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterEnd).size(20.dp).clickable(onClick = onClose as () -> Unit)
            )
        }
        // The results state is cast unchecked to State<ResultViewState>, so a mismatched value
        // type surfaces only where the builder reads it.
        val listContent = remember(results, viewModel) { VqaResultListContent(results as State<ResultViewState>, viewModel) }
        // Passing the caller's state keeps the scroll position outside this composable. Items here
        // are spaced 8dp, tighter than the 12dp used by the other sheets.
        LazyColumn(
            modifier = Modifier.fillMaxWidth().padding(bottom = 4.dp),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            content = listContent as LazyListScope.() -> Unit
        )
    }
}

// The markdown renders with the default parse options; a link in it goes to onLinkClick (the
// library's links open through LocalUriHandler).
@Composable
private fun MarkdownCell(scope: MarkdownScope, markdown: String, onLinkClick: Function1<*, *>) {
    // Forwards each URI to onLinkClick, cast to a String callback, instead of opening it; a new
    // handler object is built on each composition.
    val handler = object : UriHandler {
        override fun openUri(uri: String) {
            (onLinkClick as (String) -> Unit).invoke(uri)
        }
    }
    // The replacement handler applies only to the markdown subtree inside this provider.
    CompositionLocalProvider(LocalUriHandler provides handler) {
        // Markdown is an extension on the rich-text scope, so it is called inside with(scope).
        with(scope) { Markdown(content = markdown) }
    }
}

/**
 * Takes the ColumnScope explicitly so the list can use weight even though it is not declared
 * inside a Column lambda.
 */
@Composable
private fun ColumnScopeSheetList(
    data: LogicalResourceSearchData,
    onItemClick: Function1<*, *>,
    scope: ColumnScope
) {
    // Remembered on the data and the click callback, the same way as the other sheet lists.
    val listContent = remember(data, onItemClick) { ListContent(5, data, onItemClick) }
    with(scope) {
        // weight(1f, fill = true) gives the list the height left in the column after the header,
        // and items are spaced 16dp.
        LazyColumn(
            modifier = Modifier.fillMaxWidth().weight(1.0f, true),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            content = listContent as LazyListScope.() -> Unit
        )
    }
}

/**
 * Camera-resource variant: the header has no extra padding, and the list is built by
 * ColumnScopeSheetList so it can be weighted in this column.
 */
@Composable
private fun LogicalResourceSearchAllSheetContent(
    data: LogicalResourceSearchData,
    onItemClick: Function1<*, *>,
    onClose: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = localizedString("osai_all_cameras_name"),
                modifier = Modifier.align(Alignment.Center),
                color = Color(0xFF222222),
                fontSize = 18.sp,
                fontWeight = FontWeight.W600
            )
            Image(
                painter = painterResource(R.drawable.osai_ic_close_gray),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterEnd).size(20.dp).clickable(onClick = onClose)
            )
        }
        // Passes this Column's scope so the helper can apply weight to its LazyColumn.
        ColumnScopeSheetList(data, onItemClick, this)
    }
}

/**
 * Target of the invoke fallback branch; it renders the person-search results with the captured
 * click and close callbacks.
 */
@Composable
private fun PersonSearchAllSheetContent(
    data: PersonSearchData,
    onItemClick: Function1<*, *>,
    onClose: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Box(modifier = Modifier.fillMaxWidth().padding(top = 4.dp, bottom = 2.dp)) {
            Text(
                text = localizedString("osai_all_targets_name"),
                modifier = Modifier.align(Alignment.Center),
                color = Color(0xFF222222),
                fontSize = 18.sp,
                fontWeight = FontWeight.W600,
                style = MaterialTheme.typography.titleMedium
            )
            Image(
                painter = painterResource(R.drawable.osai_ic_close_gray),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterEnd).size(20.dp).clickable(onClick = onClose)
            )
        }
        // The click callback is cast to (Any?) -> Unit for the builder; like the others, the
        // builder is rebuilt only when the data or callback changes.
        val listContent = remember(data, onItemClick) { PersonSearchListContent(data, onItemClick as (Any?) -> Unit) }
        LazyColumn(
            modifier = Modifier.fillMaxWidth().padding(bottom = 4.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = listContent as LazyListScope.() -> Unit
        )
    }
}
