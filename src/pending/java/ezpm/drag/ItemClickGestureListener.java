/*
 * Turns GestureDetector callbacks into calls on a SimpleClickListener for the rows of a
 * RecyclerView. onDown sets the listener's field d to true and stores in its field f the child
 * view under the touch. onShowPress, onSingleTapUp and onLongPress then read that shared state,
 * and a completed tap clears it. Taps and long presses are handled only while the list's scroll
 * state is 0 (idle) and the row has a real adapter position. Child view ids kept by the view
 * holder are checked first, so a touch inside one of those children reaches a different listener
 * call than a touch elsewhere on the row.
 */
package ezpm.drag;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.SimpleClickListener;

import axiom2.extdev.ui.MultiTaskRunnable;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Keeps no press state of its own; all of it lives in the SimpleClickListener passed in.
 */
public final class ItemClickGestureListener implements GestureDetector.OnGestureListener {
    /**
     * Both arguments are stored as given; every callback dereferences clickListener, so it must
     * not be null.
     */
    public ItemClickGestureListener(SimpleClickListener simpleClickListener, RecyclerView recyclerView) {
        this.clickListener = simpleClickListener;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns true with no callback when no press is recorded or no row was under the touch.
     * Returns false when the list is scrolling, the row has no adapter position (-1), or
     * SimpleClickListener.a returns true for that position.
     */
    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        SimpleClickListener listener = clickListener;
        if(!listener.d || null == listener.f)
            return true;
        if(recyclerView.getScrollState() != 0)
            return false;
        View pressedView = listener.f;
        BaseViewHolder holder = (BaseViewHolder) recyclerView.getChildViewHolder(pressedView);
        int adapterPosition = holder.getAdapterPosition();
        if(adapterPosition == -1)
            return false;
        if(SimpleClickListener.a(listener, adapterPosition))
            return false;
        // Adapter positions count header rows, so the header count is subtracted: adapter position
        // 3 with one header gives position 2.
        int position = adapterPosition - listener.c.getHeaderLayoutCount();
        Set clickViewIds = holder.c;
        HashSet ignoredViewIds = holder.b;
        if(null != clickViewIds && clickViewIds.size() > 0) {
            // A tap inside an enabled child view counts as a child click
            Iterator iterator = ((Iterable) clickViewIds).iterator();
            do {
                if(!iterator.hasNext())
                    break;
                Integer id = (Integer) iterator.next();
                View view = pressedView.findViewById(id.intValue());
                if(null != view)
                    if(SimpleClickListener.c(view, motionEvent) && view.isEnabled()) {
                        // An id also found in holder.b ends the tap with false and no callback,
                        // even though the touch hit that child.
                        if(null != ignoredViewIds && ignoredViewIds.contains(id))
                            return false;
                        SimpleClickListener.b(listener, motionEvent, view);
                        view.setPressed(true);
                        listener.d(listener.c, view, position);
                        view.postDelayed(new MultiTaskRunnable(view, 28), 50L);
                        // Clearing d and f ends this press, so a later tap or long press without a
                        // new onDown does nothing.
                        listener.d = false;
                        listener.f = null;
                        return true;
                    } else {
                        // A listed child that the touch missed, or that is disabled, is unpressed
                        // before the next id is tried.
                        view.setPressed(false);
                    }
            } while(true);
        }
        // Reached when no listed child took the tap: the whole row is pressed and every listed
        // child is unpressed.
        SimpleClickListener.b(listener, motionEvent, pressedView);
        listener.f.setPressed(true);
        if(clickViewIds != null) {
            Iterator iterator1 = ((Iterable) clickViewIds).iterator();
            do {
                if(!iterator1.hasNext())
                    break;
                Integer id1 = (Integer) iterator1.next();
                View view1 = pressedView.findViewById(id1.intValue());
                if(null != view1)
                    view1.setPressed(false);
            } while(true);
        }
        // Row-level call, with the same header-adjusted position as the child path.
        listener.f(listener.c, pressedView, position);
        if(pressedView != null)
            pressedView.postDelayed(new MultiTaskRunnable(pressedView, 28), 50L);
        listener.d = false;
        listener.f = null;
        return true;
    }

    /**
     * The stored f is null when the touch lands outside every row, which turns the later tap and
     * long press into no-ops.
     */
    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        SimpleClickListener listener = clickListener;
        listener.d = true;
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        listener.f = recyclerView.findChildViewUnder(x, y);
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float f, float f1) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        if(recyclerView.getScrollState() != 0)
            return;
        SimpleClickListener listener = clickListener;
        if(!listener.d)
            return;
        if(null == listener.f)
            return;
        listener.f.performHapticFeedback(0);
        BaseViewHolder holder = (BaseViewHolder) recyclerView.getChildViewHolder(listener.f);
        int adapterPosition = holder.getAdapterPosition();
        if(adapterPosition == -1)
            return;
        if(SimpleClickListener.a(listener, adapterPosition))
            return;
        // Takes the child ids from holder.d, whereas the tap path uses holder.c. The first enabled
        // child hit by the touch wins.
        Set longClickViewIds = holder.d;
        HashSet ignoredViewIds = holder.b;
        if(null != longClickViewIds && longClickViewIds.size() > 0) {
            // A long press inside an enabled child view counts as a child long click
            Iterator iterator = ((Iterable) longClickViewIds).iterator();
            do {
                if(!iterator.hasNext())
                    break;
                Integer id = (Integer) iterator.next();
                View view = listener.f.findViewById(id.intValue());
                // Unlike the tap path, this loop does not unpress the children the touch missed.
                if(!SimpleClickListener.c(view, motionEvent) || !view.isEnabled())
                    continue;
                if(null != ignoredViewIds && ignoredViewIds.contains(id))
                    return;
                SimpleClickListener.b(listener, motionEvent, view);
                BaseQuickAdapter adapter = listener.c;
                listener.e(adapter, view, adapterPosition - adapter.getHeaderLayoutCount());
                view.setPressed(true);
                // Leaves d and f set, unlike a completed tap; only e changes.
                listener.e = true;
                return;
            } while(true);
        }
        BaseQuickAdapter adapter = listener.c;
        // Row-level long press: the callback runs before the row is marked pressed, which is the
        // reverse of the tap order.
        listener.g(adapter, listener.f, adapterPosition - adapter.getHeaderLayoutCount());
        SimpleClickListener.b(listener, motionEvent, listener.f);
        listener.f.setPressed(true);
        if(longClickViewIds != null) {
            Iterator iterator1 = ((Iterable) longClickViewIds).iterator();
            do {
                if(!iterator1.hasNext())
                    break;
                Integer id1 = (Integer) iterator1.next();
                View view1 = listener.f.findViewById(id1.intValue());
                if(null != view1)
                    view1.setPressed(false);
            } while(true);
        }
        listener.e = true;
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float f, float f1) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent motionEvent) {
        SimpleClickListener listener = clickListener;
        if(listener.d)
            if(null != listener.f)
                listener.e = true;
    }

    /**
     * Shared state: its fields d, e and f are written and read across the callbacks of one
     * gesture.
     */
    public final SimpleClickListener clickListener;
    /**
     * Used to find the row under the touch, the row's holder and the list's scroll state.
     */
    public final RecyclerView recyclerView;
}
