package com.vc.videosdk.bean

import com.vc.videosdk.custom.OperatorListener
import java.util.Timer

/**
 * A pending operation sent over an open preview connection, waiting for its reply.
 */
class OperatorResult(val requestId: String, val listener: OperatorListener?, val timer: Timer?)
