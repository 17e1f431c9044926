/*
 * A Consumer whose kind decides how the accepted object is used. Kind 0 reads the "password" entry
 * from a Map and resumes the SafeContinuation held in payload. Any other kind stores payload, a
 * PTZControlCapBean, as the PTZ capabilities of the accepted CameraInfoFromOblatix.
 */
package app.flutter.callbacks;

import hik.business.os.convergence.model.bean.device.CameraInfoFromOblatix;
import hik.business.os.convergence.model.bean.isapi.response.PTZControlCapBean;

import java.util.Map;
import java.util.function.Consumer;

import kotlin.coroutines.SafeContinuation;

public final class CameraResultConsumer implements Consumer
{
    public final int kind;
    public final Object payload;

    /**
     * Takes payload first and kind second. A payload or argument of the wrong type for the kind
     * fails with ClassCastException in accept.
     */
    public CameraResultConsumer(Object payload, int kind)
    {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void accept(Object obj)
    {
        switch (this.kind)
        {
            case 0:
                // Resumes the waiting coroutine with the entered password
                String password = (String)((Map)obj).get("password");
                ((SafeContinuation)this.payload).resumeWith(password);
                return;
            default:
                ((CameraInfoFromOblatix)obj).setPtzControlCapabilities((PTZControlCapBean)this.payload);
                return;
        }
    }
}
