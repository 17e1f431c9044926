package hik.common.os.axalarmmodule.http.req.hcsaas

/**
 * parameter for modifying user configurations.
 * */
data class ModifyUserConfigReq(
    /**
     * device uid.
     * */
    val deviceSerial: String,

    /**
     * user type.
     * */
    val userType: String,

    /**
     * user scope.
     * */
    val userScope: String,

    /**
     * phone number.
     * */
    val phoneNum: String?,

    /**
     * email address.
     * */
    val emailAddress: String?,

    /**
     * duty No.
     * */
    val customNo: String? = null,
    /**
     * user name.
     * */
    val userName: String? = null
)
