/*
 * Loads level definitions from Level.bin into static arrays. The file holds an int count of type
 * bytes, then an int record count and that many records, read field by field in file order.
 */
package com.ralrelio.epicdefense.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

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
            for (int i = 0; i < len; i++) {
                LevelBean bean = new LevelBean();
                bean.name = din.readUTF();
                bean.descript = din.readUTF();
                bean.money = din.readInt();
                bean.waves = din.readInt();
                bean.mapName = din.readUTF();
                // Every level gets exactly four spawn points and four target points. The file
                // stores them as x,y pairs, with all four spawns before all four targets.
                bean.bornX = new int[4];
                bean.bornY = new int[4];
                bean.targetX = new int[4];
                bean.targetY = new int[4];
                for (int j = 0; j < 4; j++) {
                    bean.bornX[j] = din.readInt();
                    bean.bornY[j] = din.readInt();
                }
                for (int j = 0; j < 4; j++) {
                    bean.targetX[j] = din.readInt();
                    bean.targetY[j] = din.readInt();
                }
                bean.flyType = din.readInt();
                datas[i] = bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
