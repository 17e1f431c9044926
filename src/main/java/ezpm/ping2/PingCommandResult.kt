package ezpm.ping2

/**
 * ping 命令执行结果
 * @param resultCode  ping 执行结果
 * @param errorMsg   执行 ping 命令的错误响应
 * @param successMsg 执行 ping 命令的成功响应
 * @param rtt        平均 ping 耗时  ms
 * @param packetLoss  丢包率
 */
data class PingCommandResult(val resultCode: Int, val successMsg: String, val errorMsg: String, val rtt: Float, val packetLoss: Float) {
    override fun toString(): String {
        // resultCode is printed under the key "result". The other fields keep their own names.
        return "PingCommandResult(result=$resultCode, successMsg='$successMsg', errorMsg='$errorMsg', rtt=$rtt, packetLoss=$packetLoss)"
    }
}
