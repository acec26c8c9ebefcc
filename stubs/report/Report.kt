// Stands in for Crashlytics' report records of a stack frame and an exception (crash reporting: plain stand-ins)
package report

data class FrameInfo(val pc: Long, val symbol: String, val file: String?, val offset: Long, val importance: Int)

data class ExceptionInfo(
    val type: String,
    val reason: String?,
    val frames: List<FrameInfo>,
    val causedBy: ExceptionCause?,
    val overflowCount: Int
)

typealias ExceptionCause = ExceptionInfo
