package com.privilin.hmcp.beans;

public class ReportInfo {
    public String data;
}
