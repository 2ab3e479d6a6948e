/*
 * Mutable wrapper holding one PhotoReply reference in its public value field.
 */
package cannon;

public final class PhotoReplyHolder {

	public PhotoReplyHolder() {
	}

	public PhotoReplyHolder(PhotoReply v) {
		value = v;
	}

	public PhotoReply value;
}
