/*
 * Backs a ListView of PTZ presets held as MiveTroBean objects. setPresets replaces the whole list,
 * updatePreset edits one entry chosen by its preset number, and getView shows each name and wires
 * the row's more button to PresetActionListener with the row position and the preset's id. The
 * presets list stays null until the first non-empty setPresets call.
 */
package hik.business.os.convergence.device.preview.view.ptz;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.bean.isapi.response.MiveTroBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 云台控制-预设适配器
 */
public class PtzListViewAdapter extends BaseAdapter {
    private List<MiveTroBean> presets;
    private Context context;
    private PresetActionListener presetListener;
    // 点击事件
    public interface PresetActionListener {
        /**
         * position is the row index and presetNo is the preset's id, not its 1-based number.
         */
        void onPresetClick(int position, int presetNo);
    }
    // 获取项
    @Override
    public Object getItem(int position) {
        return  getPreset(position);
    }

    // 设置预设值
    public void setPresets(List<MiveTroBean> presets) {
        // Null or empty input is ignored, so the rows already shown stay in place; this method
        // cannot clear the list.
        if (presets == null || presets.size() == 0) {
            return;
        }
        if (this.presets == null) {
            this.presets = new ArrayList<>();
        } else {
            // The adapter keeps its own list and copies the entries in, so later adding or
            // removing items in the caller's list does not change the rows.
            this.presets.clear();
        }
        this.presets.addAll(presets);
        notifyDataSetChanged();
    }
    // 刷新预设
    public void updatePreset(boolean enabled, int presetNo, String name) {
        // Preset numbers are 1-based: with three presets, presetNo 1 edits index 0, while presetNo
        // 0 or 4 gives index -1 or 3 and is ignored.
        int index = presetNo - 1;
        if (index < 0 || index >= presets.size()) {
            return;
        }
        MiveTroBean preset = presets.get(index);
        preset.setEnabled(enabled);
        preset.setPresetName(name);
        notifyDataSetChanged();
    }
    // 构造函数
    public PtzListViewAdapter(Context context) {
        this.context = context;
    }
    // 获取总数
    @Override
    public int getCount() {
        // Returns 0 while presets is still null, so the list can be attached before any data
        // arrives.
        if (presets != null && presets.size() != 0) {
            return presets.size();
        } else {
            return 0;
        }
    }
    // 获取PTZ预设
    public MiveTroBean getPreset(int position) {
        // A position at or past the end yields null instead of throwing.
        if (presets == null || position >= presets.size()) {
            return null;
        }
        return presets.get(position);
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a new row; otherwise the recycled row's holder is read back
        // from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_ptz_list_item, parent, false);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.positionname);
            holder.moreView = (TextView) convertView.findViewById(R.id.more);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.item_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MiveTroBean preset = presets.get(position);
        String name = preset.getPresetName();
        final int presetId = preset.getId();
        if (!TextUtils.isEmpty(name)) {
            holder.nameView.setText(name);
        } else {
            // An unnamed preset gets the preset label plus its 1-based row, e.g. position 0 shows
            // the label followed by " 1".
            holder.nameView.setText(context.getText(R.string.kOSCVGPreset) + " " + (position + 1));
        }

        // The click handler is replaced on every bind, so a recycled row reports its current
        // position and id; presetListener is read at click time, so a listener set later still
        // applies.
        holder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presetListener != null) {
                    presetListener.onPresetClick(position, presetId);
                }
            }
        });

        // An enabled preset shows its name view disabled and the other way round; both branches
        // set the state because recycled rows keep the previous one.
        if (preset.isEnabled()) {
            holder.nameView.setEnabled(false);
        }else {
            holder.nameView.setEnabled(true);
        }
        holder.moreView.setVisibility(View.VISIBLE);

        return convertView;
    }
    private class ViewHolder {
        LinearLayout itemLayout;
        TextView nameView;
        TextView moreView;
    }
    // 设置预设监听
    public void setPresetListener(PresetActionListener presetListener) {
        this.presetListener = presetListener;
    }
    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }
}
