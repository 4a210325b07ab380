/*
 * Signals that a flow collector needs no more elements; owner keeps the collector so code catching
 * it can tell whose abort it was.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class AbortFlowException extends CancellationException {
    public final transient Object owner;

    public AbortFlowException(FlowCollector flowCollector) {
        super("Flow was aborted, no more elements needed");
        this.owner = flowCollector;
    }

    @Override 
    public final Throwable fillInStackTrace() {
        // An empty stack trace skips the cost of capturing frames each time a flow is aborted this
        // way.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
