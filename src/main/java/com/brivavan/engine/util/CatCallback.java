package com.brivavan.engine.util;

/**
 * Marker type of the callbacks that the platform's social calls take.
 */
public interface CatCallback {
}
