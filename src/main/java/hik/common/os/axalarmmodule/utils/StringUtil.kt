/*
 * Formats and parses dates with fixed patterns in the English locale, gzips strings into Base64
 * and back, masks phone numbers, trims EditText input, maps property JSON to response classes
 * found through OTAPPropEnum, and turns ExtDeviceModelEnum entries into JSON. The methods share no
 * state. Each date method builds its own SimpleDateFormat, so no formatter instance is reused
 * across calls or threads. Format methods use the device's default time zone unless a method sets
 * another.
 */
package hik.common.os.axalarmmodule.utils

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Base64
import android.widget.EditText
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.common.utils.StringUtil as CommonStringUtil
import hik.common.os.axalarmmodule.constant.ExtDeviceModelEnum
import hik.common.os.axalarmmodule.constant.OTAPPropEnum
import hik.common.os.axalarmmodule.http.resp.BasePropResp
import hik.common.os.axalarmmodule.model.ExtDeviceModelInfo
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

object StringUtil {


    private const val PATTERN_DATE = "dd/MM/yyyy"
    private const val PATTERN_TIME_STANDARD = "dd/MM/yyyy HH:mm"
    private const val PATTERN_TIME_STANDARD2 = "dd/MM HH:mm:ss"
    private const val PATTERN_TIME_STANDARD3 = "dd/MM/yyyy HH:mm:ss"
    private const val PATTERN_DATE_TIME = "yyyy/MM/dd HH:mm"
    private const val PATTERN_TIME = "HH:mm"
    /**
     * In SimpleDateFormat, a single X parses ISO 8601 offsets such as Z or +08, and XXX writes
     * offsets such as +08:00.
     */
    private const val PATTERN_ISO_MS_6 = "yyyy-MM-dd\'T\'HH:mm:ssX"
    private const val PATTERN_ISO_MS = "yyyy-MM-dd\'T\'HH:mm:ss.SSSXXX"
    private const val PATTERN_ISO_MS_2 = "yyyy-MM-dd\'T\'HH:mm:ss.SSSZZZ"
    private const val PATTERN_ISO_MS_7 = "yyyy-MM-dd\'T\'HH:mm:ssZ"


    fun convertToStandardTimeString(date: Date): String {
        val formatter = SimpleDateFormat(PATTERN_TIME_STANDARD, Locale.ENGLISH)
        return formatter.format(date)
    }

    /**
     * 以秒格式化输出实体
     */
    fun convertToStandardTimeStringWithYear(date: Date): String {
        val formatter = SimpleDateFormat(PATTERN_TIME_STANDARD3, Locale.ENGLISH)
        return formatter.format(date)
    }

    fun convertToStandardTimeStringWithoutYear(date: Date): String {
        val formatter = SimpleDateFormat(PATTERN_TIME_STANDARD2, Locale.ENGLISH)
        return formatter.format(date)
    }

    fun convertToDateString(date: Date): String {
        val formatter = SimpleDateFormat(PATTERN_DATE, Locale.ENGLISH)
        return formatter.format(date)
    }

    /**
     * Returns null instead of throwing when the text doesn't match dd/MM/yyyy HH:mm.
     */
    fun convertStringToDateTime(time: String): Date? {
        val formatter = SimpleDateFormat(PATTERN_TIME_STANDARD, Locale.ENGLISH)
        return try {
            formatter.parse(time)
        } catch (e: ParseException) {
            null
        }
    }

    fun convertToDateTimeString(date: Date): String {
        val formatter = SimpleDateFormat(PATTERN_DATE_TIME, Locale.ENGLISH)
        return formatter.format(date)
    }

    fun convertDateTimeToTimeStr(date: Date): String {
        val formatter = SimpleDateFormat(PATTERN_TIME, Locale.ENGLISH)
        return formatter.format(date)
    }

    /**
     * The XXX field writes Z for a UTC default zone and otherwise an offset with a colon, such as
     * +08:00.
     */
    fun formatToISOTime(date: Date): String {
        val formatter = SimpleDateFormat(PATTERN_ISO_MS, Locale.ENGLISH)
        return formatter.format(date)
    }

    /**
     * Null or empty input gives null. Otherwise the string's bytes in the platform default charset
     * are gzipped, then Base64-encoded; Base64.DEFAULT adds line breaks.
     */
    fun gzip(data: String?): String? {
        if (data == null || data.isEmpty()) {
            return null
        }
        val out = ByteArrayOutputStream()
        try {
            val gzip = GZIPOutputStream(out)
            gzip.write(data.toByteArray())
            // Closing writes the gzip trailer into out, so it must run before out.toByteArray() is
            // read. After an IOException, whatever bytes were written are still encoded.
            gzip.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT)
    }

