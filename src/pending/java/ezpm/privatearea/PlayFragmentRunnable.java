/*
 * Runnable that calls one of six start-play routines with the captured
 * OSVPPrivateAreaPlayFragment, chosen by r. Cases 0 to 4 call static methods on
 * OSVPPrivateAreaPlayFragment itself. The default branch calls postStartPlayOnPageChange on the
 * separate class OSVPPrivateAreaPlayFragment$initListener$1. Nothing is returned, so each routine
 * acts only through its side effects.
 */
package ezpm.privatearea;

import hik.common.os.videoplayer.view.privatearea.OSVPPrivateAreaPlayFragment;
import hik.common.os.videoplayer.view.privatearea.OSVPPrivateAreaPlayFragment$initListener$1;

public final class PlayFragmentRunnable implements Runnable {



        public final int r;
        public final OSVPPrivateAreaPlayFragment fragment;

        public PlayFragmentRunnable(OSVPPrivateAreaPlayFragment fragment, int r) {
            this.r = r;
            this.fragment = fragment;
        }

        @Override
        public final void run() {
            switch (r) {

                case 0:
                    OSVPPrivateAreaPlayFragment.postStartPlayAfterAddResources(fragment);
                    break;
                case 1:
                    OSVPPrivateAreaPlayFragment.postStartPlayAfterResourceUpdate(fragment);
                    break;
                case 2:
                    OSVPPrivateAreaPlayFragment.postStartPlayOnModeChange(fragment);
                    break;
                case 3:
                    OSVPPrivateAreaPlayFragment.postStartPlayOnResume(fragment);
                    break;
                case 4:
                    OSVPPrivateAreaPlayFragment.postStartPlayAfterSplitChange(fragment);
                    break;
                // Taken for r 5 or any other value outside 0–4.
                default:
                    OSVPPrivateAreaPlayFragment$initListener$1.postStartPlayOnPageChange(fragment);
                break;

            }
        }

}
