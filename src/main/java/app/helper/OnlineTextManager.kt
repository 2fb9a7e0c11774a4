/*
 * Downloads a text file of cheat entries over HTTP with OkHttp and pulls out the quoted names.
 * downloadCheats queues the request and parses the body with parseCheatBlocks on the OkHttp worker
 * thread. It then posts the result to the main looper, so the caller's callback runs on the main
 * thread. parseCheatLines is a looser parser that downloadCheats does not call. One instance,
 * created on first read of instance, holds one OkHttpClient that is reused for every download.
 */
package app.helper

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import app.util2.ToastUtils2
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.regex.Pattern

/**
 * @pkg: app.helper
 */
class OnlineTextManager private constructor() {
    private val httpClient = OkHttpClient()
    private val TAG: String = OnlineTextManager::class.java.simpleName


    /**
     * 解析金手指配置文件内容，提取 cheat 行中双引号内的名称。
     *
     * 解析流程：
     * 1. 按行分割文件内容，并去掉末尾的空行
     * 2. 对每一行去除首尾空白
     * 3. 对包含"cheat"的行，提取第一个被双引号包围的内容
     * 4. 返回所有提取出的名称列表
     *
     * @param input 金手指配置文件内容
     * @return 从内容中提取的名称列表
     */
    fun parseCheatLines(input: String): List<String> {
        val resultList: MutableList<String> = ArrayList<String>()

        // 按行分割字符串，并去掉末尾的空行
        val lines: Array<String> = input.split("\\r?\\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        // 编译正则表达式，用于匹配双引号内的内容
        val pattern = Pattern.compile("\"([^\"]+)\"")

        for (line in lines) {
            // 预处理：去除首尾空白
            val trimmedLine = line.trim { it <= ' ' }

            // 匹配双引号内的内容
            if (trimmedLine.contains("cheat")) {
                val matcher = pattern.matcher(trimmedLine)
                if (matcher.find()) {
                    val name: String? = matcher.group(1)
                    if (name != null) {
                        resultList.add(name)
                    }
                }
            }
        }

        return resultList
    }

    /**
     * 从远程服务器下载并解析金手指列表。
     *
     * 该方法通过HTTP请求从指定的URL获取金手指配置文件内容，
     * 并使用正则表达式解析出其中的名称列表。
     *
     * @param context 当前的Android上下文，用于显示Toast消息
     * @param fileUrl 金手指配置文件的URL地址
     * @param callback 解析完成后的回调函数，参数包含是否成功以及解析出的名称列表
     * @see .parseCheatBlocks
     */
    fun downloadCheats(context: Context?, fileUrl: String, callback: ((Boolean, List<String>?) -> Unit)?) {
        // For an empty URL, a toast is shown and the method returns without ever invoking the
        // callback.
        if (TextUtils.isEmpty(fileUrl)) {
            ToastUtils2.show(context, "未获取到金手指文件链接")
            return
        }
        // OkHttp's url(String) throws IllegalArgumentException for a string that is not an HTTP or
        // HTTPS URL, and this happens synchronously in the caller.
        val request: Request? = Request.Builder().url(fileUrl).build()

        // enqueue returns at once and runs the callback on an OkHttp worker thread, which is why
        // both branches post through a main-looper Handler.
        httpClient.newCall(request!!).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                val handler = Handler(Looper.getMainLooper())
                handler.post(Runnable {
                    Log.e(TAG, "===>网络错误  " + e.message)
                    callback?.invoke(false, null)
                })
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                val handler = Handler(Looper.getMainLooper())
                // isSuccessful covers codes 200 to 299. Any other code reports false with a null
                // list.
                if (response.isSuccessful) {
                    // The body is read and parsed on the worker thread before posting. A
                    // successful response with no body reports true with a null list.
                    val content = response.body()?.string()
                    // 解析文件内容，提取名称
                    val gameNames = if (content != null) parseCheatBlocks(content) else null
                    handler.post(Runnable {
                        Log.e(TAG, "===>onResponse  " + gameNames?.size)
                        callback?.invoke(true, gameNames)
                    })
                } else {
                    handler.post(Runnable {
                        callback?.invoke(false, null)
                        Log.e(TAG, "===>请求失败  " + response.code())
                    })
                }
            }
        })
    }

    /**
     * 解析金手指内容，提取每个 cheat 块（其后一行为 default 设置）中的名称。
     * 以 PL2、PL3、PL4 开头的名称会被跳过。
     *
     * @param input 金手指数据的字符串内容
     * @return 从内容中提取的名称列表
     */
    fun parseCheatBlocks(input: String?): List<String> {
        val gameList = ArrayList<String>()
        // A name counts only when the next line is a default line with digits; \R accepts any line
        // break. For example, cheat "Max HP" followed by a line holding default 0 gives Max HP. A
        // cheat line followed by any other line is skipped.
        val pattern = Pattern.compile(
            "cheat\\s+\"([^\"]+)\"\\s*\\R\\s*default\\s+\\d+",
            Pattern.MULTILINE
        )

        // A null input produces no matcher, so the loop does not run and an empty list is
        // returned.
        val matcher = if (input != null) pattern.matcher(input) else null
        while (matcher != null && matcher.find()) {
            val name: String? = matcher.group(1)
            // The prefix check is case-sensitive: a name starting with "PL2" is dropped, but one
            // starting with "pl2" is kept.
            if (name != null && (TextUtils.isEmpty(name) || (!name.startsWith("PL2") && !name.startsWith("PL3") && !name.startsWith("PL4")))) {
                gameList.add(name)
            }
        }

        return gameList
    }

    /**
     * The JVM initializes this nested object on its first access, so the single manager is built
     * lazily and only once.
     */
    private object InstanceHolder {
        val instance: OnlineTextManager = OnlineTextManager()
    }

    companion object {
        /**
         * 获取 OnlineTextManager 的单例实例。
         *
         * @return OnlineTextManager 的单例对象
         */
        val instance: OnlineTextManager get() = InstanceHolder.instance
    }
}
