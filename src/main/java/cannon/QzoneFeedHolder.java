/*
 * Mutable box for one QzoneFeed reference; value starts null.
 */
package cannon;

public final class QzoneFeedHolder {
	public QzoneFeed value;

	public QzoneFeedHolder() {
	}

	public QzoneFeedHolder(QzoneFeed value) {
		this.value = value;
	}

}
