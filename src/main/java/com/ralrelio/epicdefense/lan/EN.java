/*
 * Holds the English version of every on-screen text table, plus the numeric achievement ids, as
 * static fields. init sets Lan.TYPE to Lan.EN and assigns each EN field to the Lan field of the
 * same name. After the call, Lan holds these exact strings and arrays. Because arrays are shared
 * by reference rather than copied, changing an element of an EN array after init also changes what
 * Lan holds. Reassigning an EN field after init does not reach Lan unless init runs again.
 */
package com.ralrelio.epicdefense.lan;

public class EN {
	
	/**
	 * Achievement ids run without gaps from 0 to 20, and each value is the position of its
	 * sentence in achieveInfos0. For example, SAVE_25_BLUE = 16 selects "save 25 blue stones with
	 * the same color.". Inserting an entry in one place without the other shifts every later
	 * match.
	 */
	public static final int FINISH_EASY = 0;
	public static final int FINISH_MEDIUM =1;
	public static final int FINISH_HARD =2;	
	public static final int KILL_1000 =3;
	public static final int KILL_5000 =4;
	public static final int KILL_10000 =5;
	public static final int SCORE_5M =6;
	public static final int SCORE_10M =7;
	public static final int SCORE_20M =8;
	public static final int DEF_100 =9;
	public static final int DEF_200 =10;
	public static final int DEF_300 =11;
	public static final int PERFECT =12;
	public static final int ONE_LIFE =13;
	public static final int ALL_TOWER =14;
	public static final int SAVE_10_RED =15;
	public static final int SAVE_25_BLUE =16;
	public static final int SAVE_50_YELLOW =17;
	public static final int FINISH_3 =18;
	public static final int FINISH_4 =19;
	public static final int FINISH_5 =20;

	public static String gold ="G";
	public static String stone = "Stone";
	/**
	 * startstone1 is startstone0 with "0" appended, so the two labels must be edited together to
	 * stay consistent.
	 */
	public static String startstone0 = "Start stones +";
	public static String startstone1 = "Start stones +0";
	public static String skipTut = "Skip Tutorial";
	/**
	 * Four tutorial steps, one sentence per array slot, kept in the order they are listed.
	 */
	public static String[] tut={
		"Drag the icon of the tower to the game field to build a watch tower.",
		"Drag different stones to the watch tower to strengthen it.",
		"Insert 3 stones to get a new type of tower.",
		"Drag the pickaxe to the tower to demolition it and get half the white stones."
	};
	/**
	 * Three parts of one sound prompt: the title, the message and the button text, at positions 0
	 * to 2.
	 */
	public static String[] infofor9100 = {
			"Comfirm",
			"The app may crashes if you enable sound in some phones like GT-I9100.",
			"I Know"
	};
	public static String autoContinue = "Game auto continued from the last chcek point.";
	/**
	 * Empty strings are separator rows between groups; each group is a heading followed by its
	 * entries.
	 */
	public static String[] aboutInfos={
		"Artist",
		"Jane Doe", 
		"John Roe",
		"",
		"Program",
		"Dev",
		"",
		"Sound & Music",
		"www.sound.example",
		"",
		"Produced by",
		"Example Games"	
	};
	
	/**
	 * Stored text keeps its leading space (" medium", and " endless" below), so any trimming or
	 * width logic sees that extra character.
	 */
	public static String[] diffStr={
		"easy",
		" medium",
		"hard"	
	};
	
	public static String[] modeStr={
		"normal",
		" endless"	
	};
	
