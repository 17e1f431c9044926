package hik.common.os.hcc.imageloader.core.task;

/**
 * @功能描述：解密图片的任务
 * 
 */

public class DecodeOblatixImageTask{

}
