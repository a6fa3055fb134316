package com.ralrelio.epicdefense.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

/**
 * Tower definitions read from TurretDef.bin, ids as Stone_Tower's constants. Same layout as
 * Enemys: type bytes, a count, then records of UTF name, UTF anim, int delay, int att, int sight,
 * int hurtRange, int bulletType, float slowEff, float slowPercent, int slowTime.
 */
public class TurretDef {
	public static TowerBean[] datas;

	public static class TowerBean {
		public String name;
		public String anim;
		public int delay;
		public int att;
		public int sight;
		public int hurtRange;
		public int bulletType;
		public float slowEff;
		public float slowPercent;
		public int slowTime;
	}

	public static void load() {
		try (DataInputStream din = Tool.getDataInputStream(Sys.defRoot + "TurretDef.bin")) {
			din.skipBytes(din.readInt());
			datas = new TowerBean[din.readInt()];
			for (int i = 0; i < datas.length; i++) {
				TowerBean b = datas[i] = new TowerBean();
				b.name = din.readUTF();
				b.anim = din.readUTF();
				b.delay = din.readInt();
				b.att = din.readInt();
				b.sight = din.readInt();
				b.hurtRange = din.readInt();
				b.bulletType = din.readInt();
				b.slowEff = din.readFloat();
				b.slowPercent = din.readFloat();
				b.slowTime = din.readInt();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
