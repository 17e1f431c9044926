/*
 * Runs one AudioManager action picked by kind: 0 calls enableBluetoothSco, 1 calls
 * dispatchRingModeFour, and any other value calls dispatchRingModeFourDelayed. Both dispatch
 * helpers are static members of the headset-plug receiver class and take the manager as an
 * argument.
 */
package ezpm.audio3;

import hik.common.os.videoplayer.utils.AudioManager;
import hik.common.os.videoplayer.utils.AudioManager$headsetPlugReceiver$1;

public final class AudioManagerTask implements Runnable {
   public final int kind;
   public final AudioManager manager;

   public AudioManagerTask(AudioManager manager, int kind) {
      this.kind = kind;
      this.manager = manager;
   }

   @Override
   public final void run() {
      switch (kind) {
         case 0:
            AudioManager.enableBluetoothSco(this.manager);
            break;
         case 1:
            AudioManager$headsetPlugReceiver$1.dispatchRingModeFour(this.manager);
            break;
         default:
            AudioManager$headsetPlugReceiver$1.dispatchRingModeFourDelayed(this.manager);
      }
   }
}
