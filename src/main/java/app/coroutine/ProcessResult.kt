package app.coroutine

/** State a store hands downstream. */
abstract class ProcessResult
