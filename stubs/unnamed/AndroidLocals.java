package unnamed;

/** Stand-in for Jetpack Compose's AndroidCompositionLocals: LocalContext and the context's resources. */
public final class AndroidLocals {
    public static final LocalKey LOCAL_CONTEXT = new LocalKey("LocalContext", null);
    public static final LocalKey LOCAL_RESOURCES = new LocalKey("LocalResources", null);

    private AndroidLocals() {}
}
