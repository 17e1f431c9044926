package hik.common.os.videoplayer.constant

/**
 * 视图key标识，自定义View时实现此接口
 */
interface IComponentKey
