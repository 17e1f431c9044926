package com.cydalin.common

/**
 * Builds directory paths under the app's external files folder "playermidware", with each getter
 * recomputing on every read. All paths are null until privacy auth is granted, or whenever
 * getExternalFilesDir returns null. The debug paths nest one level deeper, for example
 * base/debug/record.
 */
object FileManager {

    val rawPlayStreamPath get() = playerSdkPath.let { if (it.isNullOrEmpty()) { null } else "$it/playstream"  }

    val rawTalkStreamPath get() = playerSdkPath.let { if (it.isNullOrEmpty()) { null } else "$it/talkstream"  }

    val capturePath get() = playerSdkPath.let { if (it.isNullOrEmpty()) { null } else "$it/capture"  }

    val sharePath get() = playerSdkPath.let { if (it.isNullOrEmpty()) { null } else "$it/share"  }

    val resourcePath get() = playerSdkPath.let { if (it.isNullOrEmpty()) { null } else "$it/resource"  }

    val debugPath get() = playerSdkPath.let { if (it.isNullOrEmpty()) { null } else "$it/debug"  }

    val debugRecordPath get() = debugPath.let { if (it.isNullOrEmpty()) { null } else "$it/record"  }

    val debugTempPath get() = debugPath.let { if (it.isNullOrEmpty()) { null } else "$it/temp"  }

    val debugCapturePath get() = debugPath.let { if (it.isNullOrEmpty()) { null } else "$it/capture"  }

    val debugSampleStreamPath get() = debugPath.let { if (it.isNullOrEmpty()) { null } else "$it/sample_stream"  }

    // 必须确定已有权限
    val playerSdkPath get() =
        if (GlobalHolder.hasPrivacyAuth) {
            GlobalHolder.application.run {
                // getExternalFilesDir returns null when shared storage is unavailable, and the
                // isNullOrEmpty checks above pass that on as null.
                val baseDir = getExternalFilesDir("playermidware")
                baseDir?.absolutePath
            }
        } else {
            null
        }
}
