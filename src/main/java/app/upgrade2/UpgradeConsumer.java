/*
 * Copies the update notes from a VersionUpdate response into the manager. Action 0 walks the
 * response's dictionary list with an action-1 consumer. Any other action treats the argument as a
 * single dictionary item.
 */
package app.upgrade2;

import hik.business.os.convergence.model.bean.DictionaryItem;
import hik.business.os.convergence.model.bean.VersionUpdate;

import java.util.function.Consumer;

public final class UpgradeConsumer implements Consumer {
    public final int action;
    public final AppUpgradeManager manager;

    public UpgradeConsumer(AppUpgradeManager appUpgradeManager, int i) {
        this.action = i;
        this.manager = appUpgradeManager;
    }

    public final void accept(Object obj) {
        switch (this.action) {
            case 0:
                VersionUpdate update = (VersionUpdate) obj;
                AppUpgradeManager appUpgradeManager = this.manager;
                update.getDictionaryList().forEach(new UpgradeConsumer(appUpgradeManager, 1));
                return;
            default:
                DictionaryItem item = (DictionaryItem) obj;
                AppUpgradeManager appUpgradeManager2 = this.manager;
                // Only the key "content" is used, and if several items carry it the last one wins.
                // Example: items (title, A) then (content, B) leave updateContent as B.
                if (item.getDicDataKey().equals("content")) {
                    appUpgradeManager2.updateContent = item.getDicDataValue();
                    return;
                }
                return;
        }
    }
}
