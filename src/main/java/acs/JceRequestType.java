/*
 * A closed set of ten request kinds, each pairing an integer code with a name. The constructor is
 * private, so the static constants are the only instances, and two references to the same kind are
 * the same object.
 */
package acs;

/**
 * Request types of the market protocol; toString() is the function name sent with each request.
 */
public final class JceRequestType {
	/**
	 * The codes run from 0 to 9 with no gaps. Each int constant is the value() of the instance
	 * declared right after it.
	 */
	public static final int _handshake = 0;

	public static final JceRequestType handshake = new JceRequestType(_handshake, "handshake");

	public static final int _checkUpdate = 1;

	public static final JceRequestType checkUpdate = new JceRequestType(_checkUpdate, "checkUpdate");

	public static final int _getDayRecommend = 2;

	public static final JceRequestType getDayRecommend = new JceRequestType(_getDayRecommend, "getDayRecommend");

	public static final int _getSoftDetail = 3;

	public static final JceRequestType getSoftDetail = new JceRequestType(_getSoftDetail, "getSoftDetail");

	public static final int _guessIt = 4;

	public static final JceRequestType guessIt = new JceRequestType(_guessIt, "guessIt");

	public static final int _randomFirstRelease = 5;

	public static final JceRequestType randomFirstRelease = new JceRequestType(_randomFirstRelease, "randomFirstRelease");

	public static final int _requiredSoftwares = 6;

	public static final JceRequestType requiredSoftwares = new JceRequestType(_requiredSoftwares, "requiredSoftwares");

	public static final int _wordSearch = 7;

	public static final JceRequestType wordSearch = new JceRequestType(_wordSearch, "wordSearch");

	public static final int _reportDownSoft = 8;

	public static final JceRequestType reportDownSoft = new JceRequestType(_reportDownSoft, "reportDownSoft");

	public static final int _reportStatData = 9;

	public static final JceRequestType reportStatData = new JceRequestType(_reportStatData, "reportStatData");

	/**
	 * Set once in the constructor and never changed afterwards.
	 */
	private int __value;

	/**
	 * Paired with __value when the instance is built; toString returns it unchanged.
	 */
	private String __T;

	private JceRequestType(int val, String s) {
		this.__value = val;
		this.__T = s;
	}

	/**
	 * Returns the integer code, for example 3 for getSoftDetail.
	 */
	public int value() {
		return this.__value;
	}

	public String toString() {
		return this.__T;
	}
}
