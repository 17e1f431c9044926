/*
 * Maps the integer ids 0 through 9 to binding property names, filled once when the class loads,
 * with id 0 reserved for "_all".
 */
package app.databinding;

import android.util.SparseArray;

public abstract class DataBindingNames {
    public static final SparseArray<String> bindingNames = new SparseArray<>(10);

    static {
        // Ids after "_all" follow the alphabetical order of the names.
        bindingNames.put(0, "_all");
        bindingNames.put(1, "cameraChecked");
        bindingNames.put(2, "channelsOffline");
        bindingNames.put(3, "choiceChannelEnable");
        bindingNames.put(4, "choiceChannelName");
        bindingNames.put(5, "nvrChecked");
        bindingNames.put(6, "supportDevIndexCap");
        bindingNames.put(7, "viewModel");
        bindingNames.put(8, "vm");
        bindingNames.put(9, "webViewLoad");
    }
}
