/*
 * Static text size, text color and pager height shared by the action sheet classes.
 */
package hik.common.os.commonwidget.actionssheet;

class ActionSheetConfig {
    static int CONTENT_COLOR = 0;
    static int CONTENT_SIZE = 0;
    static int PAGES_HEIGHT = 0;

    public ActionSheetConfig() {
    }
}
