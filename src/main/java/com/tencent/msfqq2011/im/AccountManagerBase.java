/*
 * Abstract base for the account managers; it adds nothing beyond the core manager callbacks.
 */
package com.tencent.msfqq2011.im;

public abstract class AccountManagerBase implements CoreManagerInterface {

}
