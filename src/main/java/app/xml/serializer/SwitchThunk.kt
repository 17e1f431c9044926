package app.xml.serializer

import ezpm.extdev.MultiCallback
import ezpm.trace.SadpNetCommand
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorType

/**
 * One SADP network step of a queued [SadpNetCommand] (written from its one builder,
 * SadpNetCommand.start): kind 11 modifies the network parameters (netConfig is the
 * SADPNetConfigModel), 12 opens the cloud service (netConfig the new password or null),
 * 13 sets the user token, 14 sets the verification code, 15 unbinds. These steps fail: the SADP
 * commands and their constants are in no file.
 */
class SwitchThunk(
    @JvmField val kind: Int,
    @JvmField val command: SadpNetCommand,
    @JvmField val callback: MultiCallback
) {

    operator fun invoke() {
        when (kind) {
            11, 12, 13, 14, 15 -> {
                // the SADP command of this step (its SDK call and constants) is in no file
                val error = APIException(2049, ErrorType.SADP)
                // As SadpNetCommand's own failure path: the command's result gets the error (the
                // cast per command kind), then the queue's finish step moves on. Kind 13 must not
                // throw (its start has no catch).
                command.fail()
                callback.onCmdFinished(command, error)
            }
            else -> throw IllegalArgumentException("SwitchThunk: unknown kind $kind")
        }
    }
}
