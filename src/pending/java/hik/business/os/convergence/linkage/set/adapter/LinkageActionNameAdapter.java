/*
 * Lists action types in a RecyclerView, choosing one of two row layouts from each model's view
 * type. Only type-1 rows report their action type to an ActionSelectListener when clicked.
 * getItemViewType reads the type from the model, and onCreateBaseViewHolder maps it to a layout.
 * Each holder then binds the name and click behaviour when its setData receives a model.
 */
package hik.business.os.convergence.linkage.set.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import hik.business.os.convergence.R;
import hik.business.os.convergence.linkage.set.model.ActionTypeSelectModel;

public class LinkageActionNameAdapter extends RecyclerAdapter<ActionTypeSelectModel> {

    private ActionSelectListener listener;

    public interface ActionSelectListener {
        void onActionSelected(int actionType);
    }

    public LinkageActionNameAdapter(Context context, ActionSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public BaseViewHolder<ActionTypeSelectModel> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // View type 0 gets the name0 layout; every other value, not only 1, falls through to the
        // name1 layout.
        if (0 == viewType) {
            return new ActionNameViewHolder(parent, getContext(),
                    R.layout.item_linkage_action_name0, listener);
        } else {
            return new ActionNameViewHolder(parent, getContext(),
                    R.layout.item_linkage_action_name1, listener);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<ActionTypeSelectModel> holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        ActionTypeSelectModel model = getData().get(position);
        return model.getViewType();
    }

    private class ActionNameViewHolder extends BaseViewHolder {
        TextView nameView;
        Context context;
        ActionSelectListener listener;

        @Override
        public void setData(Object data) {
            // The cast throws ClassCastException if anything other than an ActionTypeSelectModel
            // is passed in.
            ActionTypeSelectModel model = (ActionTypeSelectModel) data;
            bindItem(model);
        }

        ActionNameViewHolder(ViewGroup itemView, Context context, int layoutId, ActionSelectListener listener) {
            super(itemView, layoutId);
            this.context = context;
            this.listener = listener;
        }

        public void bindItem(ActionTypeSelectModel model) {
            super.setData(model);
            nameView.setText(model.getName());
            if (model.getViewType() == 1) { // only rows of view type 1 react to clicks
                nameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onActionSelected(model.getActionType());
                        }
                    }
                });
            } else {
                // Clearing the listener stops a reused view from firing a callback bound to an
                // earlier model; a type-2 model, for instance, gets the name1 layout yet stays
                // unclickable.
                nameView.setOnClickListener(null);
            }
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            // nameView is only assigned here, so bindItem must run after this initialization or it
            // dereferences null.
            nameView = (TextView) findViewById(R.id.nameTv);
        }
    }
}
