/*
 * Deferred task that dismisses the owner's popup. A null popupInfo throws NullPointerException
 * before the dismissal.
 */
package app.popup.list;

public final class BottomListDismissTask implements Runnable {


    public final BottomListSelect owner;


    public BottomListDismissTask(BottomListSelect owner2) {

        owner = owner2;
    }

    @Override
    public final void run() {
        owner.popup.popupInfo.getClass();
        owner.popup.dismiss();
    }
}
