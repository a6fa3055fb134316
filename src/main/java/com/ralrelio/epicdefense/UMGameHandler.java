/*
 * Declares reporting callbacks for in-game rewards, purchases, payments and item use, for the
 * start, finish and failure of levels, and for the player's level and profile.
 */
package com.ralrelio.epicdefense;

/**
 * Game analytics events that the platform layer may report.
 */
public interface UMGameHandler {
	void bonus(double coins, int source);

	void bonus(String item, int nums, double price, int source);

	void buy(String item, int nums, double price);

	void failLevel(String levelId);

	void finishLevel(String levelId);

	void pay(double amount, double coin, int providerId);

	void pay(double amount, String item, int nums, double price, int source);

	void setPlayerLevel(String level);

	void startLevel(String levelId);

	void use(String item, int nums, double price);

	void setPlayerInfo(String id, int age, int gender, String source);
}
