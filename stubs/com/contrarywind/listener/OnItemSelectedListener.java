// A small replacement for the WheelView library (com.contrarywind), written for this project from
// its callers: told the index of the item that a WheelView settles on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
