/*
 * Holds one GetMultiTroopInfoResp reference in a public field, null unless given to the
 * constructor.
 */
package friendlist;

public final class GetMultiTroopInfoRespHolder {
	public GetMultiTroopInfoResp value;

	public GetMultiTroopInfoRespHolder() {
	}

	public GetMultiTroopInfoRespHolder(GetMultiTroopInfoResp value) {
		this.value = value;
	}
}
