/*
 * Mutable wrapper holding one PhotoUploadFeed reference in its public value field.
 */
package cannon;

public final class PhotoUploadFeedHolder {

	public PhotoUploadFeedHolder() {
	}

	public PhotoUploadFeedHolder(PhotoUploadFeed v) {
		value = v;
	}

	public PhotoUploadFeed value;
}
