package hik.common.os.webview.function
