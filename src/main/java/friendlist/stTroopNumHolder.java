package friendlist;

/**
 * Mutable holder for passing a stTroopNum by reference.
 */
public final class stTroopNumHolder {
	public stTroopNum value;

	public stTroopNumHolder() {
	}

	public stTroopNumHolder(stTroopNum value) {
		this.value = value;
	}
}
