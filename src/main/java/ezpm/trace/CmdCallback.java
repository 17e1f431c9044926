package ezpm.trace;

import hik.pm.business.hppfoundation.error.APIException;

/**
 * Told by a SADP task when it has finished, so the command queue can run the next one; error is
 * null when the task succeeded.
 */
public interface CmdCallback {
    void onCmdFinished(SadpTaskBase cmd, APIException error);
}
