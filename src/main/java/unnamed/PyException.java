/*
 * Formats its message as the type, a colon, a space and then the message; for example, type
 * KeyError with message x gives "KeyError: x".
 */
package unnamed;

/** An error named after the Python exception it stands for (for example KeyError), with its message. */
public final class PyException extends RuntimeException {
    public PyException(String type, String message) {
        super(type + ": " + message);
    }
}
