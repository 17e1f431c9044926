/*
 * Holds no view or dialog state. The view passed to onClick is handed on unchanged to a static
 * handler.
 */
package ezpm.dialog10;

import android.view.View;

import app.core.AppUtils2;

import hik.common.os.videoplayer.view.ptz.cruise.OSVPPtzCruisePortControlFragment;

/**
 * 通用 View.OnClickListener 包装，根据 index 派发到不同的目标方法。
 */
public final class IndexedClickListener implements View.OnClickListener {

    public final int index;

    public IndexedClickListener(int index) {
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Index 0 goes to AppUtils2.onViewClick, and any other index goes to
        // OSVPPtzCruisePortControlFragment.onEmptyClick.
        switch (index) {
            case 0:
                AppUtils2.onViewClick(v);
                break;
            default:
                OSVPPtzCruisePortControlFragment.onEmptyClick(v);
                break;
        }
    }
}
