/*
 * Holds the active text tables as mutable static fields, along with the TYPE selector and its two
 * language codes. Each field starts with a built-in default: some are empty arrays, and skipTut
 * and tut are null. EN.init overwrites every field with the English values, so these defaults are
 * visible only before that call. Some defaults differ from the English tables, such as shop, iap,
 * autoContinue and the price labels.
 */
package com.ralrelio.epicdefense.lan;

public class Lan {
	
	public static final int EN=0;
	public static final int CN=1;
	
	/**
	 * Starts as EN; EN.init sets it to EN again when it fills the tables.
	 */
	public static int TYPE = EN;

	public static String gold ="G";
	public static String stone = "Stone";
	public static String startstone0 = "Start stones +";
	public static String startstone1 = "Start stones +0";
	/**
	 * Stays null until a language init assigns it, so reading skipTut or tut earlier yields null.
	 */
	public static String skipTut;
	public static String[] tut;
	public static String[] infofor9100 = {
			"Comfirm",
			"The app may crashes if you enable sound in some phones like GT-I9100.",
			"I Know"
	};
	public static String autoContinue = "Game auto continued from the last crash.";
	/**
	 * Empty defaults, where any index access fails until init replaces the arrays with filled
	 * ones.
	 */
	public static String[] aboutInfos={};
	
	public static String[] diffStr={
		"easy",
		" medium",
		"hard"	
	};
	
	public static String[] modeStr={
		"normal",
		" endless"	
	};
	
	public static char[] chr4 = { 
		'0', '1', '2', 
		'3', '4', '5', 
		'6', '7', '8', 
		'9', '/', ' '};
	public static int chr4Width = 15;
	public static int chr4Height = 18;
	public static char[] chr5 = {
		'0', '1', '2', 
		'3', '4', '5', 
		'6', '7', '8', 
		'9', ' '};
	public static int chr5Width = 10;
	public static int chr5Height = 12;
	public static char[] chr6 = {
		'0', '1', '2', 
		'3', '4', '5', 
		'6', '7', '8', 
		'9', '+', ' '};
	public static String[] achieveInfos0 ={};	
	public static String[] shopInfos0 = {};	
	public static String getMorePoint = "Need more points! You will get 10 points by every 10k scores you get in game.";
	public static String version = "V ";
	public static String[] mapNames={};
	public static String[] shopItemName={};
	public static String[] towerDescription={};
	public static String[] menuStr = {
		"restart",
		"save game",
		"sound ",
		"back to game",
		"main menu",
		"upgrade units"
	};
	public static String[] sndStr = {
		"on",
		"off"
	};
	public static String help = "help";
	public static String achievement = "achievements";
	public static String hiscore = "hi-scores";
	public static String[] mainMenuStrs = {
		"continue",
		"start",
		"upgrade"
	};
	public static String[] modeMenu = {
		"rates",
		"hi-score",
		"modes",
		"difficulty"
	};
	public static String total = "total:";
	public static String shop = "Shop";
	public static String Stun = "Stun";
	public static String spell = "Spell";
	public static String power = "Power";
	public static String freq = "Freq";
	public static String rangeStr = "Range";
	public static String max = "Max";
	public static String lifeStr = "Life";
	public static String startLifeAdd = "Start life +";
	public static String autoPick = "Auto pick";	
	public static String autopickget = "Auto pick(Already got)";	
	public static String got = "Got";
	public static String iap = "Buy Gold";
	public static String[] iapSum = {
		"3000 Coins",
		" 10000 Coins",
		"20000 Coins",
		"45000 Coins",
		"72000 Coins",
		"100000 Coins",
	};
	/**
	 * Plain price labels that line up by position with iapSum. EN.init replaces them with labels
	 * that also show discount text.
	 */
	public static String[] iapPrice = {
		"$0.99",
		"$2.99",
		"$4.99",
		"$9.99",
		"$14.99",
		"$19.99"
	};
	public static String credits = "credits";
	
}
