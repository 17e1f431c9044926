package ezpm.util6

/**
 * A URL as [CommonUtils2.parseUrl] splits it: the text before the first "?" and the query's
 * key/value pairs (left null when the URL has no query).
 */
class UrlInfo {
    var path: String? = null
    var params: HashMap<String, String>? = null
}
