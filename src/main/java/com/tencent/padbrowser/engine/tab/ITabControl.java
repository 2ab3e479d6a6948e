/*
 * Exposes the current tab to code that holds only this interface.
 */
package com.tencent.padbrowser.engine.tab;

public interface ITabControl {

    Tab getCurrentTab();
}
