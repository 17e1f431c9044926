package ezpm.drag;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Callbacks for dragging a RecyclerView item: start, each move from one position to another, and
 * end.
 */
public interface ItemDragListener {

    /**
     * 拖拽开始
     * @param viewHolder
     * @param pos
     */
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * 拖拽中
     * @param source
     * @param from
     * @param target
     * @param to
     */
    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    /**
     * 拖拽结束
     * @param viewHolder
     * @param pos
     */
    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
