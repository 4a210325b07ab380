package unnamed;

/** Stand-in for kotlinx.coroutines' FlowCollector: receives the values a flow emits. */
public interface FlowCollector {
    void emit(Object value);
}
