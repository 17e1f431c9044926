package hik.common.os.usersubmitlog.kmp
