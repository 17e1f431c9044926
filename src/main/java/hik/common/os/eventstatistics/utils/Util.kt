/*
 * Builds and caches a device identifier. It takes three sources: the build serial, the ANDROID_ID
 * setting and the CPU serial read from /proc/cpuinfo. Each source is replaced by a placeholder
 * when blank or "unknown", passed through MD5Util.md5Crypto and concatenated, and the
 * concatenation is hashed again. If that hash matches an entry in hardwareCodes, an installation
 * id is appended and the whole string is hashed once more, so those devices get distinct results.
 * The first result is stored in hardwareCode and returned on every later call.
 */
package hik.common.os.eventstatistics.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import hik.common.os.platformclient.util.MD5Util

import java.io.IOException
import java.io.InputStreamReader
import java.io.LineNumberReader

object Util {
    /**
     * Cached result of getHardwareCodeFormware, shared by all callers of the object; it is null
     * until the first call completes.
     */
    private var hardwareCode: String? = null

    /**
     * 从 /proc/cpuinfo 中读取 CPU 序列号
     * @return CPU 序列号，读取失败时为 "0000000000000000"
     */
    @JvmStatic
    fun getCPUSerial(): String {
        var cpuSerial = "0000000000000000"
        var ir: InputStreamReader? = null
        var input: LineNumberReader? = null
        var pp: Process? = null
        try {
            // Runs cat as a child process and reads its standard output line by line; the process
            // is destroyed in the finally block.
            pp = Runtime.getRuntime().exec("cat /proc/cpuinfo")
            ir = InputStreamReader(pp.inputStream)
            input = LineNumberReader(ir)
            var i = 1
            // Scans at most 100 lines (i runs from 1 to 100); if no line contains "Serial", the
            // default value is returned.
            while (i < 101) {
                val str = input.readLine()

                if (str.indexOf("Serial") > -1) {
                    // Keeps the text after the first colon and trims it, e.g. "Serial\t\t: 00ab"
                    // gives "00ab".
                    cpuSerial =
                            str.substring(str.indexOf(":") + 1, str.length).trim()
                    break
                }
                i++
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            // Any failure while reading, not only an IOException, is printed and leaves cpuSerial
            // at its default.
            ex.printStackTrace()
        } finally {
            // Closes the line reader, then the stream reader, then kills the process; the
            // null-safe calls skip anything not yet created when an exception occurred.
            input?.close()
            ir?.close()
            pp?.destroy()
        }
        return cpuSerial
    }

    /**
     * Codes compared against the computed hash; a match makes isHardwareCodeUnique return false
     * and triggers the installation-id step.
     */
    private val hardwareCodes = arrayOf(
            "70b3ef8c687401763eb3701d13551da3",
            "a0af25ea9cca2a78f6f09770668713f8",
            "2ed20c5439a3537b36dbc3f65fb40bb1",
            "309aaacc676cab57e08edff202997b85",
            "b99834bc19bbad24580b3adfa04fb947",
            "5c16c5a981d50f754a7a290c0c950a52",
            "3c113b58e26a6dc708c50bb57bff9c31",
            "8edf4128562283e898efca2facfc0349",
            "463c2de3ce74b3b4bb9e337284a5dc95",
            "018848aeb64e6fb8c461fb0be79cf867",
            "7f9e2c84e821090db5447c273e84a494",
            "c8b832d2677d523d5948f7a5b3787023",
            "d5d7dff982f9dd70304a87f75c04c97f",
            "34cbeec7a5552b1de3265cdeec5922ed",
            "7f79739cc33e61100f859aec53d099ed",
            "597cf3a8d6ae739637914fe50fb5ce85",
            "f70749ce6121c08c0b0e30a8c2d2768f",
            "48a35b921d66c35d825c333cc4b751a1",
            "fc27b2cc9e466500af88471652b6d326",
            "7e7b35c6e953bd340bca0d90c6f71a11",
            "7947ea7a35a022b653811785309b0648",
            "00f12a2b198426dfbce7db9eb50250df",
            "7ba2a06d685ceb4e19a4c71681680d73",
            "4f9c52e31b14c2e75b262847966e8e9b",
            "70d661ec9623ade8ffc628685230f949",
            "fa5abbea8c88acd7363a0ccad8b433c7",
            "7adf2a86059a18f58c17569f7f90a1e8",
            "38fd17539b34a7a29354d0961a3ae02a",
            "f6c506ad4310d4f8582322d0ce5ddac0",
            "78fec5337f8e78b89f0d2d71115e1b89",
            "d054da329fecbbe7a73804829c713eca",
            "929ec8cc6e6a01997bf40f030eaf9129",
            "f625470d6f99d0b3dd4f3393a7f44115",
            "462efd8ae68132b4c85fa8a808c529b9",
            "ce5bba832ab751ed8e828f19ecf0a9e5",
            "2cdba23e6fa884d24783884fa287d9aa",
            "89ddc560a74b88ecf6b33fa4c635d3fb",
            "07c77f26ed1b7656e45ff57ad179e02d",
            "8e5e996d58070d61d7267f24f78e72b8",
            "cbd0d21e1a918d1fdcced310918314e7",
            "780218f32d62642edc4f7fc6ed5ee79b",
            "c8bc3e5de87aba24951f9fefd95a1372",
            "2985a37b5f27500606ad67ca7e8bf1e8",
            "bbbf25ffd0c1a3ad711bbae93c32adc4",
            "18a7a7b04575dd84998f44ee3fded048",
            "c4528a667c1a25baabf39208ff0e3fee",
            "2fed41e53ef4033e2c6c5c7ae995d1ef",
            "ad9212edb08271509c5679b79b52db2a",
            "0efaf840111b6d61e00fd1f00e744003",
            "c5e89e9227767c3923fcacaf47080677",
            "74b45bec67843f6b0adcfabacca29b25",
            "becb3c43c2943a0bde3e9d9c0dda7077",
            "996b232e5eab9ac38f0a047c2641e5fd",
            "af46dd8747ccda93c690926effcc3356",
            "2b02afeaa641ebb7a50cc4f1b1aac0bb",
            "8d8537e22b1661739d23c92ea8b386d6",
            "05f2f8346271f70411895f5041f37261",
            "ae81a10d3731a3d33f07b2c18b444623",
            "4ae709fc86158d1ad050bce254776611",
            "225578fe3a755052bba0c84e220792d3",
            "7a2196392d6c838503f05dc4fe3a3642",
            "33b1601a8d81cabd199404e623770106",
            "6520c74c4af26e108b869fa004e75332",
            "ccd2aa7a37e597597b964c4643dcef1c",
            "77dbe49b80b50ac7b6d1caa1821fcb2d",
            "c98bc838d39fc357ea706531feb4686b",
            "08c9b3b457d8514e49082bc5b3789153",
            "9abe2cd5be3505c2d280bb984d984a1f",
            "ad6c982f0405fd7ba128a96355e8910e",
            "e69e30050989b30b5b1561e451dc6a21"
    )

    /**
     * Linear, case-insensitive search that returns true only when the code matches none of the
     * listed entries.
     */
    private fun isHardwareCodeUnique(hardwareCode: String): Boolean {
        hardwareCodes.forEach {
            if (it.equals(hardwareCode, ignoreCase = true)) {
                return false
            }
        }
        return true
    }

    @SuppressLint("MissingPermission", "HardwareIds")
    fun getHardwareCodeFormware(context: Context): String {
        // Returns the cached value without using context, so later calls with a different context
        // get the same code.
        if (hardwareCode != null) {
            return hardwareCode!!
        }
        //硬件唯一标识
        var hardwareCode: String? = null
        //硬件唯一标识，多个标识的拼接值
        var hardwareCodeStr = StringBuffer()
        var cpuSerial: String? = null
        var androidId: String? = null
        var serial: String? = null
        var s2: String
        var s3: String
        var s4: String?
        var s5: String?
        var s6: String
        // Each source is normalised before hashing: null, empty, "unknown" or "UNKNOWN" become the
        // same placeholder, so a missing source still adds a fixed segment.
        s4 = Build.SERIAL
        if (null == s4 || "" == s4 || "unknown" == s4 || "UNKNOWN" == s4) {
            s4 = "0000000000000000"
        }
        serial = MD5Util.md5Crypto(s4)
        //把硬件序列号放到拼接对象中
        hardwareCodeStr.append(serial)
        try {
            s5 = Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            s5 = null
            e.printStackTrace()
        }
        if (null == s5 || "" == s5 || "unknown" == s5 || "UNKNOWN" == s5) {
            s5 = "0000000000000000"
        }
        androidId = MD5Util.md5Crypto(s5)
        //把机器的 ANDROID_ID 放到拼接对象中
        hardwareCodeStr.append(androidId)
        s6 = getCPUSerial()
        // No null check is needed here because getCPUSerial always returns a String.
        if ("" == s6 || "unknown" == s6 || "UNKNOWN" == s6) {
            s6 = "0000000000000000"
        }
        cpuSerial = MD5Util.md5Crypto(s6)
        //把机器的 CPU序列号 放到拼接对象中
        hardwareCodeStr.append(cpuSerial)
        //最终的硬件标示，是拼接串的MD5编码
        hardwareCode = MD5Util.md5Crypto(hardwareCodeStr.toString())

        //硬件码与已知的重复码相同时，追加安装标识后再次做 MD5 编码处理
        if (!isHardwareCodeUnique(hardwareCode ?: "")) {
            // Uses Installation.id when it is non-null, otherwise the placeholder; it is appended
            // after the three hashed segments, so the new hash covers all four parts.
            s3 = Installation.id(context) ?: "0000000000000000"
            s2 = hardwareCodeStr.append(s3).toString()
            hardwareCode = MD5Util.md5Crypto(s2)
        }
        // Guarantees a non-null String for both the cache and the return value.
        hardwareCode = hardwareCode ?: ""

        // Writes the object field; inside this method, the local variable of the same name shadows
        // it.
        Util.hardwareCode = hardwareCode
        return hardwareCode
    }
}
