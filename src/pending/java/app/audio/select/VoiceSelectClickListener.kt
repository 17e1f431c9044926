/*
 * Handles the two buttons of the voice selection screen. Action 0 opens the custom audio
 * management screen through the router, and any other action confirms the choice. Confirming takes
 * the first selected adapter item and reads its raw file. It writes a 44-byte WAV header for
 * 16-bit mono 8 kHz PCM, followed by that file's bytes, into customAudioEncode under the external
 * files directory. It then returns the path, display name and id to the caller and finishes the
 * activity.
 */
package app.audio.select

import android.content.Intent
import android.view.View
import com.hikvision.hikconnect.audioprocess.alarm.CommonVoiceSelectActivity
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import app.router.RouterFacade
import app.util4.AppLogger
import app.theme.ThemeAccessor
import ezpm.service.ServiceLocator
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder

class VoiceSelectClickListener(
    private val activity: CommonVoiceSelectActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                /**
                 * 打开自定义音频管理界面
                 */
                activity.shouldReload = true
                RouterFacade.getInstance()
                RouterFacade.buildPostcard("/audio/process/customAudioManageActivity")
                    .navigation()
                return
            }
            else -> {
                /**
                 * 确认
                 */
                val defaultCode = CommonVoiceSelectActivity.refreshType
                // With no selected item, the click does nothing.
                val selectItem = activity.getAdapter().items.firstOrNull { it.selected } ?: return
                val sAudioFileType = "wave"

                // Indexing the string appends one character, so baseName "alarm" becomes "alarmw"
                // and the file is "alarmw.wav".
                val fileName = selectItem.baseName + sAudioFileType[0]

                val axiom2Service =
                    ServiceLocator.getService(Axiom2Service::class.java) as Axiom2Service
                // If the context or its external directory is null, the path is null, and File
                // then treats "customAudioEncode" as a relative path.
                val sCustomAudioFileDir = axiom2Service.context?.getExternalFilesDir(null)?.path
                val dirFile: File = File(sCustomAudioFileDir, "customAudioEncode")
                if (!dirFile.exists()) {
                    dirFile.mkdirs()
                }
                val destFilePath = dirFile.absolutePath + File.separator + fileName + ".wav"

                //rawToWave  wave 16bits 8kHz, dwBitsPerSample = 16, wFormatTag = 0x0001,
                //  dwFormatSize = 0x0010, dwChnnel = 0x0001, dwSamplesPerSec = 0x00001f40,
                //  dwAvgBytesPerSec = 0x00003e80 ,wBlockAlign = 2。--小端模式
                // dwDataSize：Audio Data size
                // dwRIFFSize：RIFF chunk size。4 + atom_fmt + atom_data = 4 + 8 + 16 + 8 + dwDataSize
                val fileIn = File(selectItem.filePath)
                // The whole raw file becomes the data chunk, so its byte length is the data size;
                // for example, 16000 bytes gives a RIFF size of 16036.
                val dwDataSize = fileIn.length().toInt()
                val bufInData = ByteArray(dwDataSize)
                var dis: DataInputStream? = null
                try {
                    dis = DataInputStream(FileInputStream(fileIn))
                    dis.read(bufInData)
                } catch (e: Exception) {
                    // A read failure ends the click without a result; the finally block still
                    // closes the stream.
                    return
                } finally {
                    try {
                        dis?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }

                var dos: DataOutputStream? = null
                try {
                    // Header fields go out in fixed order; multi-byte numbers are written low byte
                    // first, either through writeLittleEndianInt or as two single write calls.
                    dos = DataOutputStream(FileOutputStream(destFilePath!!))
                    //RRIF文本块
                    dos.writeBytes("RIFF")
                    // RIFF文本块大小
                    ThemeAccessor.writeLittleEndianInt(dwDataSize + 36, dos)
                    // WAVE文本
                    dos.writeBytes("WAVE")
                    // fmt文本块
                    dos.writeBytes("fmt ")
                    //块大小
                    ThemeAccessor.writeLittleEndianInt(16, dos)
                    //format标签
                    // 0x0001	WAVE_FORMAT_PCM
                    dos.write(1)
                    // Low byte 1 then high byte 0 gives the 16-bit value 1.
                    dos.write(0)
                    //声道，左右。1:单声道，2:双声道
                    dos.write(1)
                    dos.write(0)
                    //采样率
                    ThemeAccessor.writeLittleEndianInt(8000, dos)
                    //采样率*采样位数*通道数/8  8kHz*16bit*1/8 = 16000
                    ThemeAccessor.writeLittleEndianInt(16000, dos)
                    //采样位数*通道数/8, 16bit*1/8 = 2
                    dos.write(2)
                    dos.write(0)
                    //采样位数 16bit
                    dos.write(16)
                    dos.write(0)
                    //data文本块
                    dos.writeBytes("data")
                    //pcmdata  dwDataSize
                    ThemeAccessor.writeLittleEndianInt(dwDataSize, dos)
                    // Two bytes per 16-bit sample: 16000 bytes give 8000 samples, and an odd
                    // trailing byte is dropped.
                    val sizePcmData = dwDataSize / 2
                    val sample = ShortArray(sizePcmData)
                    val data = ByteBuffer.wrap(bufInData).order(ByteOrder.LITTLE_ENDIAN)
                    data.asShortBuffer().get(sample)
                    val byteData = ByteBuffer.allocate(sizePcmData * 2)
                    for (item in sample) {
                        byteData.putShort(item)
                    }
                    // The sample data written after the header is the input file read again as
                    // bytes.
                    val sampleToWave = ThemeAccessor.readFileBytes(fileIn)
                    dos.write(sampleToWave)
                } catch (e: Exception) {
                    // A write failure also ends the click without a result, and the finally block
                    // still closes the stream.
                    return
                } finally {
                    try {
                        dos?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }

                AppLogger.logDebug("rawToWave", "success")

                val intent = Intent()
                intent.putExtra("file_path", destFilePath)
                intent.putExtra("file_display_name", selectItem.displayName)
                intent.putExtra("file_id", selectItem.id)
                // -1 is Activity.RESULT_OK, so the caller receives file_path, file_display_name
                // and file_id only after both the read and the write succeed.
                activity.setResult(-1, intent)
                activity.finish()

            }
        }
    }
}
