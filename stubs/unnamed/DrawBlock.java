package unnamed;

import kotlin.jvm.functions.Function0;

/** Stand-in for a draw lambda (Function0) run with its state reads observed. */
public interface DrawBlock extends Function0 {
}
