/*
 * Function0 that hands its stored search result item to the onClick Function1. Both $r8$classId
 * branches make that same call, so the id given at construction does not change what invoke does.
 */
package ezpm.imagesearch;

import hik.business.os.aichatviewmodel.entity.ChatSearchResultItemViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemClickAction implements Function0 {
    public final int $r8$classId;
    public final Function1 onClick;
    public final ChatSearchResultItemViewState result;

    public ItemClickAction(Function1 function1, ChatSearchResultItemViewState chatSearchResultItemViewState, int i) {
        this.$r8$classId = i;
        this.onClick = function1;
        this.result = chatSearchResultItemViewState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // onClick's return value is discarded, and invoke always yields Unit.
                this.onClick.invoke(this.result);
                return Unit.INSTANCE;
            default:
                this.onClick.invoke(this.result);
                return Unit.INSTANCE;
        }
    }
}
