package ezpm.dispatch3



import ezpm.json.ChatRecord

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
     * throws ClassCastException. Branch 4 uses a
     * non-null cast, so null fails there.
     */
    override fun invoke(model: Any?): Any? {
        return when (selector) {

            // Branches 0-3: their bodies stand inline in the heartbeat interval chains (takeWhile / subscribe) of HFRequestDelegate, HPCRequestDelegate and MARequestDelegate; nothing builds them.

            4  -> (model as ChatRecord).value.toString()

            // Branches 5, 6: their bodies (handleIntent(ToSearchRecordPlay(item.id)) / handleIntent(SecondImageSearchTarget(item.id))) stand in BaseTextSearchResultViewModel.onItemClick / onCloseClick; nothing builds them.

            // Branch 7: kotlinx-serialization's JsonBuilder lambda of DtoMapper's `Json { ... }` (four flags set true), written there by the compiler; nothing builds it.

            // Branches 8-28 and the former last branch: CameraX's, Compose's, graphics-shapes' and Navigation's own lambdas, merged here by R8; nothing in the program builds them.
            else -> throw IllegalArgumentException("SwitchDispatcher: unknown selector $selector")
        }
    }


}
