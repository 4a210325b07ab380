package unnamed;

/** Stand-in for a Compose modifier node that caches a computed value (draw, semantics and layout). */
public class CachingNode extends BaseNode {
    public Object cached;
}
