package hik.common.os.localserver.utils
