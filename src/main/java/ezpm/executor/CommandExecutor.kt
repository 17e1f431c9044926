package ezpm.executor

/**
 * The SADP command executor whose instance SadpNetCommand.start reads before it runs each
 * command's step (app.xml.serializer.SwitchThunk 11-15). Written from those call sites: no file
 * calls a member of it, so it holds none; each step runs on the thread that calls start.
 */
object CommandExecutor
