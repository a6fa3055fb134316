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
