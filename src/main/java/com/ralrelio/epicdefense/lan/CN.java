/*
 * Holds the Simplified Chinese interface text and copies it into the shared Lan fields. A static
 * initializer fills every string, array and glyph size when the class is first initialized, so the
 * values already exist by the time init runs. init then sets Lan.TYPE to Lan.CN and assigns each
 * CN field to the Lan field of the same name. Only references are copied, so afterwards Lan and CN
 * point at the same array objects.
 */
package com.ralrelio.epicdefense.lan;

public class CN {
	
	
	/**
	 * Achievement ids from 0 to 20. Each value is the position of its text in achieveInfos0; for
	 * example, KILL_1000 = 3 lines up with the fourth entry, 杀死1000个敌人.
	 */
	public static final int FINISH_EASY=0;//通关评价
	public static final int FINISH_MEDIUM=1;
	public static final int FINISH_HARD=2;
	public static final int KILL_1000=3;//杀敌奖励
	public static final int KILL_5000=4;
	public static final int KILL_10000=5;
	public static final int SCORE_5M=6;//总分奖励
	public static final int SCORE_10M=7;
	public static final int SCORE_20M=8;
	public static final int DEF_100=9;//无尽奖励，波数
	public static final int DEF_200=10;
	public static final int DEF_300=11;
	public static final int PERFECT=12;//不损一兵奖励
	public static final int ONE_LIFE=13;//一条命奖励
	public static final int ALL_TOWER=14;//造所有塔奖励
	public static final int SAVE_10_RED=15;//存储宝石奖励
	public static final int SAVE_25_BLUE=16;
	public static final int SAVE_50_YELLOW=17;
	public static final int FINISH_3=18;//完成所有关卡
	public static final int FINISH_4=19;
	public static final int FINISH_5=20;
	
	public static String gold;
	public static String stone;
	public static String startstone0;
	public static String startstone1;
	public static String skipTut;
	public static String[] tut;
	public static String[] infofor9100;
	public static String autoContinue;
	
	public static String[] aboutInfos;
	
	public static String[] diffStr;
	public static String[] modeStr;
	
	/**
	 * The character lists come with cell sizes of 15 by 18 for chr4 and 10 by 12 for chr5. chr6
	 * gets no size fields in this class.
	 */
	public static char[] chr4;
	public static int chr4Width;
	public static int chr4Height;
	
	public static char[] chr5;
	public static int chr5Width;
	public static int chr5Height;
	
	public static char[] chr6;
	
