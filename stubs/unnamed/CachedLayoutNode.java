package unnamed;

/** Stand-in for a Compose layout modifier node that caches its laid-out value (draw, semantics and layout). */
public class CachedLayoutNode extends BaseNode {
    public Object cached;
}
