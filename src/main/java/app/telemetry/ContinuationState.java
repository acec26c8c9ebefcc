package app.telemetry;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

import java.util.Iterator;
import java.util.Map;

/**
 * Saved state of a suspended ReportRegistry.collect call.
 */
public final class ContinuationState extends ContinuationImpl {
    /**
     * Locals of collect kept across suspension; label records which resume point collect continues
     * from.
     */
    public Iterator iterator;
    public Map sourceMap;
    public Mutex taskHandle;
    public Object current;
    public ReportSource source;
    public Map targetMap;
    public Object result;
    public int label;
    public final ReportRegistry registry;

    public ContinuationState(ReportRegistry registry, Continuation continuation) {
        super(continuation);
        this.registry = registry;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stored before re-entering collect, which receives this state object and can read it.
        this.result = result;
        // Flag the call as resumed so the suspending method picks up its saved state
        label |= 0x80000000;
        return registry.collect(this);
    }
}
