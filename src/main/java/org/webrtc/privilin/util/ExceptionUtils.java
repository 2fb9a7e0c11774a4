package org.webrtc.privilin.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Text of an exception with its stack trace, for error reports.
 */
public class ExceptionUtils {
    public static String toString(Throwable e) {
        // A null throwable yields the text "null" rather than a crash.
        if (e == null) {
            return "null";
        }
        StringWriter writer = new StringWriter();
        // The trace includes any causes chained to the exception.
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
