package friendlist;

/**
 * Mutable holder for passing a stOnLineTroopMemberInfo by reference.
 */
public final class stOnLineTroopMemberInfoHolder {
	public stOnLineTroopMemberInfo value;

	public stOnLineTroopMemberInfoHolder() {
	}

	public stOnLineTroopMemberInfoHolder(stOnLineTroopMemberInfo value) {
		this.value = value;
	}
}
