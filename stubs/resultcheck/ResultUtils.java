// Stands in for Kotlin's internal Result helpers (kotlin.ResultKt), which only Java can call.
package resultcheck;

import kotlin.ResultKt;

public final class ResultUtils {
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
