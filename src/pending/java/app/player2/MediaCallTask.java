/*
 * Defers a call into Media's static handlers with two ints: type 0 runs handleEvent, and any other
 * type runs handleResult.
 */
package app.player2;

import hik.common.os.playersdk.stream.frame.media.Media;

public final class MediaCallTask implements Runnable {
    public final int second;
    public final int first;
    public final int type;

    /**
     * Arguments arrive as first, second, type and are passed on in the same first, second order.
     */
    public MediaCallTask(int first, int second, int type) {
        this.type = type;
        this.second = second;
        this.first = first;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                Media.handleEvent(this.first, this.second);
                return;
            default:
                Media.handleResult(this.first, this.second);
                return;
        }
    }
}
