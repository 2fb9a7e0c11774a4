/*
 * Business status codes held as strings, from "0" up to "1001", so they can be compared with
 * equals against text values. "8" is absent. Being const val, they are inlined into every caller.
 */
package app.push

/**
 * 状态码工具类，用于统一管理业务流程中的各类状态编码。
 * <p>
 * 该类不可实例化，仅提供一组静态常量，方便在代码中引用固定状态值。
 */
object StatusCodes {
    const val CODE_ZERO: String = "0"
    const val CODE_ONE: String = "1"
    const val CODE_TWO: String = "2"
    const val CODE_THREE: String = "3"
    const val CODE_FOUR: String = "4"
    const val CODE_FIVE: String = "5"
    const val CODE_SIX: String = "6"
    const val CODE_SEVEN: String = "7"
    const val CODE_NINE: String = "9"
    const val CODE_TEN: String = "10"
    const val CODE_TWENTY: String = "20"
    const val CODE_TWENTY_TWO: String = "22"

    const val CODE_1001: String = "1001"
    const val CODE_100_STR: String = "100"
    const val CODE_101_STR: String = "101"
}
