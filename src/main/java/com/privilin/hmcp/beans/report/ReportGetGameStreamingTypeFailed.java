/*
 * Failure report for a game-streaming-type request. The error code and message, HTTP status and
 * message, and timeout go to the ReportBaseFailed constructor, and the requested streaming type is
 * kept here.
 */
package com.privilin.hmcp.beans.report;

import com.privilin.hmcp.beans.GameStreamingType;
import com.privilin.hmcp.beans.ReportBaseFailed;

import java.io.Serializable;

public class ReportGetGameStreamingTypeFailed extends ReportBaseFailed implements Serializable
{
    public GameStreamingType gameStreamingType;

    public ReportGetGameStreamingTypeFailed(String errorCode, String errorMsg, int httpStatusCode, String httpMsg, int timeoutMS, GameStreamingType gameStreamingType)
    {
        super(errorCode, errorMsg, httpStatusCode, httpMsg, timeoutMS);
        this.gameStreamingType = gameStreamingType;
    }

    @Override
    public String toString()
    {
        // Prints the five values passed to super plus the inherited eventDataVer and
        // retryRequestCount, which this constructor takes no argument for.
        return "ReportGetGameStreamingTypeFailed{" +
                "errorCode='" + errorCode + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", httpStatusCode=" + httpStatusCode +
                ", httpMsg='" + httpMsg + '\'' +
                ", timeoutMS=" + timeoutMS +
                ", gameStreamingType=" + gameStreamingType +
                ", eventDataVer='" + eventDataVer + '\'' +
                ", retryRequestCount=" + retryRequestCount +
                '}';
    }
}
