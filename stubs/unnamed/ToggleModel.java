package unnamed;

/** Stand-in for a Compose toggleable's state: whether it is on and who hears a toggle. */
public final class ToggleModel {
    public boolean value;
    public final Listener listener;

    public ToggleModel(boolean value, Listener listener) {
        this.value = value;
        this.listener = listener;
    }

    /** The toggleable's onValueChange. */
    public interface Listener {
        void onToggle(boolean value);
    }
}
