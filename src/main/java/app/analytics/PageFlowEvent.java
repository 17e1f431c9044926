/*
 * Records a page visit under the name app_page_flow: type 1 when a page is entered, and type 2
 * when it is left, with stayTime in milliseconds.
 */
package app.analytics;

import com.google.gson.annotations.SerializedName;

public class PageFlowEvent extends TimedEvent {
    @SerializedName("stayTime")
    private long stayTime;
    @SerializedName("page")
    private String page;
    @SerializedName("type")
    private int type;

    public PageFlowEvent(String page) {
        super("app_page_flow");
        this.page = page;
        // For entry events, stayTime keeps its default of 0.
        this.type = 1;
    }

    public PageFlowEvent(String page, long stayTime) {
        super("app_page_flow");
        this.page = page;
        this.type = 2;
        this.stayTime = stayTime;
    }
}
