package friendlist;

/**
 * Mutable holder for passing a GetTroopRemarkResp by reference.
 */
public final class GetTroopRemarkRespHolder {
	public GetTroopRemarkResp value;

	public GetTroopRemarkRespHolder() {
	}

	public GetTroopRemarkRespHolder(GetTroopRemarkResp value) {
		this.value = value;
	}
}
