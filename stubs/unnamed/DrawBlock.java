package unnamed;

/** Stand-in for a draw lambda (Function0) run with its state reads observed. */
public interface DrawBlock extends NoArgAction {
}
