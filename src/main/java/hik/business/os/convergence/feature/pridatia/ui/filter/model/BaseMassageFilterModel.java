/*
 * Holds the display string and selection flag of one filter row; the time and event filter models
 * build on it, and it is Serializable together with their fields.
 */
package hik.business.os.convergence.feature.pridatia.ui.filter.model;

import android.text.TextUtils;

import java.io.Serializable;

public class BaseMassageFilterModel implements Serializable {
    protected String value;
    protected boolean isSelect;

    /**
     * A null or empty value comes back as an empty string, so callers can pass it straight to a
     * TextView.
     */
    public String getValue() {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
