package app.view.ext

// Relies only on Kotlin's own non-null checks of the receiver and the argument.
inline fun <reified T : Any> T.requireNonNullArgs(str: String) {
}

// Relies only on Kotlin's own non-null check of the receiver.
inline fun <reified T : Any> T.requireNonNull() {
}