	public static String[] achieveInfos0;
	public static String[] shopItemName;
	public static String[] shopInfos0;
	public static String[] mapNames;
	public static String getMorePoint;
	public static String version;
	/**
	 * {"重新开始","保存游戏","声音 ","返回游戏","回主菜单","单位升级"}
	 */
	public static String[] menuStr;;
	/**
	 * {"开","关"}
	 */
	public static String[] sndStr;
	public static String[] towerDescription;
	/**
	 * "帮助"
	 */
	public static String help;
	/**
	 * "成就"
	 */
	public static String achievement;
	/**
	 * "高分"
	 */
	public static String hiscore;
	/**
	 * {"继续游戏","开始游戏","单位升级"};
	 */
	public static String[] mainMenuStrs;;
	/**
	 * {"通关评价","最高得分","游戏模式","游戏难度"}
	 */
	public static String[] modeMenu;
	/**
	 * "总分:"
	 */
	public static String total;
	/**
	 * "单位升级";
	 */
	public static String shop;
	/**
	 * "眩晕概率";
	 */
	public static String Stun;
	/**
	 * "符咒力量"
	 */
	public static String spell;
	/**
	 * "攻击力";
	 */
	public static String power;
	/**
	 * "攻击频率"
	 */
	public static String freq;
	/**
	 * "攻击范围"
	 */
	public static String rangeStr;;
	/**
	 * "满级";
	 */
	public static String max;
	/**
	 * "生命"
	 */
	public static String lifeStr;
	public static String startLifeAdd;
	/**
	 * "自动拾取"
	 */
	public static String autoPick;
	/**
	 * "自动拾取（已经获得）"
	 */
	public static String autopickget;
	/**
	 * "获取"
	 */
	public static String got;
	public static String iap;
	public static String[] iapSum;
	public static String[] iapPrice;
	public static String credits;
	
	
	/**
	 * Calling this static method first initializes CN, so the static block has always filled the
	 * fields before these assignments run. A second call just re-points Lan at the same CN
	 * objects. Fields are copied one by one, so a new CN field must also be added here, or Lan
	 * keeps whatever value it already held.
	 */
	public static void init(){
		Lan.TYPE = Lan.CN;
		Lan.tut=CN.tut;
		Lan.gold=CN.gold;
		Lan.stone=CN.stone;
		Lan.towerDescription=CN.towerDescription;
		Lan.skipTut=CN.skipTut;
		Lan.startstone0=CN.startstone0;
		Lan.startstone1=CN.startstone1;
		Lan.infofor9100=CN.infofor9100;
		Lan.aboutInfos = CN.aboutInfos;
		Lan.diffStr = CN.diffStr;
		Lan.modeStr = CN.modeStr;
		Lan.chr4 = CN.chr4;
		Lan.chr4Width = CN.chr4Width;
		Lan.chr4Height = CN.chr4Height;
		Lan.chr5 = CN.chr5;
		Lan.chr5Width = CN.chr5Width;
		Lan.chr5Height = CN.chr5Height;
		Lan.chr6 = CN.chr6;
		Lan.achieveInfos0 = CN.achieveInfos0;
		Lan.mapNames = CN.mapNames;
		Lan.shopInfos0 = CN.shopInfos0;
		Lan.getMorePoint = CN.getMorePoint;
		Lan.autoContinue = CN.autoContinue;
		Lan.version = CN.version;
		Lan.shopItemName = CN.shopItemName;
		Lan.menuStr = CN.menuStr;
		Lan.sndStr = CN.sndStr;
		Lan.help = CN.help;
		Lan.achievement = CN.achievement;
		Lan.hiscore = CN.hiscore;
		Lan.mainMenuStrs = CN.mainMenuStrs;
		Lan.modeMenu = CN.modeMenu;
		Lan.total = CN.total;
		Lan.shop = CN.shop;
		Lan.Stun = CN.Stun;
		Lan.spell = CN.spell;
		Lan.power = CN.power;
		Lan.freq = CN.freq;
		Lan.rangeStr = CN.rangeStr;
		Lan.max = CN.max;
		Lan.lifeStr = CN.lifeStr;
		Lan.startLifeAdd = CN.startLifeAdd;
		Lan.autoPick = CN.autoPick;
		Lan.autopickget = CN.autopickget;
		Lan.got = CN.got;
		
		// The unqualified names here are the CN fields, the same as the CN.-prefixed lines above.
		Lan.iapPrice = iapPrice;
		Lan.iapSum = iapSum;
		Lan.iap = iap;
		Lan.credits = credits;

	}
	
