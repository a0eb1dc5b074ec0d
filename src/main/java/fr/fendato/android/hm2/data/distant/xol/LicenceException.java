/*
 * Checked exception recording which licence check failed; callers read getType to react, and the
 * message names that type.
 */
package fr.fendato.android.hm2.data.distant.xol;

public class LicenceException extends Exception {
    public enum Type {
        UNKNOWN_DEVICE,
        DISABLED_DEVICE,
        BLOCKED_DEVICE,
        SERVICE_NOT_SUBSCRIBED
    }

    private final Type type;

    LicenceException(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    @Override
    public String getMessage() {
        return "Xol licence error : " + type.toString();
    }
}
