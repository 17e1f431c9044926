package hik.business.os.convergence.model.bean.userupgrade

/**
 * 功能描述：合并用户实体bean
 */
data class MergeUserInfo constructor(val companyId: String,// 公司id
                                val email: String,// 用户email
                                val firstName: String,// first name
                                val imageUrl: String,// 用户imageurl
                                val lastName: String,// last name
                                val oneHikId: String,// 用户oneHikId
                                val phone: String,// 用户手机号
                                val userId: String,// 用户id
                                val userType: String,// 用户类型
                                var hpcFlag: Boolean = false,
                                var isSelected: Boolean = false)// 是否被选中
