/*
 * Mutable wrapper holding one Photo reference in its public value field.
 */
package cannon;

public final class PhotoHolder {

	public PhotoHolder() {
	}

	public PhotoHolder(Photo v) {
		value = v;
	}

	public Photo value;
}
