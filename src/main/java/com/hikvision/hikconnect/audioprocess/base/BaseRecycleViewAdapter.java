package com.hikvision.hikconnect.audioprocess.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over its own mutable item list: a subclass inflates the row view in
 * createItemView and fills it in bindItem. Callers change the items and then notify the adapter.
 */
public abstract class BaseRecycleViewAdapter<T> extends RecyclerView.Adapter<BaseRecycleViewAdapter.CustomViewHolder> {

    private final List<T> items = new ArrayList<>();

    public final List<T> getItems() {
        return items;
    }

    @NonNull
    public abstract View createItemView(@NonNull ViewGroup parent);

    public abstract void bindItem(@NonNull CustomViewHolder holder, int position);

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CustomViewHolder(createItemView(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        public CustomViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
