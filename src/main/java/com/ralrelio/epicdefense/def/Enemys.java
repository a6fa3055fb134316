package com.ralrelio.epicdefense.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

/**
 * Enemy definitions read from Enemys.bin. Field order in load must match the file exactly.
 */
public class Enemys {
    public static final int BYTE = 0;
    public static final int INT = 2;
    public static final int SHORT = 1;
    public static final int STRING = 3;
    public static EnemysBean[] datas;
    public static int[] types;

    public static class EnemysBean {
        public String anim;
        public String descript;
        public float height;
        public int hp;
        public int id;
        public byte life;
        public int money;
        public String name;
        public int score;
        public int shield;
        public int special;
        public float speed;
        public int walkType;
    }

    public static void load() {
        String path = Sys.defRoot + "Enemys.bin";
        try (DataInputStream din = Tool.getDataInputStream(path)) {
            // A count followed by one byte per column type. The values are stored but never used
            // while loading.
            types = new int[din.readInt()];
            for (int i = 0; i < types.length; i++) {
                types[i] = din.readByte();
            }
            int len = din.readInt();
            datas = new EnemysBean[len];
            for (int i2 = 0; i2 < len; i2++) {
                EnemysBean ret = new EnemysBean();
                // The id is the record's position in the file, not a value read from it.
                ret.id = i2;
                ret.name = din.readUTF();
                ret.descript = din.readUTF();
                ret.anim = din.readUTF();
                ret.life = din.readByte();
                ret.hp = din.readInt();
                ret.shield = din.readInt();
                ret.money = din.readInt();
                ret.speed = din.readFloat();
                ret.walkType = din.readInt();
                ret.special = din.readInt();
                ret.score = din.readInt();
                // Height is stored as an int and widened to float.
                ret.height = din.readInt();
                datas[i2] = ret;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
