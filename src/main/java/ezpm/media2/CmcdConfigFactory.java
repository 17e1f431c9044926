/*
 * Hands every media item to Media3's default CMCD configuration factory and returns that
 * configuration unchanged.
 */
package ezpm.media2;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.upstream.CmcdConfiguration;

public final class CmcdConfigFactory implements CmcdConfiguration.Factory {
  @Override
  public final CmcdConfiguration createCmcdConfiguration(MediaItem mediaItem) {
    return CmcdConfiguration.Factory.DEFAULT.createCmcdConfiguration(mediaItem);
  }
}
