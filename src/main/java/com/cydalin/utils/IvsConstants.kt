/*
 * Groups integer constants: a start marker and an end marker, structure type ids, and code tables
 * for target type, the component an algorithm belongs to, match type, and display style. Each
 * block is labelled by the Chinese comment above it. Nothing here reads or checks data; the values
 * only name codes for other code to compare against.
 */
package com.cydalin.utils

object IvsConstants {

    /** 结构体开始标志 ***/
    const val IVS_MAGIC = 0x2025
    /**
     * 0xffff is the largest unsigned 16-bit value.
     */
    const val IVS_STRUCT_END = 0xffff
    const val IVS_STRUCT_OLD_PRIVT_OBLATIX_TARGET = 0x7b
    /** 目标信息-基础结构信息*/
    const val IVS_STRUCT_OBJ_INFO = 0x00000000
    /** 目标信息-扩展结构信息*/
    const val IVS_STRUCT_OBJ_INFO_V2 = 0x00000001

    /** 目标类型*/
    const val IVS_OBJ_TYPE_UNKNOWN = 0          //未知类型
    /**
     * Target type codes run from 0 to 7 with no gaps, and 0 is kept for an unknown type.
     */
    const val IVS_OBJ_TYPE_HUMAN = 1            //人
    const val IVS_OBJ_TYPE_VEHICLE = 2          //车辆
    const val IVS_OBJ_TYPE_TRI = 3              //三轮车
    const val IVS_OBJ_TYPE_ANIMAL = 4           //动物
    const val IVS_OBJ_TYPE_ITEM = 5             //物品
    const val IVS_OBJ_TYPE_BOAT = 6             //船
    const val IVS_OBJ_TYPE_FACE = 7             //人脸

    /** 算法所属部件*/
    const val IVS_DEPT_IPC = 1
    const val IVS_DEPT_BE = 2
    const val IVS_DEPT_SR = 3

    /** 匹配类型*/
    const val IVS_MATCH_TYPE_NORMAL = 0     //普通匹配
    const val IVS_MATCH_TYPE_ACCURACY = 1   //精确匹配
    const val IVS_MATCH_TYPE_NORMAL_EX = 2  //普通匹配扩展

    // 物体输入显示策略
    const val IVS_SHOW_TYPE_NORMAL = 0              //!< 普通矩形框
    const val IVS_SHOW_TYPE_LINEBG_ONE_HALF = 1     //!< 前景1/2的线段背景式
    const val IVS_SHOW_TYPE_LINEBR_ONE_HALF = 2     //!< 前景1/2的线段环式
    const val IVS_SHOW_TYPE_LINEBG_TWO_THIRD = 3    //!< 前景2/3的线段背景式
    const val IVS_SHOW_TYPE_LINEBR_TWO_THIRD = 4    //!< 前景2/3的线段环式
    const val IVS_SHOW_TYPE_MOSAIC = 5              //!< 马赛克显示
    const val IVS_SHOW_TYPE_LINEBR_ONE_QUARTER = 6  //!< 前景1/4的线段环式

}
