package unnamed;

/** Stand-in for the argument a grouped composable block receives (its scope). */
public class BlockArgs {
}
