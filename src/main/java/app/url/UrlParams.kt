/*
 * Appends key=value to a URL and adds ? or & only when needed: a?x=1 with b and 2 gives a?x=1&b=2,
 * and a gives a?b=2. A trailing ? or & is reused.
 */
package app.url

// 为 URL 追加参数
fun String?.appendParam(key: String?, value: String?): String? {
    if (this == null || key == null) return this
    val sb = StringBuilder(this)
    if (this.contains("?")) {
        if (!this.endsWith("?")) {
            if (!this.endsWith("&")) {
                sb.append("&")
            }
        }
    } else {
        sb.append("?")
    }
    return sb.append(key).append("=").append(value).toString()
}
