package unnamed;

/** Stand-in for Jetpack Compose's Arrangement.SpacedAligned (spacedBy): a fixed gap, aligned by alignment. */
public final class SpacedArrangement extends Arrangement {
    public SpacedArrangement(float spacing, ArrangementAlignment alignment) {
        super(spacing, alignment.gravity());
    }
}
