/*
 * Mutable wrapper around a single public AstroInfo reference, which may be null.
 */
package com.qq.info.iphone;

public final class AstroInfoHolder {

    public AstroInfo astroInfo;

    public AstroInfoHolder() {
    }

    public AstroInfoHolder(AstroInfo astroInfo) {
        this.astroInfo = astroInfo;
    }
}
