/*
 * Holds one GetMGroupAbilityResp reference in a public field, null unless given to the
 * constructor.
 */
package friendlist;

public final class GetMGroupAbilityRespHolder {
	public GetMGroupAbilityResp value;

	public GetMGroupAbilityRespHolder() {
	}

	public GetMGroupAbilityRespHolder(GetMGroupAbilityResp value) {
		this.value = value;
	}
}
