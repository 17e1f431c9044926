/*
 * Contract for filling an output sample buffer from a shorter input buffer, with an inserting
 * implementation as the default.
 */
package audio.stretch;

import java.nio.ShortBuffer;

public abstract interface AudioStretcher
{
  public static final InsertAudioStretcher DEFAULT = new InsertAudioStretcher();
  
  public abstract void stretch(ShortBuffer input, ShortBuffer output, int channels);
}
