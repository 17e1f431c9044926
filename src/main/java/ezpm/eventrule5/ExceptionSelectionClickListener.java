/*
 * Toggles one exception row when clicked. The row is redrawn through updateItemState with the
 * inverse of its current selection. The layout's listener is then told whether anything remains
 * selected.
 */
package ezpm.eventrule5;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.convergence.feature.site.eventrule.ui.ExceptionsLayout;

/** @noinspection ALL */
public final class ExceptionSelectionClickListener implements View.OnClickListener {
  public final TextView textFirst;
  public final TextView textSecond;
  public final ImageView iconFirst;
  public final ImageView iconSecond;
  public final ExceptionsLayout layout;
  public final RelativeLayout rowContainer;

  public ExceptionSelectionClickListener(ExceptionsLayout layout, RelativeLayout rowContainer, ImageView iconFirst, ImageView iconSecond, TextView textFirst, TextView textSecond) {
    this.layout = layout;
    this.rowContainer = rowContainer;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

  @Override public void onClick(View view) {
    // Captured before updateItemState, so it holds the state from before the toggle.
    boolean selected = this.rowContainer.isSelected();
    ExceptionsLayout.updateItemState(this.layout, selected ^ true, this.rowContainer, this.iconFirst, this.iconSecond, this.textFirst, this.textSecond);
    ExceptionSelectionCallback selectionCallback = this.layout.listener;
    if (selectionCallback != null) {
      // Only deselecting can leave nothing selected, so the layout is asked; selecting a row makes
      // the first argument certainly true.
      if (selected) {
        selectionCallback.onSelectionChanged(this.layout.isAnySelected(), this.layout.isNoneSelected());
      } else {
        selectionCallback.onSelectionChanged(true, this.layout.isNoneSelected());
      }
    }

  }
}
