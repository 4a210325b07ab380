package unnamed;

import java.lang.reflect.InvocationTargetException;
import kotlin.jvm.functions.Function0;

/** Stand-in for Kotlin's bound property reference (PropertyReference0Impl): reads the named member of the receiver. */
public final class MemberReference implements Function0 {
    private final Object receiver;
    private final Class<?> owner;
    private final String name;

    /** arity, signature, flags and kind are Kotlin's reflection data; only receiver, owner and name are used. */
    public MemberReference(int arity, Object receiver, Class<?> owner, String name, String signature, int flags, byte kind) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
    }

    @Override
    public Object invoke() {
        try {
            return owner.getMethod(name).invoke(receiver);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
