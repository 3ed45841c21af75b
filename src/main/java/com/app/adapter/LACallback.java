/*
 * Returns one value from an adapter item to the screen that owns it.
 */
package com.app.adapter;

/**
 * Hands an adapter item's value (an app's url, a gallery position) back to its screen.
 */
public interface LACallback {
	void laCallback(Object object);
}
