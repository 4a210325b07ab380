package unnamed;

/** Stand-in for a Compose toggleable's state: whether it is on and who hears a toggle. */
public final class ToggleModel {
    public boolean enabled;
    public final Listener listener;

    public ToggleModel(boolean enabled, Listener listener) {
        this.enabled = enabled;
        this.listener = listener;
    }

    /** The toggleable's onValueChange. */
    public interface Listener {
        void onToggle(boolean value);
    }
}
