/*
 * Mutable box for one Profile reference; value starts null.
 */
package cannon;

public final class ProfileHolder {
	public Profile value;

	public ProfileHolder() {
	}

	public ProfileHolder(Profile value) {
		this.value = value;
	}

}
