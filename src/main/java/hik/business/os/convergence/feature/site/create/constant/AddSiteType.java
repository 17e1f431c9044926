/*
 * Pairs a localized label with a numeric code for the two ways of adding a site, creating a new
 * one or hosting an existing one. Labels are read from App.sInstance once, when the enum is first
 * loaded, so the application instance must exist before then.
 */
package hik.business.os.convergence.feature.site.create.constant;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;

public enum AddSiteType {
    Create_New_Site(App.sInstance.getString(R.string.kOSCVGCreateNewSite), 0),
    Add_Exit_Site(App.sInstance.getString(R.string.kOSCVGHostingExistingSite), 1);
    /**
     * Both fields belong to the shared constants, so the setters below change the label or code
     * for every user of the enum.
     */
    String name;
    int type;

    AddSiteType(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Returns the declaration position of the first constant whose code equals type, e.g.
     * getIndex(1) gives 1 (Add_Exit_Site), and any unknown code gives -1.
     */
    public static int getIndex(int type) {
        int index = -1;
        for (int i = 0; i < AddSiteType.values().length; i++) {
            if (AddSiteType.values()[i].getType() == type) {
                return i;
            }

        }
        return index;
    }
}
