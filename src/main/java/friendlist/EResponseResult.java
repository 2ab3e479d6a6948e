/*
 * Two-member typed enumeration of reply result codes: eSucc wraps 0 and eFail wraps 1. Because the
 * constructor is private, these are the only instances; value() gives the number and toString the
 * name.
 */
package friendlist;

/**
 * Result codes of the friend-list service replies.
 */
public final class EResponseResult {
	public static final int _eSucc = 0;

	public static final EResponseResult eSucc = new EResponseResult(_eSucc, "eSucc");

	public static final int _eFail = 1;

	public static final EResponseResult eFail = new EResponseResult(_eFail, "eFail");

	private int __value;

	private String __T;

	private EResponseResult(int val, String s) {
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
