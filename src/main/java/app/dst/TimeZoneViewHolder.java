/*
 * Plain holder for an ImageView and a TextView; both stay null until assigned.
 */
package app.dst;

import android.widget.ImageView;
import android.widget.TextView;

public final class TimeZoneViewHolder {
    public ImageView imageView;
    public TextView textView;
}
