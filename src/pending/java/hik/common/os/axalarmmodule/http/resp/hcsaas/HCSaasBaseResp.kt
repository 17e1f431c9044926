package hik.common.os.axalarmmodule.http.resp.hcsaas

val <T> HCSaasBaseResp<T>.isSuccess: Boolean
    get() {
        // Only the exact string "0" counts as success; any other value is failure.
        return errorCode == "0"
    }
