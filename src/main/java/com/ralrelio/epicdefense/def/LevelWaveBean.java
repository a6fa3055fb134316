/*
 * Plain holder for one wave record, filled by Level0Waves.load in file order from wave to halo.
 */
package com.ralrelio.epicdefense.def;

public class LevelWaveBean {
    public int delay;
    public int divide;
    public int enemyId;
    public int gold0;
    public int gold1;
    public int halo;
    public float hpPercent;
    public int money;
    public int path;
    public int stone;
    public int sum;
    public int wave;
}
