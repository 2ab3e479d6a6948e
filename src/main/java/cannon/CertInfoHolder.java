/*
 * Mutable box holding one CertInfo reference in a public field that starts null.
 */
package cannon;

public final class CertInfoHolder {
	public CertInfo value;

	public CertInfoHolder() {
	}

	public CertInfoHolder(CertInfo value) {
		this.value = value;
	}
}
