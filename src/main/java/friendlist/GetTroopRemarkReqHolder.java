package friendlist;

/**
 * Mutable holder for passing a GetTroopRemarkReq by reference.
 */
public final class GetTroopRemarkReqHolder {
	public GetTroopRemarkReq value;

	public GetTroopRemarkReqHolder() {
	}

	public GetTroopRemarkReqHolder(GetTroopRemarkReq value) {
		this.value = value;
	}
}