	/**
	 * Runs once, when the class is initialized. Array lengths and orders matter, because entries
	 * in different arrays pair up by position.
	 */
	static
	{
		gold="金";
		stone="宝石";
		startstone0="初始宝石+ ";
		startstone1="初始宝石+ 0";
		skipTut="跳过教学";
	
		tut=new String[]{"拖拽塔的图标到地图上来建造一座基础防御塔","拖拽不同属性的宝石到基础塔上可以增强它的能力","镶嵌三个宝石可以使基础塔变身为高级塔","拖拽鹤嘴锄到防御塔上可以拆除防御塔，并收回一半的建造费用"};
		infofor9100=new String[]{"确定","在I9100等机型上开启声音可能引起程序崩溃","知道了"};
		autoContinue="游戏已经从上个自动存档点恢复";
		
		// Credits lines, with empty strings as spacer lines between groups.
		aboutInfos = new String[] {
			"美术设计",
			"张三",
			"李四",
			"",
			"程序",
			"Dev",
			"",
			"声音和音乐",
			"www.audio-studio.example",
			"",
			"样例游戏工作室",
			"荣誉出品"};
		
		diffStr = new String[] {
				"简单", "中等", "困难" };
		modeStr= new String[] {
				"普通", "无尽" };
		// Thirteen items: the first ten are towers in the same order as towerDescription, followed
		// by extra life, extra gems and auto-pickup.
		shopItemName=new String[] {
			 "火山",
			 "火焰喷射塔",
			 "箭塔",
			 "闪电链塔",
			 "雷神塔",
			 "闪电球塔",
			 "蒸汽冲击波塔",
			 "奥术魔法塔",
			 "冰山",
			 "圣光塔",
			 "额外的生命" ,
			 "额外的钻石",
			 "自动拾取" };
		  
		
		// One description per tower, so index i matches shopItemName[i] for i from 0 to 9.
		towerDescription=new String[] {
				"每次喷发对周围敌人造成伤害",
				"喷射火焰灼烧敌人，造成持续伤害",
				"发射燃烧的箭，可以同时打击多个目标",
				"闪电链可以攻击一连串的敌人",
				"从空中召唤一道闪电击中敌人，造成巨大伤害",
				"闪电球击中敌人可能造成眩晕",
				"使用蒸汽冲击波攻击周围的敌人并造成减速",
				"发射魔法球打击一个范围内的多个敌人",
				"发射冰块攻击敌人并冻结敌人",
				"对带符文的单位造成数倍的伤害" };
		  // chr4 has twelve characters: the digits, a slash and a space.
		  chr4 = new char[] { '0', '1', '2', '3', '4', '5', '6', '7',
		      '8', '9', '/', ' ' };
		  chr4Width = 15;
		  chr4Height = 18;
		  chr5 = new char[] { '0', '1', '2', '3', '4', '5', '6', '7',
		      '8', '9', ' ' };
		  chr5Width = 10;
		  chr5Height = 12;
		  chr6 = new char[] { '0', '1', '2', '3', '4', '5', '6', '7',
		      '8', '9', '+', ' ' };
		  
		  // Twenty-one texts, one for each achievement constant from FINISH_EASY (0) to FINISH_5
		  // (20). Adding an achievement means keeping this order in step with those constants.
		  achieveInfos0 = new String[] {"完成一场简单的战斗", "完成一场中等难度的战斗", "完成一场困难的战斗", "杀死1000个敌人", "杀死5000个敌人",
			      "杀死10000个敌人", "获取5000000总分", "获取10000000总分", "获取20000000总分", "无尽模式防守100拨",
			      "无尽模式防守200拨", "无尽模式防守300拨", "完成一场完美的战役", "仅剩1条命完成一场战役", "在一关中建造所有种类的塔",
			      "积攒10个同色宝石", "积攒25个同色宝石", "积攒50个同色宝石", "完成所有关卡并获得3星评价", "完成所有关卡并获得4星评价",
			      "完成所有关卡并获得5星评价" };
		  
		  // Twenty-one map names.
		  mapNames = new String[] { "试炼谷", "契特森林", "黄金森林", "失落的圣殿", "号角堡", "荒漠之地", "战争平原", "灰森林",
			      "卫戍之丘", "瘟疫之地", "死亡矿井", "荒地", "诅咒神庙", "西部荒野", "阳光湿地", "太阳之井林地", "荆棘谷", "幽暗城",
			      "红岩高地", "诅咒之地", "黑暗之门" };
		  
		  // Two upgrade texts per tower, so tower i (0 to 9) owns entries 2i and 2i+1; for
		  // example, the arrow tower at shopItemName[2] owns entries 4 and 5. Entries 20 to 22
		  // match the last three shop items (extra life, extra gems, auto-pickup), giving 23 in
		  // all.
		  shopInfos0 = new String[] { "火山的攻击力", "火山的喷发频率", "火焰的攻击力", "火焰的烧伤范围", "火焰箭的攻击力", "火焰箭的攻击范围",
			      "闪电链的攻击力", "闪电链的攻击范围", "落雷的攻击力", "落雷的攻击范围", "闪电球的攻击力", "闪电球的攻击范围",
			      "冲击波的攻击力", "冲击波的攻击范围", "奥术魔法的攻击力", "奥术魔法的攻击范围", "冰块的冰冻时间", "冰块的攻击范围",
			      "圣光对符文怪的伤害倍乘", "圣光的攻击范围", "额外的生命", "额外的初始宝石", "自动拾取" };
		  
		  getMorePoint = "需要更多金币！可以通过玩游戏获取金币！";
		  
		  
		  version = "版本 ";
		  menuStr = new String[] { "重新开始", "保存游戏", "声音 ", "返回游戏", "回主菜单",
		      "单位升级" };
		    sndStr = new String[] { "开", "关" };

		    help = "帮助";
		    achievement = "成就";
		    hiscore = "高分";

		    // Main-menu labels: continue, start, and unit upgrades.
		    mainMenuStrs = new String[] { "继续游戏", "开始游戏", "单位升级" };

		    // Labels for rating, high score, game mode and difficulty.
		    modeMenu = new String[] { "通关评价", "最高得分", "游戏模式", "游戏难度" };

		    total = "总分:";
		    shop = "单位升级";
		    Stun="眩晕概率";
		    spell="符咒力量";
		    power = "攻击力";
		    freq = "攻击频率";
		    rangeStr = "攻击范围";
		    max = "满级";
		    lifeStr = "生命";
		    // Unlike lifeStr, this label ends with a plus sign for the starting-life bonus.
		    startLifeAdd = "初始生命 +";
		    autoPick = "自动拾取";
		    autopickget = "自动拾取（已经获得）";
		    got = "获取";
		    iap = "商店";
		    // iapSum and iapPrice pair up by index, with six packs each; for example, index 0
		    // sells 3000 金币 for 2元.
		    iapSum = new String[] { "3000 金币", " 10000 金币", "20000 金币",
		        "45000 金币", "72000 金币", "100000 金币" };
		    iapPrice = new String[] { "2元", "6元", "10元", "20元", "30元", "40元" };
		    credits = "开发人员";
		
}
}
