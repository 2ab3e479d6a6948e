package BrareRex;

/**
 * Mutable holder for passing a SvcRequestBatchGetGroupOfflineMsgNum by reference.
 */
public final class SvcRequestBatchGetGroupOfflineMsgNumHolder {
	public SvcRequestBatchGetGroupOfflineMsgNum value;

	public SvcRequestBatchGetGroupOfflineMsgNumHolder() {
	}

	public SvcRequestBatchGetGroupOfflineMsgNumHolder(SvcRequestBatchGetGroupOfflineMsgNum value) {
		this.value = value;
	}
}
