package hik.business.os.convergence.feature.site.linkage.select.model;

/**
 * One row of the linkage action-type list: viewType 0 is a channel-type header (actionType 0),
 * viewType 1 an action the user can pick (actionType is the action code).
 */
public class ActionTypeSelectModel {
    private int actionType;
    private String name;
    private int viewType;

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
