package ezpm.handler

import android.os.Handler
import android.os.Looper

/**
 * The plain Handler a HandlerQueue posts its linked tasks to, on the looper of the thread that
 * creates the queue (which must have one). kind is kept as the callers pass it.
 */
class TaskHandler(@JvmField val kind: Int) : Handler(Looper.myLooper()!!)
