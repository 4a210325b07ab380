package unnamed;

/** Stand-in for what a text context menu's items act on (the field's clipboard and toolbar); no member is called here. */
public interface ActionTarget {
}
