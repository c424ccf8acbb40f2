package com.pelsalin.net

/**
 * Wraps the previous default handler and forwards every exception except the absorbed one, which
 * never reaches it.
 */
class CustomUncaughtExceptionHandler(
    private val uncaughtExceptionHandler: Thread.UncaughtExceptionHandler
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(
        thread: Thread,
        exception: Throwable
    ) {
        if (shouldAbsorb(exception)) return
        uncaughtExceptionHandler.uncaughtException(thread, exception)
    }

    /**
     * Поглощаем только ошибку CannotDeliverBroadcastException (сравнение по простому имени класса),
     * все остальные передаём исходному обработчику.
     */
    private fun shouldAbsorb(exception: Throwable): Boolean {
        // The match is on the simple name only, so a class with that name in any package is
        // absorbed, but a subclass with a different name is not.
        val exceptionName = exception::class.simpleName
        return exceptionName == "CannotDeliverBroadcastException"
    }
}
