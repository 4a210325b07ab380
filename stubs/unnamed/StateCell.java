package unnamed;

/** Stand-in for Jetpack Compose's StateRecord: one snapshot's record of a state. */
public class StateCell {
}
