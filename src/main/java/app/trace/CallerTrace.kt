/*
 * Captures the current stack in a new Exception and has TraceHelper pick an element by the simple
 * class name of TraceTargetC or TraceTargetD.
 */
package app.trace

class CallerTrace {

    fun stackTraceOfC(): StackTraceElement {
        return TraceHelper.findElement(Exception(), TraceTargetC::class.java.simpleName)
    }

    fun stackTraceOfD(): StackTraceElement {
        return TraceHelper.findElement(Exception(), TraceTargetD::class.java.simpleName)
    }
}
