package com.privilin.hmcp.utils;

public class StatusCallbackUtil {
}
