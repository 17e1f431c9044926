/*
 * Contract shared by refresh headers: four state codes, drag offsets, release handling and
 * completion.
 */
package hik.common.os.commonwidget.list.xrecyclerview;

interface BaseRefreshHeader {
    int STATE_NORMAL = 0;
    int STATE_RELEASE_TO_REFRESH = 1;
    int STATE_REFRESHING = 2;
    int STATE_DONE = 3;

    void onMove(float offset);

    boolean releaseAction();

    void refreshComplete();
}
