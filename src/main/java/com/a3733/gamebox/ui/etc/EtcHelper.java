/*
 * Declares a final class that has no fields or methods.
 */
package com.a3733.gamebox.ui.etc;

public final class EtcHelper {
}
