package NeighborComm;

/**
 * How the location blob of a user-info request is packed.
 */
public final class LocalInfoType {
	public static final int _LocalInfoType_Encode = 1;

	public static final LocalInfoType LocalInfoType_Encode = new LocalInfoType(_LocalInfoType_Encode, "LocalInfoType_Encode");

	private int __value;

	private String __T;

	private LocalInfoType(int val, String s) {
		this.__value = val;
		this.__T = s;
	}

	public int value() {
		return this.__value;
	}

	public String toString() {
		return this.__T;
	}
}