	/**
	 * The first ten names are towers; the last three are the non-tower upgrades that match the
	 * last three entries of shopInfos0.
	 */
	public static String[] shopItemName={
		"Volcano",
		"Flame Tower",
		"Guard Tower",
		"Chain Lightning Tower",
		"Thunder Tower",
		"Ball Lightning Tower",
		"Steam Blaster",
		"Arcane Tower",
		"Iceberg",
		"Holy Light Tower",
		"Extra Lives",
		"Extra stones",
		"Auto pick",
		
	};
	/**
	 * Ten entries, one per tower, in the same order as the first ten names in shopItemName. For
	 * example, index 8 pairs "Iceberg" with the ice-fragment text. There is no description slot
	 * for the three non-tower items.
	 */
	public static String[] towerDescription={
		"Each eruption deals damage to enemies near the target",
		"Spurt fire to burn enemies and cause damage",
		"Launch flaming arrows to attack a number of targets simultaneously","Chain Lighting could attack a series of enemies","Summon a shaft of lighting to hit enemies and deal massive amounts of damage","Ball lightning could hit enemies and trigger a stun","Use steam blastwave to attack enemies near the targest and reduce their speed","Launch Magic balls to attack a number of enemies along a scale","Launch ice fragments to attack and freeze enemies","Deal several times of damage to units with runes"
	};
	/**
	 * Character set whose order fixes each character's index: digits '0' to '9' sit at 0 to 9, '/'
	 * at 10 and ' ' at 11.
	 */
	public static char[] chr4 = { 
		'0', '1', '2', 
		'3', '4', '5', 
		'6', '7', '8', 
		'9', '/', ' '};
	/**
	 * Width and height values kept beside chr4 and passed on with it by init; chr5 has its own
	 * pair below.
	 */
	public static int chr4Width = 15;
	public static int chr4Height = 18;
	/**
	 * Eleven entries with no separator symbol, so ' ' is at index 10 here, not 11 as in chr4.
	 */
	public static char[] chr5 = {
		'0', '1', '2', 
		'3', '4', '5', 
		'6', '7', '8', 
		'9', ' '};
	public static int chr5Width = 10;
	public static int chr5Height = 12;
	/**
	 * Same order as chr4 except that '+' takes index 10; no width or height fields are kept for
	 * this set.
	 */
	public static char[] chr6 = {
		'0', '1', '2', 
		'3', '4', '5', 
		'6', '7', '8', 
		'9', '+', ' '};
	/**
	 * Twenty-one sentences indexed by the achievement ids above, from FINISH_EASY (0) to FINISH_5
	 * (20).
	 */
	public static String[] achieveInfos0 = {
		"Complete a battle with the difficulty level set to easy.",
		"Complete a battle with the difficulty level set to medium.",
		"Complete a battle with the difficulty level set to hard.",
		"Kill 1000 enemies in total.",
		"Kill 5000 enemies in total.",
		"Kill 10000 enemies in total.",
		"total score reach 5000000.",
		"total score reach 10000000.",
		"total score reach 20000000.",
		"Defeat 100 waves in an endless mode battle.",
		"Defeat 200 waves in an endless mode battle.",
		"Defeat 300 waves in an endless mode battle.",
		"Finish a battle with none of enemies escape.",
		"Finish a game with 1 health remaining.",
		"Build all type of towers in one level.",
		"save 10 red stones with the same color.",
		"save 25 blue stones with the same color.",
		"save 50 yellow stones with the same color.",
		"Finish all levels and get 3 stars at least.",
		"Finish all levels and get 4 stars at least.",
		"Finish all levels and get 5 stars at least.",
	};	
	/**
	 * Twenty-three upgrade lines: two per tower in shopItemName order, at 2t and 2t+1 for tower t,
	 * followed by one line each for the three extra items. For example, Chain Lightning Tower (t =
	 * 3) uses entries 6 and 7, and "auto pick stones" (22) matches shopItemName[12].
	 */
	public static String[] shopInfos0 = {
		"attack power of volcano",
		"combat freq of volcano",
		"attack power of flame",
		"flame sphere",
		"attack power of fire arrows",
		"combat range of guard tower",
		"attack power of chain lightning",
			"combat range of chain lightning",
		"attack power of thunder",
		"combat range of thunder",
		"attack power of ball lightning",
		"combat range of ball lightning",
		"attack power of steam blaster",
		"combat range of steam blaster",
			"attack power of arcane tower",
			"combat range of arcane tower",
			"frost time",
			"combat range of iceberg",
			"multiple the attack power of holy light",
			"combat range of holy light tower",
		"extra lives",
		"extra stones",		
		"auto pick stones",
	};	
	
	/**
	 * Twenty-one map titles, one per array slot, in the listed order.
	 */
	public static String[] mapNames={
		"Valley of Trials",
		"Chetwood",
		"Golden Forest",
		"Lost Temple",
		"Hornburg",
		"The Barrens",
		"Battle Plain",
		"Greywood",
		"Hill of Guard",
		"Plaguelands",
		"Dead Mines",
		"The Badlands",
		"Temple of Damned",
		"Westfall",
		"Sunnyglade",
		"Sunwell Grove",
		"Stranglethorn Vale",
		"The Undercity",
		"Redrock Mesa",
		"Blasted Lands",
		"Dark Portal"
	};
	
