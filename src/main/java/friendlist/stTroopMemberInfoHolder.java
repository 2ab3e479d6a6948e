package friendlist;

/**
 * Mutable holder for passing a stTroopMemberInfo by reference.
 */
public final class stTroopMemberInfoHolder {
	public stTroopMemberInfo value;

	public stTroopMemberInfoHolder() {
	}

	public stTroopMemberInfoHolder(stTroopMemberInfo value) {
		this.value = value;
	}
}
