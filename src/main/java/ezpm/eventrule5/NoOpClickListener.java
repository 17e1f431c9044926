/*
 * Click listener whose onClick has an empty body, so clicks do nothing.
 */
package ezpm.eventrule5;

import android.view.View;

/** @noinspection ALL */
public final class NoOpClickListener implements View.OnClickListener {
  public NoOpClickListener() {
  }

  @Override public void onClick(View view) {
  }
}
