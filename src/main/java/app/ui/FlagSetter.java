/*
 * Forwards a boolean to the owning DialogHelper's dismiss-pending flag; every kind takes the same
 * path.
 */
package app.ui;

public final class FlagSetter {

    public final int kind;
    public final DialogHelper owner;

    public FlagSetter(DialogHelper dialogHelper, int kind) {
        this.kind = kind;
        owner = dialogHelper;
    }

    public final void setFlag(boolean z) {
        switch (kind) {
            case 0:
                owner.setDismissPending(z);
                return;
            default:
                owner.setDismissPending(z);
                return;
        }
    }
}
