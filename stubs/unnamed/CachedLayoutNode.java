package unnamed;

/** Stand-in for a Compose layout modifier node that caches its laid-out value: a CachingNode under another name. */
public class CachedLayoutNode extends CachingNode {
}
