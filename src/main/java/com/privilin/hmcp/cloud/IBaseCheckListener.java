package com.privilin.hmcp.cloud;

/** Told when a check of files before an operation is done. */
public interface IBaseCheckListener {
}
