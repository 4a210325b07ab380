package unnamed;

/**
 * Stand-in for kotlinx.coroutines' FlowCollector: receives the values a flow emits. kotlinx's emit
 * is a suspend function, and the caller passes no continuation.
 */
public interface FlowCollector {
    void emit(Object value);
}
