package hik.business.os.convergence.model.bean.isapi.response;

import org.simpleframework.xml.Root;

/**
 * The continuousRotate element of a channel's PTZ capability. The app reads no value of it: the
 * element being present (a non-null bean) is what marks continuous rotation as supported.
 */
@Root(name = "continuousRotate", strict = false)
public class ContinuousRotateBean {
}
