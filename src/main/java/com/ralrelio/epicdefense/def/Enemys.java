/*
 * Reads the enemy definition table from Enemys.bin into static arrays with a DataInputStream. The
 * file starts with an int count and that many type bytes, then an int record count and the
 * records. Fields must be read in exactly the order written, or every later value shifts.
 */
package com.ralrelio.epicdefense.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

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
            types = new int[din.readInt()];
            for (int i = 0; i < types.length; i++) {
                types[i] = din.readByte();
            }
            int len = din.readInt();
            datas = new EnemysBean[len];
            for (int i = 0; i < len; i++) {
                EnemysBean bean = new EnemysBean();
                // The id is not stored in the file; it is the record's position.
                bean.id = i;
                bean.name = din.readUTF();
                bean.descript = din.readUTF();
                bean.anim = din.readUTF();
                bean.life = din.readByte();
                bean.hp = din.readInt();
                bean.shield = din.readInt();
                bean.money = din.readInt();
                bean.speed = din.readFloat();
                bean.walkType = din.readInt();
                bean.special = din.readInt();
                bean.score = din.readInt();
                // Height is stored as an int and widened to float.
                bean.height = din.readInt();
                datas[i] = bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
