/*
 * Declares an empty final class with no fields or methods.
 */
package com.privilin.hmcp.virtual.dialogs;

public final class VirtualDialogStub {}
