/*
 * Mutable box for one QqAndStatus reference; value starts null.
 */
package cannon;

public final class QqAndStatusHolder {
	public QqAndStatus value;

	public QqAndStatusHolder() {
	}

	public QqAndStatusHolder(QqAndStatus value) {
		this.value = value;
	}

}
