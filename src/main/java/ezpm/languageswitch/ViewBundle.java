/*
 * Groups a container view, an icon image and a title text in public mutable fields.
 */
package ezpm.languageswitch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ViewBundle {
  public View containerView;

  public ImageView iconView;

  public TextView titleView;
}
