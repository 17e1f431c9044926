package ezpm.debug

import ezpm.config.CompressConfig

/**
 * Only acts when CompressConfig.showLog is set, and a null msg is skipped.
 */
fun Any.log(msg:Any?) {
   if (CompressConfig.showLog){
       msg?.let {
            // The message is only rendered; nothing is printed.
            it.toString()
       }
   }
}
