/*
 * Builds per-user storage paths for audio recordings under MEDIA_PATH, in an audio folder split
 * into date-named subfolders. getAudioFolderPath forms the user-level prefix that the other two
 * methods extend. The WithDate variant only appends a date string the caller gives.
 * getAudioFilePath creates today's folder through the inherited createDirectory and returns a full
 * .mp3 path, or null when that call returns false.
 */
package hik.common.hi.core.function.media.utils;

import java.io.File;
import java.util.Calendar;

/**
 * @Description: 音频文件保存文件api
 */
public class AudioFileUtils extends MediaFileUtils {
    /** 语音文件是带"audio"名字的文件夹中并且按照日期分文件夹保存 */
    private static final String AUDIO_FOLDER_NAME = "audio";

    /**
     * 音频文件格式
     */
    public static final String AUDIO_FILE_SUFFIX = ".mp3";

    /**
     * 获得音频文件存放父路径
     * {@value MediaFileUtils#MEDIA_PATH}/userName/audio
     *
     * @param userId 用户名，使用于多用户情况下区分不同用户文件夹
     * @return 父路径
     */
    public static String getAudioFolderPath(final String userId) {
        // StringBuilder writes a null userId as the text null, so this gives a folder named null
        // rather than an exception.
        String mediaFileFolder = new StringBuilder().append(MEDIA_PATH).append(File.separator).append(userId)
            .append(File.separator).append(AUDIO_FOLDER_NAME).toString();
        return mediaFileFolder;
    }

    /**
     * 获得带日期的音频文件存放父路径
     * {@value MediaFileUtils#MEDIA_PATH}/userName/audio/date
     *
     * @param userId 用户名，使用于多用户情况下区分不同用户文件夹
     * @param date 日期文件夹名
     * @return 父路径
     */
    public static String getAudioFolderPathWithDate(final String userId,
        final String date) {
        return getAudioFolderPath(userId) + File.separator
            + date;
    }

    /**
     * 获取音频文件路径 /{@value MediaFileUtils#MEDIA_PATH}/userName/audio/年月日(yyyy-MM-dd)
     * /fileName.mp3
     * 自动创建日期文件夹
     *
     * @param userId 用户名，使用于多用户情况下区分不同用户文件夹
     * @param fileName 文件名
     * @return 文件所在路径，文件夹创建失败时为null
     */
    public static String getAudioFilePath(final String userId,
        String fileName) {
        // A null name becomes empty, so the returned path ends in a bare .mp3.
        if (fileName == null) {
            fileName = "";
        }
        // %tF renders the current time in the default time zone as yyyy-MM-dd. For example, with /
        // as the separator, userId u1 and fileName a give MEDIA_PATH/u1/audio/<today>/a.mp3.
        String dataFolder = getAudioFolderPath(userId) + File.separator +
            String.format("%tF", Calendar.getInstance());

        boolean created = createDirectory(dataFolder);
        if (!created) {
            return null;
        } else {
            String filePath = dataFolder
                + File.separator + fileName + AUDIO_FILE_SUFFIX;
            return filePath;
        }
    }
}
