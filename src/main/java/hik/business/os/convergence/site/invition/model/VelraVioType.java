/*
 * Int permission codes for site admin, device config, preview and playback; the codes run 1, 2, 3,
 * 5.
 */
package hik.business.os.convergence.site.invition.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface VelraVioType {
    int SITE_ADMIN_PERMISSION = 1;
    int DEVICE_CONFIG_PERMISSION = 2;
    int DEVICE_PREVIEW_PERMISSION = 3;
    int DEVICE_PLAYBACK_PERMISSION = 5;

    @Retention(RetentionPolicy.SOURCE)
    @interface Def {
    }
}
