package com.vc.videosdk.net.bean

/**
 * Download information of a file on the cloud phone: its md5 and the byte ranges to fetch.
 */
class FileMessageBean {
    var file_md5: String = ""
    /**
     * Kept as sent. Nothing here checks it against the size of pieces.
     */
    var piece_count: Int = 0
    var pieces: List<PieceInfo> = ArrayList()

    class PieceInfo {
        var begin: Long = 0
        var end: Long = 0
    }
}