	public static String getMorePoint = "Need more coins! You will get coins by playing the game.";
	public static String version = "V ";
	/**
	 * Six pause-menu labels. "sound " ends with a space, so a value from sndStr can be appended
	 * directly, giving "sound on".
	 */
	public static String[] menuStr = {
		"restart",
		"save game",
		"sound ",
		"back to game",
		"main menu",
		"upgrade units"
	};
	/**
	 * Position 0 is the label for sound enabled and position 1 the label for sound disabled.
	 */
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
	public static String shop = "upgrade units";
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
	public static String iap = "shop";
	/**
	 * Six coin packs paired by position with iapPrice, so both arrays need the same length and
	 * order. For example, index 3 pairs "45000 Coins" with "$9.99(33% off)".
	 */
	public static String[] iapSum = {
		"3000 Coins",
		" 10000 Coins",
		"20000 Coins",
		"45000 Coins",
		"72000 Coins",
		"100000 Coins",
	};
	public static String[] iapPrice = {
		"$0.99",
		"$2.99(10% off)",
		"$4.99(25% off)",
		"$9.99(33% off)",
		"$14.99(37% off)",
		"$19.99(40% off)"
	};
	public static String credits = "credits";
	
	// Copies the English texts into the active Lan tables
	public static void init(){
		// TYPE is set first so the selector names the language whose tables follow. The remaining
		// assignments cover every non-constant Lan field, so no default from Lan survives this
		// call.
		Lan.TYPE = Lan.EN;
		Lan.aboutInfos = EN.aboutInfos;
		Lan.diffStr =  EN.diffStr;
		Lan.modeStr = EN.modeStr;
		Lan.chr4 = EN.chr4;
		Lan.chr4Width = EN.chr4Width;
		Lan.chr4Height = EN.chr4Height;
		Lan.chr5 = EN.chr5;
		Lan.chr5Width = EN.chr5Width;
		Lan.chr5Height = EN.chr5Height;
		Lan.chr6 = EN.chr6;
		// Replaces Lan's empty default array, whose length is 0, with the 21 English entries, so
		// any index from 0 to 20 is valid only after init.
		Lan.achieveInfos0= EN.achieveInfos0;
		Lan.mapNames= EN.mapNames;
		Lan.shopInfos0 = EN.shopInfos0;
		Lan.getMorePoint = EN.getMorePoint;
		Lan.autoContinue = EN.autoContinue;
		Lan.version = EN.version;
		Lan.shopItemName = EN.shopItemName;
		Lan.menuStr = EN.menuStr;
		Lan.sndStr = EN.sndStr;
		Lan.help = EN.help;
		Lan.achievement = EN.achievement;
		Lan.hiscore = EN.hiscore;
		Lan.mainMenuStrs = EN.mainMenuStrs;
		Lan.modeMenu = EN.modeMenu;
		Lan.total = EN.total;
		Lan.shop = EN.shop;
		Lan.Stun = EN.Stun;
		Lan.spell = EN.spell;
		Lan.power = EN.power;
		Lan.freq = EN.freq;
		Lan.rangeStr = EN.rangeStr;
		Lan.max = EN.max;
		Lan.lifeStr = EN.lifeStr;
		Lan.startLifeAdd = EN.startLifeAdd;
		Lan.autoPick = EN.autoPick;
		Lan.autopickget = EN.autopickget;
		Lan.got = EN.got;
		Lan.iapPrice = EN.iapPrice;
		Lan.iapSum=EN.iapSum;
		Lan.iap=EN.iap;
		Lan.credits=EN.credits;
		Lan.towerDescription= EN.towerDescription;
		Lan.skipTut = EN.skipTut;
		Lan.tut = EN.tut;
		Lan.infofor9100 = EN.infofor9100;
		Lan.stone = EN.stone;
		Lan.startstone0 = EN.startstone0;
		Lan.startstone1 = EN.startstone1;
		Lan.gold = EN.gold;
	}
}
