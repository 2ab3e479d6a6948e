package BrareRex;

/**
 * Mutable holder for passing a SvcRequestBatchSetGroupFilter by reference.
 */
public final class SvcRequestBatchSetGroupFilterHolder {
	public SvcRequestBatchSetGroupFilter value;

	public SvcRequestBatchSetGroupFilterHolder() {
	}

	public SvcRequestBatchSetGroupFilterHolder(SvcRequestBatchSetGroupFilter value) {
		this.value = value;
	}
}
