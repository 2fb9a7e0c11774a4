/*
 * Groups string constants: storage key names under UidKeys and operator code strings under
 * OperatorCodes, all compile-time constants.
 */
package carrier

/**
 * 常量
 */
object CarrierConstants {

    // Key 常量
    object UidKeys {
        const val tokenKey = "uid_token"
        const val carrierKey = "uid_carrier"
        const val errCodeKey = "uid_errCode"
        const val vendorKey = "uid_vendor"
        const val timeKey = "uid_time"
        /**
         * Unlike the other keys, this value uses an sp_name prefix instead of uid_.
         */
        const val bdConvertUidKey = "sp_name_bd_convert_uid"
    }

    /**
     * Each constant's name spells out its own value.
     */
    object OperatorCodes {
        const val code71128 = "71128"
        const val code101128 = "101128"
        const val code61128 = "61128"
        const val code91128 = "91128"
        const val code21128 = "21128"
        const val code31128 = "31128"
        const val code11128 = "11128"
        const val code51128 = "51128"
        const val code01128 = "01128"
        const val code81128 = "81128"
        /**
         * The value keeps its leading minus sign, which the name writes as Minus.
         */
        const val codeMinus11128 = "-11128"
        const val code41128 = "41128"
    }
}
