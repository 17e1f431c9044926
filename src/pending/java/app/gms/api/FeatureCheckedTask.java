/*
 * Abstract API call that subclasses extend to say, per ApiConnection, whether they are enabled and
 * which Features they require.
 */
package app.gms.api;

import com.google.android.gms.common.Feature;

public abstract class FeatureCheckedTask extends BaseApiCall {
    public abstract boolean isEnabledFor(ApiConnection connection);

    public abstract Feature[] getRequiredFeatures(ApiConnection connection);

    public FeatureCheckedTask(int callType) {
        super(callType);
    }
}
