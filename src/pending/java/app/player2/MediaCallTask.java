package app.player2;

import hik.common.os.playersdk.stream.frame.media.Media;

/**
 * Type 0 sends the pair to Media.handleEvent; any other type goes to handleResult. The constructor
 * takes first, second, then type.
 */
public final class MediaCallTask implements Runnable {
    public final int second;
    public final int first;
    public final int type;

    public MediaCallTask(int i, int i2, int i3) {
        this.type = i3;
        this.second = i2;
        this.first = i;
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
