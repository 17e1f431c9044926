package hik.common.os.ezdevicemgr.model.device

/**
 * 域名和ip端口信息
 */
class DomainIpPortInfo(
    var domain: String?,            //域名
    var ip: String? = null,         //IP地址
    var port: Int,                  //端口
    var tlsPort: Int = 0,           //tls端口
    var domainFirst: Boolean = true,    //是否域名优先
    var publicKey: String? = null,
    var publicKeyVersion: Int = 0       //publicKey的版本号
)
