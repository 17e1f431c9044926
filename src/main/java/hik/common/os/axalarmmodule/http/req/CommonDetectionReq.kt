package hik.common.os.axalarmmodule.http.req
