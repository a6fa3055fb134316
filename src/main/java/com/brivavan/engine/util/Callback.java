package com.brivavan.engine.util;

public interface Callback {
	void callback(int result);
}
