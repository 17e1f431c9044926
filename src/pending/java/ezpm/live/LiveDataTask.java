/*
 * Runnable that calls one of two static ComputableLiveData helpers on its stored live data.
 */
package ezpm.live;

import androidx.lifecycle.ComputableLiveData;

public final class LiveDataTask implements Runnable {
    public final int kind;
    public final ComputableLiveData liveData;

    public LiveDataTask(ComputableLiveData liveData, int kind) {
        this.kind = kind;
        this.liveData = liveData;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // Kind 0 selects a; every other value, negative included, selects b.
        if(kind != 0) {
            ComputableLiveData.b(liveData);
        } else {
            ComputableLiveData.a(liveData);
        }
    }
}
