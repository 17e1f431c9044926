/*
 * Receives a chosen pop-up item for EditCardActivity and hands it to the tag-type or linked-user
 * selection handler, depending on the stored index.
 */
package app.cards.ui;

import hik.common.os.axalarmmodule.setting.user.card.EditCardActivity;
import hik.common.os.commonwidget.dialog.xpop.PopViewModel;

import kotlin.jvm.functions.Function1;

/**
 * Edit card activity の Pop function を実装する
 */
public final class EditCardPopFunction implements Function1 {
    public final int index;
    public final EditCardActivity activity;

    public EditCardPopFunction(EditCardActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    /**
     * Both branches cast the item to PopViewModel, so passing any other type throws
     * ClassCastException whatever the index.
     */
    @Override
    public final Object invoke(Object item) {
        // Simple dispatch based on index
        return index == 0
                ? EditCardActivity.onTagTypeSelected(this.activity, (PopViewModel) item)
                : EditCardActivity.onLinkedUserSelected(this.activity, (PopViewModel) item);
    }
}
