package hik.business.os.convergence.model.bean.annotation

/**
 *@Description  加上NoArg 编译器会自动生成无参构造方法 不用每次写了
 */
annotation class NoArg
