/*
 * Holds a refresh header and a kind fixed at construction so that a header action can be posted as
 * a Runnable. Kind 0 calls reset, and every other value calls returnToNormal.
 */
package app.ui.refresh;

import hik.common.os.commonwidget.list.xrecyclerview.DotRefreshHeader;

/**
 * Runs one of the header's actions, chosen by kind.
 */
public final class DotRefreshHeaderTask implements Runnable {
    public final DotRefreshHeader header;
    public final int kind;

    public DotRefreshHeaderTask(DotRefreshHeader header, int kind) {
        this.kind = kind;
        this.header = header;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                header.reset();
                return;
            default:
                DotRefreshHeader.returnToNormal(header);
        }
    }
}
