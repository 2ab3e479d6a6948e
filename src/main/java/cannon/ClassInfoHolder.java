/*
 * Mutable box holding one ClassInfo reference in a public field that starts null.
 */
package cannon;

public final class ClassInfoHolder {
	public ClassInfo value;

	public ClassInfoHolder() {
	}

	public ClassInfoHolder(ClassInfo value) {
		this.value = value;
	}
}
