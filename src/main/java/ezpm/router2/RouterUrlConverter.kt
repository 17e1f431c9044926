/*
 * Turns an ampersand-separated query into a universalRouter URL. Its host is the text after the
 * last equals sign of the page part, and its query is the parts after the page part, in reverse
 * order.
 */
package ezpm.router2

object RouterUrlConverter{
    @JvmStatic
    fun toRouterUrl(url: String): String{
        val params = url.split("&")
        //解析出launchBiz
        val launchBiz =  params.firstOrNull {
            it.startsWith("launchBiz=")
        }?.split("=")
        //解析出page
        val page =  params.firstOrNull {
            it.startsWith("page=")
        }?.split("=")
        val args =  params.firstOrNull {
            it.startsWith("params=")
        }?.split("=")
        //拼接universalRouter://xx
        var result = "universalRouter://${page?.last()}?"
        for (part in params.asReversed()) {
            if(part.startsWith("page")){
                break
            }
            result += part
            if(!part.startsWith("page")){
                result += "&"
            }
        }
        // This drops the trailing ampersand, or the question mark when nothing was appended.
        return result.substring(0, result.length - 1)
    }
}
