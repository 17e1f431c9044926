/*
 * Binder interface that delivers a single Status through onResult.
 */
package app.gms.api;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface StatusCallback extends IInterface {
   void onResult(Status status);
}
