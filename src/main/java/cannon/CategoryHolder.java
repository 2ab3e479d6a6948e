/*
 * Mutable box holding one Category reference in a public field that starts null.
 */
package cannon;

public final class CategoryHolder {
	public Category value;

	public CategoryHolder() {
	}

	public CategoryHolder(Category value) {
		this.value = value;
	}
}
