/*
 * Holds per-level wave lists and fixed balancing tables. load needs Level.load to have run first,
 * because it sizes its table from Level.datas. It then reads one wave file per level, Lv0.bin,
 * Lv1.bin and so on, through Level0Waves.load.
 */
package com.ralrelio.epicdefense.def;

import com.brivavan.engine.Sys;

public class LevelData {
    public static final int HALO_FIRE = 1;
    /**
     * Each _SMALL constant is its base halo constant plus three.
     */
    public static final int HALO_FIRE_SMALL = 4;
    public static final int HALO_ICE = 2;
    public static final int HALO_ICE_SMALL = 5;
    public static final int HALO_THUNDER = 3;
    public static final int HALO_THUNDER_SMALL = 6;
    /**
     * One row per level. A row is null when its file failed to load.
     */
    public static LevelWaveBean[][] levels;
    /**
     * 21 rows of three values, where each column grows by roughly 11 to 12 percent per row, for
     * example 40, 44, 49 in the first column.
     */
    public static float[][] diffHpPercent = {new float[]{40.0f, 70.0f, 100.0f}, new float[]{44.0f, 78.0f, 112.0f}, new float[]{49.0f, 87.0f, 125.0f}, new float[]{54.0f, 97.0f, 140.0f}, new float[]{60.0f, 108.0f, 156.0f}, new float[]{67.0f, 120.0f, 174.0f}, new float[]{75.0f, 134.0f, 194.0f}, new float[]{84.0f, 150.0f, 217.0f}, new float[]{94.0f, 168.0f, 243.0f}, new float[]{105.0f, 188.0f, 272.0f}, new float[]{117.0f, 210.0f, 304.0f}, new float[]{131.0f, 235.0f, 340.0f}, new float[]{146.0f, 263.0f, 380.0f}, new float[]{163.0f, 294.0f, 425.0f}, new float[]{182.0f, 329.0f, 476.0f}, new float[]{203.0f, 368.0f, 533.0f}, new float[]{227.0f, 412.0f, 596.0f}, new float[]{254.0f, 461.0f, 667.0f}, new float[]{284.0f, 516.0f, 747.0f}, new float[]{318.0f, 577.0f, 836.0f}, new float[]{356.0f, 646.0f, 936.0f}};
    /**
     * Three rows of five values, and each row counts down by one across its entries.
     */
    public static int[][] starLife = {new int[]{10, 9, 8, 7, 6}, new int[]{7, 6, 5, 4, 3}, new int[]{5, 4, 3, 2, 1}};
    /**
     * This table and the next two each have 21 entries and repeat a single value throughout.
     */
    public static boolean[] firmPath = {true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true};
    public static int[] stoneDropPercent = {100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100};
    public static final int[][] stoneSum = {new int[]{9999, 9999, 9999}, new int[]{9999, 9999, 9999}, new int[]{9999, 9999, 9999}, new int[]{9999, 9999, 9999}, new int[]{9999, 9999, 9999}, new int[]{9999, 9999, 9999}, new int[]{9999, 9999, 9999}, new int[]{9999, 9999, 9999}, new int[]{9999, 9999, 9999}, new int[]{9999, 9999, 9999}, new int[]{9999, 9999, 9999}, new int[]{9999, 9999, 9999}, new int[]{9999, 9999, 9999}, new int[]{9999, 9999, 9999}, new int[]{9999, 9999, 9999}, new int[]{9999, 9999, 9999}, new int[]{9999, 9999, 9999}, new int[]{9999, 9999, 9999}, new int[]{9999, 9999, 9999}, new int[]{9999, 9999, 9999}, new int[]{9999, 9999, 9999}};
    public static float[] unlimitAddPercent = {1.5f, 2.0f, 2.5f};
    /**
     * Row i follows two geometric series: column 0 is 0.8 times 0.98 to the power i, column 1 is
     * 0.9 times 0.99 to the power i, and column 2 stays 1.0. Row 1 gives 0.784 and 0.891.
     */
    public static double[][] goldPercent = {new double[]{0.8d, 0.9d, 1.0d}, new double[]{0.784d, 0.891d, 1.0d}, new double[]{0.76832d, 0.88209d, 1.0d}, new double[]{0.7529536d, 0.8732691d, 1.0d}, new double[]{0.737894528d, 0.864536409d, 1.0d}, new double[]{0.723136637d, 0.855891045d, 1.0d}, new double[]{0.708673905d, 0.847332134d, 1.0d}, new double[]{0.694500427d, 0.838858813d, 1.0d}, new double[]{0.680610418d, 0.830470225d, 1.0d}, new double[]{0.66699821d, 0.822165523d, 1.0d}, new double[]{0.653658246d, 0.813943868d, 1.0d}, new double[]{0.640585081d, 0.805804429d, 1.0d}, new double[]{0.627773379d, 0.797746385d, 1.0d}, new double[]{0.615217911d, 0.789768921d, 1.0d}, new double[]{0.602913553d, 0.781871231d, 1.0d}, new double[]{0.590855282d, 0.774052519d, 1.0d}, new double[]{0.579038176d, 0.766311994d, 1.0d}, new double[]{0.567457413d, 0.758648874d, 1.0d}, new double[]{0.556108265d, 0.751062385d, 1.0d}, new double[]{0.544986099d, 0.743551761d, 1.0d}, new double[]{0.534086377d, 0.736116244d, 1.0d}};

    public static void load() {
        // Reads Level.datas.length, so calling this before Level.load has filled datas throws.
        levels = new LevelWaveBean[Level.datas.length][];
        for (int i = 0; i < levels.length; i++) {
            levels[i] = Level0Waves.load(Sys.defRoot + "Lv" + i + ".bin");
        }
    }
}
