/*
 * Holds one log record and renders it as a single newline-terminated text line: time, process and
 * thread ids, class, level letter, source line, function, tag and message.
 */
package hik.common.os.usersubmitlog.xlog.send

data class LogBean(
    /**时间字符串*/
    val timeStr:String = "",
    val level:Int=0,
    val line:Int,
    val className:String="",
    val func:String="",
    val tag:String="",
    val msg:String="") {

    override fun toString(): String = StringBuffer(timeStr).append(' ').append("${android.os.Process.myPid()}-${android.os.Process.myTid()}")
        .append('/').append(className)
        .append(' ').append(getLevel(level)).append('/').append("L($line)")
        .append('/').append(func)
        .append('/').append(tag)
        .append(':').append(msg).append("\n").toString()

    /**
     * 级别 2..6 对应 V/D/I/W/E，其余按 D 处理
     */
    private fun getLevel(level:Int):String{
        return when(level){
            2->{
                "V"
            }
            3->{
                "D"
            }
            4->{
                "I"
            }
            5->{
                "W"
            }
            6->{
                "E"
            }
            else->{
                "D"
            }
        }
    }
}
