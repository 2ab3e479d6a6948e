package friendlist;

/**
 * Mutable holder for passing a stTroopRemarkInfo by reference.
 */
public final class stTroopRemarkInfoHolder {
	public stTroopRemarkInfo value;

	public stTroopRemarkInfoHolder() {
	}

	public stTroopRemarkInfoHolder(stTroopRemarkInfo value) {
		this.value = value;
	}
}
