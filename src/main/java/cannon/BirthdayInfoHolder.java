package cannon;

/**
 * Mutable box holding one BirthdayInfo reference, null unless one is given.
 */
public final class BirthdayInfoHolder {
    public BirthdayInfo value;

    public BirthdayInfoHolder() {
    }
    public BirthdayInfoHolder(BirthdayInfo value) {
        this.value=value;
    }


}
