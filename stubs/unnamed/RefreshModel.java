package unnamed;

/** Stand-in for a Compose holder whose state is written to ask its readers to run again. */
public final class RefreshModel {
    public final MutableValueState trigger;

    public RefreshModel(MutableValueState trigger) {
        this.trigger = trigger;
    }
}
