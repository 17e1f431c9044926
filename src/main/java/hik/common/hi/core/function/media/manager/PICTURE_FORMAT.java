package hik.common.hi.core.function.media.manager;

/**
 * Format of a picture handed around as {@link hik.common.hi.core.function.media.entity.HiPictureData}:
 * JPEG (the default) or BMP; a thumbnail file takes the matching suffix.
 */
public enum PICTURE_FORMAT {
    JPEG,
    BMP
}
