/*
 * Serializable report payload that wraps one GameStreamingType result on top of the ReportInfo
 * base; its toString prints only that wrapped value.
 */
package com.privilin.hmcp.beans.report;

import com.privilin.hmcp.beans.GameStreamingType;
import com.privilin.hmcp.beans.ReportInfo;

import java.io.Serializable;

public class ReportGetGameStreamingType extends ReportInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    public GameStreamingType gameStreamingType;

    public ReportGetGameStreamingType(GameStreamingType gameStreamingType)
    {
        this.gameStreamingType = gameStreamingType;
    }

    @Override
    public String toString()
    {
        return "ReportGetGameStreamingType{" +
                "gameStreamingType=" + gameStreamingType +
                '}';
    }
}
