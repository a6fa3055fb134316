package com.ralrelio.epicdefense.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

/**
 * Level definitions read from Level.bin, in the same layout as Enemys: type bytes, then a count,
 * then records.
 */
public class Level {
    public static final int BYTE = 0;
    public static final int INT = 2;
    public static final int SHORT = 1;
    public static final int STRING = 3;
    public static LevelBean[] datas;
    public static int[] types;

    public static class LevelBean {
        public int[] bornX;
        public int[] bornY;
        public String descript;
        public int flyType;
        public String mapName;
        public int money;
        public String name;
        public int[] targetX;
        public int[] targetY;
        public int waves;
    }

    public static void load() {
        String path = Sys.defRoot + "Level.bin";
        try (DataInputStream din = Tool.getDataInputStream(path)) {
            types = new int[din.readInt()];
            for (int i = 0; i < types.length; i++) {
                types[i] = din.readByte();
            }
            int len = din.readInt();
            datas = new LevelBean[len];
            for (int i2 = 0; i2 < len; i2++) {
                LevelBean ret = new LevelBean();
                ret.name = din.readUTF();
                ret.descript = din.readUTF();
                ret.money = din.readInt();
                ret.waves = din.readInt();
                ret.mapName = din.readUTF();
                // Every level has exactly four spawn points and four target points.
                ret.bornX = new int[4];
                ret.bornY = new int[4];
                ret.targetX = new int[4];
                ret.targetY = new int[4];
                // Points are stored as interleaved x,y pairs: all four spawn pairs come first,
                // then all four target pairs.
                for (int j = 0; j < 4; j++) {
                    ret.bornX[j] = din.readInt();
                    ret.bornY[j] = din.readInt();
                }
                for (int j2 = 0; j2 < 4; j2++) {
                    ret.targetX[j2] = din.readInt();
                    ret.targetY[j2] = din.readInt();
                }
                // Failures are only printed; datas may be left partly filled or null.
                ret.flyType = din.readInt();
                datas[i2] = ret;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
