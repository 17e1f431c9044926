/*
 * Sealed set of loading, close-dialog and restart events plus a wrapped State, so a when over it
 * needs no else branch.
 */
package hik.common.os.videoplayer.view.plcnvsdiagnose

sealed interface DalriMexDiagnoseState {

    object DalriMexDiagnoseStateLoading: DalriMexDiagnoseState

    object CloseDialogEvent: DalriMexDiagnoseState

    object reStartPlayEvent: DalriMexDiagnoseState

    data class ChangeState(val state: State) : DalriMexDiagnoseState
}
