/*
 * Mutable holder for one Weather reference, which stays null after the no-argument constructor.
 */
package com.qq.info.iphone;

public final class WeatherHolder {
    public Weather value;

    public WeatherHolder() {
    }

    public WeatherHolder(Weather value) {
        this.value = value;
    }
}
