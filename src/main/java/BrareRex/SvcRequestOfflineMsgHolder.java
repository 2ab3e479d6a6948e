package BrareRex;

/**
 * Mutable holder for passing a SvcRequestOfflineMsg by reference.
 */
public final class SvcRequestOfflineMsgHolder {
	public SvcRequestOfflineMsg value;

	public SvcRequestOfflineMsgHolder() {
	}

	public SvcRequestOfflineMsgHolder(SvcRequestOfflineMsg value) {
		this.value = value;
	}
}
