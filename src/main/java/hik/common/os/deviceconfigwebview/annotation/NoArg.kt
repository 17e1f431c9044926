package hik.common.os.deviceconfigwebview.annotation

/**
 * 此注解用来标记需要生成无参构造函数的类
 */
annotation class NoArg