    /**
     * Null or empty input gives null. Input that isn't valid Base64 gzip comes back unchanged, so
     * callers can't tell plain text from decompressed text. Decompressed bytes are read as UTF-8.
     */
    fun unGZip(input: String?): String? {
        if (input == null || input.isEmpty()) {
            return null
        }
        var gzip: GZIPInputStream? = null
        var out: ByteArrayOutputStream? = null
        var `in`: ByteArrayInputStream? = null
        // 解压失败时返回原始输入
        var output: String = input
        try {
            `in` = ByteArrayInputStream(Base64.decode(input, Base64.DEFAULT))
            gzip = GZIPInputStream(`in`)
            out = ByteArrayOutputStream()
            val buffers = ByteArray(1024)
            var offset = 0
            // Reads up to 1024 bytes at a time until read returns -1, and writes only the offset
            // bytes actually read.
            while (gzip.read(buffers, 0, 1024).also { offset = it } != -1) {
                out.write(buffers, 0, offset)
            }
            output = String(out.toByteArray(), StandardCharsets.UTF_8)
            gzip.close()
            `in`.close()
            out.flush()
            out.close()
        } catch (e: Exception) {
            LogUtil.debugLog("UnGzip", e.toString())
        } finally {
            // Closes the streams again on the failure path; a second close of these streams has no
            // further effect.
            try {
                gzip?.close()
                out?.close()
            } catch (e: IOException) {
                LogUtil.debugLog("UnGzip", e.toString())
            }
        }
        return output
    }

    /**
     * Inputs of length 0–1 come back as they are. Lengths 2–4 keep the last character ("1234"
     * becomes "***4"). Longer inputs keep the last three ("5551234" becomes "***234").
     */
    fun getHidePhoneNo(phone: String): String {
        if (phone.length < 2) {
            return phone
        } else if (phone.length < 5) {
            return "***" + phone.substring(phone.length - 1)
        }
        return "***" + phone.substring(phone.length - 3, phone.length)
    }

    /**
     * Each call removes at most one character: the last one when over maxSize, otherwise the first
     * invalid one reported. Text more than one unit over the limit stays too long until the next
     * call. checkLength switches the measure from the shared byte count to the character count.
     */
    fun checkInputMaxSize(editText: EditText?, text: String, maxSize: Int, checkLength: Boolean = false) {
        if ((if (checkLength) text.length else CommonStringUtil.getActualBytes(text)) > maxSize) {
            val str: String = text.substring(0, text.length - 1)
            editText?.setText(str)
            editText?.setSelection(editText.text.toString().length)
        } else if (text.isNotEmpty()) {
            val index = CommonStringUtil.containsInvalidChar(text)
            if (index >= 0) {
                var str = text.substring(0, index)
                // When the invalid character is the last one, nothing follows it, so only the
                // prefix is kept.
                str += if (index + 1 < text.length) {
                    text.substring(index + 1, text.length)
                } else ""
                editText?.setText(str)
                editText?.setSelection(editText.text.toString().length)
            }
        }
    }

    /**
     * 长度的计算
     */
    fun getActualBytes(name: String): Int {
        return if (TextUtils.isEmpty(name)) {
            0
        } else try {
            val testByte = name.toByteArray(Charset.forName("UTF-8"))
            testByte.size
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            0
        }
    }

    /**
     * Keeps only digits, +, * and #. The field is rewritten, with the cursor moved to the end,
     * only when something was removed, so valid input is never reset.
     */
    fun checkPhoneNumber(editText: EditText?, text: String) {
        val sb = StringBuilder()
        val c = text.toCharArray()
        for (i in c.indices) {
            if ("0123456789+*#".contains(c[i])) {
                sb.append(c[i])
            }
        }
        val s = sb.toString()
        if (text != s) {
            editText?.setText(s)
            editText?.setSelection(editText.text.toString().length)
        }
    }

    /**
     * Inserts a zero-width space before each hh:mm:ss match. For "at 12:00:00", the space goes in
     * at index 3.
     */
    fun formatTextWithTime(input: String): SpannableStringBuilder {
        // 1. 使用 Regex 对象提取时间模式
        val timePattern = Regex("\\d{2}:\\d{2}:\\d{2}")

        // 2. 创建 SpannableStringBuilder 对象
        val builder = SpannableStringBuilder(input)

        // 3. 使用 findAll() 函数查找所有匹配项，并在每个匹配项前插入零宽空格
        val matches = timePattern.findAll(input).toList()
        // Walks the matches from last to first, because match offsets come from the original
        // input; inserting at an earlier offset first would shift every later one.
        for (i in matches.size - 1 downTo 0) {
            val match = matches[i]
            builder.insert(match.range.first, "\u200B")
        }

        // 4. 返回处理后的 SpannableStringBuilder 对象
        return builder
    }

    /**
     * Returns true only if every character is a letter or digit and both kinds occur: "abc123" is
     * true, "abc" is false, and "ab-1" is false at the '-'. Letters include non-Latin ones.
     */
    fun containsBothLettersAndDigits(str: String): Boolean {
        if (str.isEmpty()) {
            return false
        }
        var hasLetters = false
        var hasDigit = false

        for (char in str) {
            when {
                char.isLetter() -> hasLetters = true
                char.isDigit() -> hasDigit = true
                else -> return false
            }
        }
        return hasLetters && hasDigit
    }

