/*
 * Immutable pair built by TtsEngine.settingsFor. Steps stays null unless "fast" is set, and
 * temperature is null for a speech rate of zero or less.
 */
package unnamed;

/** Per-request changes to the config: flow steps and temperature, null to keep the config's. */
public final class SynthesisOverrides {
    public final Integer steps;
    public final Float temperature;

    public SynthesisOverrides(Integer steps, Float temperature) {
        this.steps = steps;
        this.temperature = temperature;
    }
}
