// Stand-in for the pull-to-refresh list library that the app's lists use (cn.allenex.view; no
// registry serves it), written for this project from its callers.
package cn.allenex.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a {@link RecyclerAdapter}: it inflates its layout, finds its views once in {@link
 * #onInitializeView()} (called by the adapter right after the holder is made, so a subclass's own
 * fields are set by then), shows an item in {@link #setData(Object)} and hears taps on the row in
 * {@link #onItemViewClick(Object)}.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    private T data;

    public BaseViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** Finds the row's views; subclasses call super first. */
    public void onInitializeView() {
    }

    /** Shows [data] in the row; subclasses call super so that {@link #getData()} holds it. */
    public void setData(T data) {
        this.data = data;
    }

    /** The row was tapped while it showed [data]. */
    public void onItemViewClick(T data) {
    }

    /** The item that the row shows now. */
    public T getData() {
        return data;
    }

    public final <V extends View> V findViewById(int id) {
        return itemView.findViewById(id);
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
