/*
 * Mutable box holding one ClientQzoneApp reference in a public field that starts null.
 */
package cannon;

public final class ClientQzoneAppHolder {
	public ClientQzoneApp value;

	public ClientQzoneAppHolder() {
	}

	public ClientQzoneAppHolder(ClientQzoneApp value) {
		this.value = value;
	}
}
