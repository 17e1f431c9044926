/*
 * A data-binding mapper that collects three dependency mappers, turns binding ids into names
 * through DataBindingNames, and turns layout tags into ids through BindingLayoutCache. Its own
 * tagKeys table starts empty, and while it has no entry for a layout, both getDataBinder methods
 * return null.
 */
package com.hikvision.convergence;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.BindingLayoutCache;
import app.databinding.DataBindingNames;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout id to a positive key. get returns 0 for an absent id, and the checks below
     * treat that as a layout this mapper does not handle.
     */
    public static final SparseIntArray tagKeys = new SparseIntArray(0);

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new hik.business.os.convergence.DataBinderMapperImpl());
        result.add(new hik.common.os.deviceconfigwebview.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // Returns null when the layout is not registered here or when the view already has a tag.
        // A registered layout on an untagged view throws instead.
        if (tagKeys.get(layoutId) <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, so index 0 is never accessed
        // on an empty array. Only the first view's tag is checked.
        if (views == null || views.length == 0 || tagKeys.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final String convertBrIdToString(int id) {
        return DataBindingNames.bindingNames.get(id);
    }

    @Override
    public final int getLayoutId(String tag) {
        Integer tmpVal;
        // A null tag or a tag unknown to the cache yields 0. The value is unboxed only after the
        // null check passes.
        if (tag == null || (tmpVal = BindingLayoutCache.cache.get(tag)) == null) {
            return 0;
        }
        return tmpVal;
    }
}
