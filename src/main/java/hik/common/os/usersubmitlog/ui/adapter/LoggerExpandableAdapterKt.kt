/*
 * Keeps a log file's selection as membership of its filePath in LoggerExpandableAdapter's shared
 * set, so entries with the same path share one state. While the set is null, reads return false
 * and writes are ignored.
 */
@file:JvmName("LoggerExpandableAdapterKt")

package hik.common.os.usersubmitlog.ui.adapter

import hik.common.os.usersubmitlog.ui.model.LoggerEntity

fun LoggerEntity.LogFileData.getSelect() : Boolean {
    if(LoggerExpandableAdapter.isSelectedData != null) {
        return LoggerExpandableAdapter.isSelectedData!!.contains(this.filePath)
    }
    return false;
}

/**
 * Adding a path that is already there, or removing one that is absent, leaves the set unchanged.
 */
fun LoggerEntity.LogFileData.setSelect(isSelect:Boolean){
    if(isSelect && LoggerExpandableAdapter.isSelectedData !=null){
        LoggerExpandableAdapter.isSelectedData!!.add(this.filePath)
    }else if(LoggerExpandableAdapter.isSelectedData !=null ){
        LoggerExpandableAdapter.isSelectedData!!.remove(this.filePath)
    }
}
