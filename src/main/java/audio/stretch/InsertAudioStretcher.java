/*
 * Stretches interleaved 16-bit audio by mixing the input frames with frames of quiet random noise
 * until both frame counts run out. At each step it emits whichever stream has the larger share of
 * its frames still left, which spreads the noise evenly through the input.
 */
package audio.stretch;

import ezpm.strings.TextUtils2;

import java.nio.ShortBuffer;
import java.util.Random;

public final class InsertAudioStretcher
  implements AudioStretcher
{
  public static final Random random = new Random();
  
  // Fills the output with the input frames, interleaved with low-level random noise frames.
  @Override
  public final void stretch(ShortBuffer input, ShortBuffer output, int channels)
  {
    // The output must have strictly more room than the input holds; equal sizes also throw.
    if (input.remaining() >= output.remaining()) {
      throw new IllegalArgumentException("Illegal use of AudioStretcher.INSERT");
    }
    if ((channels != 1) && (channels != 2)) {
      throw new IllegalArgumentException(TextUtils2.concatIntToString(channels, "Illegal use of AudioStretcher.INSERT. Channels:"));
    }
    int inputFrames = input.remaining() / channels;
    // Noise fills the extra room in whole frames only, so with stereo an odd extra sample is left
    // unwritten.
    int noiseFrames = (int)Math.floor((double)(output.remaining() - input.remaining()) / channels);
    float inputTotal = inputFrames;
    // Both ratios start at 1.0 and track the fraction of frames still left in each stream.
    float inputRatio = inputTotal / inputTotal;
    float noiseTotal = noiseFrames;
    float noiseRatio = noiseTotal / noiseTotal;
    while ((inputFrames > 0) || (noiseFrames > 0))
    {
      // Ties go to the input. Example, mono with 4 input and 6 output samples: ratios 1 vs 1 picks
      // input (0.75), 0.75 vs 1 picks noise (0.5), then input twice (0.5, then 0.25), then noise
      // (0), then the last input, giving I N I I N I.
      if ((noiseFrames == 0) || (inputRatio >= noiseRatio))
      {
        output.put(input.get());
        if (channels == 2) {
          output.put(input.get());
        }
        inputFrames -= 1;
        inputRatio = inputFrames / inputTotal;
      }
      else
      {
        // Each noise sample is a random value from 0 to 299, one per channel.
        output.put((short)random.nextInt(300));
        if (channels == 2) {
          output.put((short)random.nextInt(300));
        }
        noiseFrames -= 1;
        noiseRatio = noiseFrames / noiseTotal;
      }
    }
  }
}
