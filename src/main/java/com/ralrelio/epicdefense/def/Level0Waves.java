/*
 * Reads one wave file into an array of LevelWaveBean. It uses the same header layout as the other
 * tables: an int count of type bytes, then an int record count and twelve fields per record.
 */
package com.ralrelio.epicdefense.def;

import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class Level0Waves {
    public static final int BYTE = 0;
    public static final int INT = 2;
    public static final int SHORT = 1;
    public static final int STRING = 3;
    public static LevelWaveBean[] datas;
    public static int[] types;

    /**
     * Errors are printed, and a failed load returns null, never the previous file's array or a
     * partly filled one.
     */
    public static LevelWaveBean[] load(String path) {
        try (DataInputStream din = Tool.getDataInputStream(path)) {
            // types and datas are static and replaced on each call, so callers must keep the
            // returned array; LevelData stores one per level.
            types = new int[din.readInt()];
            for (int i = 0; i < types.length; i++) {
                types[i] = din.readByte();
            }
            int len = din.readInt();
            datas = new LevelWaveBean[len];
            for (int i = 0; i < len; i++) {
                LevelWaveBean bean = new LevelWaveBean();
                // Fields are read in file order, wave through halo, and hpPercent is the only
                // float.
                bean.wave = din.readInt();
                bean.path = din.readInt();
                bean.enemyId = din.readInt();
                bean.sum = din.readInt();
                bean.divide = din.readInt();
                bean.hpPercent = din.readFloat();
                bean.delay = din.readInt();
                bean.money = din.readInt();
                bean.stone = din.readInt();
                bean.gold0 = din.readInt();
                bean.gold1 = din.readInt();
                bean.halo = din.readInt();
                datas[i] = bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            datas = null;
        }
        return datas;
    }
}
