/*
 * Plain pair of title and subtitle text views, both null until assigned.
 */
package app.site.transfer.click;

import android.widget.TextView;

public final class TextHolder {
    public TextView titleText;
    public TextView subtitleText;
}
