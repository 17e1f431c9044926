package hik.business.os.convergence.model.bean.param

//dpp是否合法
class ValidDppParam constructor(var inviteAccount :String){


}
