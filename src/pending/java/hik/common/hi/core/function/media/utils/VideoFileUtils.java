/*
 * Builds per-user storage paths for recorded videos and their cover images under MEDIA_PATH, each
 * kind in its own date-split folder. Video files go in a video folder and covers go in a sibling
 * cover folder directly under the user, not inside video. Each FolderPath method is the prefix
 * that its WithDate variant and its FilePath method extend. The two FilePath methods create
 * today's folder through the inherited createDirectory and return null when it returns false, so
 * callers must check the result before writing.
 */
package hik.common.hi.core.function.media.utils;

import java.io.File;
import java.util.Calendar;

public class VideoFileUtils extends MediaFileUtils {
    /** 视频文件是带"video"名字的文件夹中并且按照日期分文件夹保存 */
    private static final String VIDEO_FOLDER_NAME = "video";

    /** 视频封面 */
    private static final String VIDEO_COVER_FOLDER_NAME = "cover";

    /**
     * 视频文件格式
     */
    public static final String VIDEO_FILE_SUFFIX = ".mp4";

    /**
     * 获得视频文件存放父路径
     * {@value MediaFileUtils#MEDIA_PATH}/userName/video
     *
     * @param userId 用户名，使用于多用户情况下区分不同用户文件夹
     * @return 父路径
     */
    public static String getVideoFolderPath(final String userId) {
        // StringBuilder writes a null userId as the text null, so no exception is raised here.
        String mediaFileFolder = new StringBuilder().append(MEDIA_PATH).append(File.separator).append(userId)
                .append(File.separator).append(VIDEO_FOLDER_NAME).toString();
        return mediaFileFolder;
    }

    /**
     * 获得带日期的视频文件存放父路径
     * {@value MediaFileUtils#MEDIA_PATH}/userName/video/date
     *
     * @param userId 用户名，使用于多用户情况下区分不同用户文件夹
     * @param date 日期文件夹名
     * @return 父路径
     */
    public static String getVideoFolderPathWithDate(final String userId,
            final String date) {
        return getVideoFolderPath(userId) + File.separator
                + date;
    }

    /**
     * 获取视频文件路径 /{@value MediaFileUtils#MEDIA_PATH}/userName/video/年月日(yyyy-MM-dd)
     * /fileName.mp4
     * 自动创建日期文件夹
     *
     * @param userId 用户名，使用于多用户情况下区分不同用户文件夹
     * @param fileName 文件名
     * @return 文件所在路径，文件夹创建失败时为null
     */
    public static String getVideoFilePath(final String userId,
                                          String fileName) {
        // A null name becomes empty, leaving a file path that ends in a bare .mp4.
        if (fileName == null) {
            fileName = "";
        }
        String dataFolder = getVideoFolderPath(userId) + File.separator +
                String.format("%tF", Calendar.getInstance());

        // Only the directory is created here. The file at the returned path is neither created nor
        // checked, so an existing file with the same name is left for the caller to handle.
        boolean created = createDirectory(dataFolder);
        if (!created) {
            return null;
        } else {
            String filePath = dataFolder
                    + File.separator + fileName + VIDEO_FILE_SUFFIX;
            return filePath;
        }
    }

    /**
     * 获得视频封面父路径{@value MediaFileUtils#MEDIA_PATH}/userName/cover
     *
     * @param userId 用户名，使用于多用户情况下区分不同用户文件夹
     * @return 父路径
     */
    public static String getVideoCoverFolderPath(final String userId) {
        // The cover folder sits beside video under the user folder, for example
        // MEDIA_PATH/u1/cover rather than MEDIA_PATH/u1/video/cover.
        String mediaFolderPath = new StringBuilder().append(MEDIA_PATH)
                .append(File.separator).append(userId).append(File.separator)
                .append(VIDEO_COVER_FOLDER_NAME).toString();
        return mediaFolderPath;
    }

    /**
     * 获得带日期的视频封面父路径{@value MediaFileUtils#MEDIA_PATH}/userName/cover/date
     *
     * @param userId 用户名，使用于多用户情况下区分不同用户文件夹
     * @param date 日期文件夹名
     * @return 父路径
     */
    public static String getVideoCoverFolderPathWithDate(final String userId, final String date) {
        return getVideoCoverFolderPath(userId)
                + File.separator + date;
    }
    /**
     * 获取视频封面文件路径 /{@value MediaFileUtils#MEDIA_PATH}/userName/cover/年月日(yyyy-MM-dd)
     * /fileName.jpg
     * 自动创建日期文件夹
     *
     * @param userId 用户名，使用于多用户情况下区分不同用户文件夹
     * @param fileName 文件名
     * @return 文件所在路径，文件夹创建失败时为null
     */
    public static String getVideoCoverFilePath(final String userId, String fileName) {
        if (fileName == null) {
            fileName = "";
        }
        // With / as the separator, userId u1 and fileName v1 yield MEDIA_PATH/u1/cover/<today as
        // yyyy-MM-dd>/v1.jpg.
        String coverFolder = getVideoCoverFolderPath(userId) + File.separator +
                String.format("%tF", Calendar.getInstance());
        boolean created = createDirectory(coverFolder);
        if (!created) {
            return null;
        } else {
            // The cover suffix is taken from PictureFileUtils, so changing its JPG suffix also
            // changes cover file names here.
            String coverFilePath = coverFolder
                    + File.separator + fileName + PictureFileUtils.PICTURE_JPG_SUFFIX;
            return coverFilePath;
        }
    }
}
