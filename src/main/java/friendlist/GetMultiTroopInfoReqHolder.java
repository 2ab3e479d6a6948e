/*
 * Holds one GetMultiTroopInfoReq reference in a public field, null unless given to the
 * constructor.
 */
package friendlist;

public final class GetMultiTroopInfoReqHolder {
	public GetMultiTroopInfoReq value;

	public GetMultiTroopInfoReqHolder() {
	}

	public GetMultiTroopInfoReqHolder(GetMultiTroopInfoReq value) {
		this.value = value;
	}
}
