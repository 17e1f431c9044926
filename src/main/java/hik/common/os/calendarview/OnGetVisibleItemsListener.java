package hik.common.os.calendarview;

/**
 * Callback with the index of the page currently shown.
 */
public interface OnGetVisibleItemsListener {
    /**
     * 获取当前可见列表项
     * @param currentItem 当前页
     */
    void onGetVisibleItems(int currentItem);

}
