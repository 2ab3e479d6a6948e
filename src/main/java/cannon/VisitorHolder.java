package cannon;

/**
 * Mutable holder for passing a Visitor by reference.
 */
public final class VisitorHolder {
	public Visitor value;

	public VisitorHolder() {
	}

	public VisitorHolder(Visitor value) {
		this.value = value;
	}
}
