/*
 * Implements the device, promotion, social and analytics interfaces with empty bodies or fixed
 * return values, so the game can run without a platform backend. Only a few calls act: exitGame
 * closes the libGDX application, buy credits gold, and showInterstitialAd imitates an ad through
 * its callback.
 */
package com.ralrelio.epicdefense;

import com.badlogic.gdx.Gdx;
import com.brivavan.engine.util.Callback;
import com.brivavan.engine.util.CatCallback;
import com.brivavan.promotion.IPromoSystemDeviceHandler;

import java.util.ArrayList;

public class IEpicDefenseHandlerAdapter implements IEpicDefenseHandler, IPromoSystemDeviceHandler, FacebookAction, UMGameHandler {

	@Override
	public void init() {

	}

	@Override
	public void laterInit() {

	}

	@Override
	public void setEnableAdRequest(boolean showAds) {

	}

	@Override
	public void setEnableAdRequest(boolean showAds, int position) {

	}

	/**
	 * Always false; both setEnableAdRequest overloads ignore their arguments.
	 */
	@Override
	public boolean isAdEnabled() {
		return false;
	}

	@Override
	public void submitScore(int score, int level) {

	}

	@Override
	public void exitGame() {
		Gdx.app.exit();
	}

	@Override
	public String getVersionName() {
		return "1.0.0";
	}

	@Override
	public void showToast(String txt, int duration) {

	}

	@Override
	public void showDetails(String packageName) {

	}

	/**
	 * Ignores itemId and adds 100000 to the cover screen's gold for any purchase.
	 */
	@Override
	public void buy(int itemId) {
		EpicDefenseCover.instance.gold.addValue(100000);
	}

	@Override
	public int getSystemLanguage() {
		return 0;
	}

	@Override
	public String getIMEI() {
		return "123123123123123";
	}

	@Override
	public String[] getInstalledPackages() {
		return new String[] { "com.brivavan.littlesoldiers" };
	}

	@Override
	public String getPackageName() {
		return "com.ralrelio.epicdefense";
	}

	@Override
	public void prepareFeedbackReward() {

	}

	@Override
	public void addRewardPoints(int coins) {

	}

	@Override
	public void makeScreenShot(String fileName) {

	}

	@Override
	public void checkinSDK(int razy) {

	}

	@Override
	public void hideSplash() {

	}

	@Override
	public void showInterstitialAd(final Callback callback) {
		// Calls back with 0 at once on the caller's thread. A new thread then sleeps three seconds
		// and calls back with 5 from that thread, so the callback must accept a call off the
		// render thread. An interrupt only prints a trace, and 5 still follows.
		callback.callback(0);
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				callback.callback(5);
			}
		}).start();
		System.out.println("IEpicDefenseHandlerAdapter.showInterstitialAd()");
	}

	@Override
	public void shareGame() {
		System.out.println("IEpicDefenseHandlerAdapter.shareGame()");
	}

	@Override
	public void enterTapJoyOffers() {
		System.out.println("IEpicDefenseHandlerAdapter.enterTapJoyOffers()");

	}

	@Override
	public void showToast(String txt) {

	}

	@Override
	public boolean isGooglePlayUser() {
		return false;
	}

	@Override
	public int getVersionCode() {
		return 0;
	}

	/**
	 * Returns 0, the value of the channel code listed first.
	 */
	@Override
	public int getChannel() {
		return 0;
	}

	@Override
	public String getModel() {
		return "";
	}

	@Override
	public void signInWithFacebook(CatCallback catCallback) {

	}

	/**
	 * Never signed in; the sign-in and posting methods below do nothing and never invoke their
	 * callbacks.
	 */
	@Override
	public boolean isLogined() {
		return false;
	}

	@Override
	public void postMedal(int rank, int levels, CatCallback callback, boolean share) {
		
	}

	@Override
	public void postShare() {
		
	}

	@Override
	public void postLoginReward(int time, CatCallback callback) {
		
	}

	/**
	 * Returns null, as getFriends does, so callers must handle a missing user and a missing friend
	 * list.
	 */
	@Override
	public FacebookUser getUser() {
		return null;
	}

	@Override
	public ArrayList<FacebookUser> getFriends() {
		return null;
	}

	@Override
	public void inviteFriends() {
		
	}

	@Override
	public void logout() {
		
	}

	@Override
	public void showConfirmDialog(String... infos) {

	}

	@Override
	public void showEnterShopDialog(String showInfo) {

	}

	@Override
	public void notifyEvents(String... infos) {

	}

	/**
	 * The analytics calls for rewards, purchases, payments, level progress and player info all
	 * ignore their arguments.
	 */
	@Override
	public void bonus(double coins, int source) {

	}

	@Override
	public void bonus(String item, int nums, double price, int source) {

	}

	@Override
	public void buy(String item, int nums, double price) {

	}

	@Override
	public void failLevel(String levelId) {

	}

	@Override
	public void finishLevel(String levelId) {

	}

	@Override
	public void pay(double amount, double coin, int providerId) {

	}
	@Override
	public void pay(double amount, String item, int nums, double price, int source) {

	}

	@Override
	public void setPlayerLevel(String level) {

	}

	@Override
	public void startLevel(String levelId) {

	}

	@Override
	public void use(String item, int nums, double price) {

	}

	@Override
	public void setPlayerInfo(String id, int age, int gender, String source) {

	}
}
