/*
 * Routes a click on a scene list row back to the adapter, choosing the group handler or the
 * single-scene handler by a type code fixed at construction. The listener keeps the adapter, row
 * model, position and view holder it was created with, and hands them to the handler along with
 * the clicked view.
 */
package hik.common.os.axalarmmodule.main.scene.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import hik.common.os.axalarmmodule.api.model.ISceneSmartUIModel;

public final class SceneSmartClickListener implements View.OnClickListener {
    public final int type;
    public final SceneSmartAdapter adapter;
    public final ISceneSmartUIModel model;
    public final int position;
    public final RecyclerView.ViewHolder holder;

    public SceneSmartClickListener(SceneSmartAdapter sceneSmartAdapter, ISceneSmartUIModel iSceneSmartUIModel, int position, RecyclerView.ViewHolder viewHolder, int type) {
        this.type = type;
        this.adapter = sceneSmartAdapter;
        this.model = iSceneSmartUIModel;
        this.position = position;
        this.holder = viewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0 casts the holder to the group view holder, and any other value casts it to the
        // single-scene holder, so the holder passed in must match the type or the cast throws
        // ClassCastException.
        switch (this.type) {
            case 0:
                SceneSmartAdapter.dispatchMalGroupSceneOperateClick(this.adapter, this.model, this.position, (SceneSmartAdapter.SceneSmartMalGroupVH) this.holder, view);
                return;
            default:
                SceneSmartAdapter.dispatchMalSceneOperateClick(this.adapter, this.model, this.position, (SceneSmartAdapter.SceneSmartMalVH) this.holder, view);
                return;
        }
    }
}
