/*
 * Callback that passes a single integer position to its listener.
 */
package hik.common.os.hikcentral.widget.calendar;

public interface OnGetVisibleItemsListener
{
    /**
     * 获取位置.
     * 
     * @param position
     */
    public void onGetVisibleItems(int position);
}
