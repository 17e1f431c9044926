package com.hikvision.hikconnect.axiom2.http.bean

import hik.business.os.convergence.model.bean.isapi.response.SecurityUsersListBean
import org.simpleframework.xml.Root

/**
 * The device's user list (GET ISAPI/Security/users, XML): the same UserList document that
 * SecurityUsersListBean reads, under the name the axiom2 services use.
 */
@Root(name = "UserList", strict = false)
class UserList : SecurityUsersListBean()
