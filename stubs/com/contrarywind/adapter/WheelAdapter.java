// A small replacement for the WheelView library (com.contrarywind), written for this project from
// its callers: the items that a WheelView shows.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T item);
}
