/*
 * Forwards a child check box click in an expandable file list to the static onCheckBoxClick of the
 * matching adapter. The variant picks the shape: 0 pairs LogFileData with a
 * LoggerExpandableAdapter ChildHolder, and any other value pairs StreamFileData with a bare
 * CheckBox and a PlayStreamExpandableAdapter. Data, holder and adapter are stored untyped so that
 * one class serves both lists. The group and child positions given at construction are passed
 * through unchanged, together with the clicked view.
 */
package app.feedback.listener;

import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;

import hik.common.os.usersubmitlog.ui.adapter.LoggerExpandableAdapter;
import hik.common.os.usersubmitlog.ui.adapter.PlayStreamExpandableAdapter;
import hik.common.os.usersubmitlog.ui.model.LoggerEntity;
import hik.common.os.usersubmitlog.ui.model.StreamEntity;

/**
 * Check box click handler for log or stream file list children, selected by {@code variant}.
 */
public final class LogChildClickListener implements View.OnClickListener {

    public final int variant;
    public final Object data;
    public final Object holder;
    public final BaseExpandableListAdapter adapter;
    public final int groupPosition;
    public final int childPosition;

    public LogChildClickListener(Object data, Object holder, BaseExpandableListAdapter adapter,
                                 int groupPosition, int childPosition, int variant) {
        this.variant = variant;
        this.data = data;
        this.holder = holder;
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v) {
        // Each branch casts without checking, so a constructor call whose arguments do not match
        // the variant throws ClassCastException on the first click rather than at construction.
        switch (variant) {
            case 0: {
                LoggerEntity.LogFileData fileData = (LoggerEntity.LogFileData) data;
                LoggerExpandableAdapter.ChildHolder childHolder =
                        (LoggerExpandableAdapter.ChildHolder) holder;
                LoggerExpandableAdapter loggerAdapter = (LoggerExpandableAdapter) adapter;
                LoggerExpandableAdapter.onCheckBoxClick(fileData, childHolder, loggerAdapter,
                        groupPosition, childPosition, v);
                break;
            }
            default: {
                StreamEntity.StreamFileData fileData = (StreamEntity.StreamFileData) data;
                CheckBox box = (CheckBox) holder;
                PlayStreamExpandableAdapter streamAdapter = (PlayStreamExpandableAdapter) adapter;
                PlayStreamExpandableAdapter.onCheckBoxClick(fileData, box, streamAdapter,
                        groupPosition, childPosition, v);
                break;
            }
        }
    }
}
