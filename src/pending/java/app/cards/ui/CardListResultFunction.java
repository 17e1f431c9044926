/*
 * Handles one argument for a CardListActivity: index 0 passes it to the card-selection handler,
 * and any other index registers it as a search disposable.
 */
package app.cards.ui;

import hik.common.os.axalarmmodule.http.resp.CardBasicResp;
import hik.common.os.axalarmmodule.setting.user.card.CardListActivity;

import kotlin.jvm.functions.Function1;

public final class CardListResultFunction implements Function1 {

    public final int index;
    public final CardListActivity activity;

    public CardListResultFunction(CardListActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    /**
     * Index 0 expects a CardBasicResp and any other index an io.reactivex.disposables.Disposable; a mismatched argument
     * throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        // Whatever the static handler returns becomes invoke's result, so the caller sees the
        // activity method's value unchanged.
        return index == 0 ? CardListActivity.onCardSelected(this.activity, (CardBasicResp) obj) : CardListActivity.addSearchDisposable(this.activity, (io.reactivex.disposables.Disposable) obj);
    }

}
