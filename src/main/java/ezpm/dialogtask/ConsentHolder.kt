package ezpm.dialogtask

/**
 * What the new-user benefit banner's two buttons (the OK button and the close image) act on: the
 * dialog task that showed the banner. Either button finishes that task, so the task manager moves
 * on to the next dialog; the task's finish also dismisses the banner.
 */
class ConsentHolder(@JvmField val callback: DialogTask)
