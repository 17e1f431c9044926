/*
 * Renders one lazy-list entry for one of two result screens, chosen by kind: a clickable event row
 * for a VQA result view model, or otherwise a horizontal row of person grid cards. The lazy list
 * invokes the object as a four-argument function with the item scope, the index, the Composer and
 * the changed bitmask. Both branches first build a dirty mask to decide whether the entry can be
 * skipped. When the entry runs, the VQA branch remembers a click action tied to the view model and
 * the item, and the person branch emits a row layout node that holds one weighted box node for
 * each element of the row's list. Start group and node calls are paired with end calls in nesting
 * order, because the Composer needs that order to keep its slot table consistent.
 */
package app.viewmodel.bridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp

import com.base.fundation.vvue.BaseViewModel

import hik.business.os.aichatviewmodel.viewmodel.custom.normalPersonSearchResult.BaseNormalPersonSearchResultViewModel
import hik.business.os.aichatviewmodel.viewmodel.custom.vqaResult.BaseVqaResultViewModel

import app.vqa.result.EventItemViewState
import app.function.ThrowingFunction0
import app.function.NormalPersonSearchResultRenderer
import app.ui.ServiceLocator

class ComposeItemsContent(
    // Lazy list entries: result items for VqaResult, person rows otherwise.
    @JvmField val items: List<*>,
    // Captured ViewModel, cast to the type matching `kind`.
    @JvmField val viewModel: BaseViewModel,
    @JvmField val kind: Int,
  ) : Function4<Any?, Any?, Any?, Any?, Any?> {
    companion object
    {
        // Any kind other than 0 takes the person branch, so NormalPerson is never compared
        // explicitly.
        const val VqaResult: Int = 0
        const val NormalPerson: Int = 1
    }

  /**
   * All four arguments arrive untyped and are cast on entry, so passing a wrong type throws
   * ClassCastException before anything is composed.
   */
  override fun invoke(
    itemScope: Any?,
    itemIndex: Any?,
    composerArg: Any?,
    changedArg: Any?,
  ): Any? {
    when (kind) {
        VqaResult ->
        {
            val scope = itemScope as LazyItemScope
            val index = (itemIndex as Number).toInt()
            val composer = composerArg as Composer
            val changed = (changedArg as Number).toInt()
            val vqaViewModel: BaseVqaResultViewModel = viewModel as BaseVqaResultViewModel
            var dirty: Int = changed

            // A value of 0 in the scope bits means the caller did not know whether the scope
            // changed, so the composer is asked: 4 marks it changed and 2 marks it unchanged.
            if ((changed and 6) == 0) {
                dirty = changed or
                        (if ((composer.changed(scope))) 4 else 2)
            }

            // The index check does the same thing three bits higher, so 32 marks a changed index
            // and 16 an unchanged one.
            if ((changed and 48) == 0) {
                dirty = dirty or (if ((composer.changed(index))) 32 else 16)
            }

            // The body is skipped only when the masked dirty value equals 146, which needs bit 0
            // clear and the unchanged markers 2 and 16 set. For example, with changed 0, an
            // unchanged scope and a new index, dirty becomes 2, then 34, and 34 and 147 gives 2,
            // so the body runs.
            if (composer.shouldExecute((dirty and 147) != 146, dirty and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        802480018,
                        dirty,
                        -1,
                        "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)",
                    )
                }

                // Throws if the index is past the end of the list or the entry is not an
                // EventItemViewState.
                val item: EventItemViewState = items[index] as EventItemViewState
                composer.startReplaceGroup(-1845139288)
                // The click action is rebuilt only when the view model or the item is a different
                // instance, or when nothing has been remembered yet. Otherwise the same lambda is
                // reused across recompositions.
                val invalid = composer.changedInstance(vqaViewModel) or composer.changedInstance(item)
                var onCardClick = composer.rememberedValue()
                if (invalid || onCardClick === Composer.Empty) {
                    onCardClick = ItemClickAction(0, vqaViewModel, item)
                    composer.updateRememberedValue(onCardClick)
                }
                // The cast is needed because rememberedValue returns an untyped slot value.
                @Suppress("UNCHECKED_CAST")
                VqaResultRenderer.resultEventRow(item, onCardClick as () -> Unit, composer, 0)
                composer.endReplaceGroup()

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Skipping leaves the previously emitted row as it was.
                composer.skipToGroupEnd()
            }
        }
        else -> {
            val scope = itemScope as LazyItemScope
            val index = (itemIndex as Number).toInt()
            val composer = composerArg as Composer
            val changed = (changedArg as Number).toInt()
            val personViewModel: BaseNormalPersonSearchResultViewModel =
                viewModel as BaseNormalPersonSearchResultViewModel
            var dirty: Int = changed

            if ((changed and 6) == 0) {
                dirty = changed or
                        (if ((composer.changed(scope))) 4 else 2)
            }

            if ((changed and 48) == 0) {
                dirty = dirty or (if ((composer.changed(index))) 32 else 16)
            }

            if (composer.shouldExecute((dirty and 147) != 146, dirty and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        802480018,
                        dirty,
                        -1,
                        "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)",
                    )
                }

                // In this branch each list entry is itself a list holding the persons of one row.
                val rowPersons: List<*> = items[index] as List<*>
                composer.startReplaceGroup(496233543)
                val rowModifier = Modifier.fillMaxWidth()
                // The row fills the width and top-aligns its cells, with 14 dp between them.
                val rowPolicy = rowMeasurePolicy(Arrangement.spacedBy(14.dp), Alignment.Top, composer, 6)
                val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                val rowLocals = composer.currentCompositionLocalMap
                val rowContentModifier = composer.materializeModifier(rowModifier)
                val rowCompanion = ComposeUiNode.Companion
                val rowConstructor = rowCompanion.Constructor
                // A composer with no applier cannot create layout nodes, so invalidApplier aborts
                // here.
                if (composer.applier == null) {
                    invalidApplier()
                }
                composer.startReusableNode()
                // A new node is created when the composer is inserting, and the existing node is
                // reused during recomposition. The matching endNode is the call that closes the
                // row.
                if (composer.inserting) {
                    composer.createNode(rowConstructor)
                } else {
                    composer.useNode()
                }
                // The node updater receives the measure policy, the composition locals, the
                // materialized modifier and the composite key hash for the row node.
                val rowNode = Updater<ComposeUiNode>(composer)
                ServiceLocator.setMeasurePolicyAndLocals(rowCompanion, rowNode, rowPolicy, rowNode, rowLocals)
                rowNode.set(rowContentModifier, ServiceLocator.updateCompositeKeyHash(rowCompanion, rowNode, rowKeyHash, rowNode))
                val rowScope = RowScopeInstance
                // Wrapping the loop in its own group keeps a changing cell count from shifting the
                // slots of the groups that follow it.
                composer.startReplaceGroup(1967363245)
                for (person in rowPersons) {
                    // Only null elements pass the element cast.
                    if (person != null) {
                        throw ClassCastException()
                    }
                    // Every cell gets weight 1, so the cells split the row's width equally.
                    val cellModifier = with(rowScope) { Modifier.weight(1.0f) }
                    val cellPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val cellKeyHash = composer.compositeKeyHashCode.hashCode()
                    val cellLocals = composer.currentCompositionLocalMap
                    val cellContentModifier = composer.materializeModifier(cellModifier)
                    val cellCompanion = ComposeUiNode.Companion
                    val cellConstructor = cellCompanion.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(cellConstructor)
                    } else {
                        composer.useNode()
                    }
                    val cellNode = Updater<ComposeUiNode>(composer)
                    ServiceLocator.setMeasurePolicyAndLocals(cellCompanion, cellNode, cellPolicy, cellNode, cellLocals)
                    cellNode.set(cellContentModifier, ServiceLocator.updateCompositeKeyHash(cellCompanion, cellNode, cellKeyHash, cellNode))
                    val invalid = composer.changedInstance(personViewModel) or composer.changedInstance(null)
                    var onCardClick = composer.rememberedValue()
                    if (invalid || onCardClick === Composer.Empty) {
                        onCardClick = ThrowingFunction0()
                        composer.updateRememberedValue(onCardClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    NormalPersonSearchResultRenderer.NormalPersonGridCard(onCardClick as () -> Unit, composer, 0)
                    // Closes the cell node opened by startReusableNode earlier in the same
                    // iteration.
                    composer.endNode()
                }
                composer.endReplaceGroup()
                // A lone card gets a weighted Spacer so it doesn't stretch across the whole row.
                if (rowPersons.size == 1) {
                    // The two branches use different group keys, so switching between one card and
                    // several replaces the group instead of misreading its slots.
                    composer.startReplaceGroup(859285226)
                    Spacer(with(rowScope) { Modifier.weight(1.0f) }, composer, 0)
                    composer.endReplaceGroup()
                } else {
                    // The empty group keeps the group structure parallel to the single-card case.
                    composer.startReplaceGroup(859398624)
                    composer.endReplaceGroup()
                }
                // The first call closes the row node and the second closes the replace group
                // opened before the row was built.
                composer.endNode()
                composer.endReplaceGroup()

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }
       }
      // Unit is returned because the Function4 signature requires a value.
      return Unit
      }
    }
