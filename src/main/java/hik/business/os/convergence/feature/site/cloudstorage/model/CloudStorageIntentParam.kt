package hik.business.os.convergence.feature.site.cloudstorage.model

//云存储页面参数
data class CloudStorageIntentParam(val siteId: String)
