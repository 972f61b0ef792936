package com.myapp.weimilan.utils

import android.util.Log

/**
 * The caller fields hold only the latest call. Each logging call overwrites them before
 * formatting.
 */
object MilanLogger {

    var fileName: String? = null
    var methodName: String? = null
    var lineNumber: Int = 0

    /**
     * False by default, so every method returns before building a stack trace until this is set.
     */
    var enabled = false


    /**
     * Example: methodName "onCreate", fileName "Main.kt", lineNumber 42, msg "hi" gives
     * "onCreate(Main.kt:42)hi". There is no separator before msg, and unset fields print as
     * "null".
     */
    private fun formatMessage(msg: String): String {
        val info = StringBuffer()
        info.append(methodName)
        info.append("(")
        info.append(fileName)
        info.append(":")
        info.append(lineNumber)
        info.append(")")
        info.append(msg)
        return info.toString()
    }

    @JvmStatic
    fun debug(msg: String?) {
        if (!enabled) {
            return
        }
        // A null message returns before any caller is recorded.
        msg ?: return
        // The Throwable must be built in this public method itself. Creating it one call deeper
        // would make stacks[1] point at the logger rather than its caller.
        recordCaller(Throwable().stackTrace)
        // tag and message are built, but nothing is written to the log
        fileName + "MILAN"
        formatMessage(msg)
    }

    @JvmStatic
    fun trace(
        tag: String,
        msg: String,
        error: Throwable? = null
    ) {
        if (!enabled) {
            return
        }
        // only the caller is recorded
        recordCaller(Throwable().stackTrace)
    }

    @JvmStatic
    fun error(msg: String) {
        if (!enabled) {
            return
        }
        recordCaller(Throwable().stackTrace)
        // The tag is the caller's file name plus "MILAN", e.g. "Main.ktMILAN".
        Log.e(fileName + "MILAN", formatMessage(msg))
    }

    @JvmStatic
    fun errorWithThrowable(
        tag: String,
        msg: String,
        error: Throwable? = null
    ) {
        if (!enabled) {
            return
        }
        recordCaller(Throwable().stackTrace)
        if (error == null) {
            // This tag comes from the argument, not from the recorded file name.
            Log.e("$tag", formatMessage(msg))
        } else {
            Log.e("$tag", formatMessage(msg), error)
        }
    }

    // element 1 is the method that called the logger, after skipping synthetic default-argument frames
    private fun recordCaller(stacks: Array<StackTraceElement>) {
        var index = 1
        while (index < stacks.size - 1 && stacks[index].methodName.endsWith("\$default")) {
            index++
        }
        val stack = stacks[index]
        fileName = stack.fileName
        methodName = stack.methodName
        lineNumber = stack.lineNumber
    }

    @JvmStatic
    fun info(msg: String) {
        if (!enabled) {
            return
        }
        recordCaller(Throwable().stackTrace)
        // tag and message are built, but nothing is written to the log
        fileName + "MILAN"
        formatMessage(msg)
    }

    @JvmStatic
    fun warn(msg: String) {
        if (!enabled) {
            return
        }
        recordCaller(Throwable().stackTrace)
        // tag and message are built, but nothing is written to the log
        fileName + "MILAN"
        formatMessage(msg)
    }

    @JvmStatic
    fun verbose(msg: String) {
        if (!enabled) {
            return
        }
        recordCaller(Throwable().stackTrace)
        // tag and message are built, but nothing is written to the log
        fileName + "MILAN"
        formatMessage(msg)
    }

}
