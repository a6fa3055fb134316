package com.ralrelio.epicdefense;

/**
 * The player's lasting state: shop gold and the levels of the shop's upgrades. Item ids follow
 * Lan.shopInfos0: two a tower (0..19), then lives, stones and auto pick (20..22).
 */
public class EpicDefenseCover {
	public static EpicDefenseCover instance;

	public static final int VOLCANO_ATT = 0;
	public static final int VOLCANO_SPEED = 1;
	public static final int FLAME_ATT = 2;
	public static final int FLAME_RANGE = 3;
	public static final int ARCH_ATT = 4;
	public static final int ARCH_RANGE = 5;
	public static final int LINK_ATT = 6;
	public static final int LINK_RANGE = 7;
	public static final int THUNDER_ATT = 8;
	public static final int THUNDER_RANGE = 9;
	public static final int BALL_EFF = 10;
	public static final int BALL_RANGE = 11;
	public static final int WAVE_ATT = 12;
	public static final int WAVE_RANGE = 13;
	public static final int WATERBULLET_ATT = 14;
	public static final int WATERBULLET_RANGE = 15;
	public static final int ICE_ATT = 16;
	public static final int ICE_RANGE = 17;
	public static final int HOLY_ATT_MULTI = 18;
	public static final int HOLY_RANGE = 19;

	public static class Gold {
		private int value;

		public int getValue() {
			return value;
		}

		public void addValue(int v) {
			value += v;
		}
	}

	public Gold gold = new Gold();
	/** 0 = not bought; level n gives shopItemData[item][n - 1]. */
	public int[] shopItemLevel = new int[23];
	/** The bonus of each level: attack and range are added, VOLCANO_SPEED is the new delay. */
	public int[][] shopItemData = {
			{ 5, 10, 15 }, { 40, 35, 30 }, { 1, 2, 3 }, { 10, 20, 30 }, { 5, 10, 15 }, { 15, 30, 45 },
			{ 8, 16, 24 }, { 15, 30, 45 }, { 20, 40, 60 }, { 15, 30, 45 }, { 5, 10, 15 }, { 15, 30, 45 },
			{ 5, 10, 15 }, { 15, 30, 45 }, { 5, 10, 15 }, { 15, 30, 45 }, { 5, 10, 15 }, { 15, 30, 45 },
			{ 1, 2, 3 }, { 15, 30, 45 }, { 1, 2, 3 }, { 1, 2, 3 }, { 1 } };
}
