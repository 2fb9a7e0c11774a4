package com.privilin.hmcp.business;

public class TransferHelper {
}
