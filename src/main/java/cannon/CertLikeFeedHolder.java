/*
 * Mutable box holding one CertLikeFeed reference in a public field that starts null.
 */
package cannon;

public final class CertLikeFeedHolder {
	public CertLikeFeed value;

	public CertLikeFeedHolder() {
	}

	public CertLikeFeedHolder(CertLikeFeed value) {
		this.value = value;
	}
}
