/*
 * Lists the platform services the game calls: ads, score submission, toasts, purchases, language,
 * screenshots, sharing, dialogs and event notices, along with their code constants.
 */
package com.ralrelio.epicdefense;

import com.brivavan.engine.util.Callback;

public interface IEpicDefenseHandler {

	/**
	 * Distribution channel codes.
	 */
	public static final int CHANNEL_GOOGLE = 0;
	public static final int CHANNEL_AMAZON = 1;

	/**
	 * Duration codes for showToast(txt, duration).
	 */
	public static final int TOAST_LONG = 0;
	public static final int TOAST_SHORT = 1;

	/**
	 * Screen position codes 0 to 5, the top row first and then the bottom row.
	 */
	public static final int TOP_LEFT = 0;
	public static final int TOP_CENTER = 1;
	public static final int TOP_RIGHT = 2;

	public static final int BOTTOM_LEFT = 3;
	public static final int BOTTOM_CENTER = 4;
	public static final int BOTTOM_RIGHT = 5;

	void init();

	void laterInit();

	void setEnableAdRequest(boolean showAds);

	void setEnableAdRequest(boolean showAds, int position);

	boolean isAdEnabled();

	void submitScore(int score, int level);

	void exitGame();

	String getVersionName();

	void showToast(String txt, int duration);

	void showToast(String txt);

	void showDetails(String packageName);

	void buy(int itemId);

	int getSystemLanguage();

	void makeScreenShot(String fileName);

	void checkinSDK(int razy);

	void enterTapJoyOffers();

	void hideSplash();

	void showInterstitialAd(Callback callback);

	void shareGame();

	int getChannel();

	String getModel();

	void showConfirmDialog(String... infos);

	void showEnterShopDialog(String showInfo);

	void notifyEvents(String... infos);

}
