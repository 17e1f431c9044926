/*
 * Toggles a text option's selected state on click and colors it with the layout's selected or
 * unselected text color to match. It then notifies the layout's listener the same way the row
 * listener does.
 */
package ezpm.eventrule5;

import android.view.View;
import android.widget.TextView;

import hik.business.os.convergence.feature.site.eventrule.ui.ExceptionsLayout;

/** @noinspection ALL */
public final class ExceptionToggleClickListener implements View.OnClickListener {
  public final TextView textView;
  public final ExceptionsLayout layout;

  public ExceptionToggleClickListener(ExceptionsLayout layout, TextView textView) {
    this.layout = layout;
    this.textView = textView;
  }

  @Override public void onClick(View view) {
    boolean selected = this.textView.isSelected();
    this.textView.setSelected(selected ^ true);
    TextView text = this.textView;
    int color;
    // selected is the state from before the toggle, so a view that was selected gets the
    // unselected color.
    if (selected) {
      color = this.layout.unselectedTextColor;
    } else {
      color = this.layout.selectedTextColor;
    }

    text.setTextColor(color);
    ExceptionSelectionCallback selectionCallback = this.layout.listener;
    if (selectionCallback != null) {
      if (selected) {
        selectionCallback.onSelectionChanged(this.layout.isAnySelected(), this.layout.isNoneSelected());
      } else {
        selectionCallback.onSelectionChanged(true, this.layout.isNoneSelected());
      }
    }

  }
}
