/*
 * Abstract base that is both a ServiceConnection and an ezpm.ef.g, and declares no members of its
 * own.
 */
package app.gms.api;

import android.content.ServiceConnection;

public abstract class AbstractServiceConnection implements ezpm.ef.g, ServiceConnection {
}
