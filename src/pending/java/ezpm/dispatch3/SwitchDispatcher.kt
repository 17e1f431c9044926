package ezpm.dispatch3



import ezpm.json.ChatRecord
import app.lambdas.ToSearchRecordPlay
import app.lambdas.SecondImageSearchTarget

import hik.business.os.aichatviewmodel.entity.ChatSearchResultItemViewState
import hik.business.os.aichatviewmodel.viewmodel.custom.textSearchResult.BaseTextSearchResultViewModel

/**
 * One function object whose behaviour is fixed by selector when it is built; every call sends its
 * single argument to the branch for that selector.
 */
class SwitchDispatcher(
    val selector: Int
) : (Any?) -> Any? {

    // The view model argument is not kept.
    constructor(model: BaseTextSearchResultViewModel, selector: Int) : this(selector)

    /**
     * The argument is cast to the type the chosen branch expects, so a value of any other type
     * throws ClassCastException. Branches 4–6 use
     * non-null casts, so null fails there.
     */
    override fun invoke(model: Any?): Any? {
        return when (selector) {

            // Branches 0-3: their bodies stand inline in the heartbeat interval chains (takeWhile / subscribe) of HFRequestDelegate, HPCRequestDelegate and MARequestDelegate; nothing builds them.

            4  -> (model as ChatRecord).value.toString()

            // Branches 5 and 6 differ only in the intent object wrapped around the item id. Both
            // return Unit and drop whatever checkIntentType gives back.
            5  -> {
                BaseTextSearchResultViewModel.checkIntentType(ToSearchRecordPlay(
                    (model as ChatSearchResultItemViewState).id
                ))
                Unit
            }

            6  -> {
                BaseTextSearchResultViewModel.checkIntentType(SecondImageSearchTarget(
                    (model as ChatSearchResultItemViewState).id
                ))
                Unit
            }

            // Branch 7: kotlinx-serialization's JsonBuilder lambda of DtoMapper's `Json { ... }` (four flags set true), written there by the compiler; nothing builds it.

            // Branches 8-28 and the former last branch: CameraX's, Compose's, graphics-shapes' and Navigation's own lambdas, merged here by R8; nothing in the program builds them.
            else -> throw IllegalArgumentException("SwitchDispatcher: unknown selector $selector")
        }
    }


}
