package hik.common.hi.core.function.media.entity;

import hik.common.hi.core.function.media.manager.PICTURE_FORMAT;

/**
 * 存储传递的图片数据
 */
public class HiPictureData {

    /**
     * 构造函数
     * @param picBuffer 图片数据
     * @param picSize 图片数据大小
     * @param originalWidth 原始数据宽
     * @param originalHeight 原始数据高
     */
    public HiPictureData(byte[] picBuffer, int picSize, int originalWidth, int originalHeight) {
        // Format defaults to JPEG.
        this(picBuffer, picSize, originalWidth, originalHeight, PICTURE_FORMAT.JPEG);
    }

    /**
     * picBuffer is stored by reference, not copied, so later writes to the array show through
     * getPicBuffer. picSize is not checked against picBuffer.length, and format is kept even if
     * null.
     */
    public HiPictureData(byte[] picBuffer, int picSize, int originalWidth, int originalHeight, PICTURE_FORMAT format) {
        PICTURE_FORMAT defaultFormat = PICTURE_FORMAT.JPEG;
        this.mPicBuffer = picBuffer;
        this.mPicSize = picSize;
        this.mOriginalWidth = originalWidth;
        this.mOriginalHeight = originalHeight;
        this.mPicFormat = format;
    }

    /**
     * 返回原始数据高
     * @return 原始数据高
     */
    public int getOriginalHeight() {
        return mOriginalHeight;
    }

    /**
     * 返回原始数据宽
     * @return 原始数据宽
     */
    public int getOriginalWidth() {
        return mOriginalWidth;
    }

    /**
     * 返回图片数据
     * @return 图片数据
     */
    public byte[] getPicBuffer() {
        return mPicBuffer;
    }

    /**
     * 返回图片数据格式
     * @return 图片数据格式
     */
    public PICTURE_FORMAT getPicFormat() {
        return mPicFormat;
    }

    /**
     * 返回图像大小
     * @return 图像数据大小
     */
    public int getPicSize() {
        // Returns the size given to the constructor, which may differ from getPicBuffer().length.
        return mPicSize;
    }

    // private member

    private byte[] mPicBuffer;
    private int mPicSize;
    private int mOriginalWidth;
    private int mOriginalHeight;
    private PICTURE_FORMAT mPicFormat;
}
