/*
 * Play Core task failure listener that ignores the exception it receives.
 */
package ezpm.playcore;

import com.google.android.play.core.tasks.OnFailureListener;

public final class PlayFailureListener implements OnFailureListener {

    @Override
    public final void onFailure(Exception exc) {
    }
}
