/*
 * Takes a snapshot of every source's report, reading each one while holding that source's
 * coroutine mutex. collect is a hand-written suspend state machine: label 0 starts iterating over
 * locks, label 1 resumes after a lock call suspended, and take copies one report and releases its
 * mutex. The iterator and the target map live in ContinuationState, so a resumed call carries on
 * at the same source.
 */
package app.telemetry;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.sync.Mutex;

/** The report of each source, each guarded by that source's lock. */
public final class ReportRegistry {
    /**
     * collect iterates only this map, so a source that has a report but no lock entry is never
     * read.
     */
    public final Map<ReportSource, Mutex> locks = new LinkedHashMap<>();
    public final Map<ReportSource, Object> reports = new LinkedHashMap<>();

    /**
     * Reads every source's report while holding its lock, in the order of locks. Suspends while a
     * lock is held elsewhere; the saved ContinuationState resumes the loop at that source.
     */
    public Object collect(Continuation<? super Map<ReportSource, Object>> continuation) {
        ContinuationState state;
        // A state whose label has the sign bit set is reused with that bit cleared; any other
        // continuation is wrapped in a fresh state.
        if (continuation instanceof ContinuationState
                && (((ContinuationState) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (ContinuationState) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new ContinuationState(this, continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (state.label == 0) {
            ResultKt.throwOnFailure(state.result);
            state.sourceMap = locks;
            state.targetMap = new LinkedHashMap<>();
            state.iterator = locks.entrySet().iterator();
        } else if (state.label == 1) {
            ResultKt.throwOnFailure(state.result);
            // Resumed once the mutex was acquired, so the pending source is finished here before
            // the loop moves on.
            take(state);
        } else {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        Iterator iterator = state.iterator;
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            state.current = entry.getKey();
            state.source = (ReportSource) entry.getKey();
            state.taskHandle = (Mutex) entry.getValue();
            // The label is set before lock so that, if lock suspends, the resumed call enters the
            // label-1 branch and calls take.
            state.label = 1;
            if (state.taskHandle.lock(null, state) == suspended) {
                return suspended;
            }
            take(state);
        }
        return state.targetMap;
    }

    private void take(ContinuationState state) {
        try {
            // A source with no entry in reports maps to null; the finally releases the mutex even
            // if put throws.
            state.targetMap.put(state.current, reports.get(state.source));
        } finally {
            state.taskHandle.unlock(null);
        }
    }
}
