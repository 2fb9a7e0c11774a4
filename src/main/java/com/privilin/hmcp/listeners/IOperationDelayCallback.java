package com.privilin.hmcp.listeners;

public interface IOperationDelayCallback {
}
