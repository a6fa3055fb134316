// Stand-in for the maker's engine, which can't be had: written from the game's calls, over libGDX.
package com.brivavan.promotion;

/**
 * Device facts and rewards that the cross-promotion system asks the platform for.
 */
public interface IPromoSystemDeviceHandler {
	String getIMEI();

	String[] getInstalledPackages();

	String getPackageName();

	void prepareFeedbackReward();

	void addRewardPoints(int coins);

	boolean isGooglePlayUser();

	int getVersionCode();
}
