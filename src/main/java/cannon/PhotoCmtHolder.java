/*
 * Mutable wrapper holding one PhotoCmt reference in its public value field.
 */
package cannon;

public final class PhotoCmtHolder {

	public PhotoCmtHolder() {
	}

	public PhotoCmtHolder(PhotoCmt v) {
		value = v;
	}

	public PhotoCmt value;
}
