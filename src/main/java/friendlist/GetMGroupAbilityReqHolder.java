/*
 * Holds one GetMGroupAbilityReq reference in a public field, null unless given to the constructor.
 */
package friendlist;

public final class GetMGroupAbilityReqHolder {
	public GetMGroupAbilityReq value;

	public GetMGroupAbilityReqHolder() {
	}

	public GetMGroupAbilityReqHolder(GetMGroupAbilityReq value) {
		this.value = value;
	}
}
