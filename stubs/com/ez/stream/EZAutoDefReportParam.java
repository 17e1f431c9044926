// Stand-in for the vendor's stream SDK (EZAutoDefReportParam), written for this
// project from its callers: the thresholds of an automatic definition report.
package com.ez.stream;

public class EZAutoDefReportParam {
    public int period;
    public int delay_slight;
    public int delay_middle;
    public int delay_serious;
    public int reduce_slight;
    public int reduce_middle;
    public int reduce_serious;
    public int improve_slight;
    public int improve_middle;
    public int improve_serious;
}
