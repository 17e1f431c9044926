/*
 * Resources subclass that only forwards the asset manager, display metrics and configuration to
 * the platform constructor, adding no behavior.
 */
package app.device;

import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class ConfigResources
  extends Resources
{
  public ConfigResources(AssetManager assets, DisplayMetrics metrics, Configuration configuration)
  {
    super(assets, metrics, configuration);
  }
}
