/*
 * Play Core task success listener that ignores the result it receives.
 */
package ezpm.playcore;

import com.google.android.play.core.tasks.OnSuccessListener;

public final class PlaySuccessListener implements OnSuccessListener {

    @Override
    public final void onSuccess(Object result) {
    }
}
