package unnamed;

/** Stand-in for Jetpack Compose's GraphicsLayer: the layer a draw is recorded into. */
public class DrawLayer {
}
