// Stand-in for the vendor's network device SDK (NET_DVR_TIME), which no registry serves; written for this
// project from its callers, with only the members they use.
package com.hikvision.netsdk;

/** A date and time in separate fields. */
public class NET_DVR_TIME {
    public int dwYear;
    public int dwMonth;
    public int dwDay;
    public int dwHour;
    public int dwMinute;
    public int dwSecond;
}
