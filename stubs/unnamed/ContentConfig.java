package unnamed;

/** Stand-in for the settings a grouped composable content renders with. */
public class ContentConfig {
}
