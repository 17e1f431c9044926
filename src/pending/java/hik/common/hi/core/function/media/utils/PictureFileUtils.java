package hik.common.hi.core.function.media.utils;

import java.io.File;
import java.util.Calendar;

/**
 * @Description: 图片文件保存文件api
 */
public class PictureFileUtils extends MediaFileUtils {
    /** 图片文件是带"picture"名字的文件夹中并且按照日期分文件夹保存 */
    private static final String PICTURE_FOLDER_NAME = "picture";

    /**
     * jpg图片文件后缀
     */
    public static final String PICTURE_JPG_SUFFIX = ".jpg";

    /**
     * bmp图片文件后缀
     */
    public static final String PICTURE_BMP_SUFFIX = ".bmp";

    /**
     * 获得图片文件存放父路径
     * {@value MediaFileUtils#MEDIA_PATH}/userName/picture
     * 
     * @param userId 用户名，使用于多用户情况下区分不同用户文件夹
     * @return 父路径
     */
    public static String getPictureFolderPath(final String userId) {
        String mediaFileFolder = new StringBuilder().append(MEDIA_PATH).append(File.separator).append(userId)
            .append(File.separator).append(PICTURE_FOLDER_NAME).toString();
        return mediaFileFolder;
    }

    /**
     * 获得带日期的图片文件存放父路径
     * {@value MediaFileUtils#MEDIA_PATH}/userName/picture/date
     *
     * @param userId 用户名，使用于多用户情况下区分不同用户文件夹
     * @param date 日期文件夹名
     * @return 父路径
     */
    public static String getPictureFolderPathWithDate(final String userId,
            final String date) {
        // This only builds the string. Unlike getPictureFilePath, it creates no folder and uses
        // date as given.
        return getPictureFolderPath(userId) + File.separator
                + date;
    }

    /**
     * 获取jpeg图片文件路径 /{@value MediaFileUtils#MEDIA_PATH}/userName/picture
     * /年月日(yyyy-MM-dd)/fileName.jpg
     *
     * @param userId 用户名，使用于多用户情况下区分不同用户文件夹
     * @param fileName 文件名
     * @return 文件所在路径
     */
    public static String getJpegPictureFilePath(final String userId,
        String fileName) {
        // The JPG and BMP wrappers share one date folder and differ only in suffix, so name.jpg
        // and name.bmp can sit side by side.
        return getPictureFilePath(userId, fileName, PICTURE_JPG_SUFFIX);
    }

    /**
     * 获取bmp图片文件路径
     * /{@value MediaFileUtils#MEDIA_PATH}/userName/picture/年月日
     * (yyyy-MM-dd)/fileName.bmp
     *
     * @param userId 用户名，使用于多用户情况下区分不同用户文件夹
     * @param fileName 文件名
     * @return 文件所在路径
     */
    public static String getBmpPictureFilePath(final String userId,
        String fileName) {
        return getPictureFilePath(userId, fileName, PICTURE_BMP_SUFFIX);
    }

    /**
     * 获取图片文件路径
     * /{@value MediaFileUtils#MEDIA_PATH}/userName/picture/年月日(yyyy-MM-dd)
     * /fileName.suffix
     * 自动创建日期文件夹
     *
     * @param userId 用户名，使用于多用户情况下区分不同用户文件夹
     * @param fileName 文件名
     * @param suffix 文件后缀
     * @return 文件所在路径，文件夹创建失败时为null
     */
    public static String getPictureFilePath(final String userId,
        String fileName, final String suffix) {
        // Without this, concatenation would write "null" into the name; a null name instead leaves
        // only the suffix.
        if (fileName == null) {
            fileName = "";
        }
        // The date is read once per call, so a call just after midnight lands in the next day's
        // folder. Keep the returned path rather than rebuilding it later.
        String dataFolder = getPictureFolderPath(userId) + File.separator +
            String.format("%tF", Calendar.getInstance());
        boolean created = createDirectory(dataFolder);
        if (!created) {
            return null;
        } else {
            // suffix is appended exactly as passed, dot included, as in PICTURE_JPG_SUFFIX and
            // PICTURE_BMP_SUFFIX.
            String filePath = dataFolder
                + File.separator + fileName + suffix;
            return filePath;
        }
    }
}
