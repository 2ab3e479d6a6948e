package BrareRex;

/**
 * Mutable holder for passing a SvcResponseBatchGetGroupOfflineMsgNum by reference.
 */
public final class SvcResponseBatchGetGroupOfflineMsgNumHolder {
	public SvcResponseBatchGetGroupOfflineMsgNum value;

	public SvcResponseBatchGetGroupOfflineMsgNumHolder() {
	}

	public SvcResponseBatchGetGroupOfflineMsgNumHolder(SvcResponseBatchGetGroupOfflineMsgNum value) {
		this.value = value;
	}
}
