/*
 * A floating magnet view that shows a countdown with a progress bar. The constructors inflate a
 * layout into the view itself, which is point_count_down_view unless another is given. They then
 * look up the progress bar, the seconds text and the container, store the label, and create a
 * PointCountdownTimer bound to this view. countDown starts at 10, and a 0-to-100 animator is built
 * but not started here.
 */
package hik.business.os.convergence.feature.pointtask.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import ezpm.pointtask.PointCountdownTimer;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.functiondocs.globefloat.FloatingMagnetView;

public class PointFloatingView extends FloatingMagnetView {
    public    final String label;
    public    final RelativeLayout pointLayout;
    public    final TextView         secondsTv;
    public    final ProgressBar      progressBar;
    public    final PointCountdownTimer helper;
    /**
     * Field initialisers run after the super constructor and before the rest of the constructor
     * body, so countDown and the animator exist before the timer is created.
     */
    public          int              countDown        =10;
    public          ValueAnimator    progressAnimator =ValueAnimator.ofInt(0, 100);

    public PointFloatingView(@NonNull Context context, String label) {
        this(context, R.layout.point_count_down_view,label);
    }

    /**
     * Empty, so the given inflater is ignored.
     */
    public void setLayoutInflater(LayoutInflater inflater){
    }
    public ProgressBar getIcon(){
        return progressBar;
    }

    public PointFloatingView(@NonNull Context context, @LayoutRes int resource,String label) {
        // No attribute set is passed, so the view takes no XML attributes.
        super(context, null);
        inflate(context, resource, this);
        progressBar = findViewById(R.id.progressBar);
        secondsTv =  findViewById(R.id.seconds);
        pointLayout =  findViewById(R.id.point_rl);
        this.label = label;
        // Created last, after every view field is assigned, since the timer receives this view.
        helper = new PointCountdownTimer(this);
    }


}