    /**
     * 查询属性json转为对象
     */
    fun convertJson2Obj(value: String?, domain: String?, propId: String?): Any? {
        val otappe = OTAPPropEnum.values().firstOrNull { it.domain == domain && it.propId == propId }
        return if (otappe != null && otappe.clazz != null) {
            if (otappe.isList) {
                JsonUtils.fromJsonToList(value, otappe.clazz!!)
            } else {
                if (value == ("{}")) {
                    null
                } else {
                    JsonUtils.formJson(value, otappe.clazz!!) as BasePropResp
                }
            }
        } else null
    }

    /**
     * 将时间字符串转换为日期
     */
    fun convertStringToDate(timeString: String): Date? {
        // Needs milliseconds and an offset such as +08:00; text without either fails to parse and
        // gives null.
        val sdf = SimpleDateFormat(PATTERN_ISO_MS, Locale.ENGLISH)
        try {
            val date = sdf.parse(timeString)
            return date
        } catch (e: ParseException) {
        }
        return null
    }

    // 时间字符串格式：PATTERN_ISO_MS_6
    fun convertStringToDate2(timeString: String): Date? {
        // Accepts seconds precision with an offset such as Z. A parse failure is printed and gives
        // null.
        val sdf = SimpleDateFormat(PATTERN_ISO_MS_6, Locale.ENGLISH)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        try {
            val date = sdf.parse(timeString)
            println(date)
            return date
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * An "HH:mm" string splits into two parts that fill the two fields: "08:30" gives 8 and 30.
     * Empty input, or any other part count, falls back to the current hour and minute. Trailing
     * empty parts are dropped, so "08:" counts as one part. Non-numeric parts make toInt throw.
     */
    fun getTimeInfo(time: String): TimeInfo {
        val timeInfo = TimeInfo()
        if (!TextUtils.isEmpty(time)) {
            val timeArr = time.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            if (timeArr.size == 2) {
                timeInfo.h = timeArr[0].toInt()
                timeInfo.m = timeArr[1].toInt()
                return timeInfo
            }
        }
        val calendar = Calendar.getInstance()
        timeInfo.h = calendar[Calendar.HOUR_OF_DAY]
        timeInfo.m = calendar[Calendar.MINUTE]
        return timeInfo
    }

    /**
     * 获取对应不同设备确定的配件型号的参数
     */
    fun getParseDeviceModel(context: Context): String {
        val deviceModelList = ArrayList<ExtDeviceModelInfo>()
        for (item in ExtDeviceModelEnum.values()) {
            val info = ExtDeviceModelInfo().apply {
                model = item.model
                customModel = item.customModel ?: ""
            }
            if (item.factoryTip != 0) {
                info.formatText = context.resources.getResourceEntryName(item.factoryTip)
            }
            if (item.addTip != 0) {
                info.addTextKey = context.resources.getResourceEntryName(item.addTip)
            }
            info.addKeyPlaceHolder = item.addNum
            if (item.refactoryImg != 0) {
                info.factoryImgName = context.resources.getResourceEntryName(item.refactoryImg)
            }
            info.factoryNumPlaceHolder = item.factoryNum
            info.factoryTimePlaceHolder = item.factoryTime
            if (item.largeImg != 0) {
                info.largeImageName = context.resources.getResourceEntryName(item.largeImg)
            }
            if (item.registerIntroduce != 0) {
                info.registerModeAddKey = context.resources.getResourceEntryName(item.registerIntroduce)
            }
            if (item.smallImg != 0) {
                info.smallImgName = context.resources.getResourceEntryName(item.smallImg)
            }
            info.supportFactory = item.supportFactory
            // A null list leaves supportScanModels untouched. An empty list gives "". ["A","B"]
            // gives "A,B", with no spaces.
            item.supportScanModels?.let { models ->
                var scanModels = ""
                for (m in models) {
                    if (scanModels.isNotEmpty()) {
                        scanModels += ","
                    }
                    scanModels += m
                }
                info.supportScanModels = scanModels
            }
            // Uses only the first element of item.type.type, or "" when it is empty.
            info.type = item.type.type.firstOrNull() ?: ""
            info.userGuideId = item.userGuide ?: ""
            deviceModelList.add(info)
        }
        return JsonUtils.toJson(deviceModelList)!!
    }

     /**
      * Member extension, callable only within StringUtil's scope. 3725 gives "01:02:05". Hours
      * don't wrap at 24, so 90000 gives "25:00:00".
      */
     fun Long.toHmsFormat(): String {
         val locale = Locale.ENGLISH
         val hours = this/ 3600
         val minutes = (this% 3600) / 60
         val seconds = (this% 60)
         return String.format(locale,"%02d:%02d:%02d",hours,minutes,seconds)
    }


}
