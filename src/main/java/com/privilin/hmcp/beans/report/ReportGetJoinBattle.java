/*
 * Serializable report payload, built on ReportInfo, that carries one JoinBattle result passed to
 * the constructor; toString shows only that field, not any inherited ReportInfo state.
 */
package com.privilin.hmcp.beans.report;

import com.privilin.hmcp.beans.JoinBattle;
import com.privilin.hmcp.beans.ReportInfo;

import java.io.Serializable;

public class ReportGetJoinBattle extends ReportInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    public JoinBattle joinBattle;

    public ReportGetJoinBattle(JoinBattle joinBattle)
    {
        this.joinBattle = joinBattle;
    }

    @Override
    public String toString()
    {
        return "ReportGetJoinBattle{" +
                "joinBattle=" + joinBattle +
                '}';
    }
}
