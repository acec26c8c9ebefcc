/*
 * IOException subtype whose one-argument constructor leaves the cause null.
 */
package app.coroutine

import java.io.IOException

class ProcessException : IOException {

    constructor(message: String) : super(message, null)

    constructor(message: String?, cause: Throwable?) : super(message, cause)

}
