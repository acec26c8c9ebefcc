/*
 * Yields values from a sequence coroutine in three phases. First come the raw extra values of
 * source in array order. Then, for each set bit i of lowBits from bit 0 upward, it yields offset +
 * i, and for each set bit i of highBits it yields offset + 64 + i. invoke builds a fresh instance
 * through create, which stores the SequenceScope, and starts it with invokeSuspend. Before each
 * yield the phase is saved in label and the position in index, and in the first phase the extras
 * array and its length as well; the next resume restarts at index + 1 in that phase.
 */
package app.splash

import kotlin.jvm.internal.Reflection
import kotlin.jvm.functions.Function2
import sequences.yieldValue
import resultcheck.ResultUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Yields the extra values of [source], then every set low bit and every set high bit,
 * each shifted by the offset of [source].
 */
class IndexedSuspendLambda(
    @JvmField val source: LazyValue,
    completion: Continuation<Any?>?,
) : coroutinebase.SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Length of the extras array, saved so the extras loop keeps its bound after resuming.
     */
    @JvmField var arrayLength: Int = 0
    @JvmField var scope: Any? = null
    /**
     * Resume point: 0 start, 1 inside the extras loop, 2 inside the low-bit loop, 3 inside the
     * high-bit loop.
     */
    @JvmField var label: Int = 0
    /**
     * Position of the last yielded item in the current phase; resuming continues from the next
     * one.
     */
    @JvmField var index: Int = 0
    @JvmField var values: IntArray? = null

    fun describe(): String =
        if (completion == null) Reflection.renderLambdaToString(this) else super.toString()

    override fun invokeSuspend(o: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val sequenceScope: SequenceScope<Any?>?
        var extraValues: IntArray? = null
        var extraCount = 0
        var i = 0
        // 0: extra values, 1: low bits, 2: check the high bits, 3: high bits
        var step: Int
        when (label) {
            // Fresh start: take the extras from source, if any, and begin the extras phase at
            // index 0.
            0 -> {
                ResultUtils.throwOnFailure(o)
                sequenceScope = scope as SequenceScope<Any?>?
                extraValues = source.values
                if (extraValues != null) {
                    extraCount = extraValues.size
                }
                step = 0
            }
            1 -> {
                extraCount = arrayLength
                val lastIndex = index
                extraValues = values
                sequenceScope = scope as SequenceScope<Any?>?
                ResultUtils.throwOnFailure(o)
                // Resuming after yielding extras[index]; the array and its length come back from
                // the saved fields.
                i = lastIndex + 1
                step = 0
            }
            2 -> {
                val lastIndex = index
                sequenceScope = scope as SequenceScope<Any?>?
                ResultUtils.throwOnFailure(o)
                // The low-bit phase resumes at the bit after the last one yielded.
                i = lastIndex + 1
                step = 1
            }
            3 -> {
                val lastIndex = index
                sequenceScope = scope as SequenceScope<Any?>?
                ResultUtils.throwOnFailure(o)
                i = lastIndex + 1
                // High-bit phase resumes; step 3 passes over both earlier blocks and goes straight
                // to the final loop.
                step = 3
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        if (step == 0) {
            val extras = extraValues
            if (extras != null) {
                while (i < extraCount) {
                    val value = extras[i]
                    scope = sequenceScope
                    values = extras
                    index = i
                    arrayLength = extraCount
                    label = 1
                    sequenceScope!!.yieldValue(value, this)
                    // suspended is COROUTINE_SUSPENDED itself, so this always holds and every
                    // yield hands control back to the sequence, which resumes here through label.
                    if (COROUTINE_SUSPENDED == suspended) {
                        return suspended
                    }
                    i++
                }
            }
            // With no low bits the low-bit loop is skipped; otherwise it scans bits 0 to 63.
            if (source.lowBits == 0L) {
                step = 2
            } else {
                step = 1
                i = 0
            }
        }
        if (step == 1) {
            while (i < 64) {
                val set = source
                if ((set.lowBits and (1L shl i)) != 0L) {
                    // For offset 10 and lowBits 0b101, this yields 10 and then 12.
                    val value = set.offset + i
                    scope = sequenceScope
                    values = null
                    index = i
                    label = 2
                    sequenceScope!!.yieldValue(value, this)
                    if (COROUTINE_SUSPENDED == suspended) {
                        return suspended
                    }
                }
                i++
            }
            step = 2
        }
        if (step == 2) {
            // No high bits means the sequence ends right after the low-bit phase.
            if (source.highBits == 0L) {
                return Unit
            }
            i = 0
        }
        while (i < 64) {
            val set = source
            if ((set.highBits and (1L shl i)) != 0L) {
                // High bits sit 64 above the low ones, so offset 10 with highBits 1 yields 74.
                val value = i + 64 + set.offset
                scope = sequenceScope
                values = null
                index = i
                label = 3
                sequenceScope!!.yieldValue(value, this)
                if (COROUTINE_SUSPENDED == suspended) {
                    return suspended
                }
            }
            i++
        }
        return Unit
    }

    override fun create(
        value: Any?,
        completion: kotlin.coroutines.Continuation<*>,
    ): Continuation<Any?> {
        // Each run gets its own instance so the saved loop state is not shared; the passed value
        // becomes the scope that receives the yields.
        val created = IndexedSuspendLambda(source, completion as Continuation<Any?>)
        created.scope = value
        return created
    }

    /**
     * Starts the new instance at label 0; the Unit argument passes the initial failure check.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = (create(
        p1 as SequenceScope<Any?>?,
        p2 as Continuation<Any?>
    ) as IndexedSuspendLambda).invokeSuspend(Unit)

    override fun toString(): String = describe()
}
