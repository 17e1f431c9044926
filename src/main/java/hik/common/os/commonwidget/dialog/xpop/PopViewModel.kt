package hik.common.os.commonwidget.dialog.xpop

//泛型 T 指定数据
class PopViewModel<T> (
    val data: T,
    val text: String,
    var isChecked: Boolean
)
