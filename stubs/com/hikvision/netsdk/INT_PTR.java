// Stand-in for the vendor's network device SDK (INT_PTR), which no registry serves; written for this
// project from its callers, with only the members they use.
package com.hikvision.netsdk;

/** An int passed by reference. */
public class INT_PTR {
    public int iValue;
}
