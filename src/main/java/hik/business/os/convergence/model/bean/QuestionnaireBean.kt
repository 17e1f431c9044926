package hik.business.os.convergence.model.bean

class QuestionnaireBean {
    var read: Boolean = false //是否填写
    var visible: Boolean = false  //是否展示
    var link: String = "" //链接
    var title: String = "" //标题
    /**
     * The default -1 maps to UNKONW through QuestionnaireEnum.getType.
     */
    var type: Int = -1 //类型
}
