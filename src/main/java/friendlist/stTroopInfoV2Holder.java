package friendlist;

/**
 * Mutable holder for passing a stTroopInfoV2 by reference.
 */
public final class stTroopInfoV2Holder {
	public stTroopInfoV2 value;

	public stTroopInfoV2Holder() {
	}

	public stTroopInfoV2Holder(stTroopInfoV2 value) {
		this.value = value;
	}
}
