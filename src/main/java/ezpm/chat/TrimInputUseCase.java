/*
 * Returns the summary and query text of a quick-search selection with leading and trailing
 * whitespace cut off, doing the work directly in execute without suspending.
 */
package ezpm.chat;

import com.base.fundation.vvue.BaseUseCase;

import kotlinx.coroutines.CoroutineDispatcher;
import ezpm.chat.params.ApplyQuickSearchSelectionParams;

import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

public final class TrimInputUseCase extends BaseUseCase<ApplyQuickSearchSelectionParams, ApplyQuickSearchSelectionResult> {
   @Override
   public final Object execute(ApplyQuickSearchSelectionParams params, Continuation<? super ApplyQuickSearchSelectionResult> $completion) {
      // Kotlin's trim returns a CharSequence, hence the toString; for example "  cam 1 " becomes
      // "cam 1".
      return new ApplyQuickSearchSelectionResult(StringsKt.trim(params.getSummaryText()).toString(), StringsKt.trim(params.getQueryText()).toString());
   }

   public TrimInputUseCase(CoroutineDispatcher dispatcher) {
      super(dispatcher);
   }
}
