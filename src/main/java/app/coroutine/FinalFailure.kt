/*
 * A ProcessResult that holds one Throwable, exposed as a JVM field.
 */
package app.coroutine

class FinalFailure(@JvmField val finalException: Throwable) : ProcessResult()
