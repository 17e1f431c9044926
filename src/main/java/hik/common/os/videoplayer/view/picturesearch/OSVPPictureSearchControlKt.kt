package hik.common.os.videoplayer.view.picturesearch
