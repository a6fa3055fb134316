/*
 * Runs the base stone tower, which has three slots that take fire, water or thunder stones. Its
 * damage, slow, number of shots per volley and drawn stone icons all follow which stones are
 * placed. Filling the third slot sells this tower and builds, on the same tile, a combined tower
 * chosen by the stone counts. save and load persist the slots together with position, level and
 * attack timers.
 */
package com.ralrelio.epicdefense.tower;

import com.badlogic.gdx.graphics.GL20;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.storage.DataBase;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.ralrelio.epicdefense.EpicDefenseMapManager;
import com.ralrelio.epicdefense.bullet.Animation;
import com.ralrelio.epicdefense.bullet.StoneBullet;
import com.ralrelio.epicdefense.enemy.BaseEnemy;

import java.io.DataInputStream;
import java.io.IOException;

public class Stone_Tower extends BaseTurret {
	/**
	 * Tower ids; addStone passes the matching one to the constructor of the tower it builds.
	 */
	public static final int WHITE = 0;
	public static final int VOLCANO = 1;
	public static final int FLAME = 2;
	public static final int ARCH = 3;
	public static final int LINK = 4;
	public static final int THUNDER = 5;
	public static final int LIGHTNINGBALL = 6;
	public static final int WATERWAVE = 7;
	public static final int WATERBULLET = 8;
	public static final int ICE = 9;
	public static final int HOLY = 10;

	/**
	 * Slot values; 0 means the slot is empty.
	 */
	public static final int STONE_FIRE = 1;
	public static final int STONE_WATER = 2;
	public static final int STONE_THUNDER = 3;

	public boolean light;
	/**
	 * Each entry is 0 or a STONE_* value and is indexed like stoneArea.
	 */
	private int stones[] = new int[3];
	/**
	 * Slot positions read from frame 0; the drawing code adds them to the tower position.
	 */
	private CollisionArea stoneArea[];
	private EpicDefenseMapManager mm;

	public Stone_Tower(int towerId, Entity entity, PMap map) {
		super(towerId, entity, map);
		needRotate = false;
		stoneArea = anim.getFrame(0).getCollisionAreas(0, 2);
		mm=(EpicDefenseMapManager)map.mm;
	}

	/**
	 * The middle slot, index 1, is painted before the body so the body covers it, and slots 0 and
	 * 2 are painted after it. Frames 1, 2 and 3 are the fire, water and thunder icons.
	 */
	public void drawBody(Graphics g, float offx, float offy) {

		if (stones[1] == STONE_FIRE) {
			anim.getFrame(1).paintFrame(g, x + offx + stoneArea[1].centerX(),
					y + offy + stoneArea[1].centerY());
		} else {
			if (stones[1] == STONE_WATER) {
				anim.getFrame(2).paintFrame(g, x + offx + stoneArea[1].centerX(),
						y + offy + stoneArea[1].centerY());
			} else {
				if (stones[1] == STONE_THUNDER) {
					anim.getFrame(3).paintFrame(g,
							x + offx + stoneArea[1].centerX(),
							y + offy + stoneArea[1].centerY());
				}
			}
		}

		super.drawBody(g, offx, offy);

		for (int i = 0; i < stones.length; i++) {
			if (i != 1) {
				if (stones[i] == STONE_FIRE) {
					anim.getFrame(1).paintFrame(g,
							x + offx + stoneArea[i].centerX(),
							y + offy + stoneArea[i].centerY());
				} else {
					if (stones[i] == STONE_WATER) {
						anim.getFrame(2).paintFrame(g,
								x + offx + stoneArea[i].centerX(),
								y + offy + stoneArea[i].centerY());
					} else {
						if (stones[i] == STONE_THUNDER) {
							anim.getFrame(3).paintFrame(g,
									x + offx + stoneArea[i].centerX(),
									y + offy + stoneArea[i].centerY());
						}
					}
				}
			}
		}

		// When light is set, the same layering is painted again with additive blending to brighten
		// it, and normal blending is restored afterwards.
		if (light) {
			// additive blending (src alpha, one)
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			if (stones[1] == STONE_FIRE) {
				anim.getFrame(1).paintFrame(g,
						x + offx + stoneArea[1].centerX(),
						y + offy + stoneArea[1].centerY());
			} else {
				if (stones[1] == STONE_WATER) {
					anim.getFrame(2).paintFrame(g,
							x + offx + stoneArea[1].centerX(),
							y + offy + stoneArea[1].centerY());
				} else {
					if (stones[1] == STONE_THUNDER) {
						anim.getFrame(3).paintFrame(g,
								x + offx + stoneArea[1].centerX(),
								y + offy + stoneArea[1].centerY());
					}
				}
			}

			super.drawBody(g, offx, offy);

			for (int i = 0; i < stones.length; i++) {
				if (i != 1) {
					if (stones[i] == STONE_FIRE) {
						anim.getFrame(1).paintFrame(g,
								x + offx + stoneArea[i].centerX(),
								y + offy + stoneArea[i].centerY());
					} else {
						if (stones[i] == STONE_WATER) {
							anim.getFrame(2).paintFrame(g,
									x + offx + stoneArea[i].centerX(),
									y + offy + stoneArea[i].centerY());
						} else {
							if (stones[i] == STONE_THUNDER) {
								anim.getFrame(3).paintFrame(g,
										x + offx + stoneArea[i].centerX(),
										y + offy + stoneArea[i].centerY());
							}
						}
					}
				}
			}

			// back to normal alpha blending (src alpha, one minus src alpha)
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
	}

	public void addStone(int stone) {
		// Walks the slots cyclically from a random start and fills the first empty one. For
		// example, start 2 with slot 2 taken tries i=3, which is slot 0. If all three are full,
		// the stone is dropped.
		int startIdx = Tool.getRandom(3);
		for (int i = startIdx; i < stones.length + startIdx; i++) {
			if (stones[i % stones.length] == 0) {
				stones[i % stones.length] = stone;
				break;
			}
		}

		boolean full = true;
		for (int i = 0; i < stones.length; i++) {
			if (stones[i] == 0) {
				full = false;
				break;
			}
		}

		// With all three slots set, the tower is sold and replaced by one chosen by the stone
		// counts; thunderSum is implied as 3 minus the other two.
		if (full) {// 如果满了，转换成塔
			if(Global.enableSound)com.brivavan.android.resource.SoundPlayer.play(Sys.soundRoot + "TSJ.ogg");
			int fireSum = 0;
			int waterSum = 0;
			int thunderSum = 0;
			for (int i = 0; i < stones.length; i++) {
				if (stones[i] == STONE_FIRE) {
					fireSum++;
				} else {
					if (stones[i] == STONE_WATER) {
						waterSum++;
					} else {
						if (stones[i] == STONE_THUNDER) {
							thunderSum++;
						}
					}
				}
			}

			// The effect plays at the tower's position before the tower is sold.
			EpicDefenseMapManager.addAnimation(Animation.newObject(
					Sys.spriteRoot + "Bullet00", 18, x, y));
			// Selling comes first so the replacement, built with the same entity and map, can take
			// the tile.
			mm.sellTower(this, false);

			BaseTurret t = null;
			// Counts map to towers and build indexes: 3F Volcano 0, 2F+1W Arch 1, 2F+1T Flame 2,
			// 1F+2W Wave 3, 1F+1W+1T Holy 4, 1F+2T Link 5, 3W Ice 6, 2W+1T WaterBullet 7, 1W+2T
			// Ball 8, 3T Thunder 9.
			if (fireSum == 3) {

				t = new FFF_Volcano_Tower(VOLCANO, entity, map);
				mm.build(0);
			} else {
				if (fireSum == 2) {
					if (waterSum == 1) {
						t = new FFW_Arch_Tower(ARCH, entity, map);
						mm.build(1);
					} else {
						t = new FFT_Flame_Tower(FLAME, entity, map);
						mm.build(2);
					}
				} else {
					if (fireSum == 1) {
						if (waterSum == 2) {
							t = new WWF_Wave_Tower(WATERWAVE, entity, map);
							mm.build(3);
						} else {
							if (waterSum == 1) {
								t = new FTW_Holy_Tower(HOLY, entity, map);
								mm.build(4);
							}else if(waterSum==0){
								t=new TTF_Link_Tower(LINK,entity,map);
								mm.build(5);
							}
						}
					} else {
						if (waterSum == 3) {
							t = new WWW_Ice_Tower(ICE, entity, map);
							mm.build(6);
						} else {
							if (waterSum == 2) {
								t = new WWT_WaterBullet_Tower(WATERBULLET,
										entity, map);
								mm.build(7);
							} else {
								if (waterSum == 1) {
									t = new TTW_Ball_Tower(LIGHTNINGBALL,
											entity, map);
									mm.build(8);
								} else {
									t = new TTT_Thunder_Tower(THUNDER, entity,
											map);
									mm.build(9);
								}
							}
						}
					}
				}
			}

			mm.rangeAlpha = 1;
			mm.selectedTower = t;
			// The cast applies to x before the division, so with a tile size of 32, x = 95.7 gives
			// tile column 95 / 32 = 2.
			mm.addTower(t, (int) x / PMap.tileWH, (int) y / PMap.tileWH, false, false);
		}
	}

	/**
	 * Damage by stones placed: 1F 18, 1T 31, 1W 26; 2F 21, 2T 50, 2W 30, F+T 26, F+W 17, W+T 28.
	 * Zero or three stones fall back to super.getAtt.
	 */
	public int getAtt(int level) {
		int stoneSum = 0;
		int fireSum = 0;
		int waterSum = 0;
		int thunderSum = 0;
		for (int i = 0; i < stones.length; i++) {
			if (stones[i] == STONE_FIRE) {
				fireSum++;
				stoneSum++;
			} else {
				if (stones[i] == STONE_WATER) {
					waterSum++;
					stoneSum++;
				} else {
					if (stones[i] == STONE_THUNDER) {
						thunderSum++;
						stoneSum++;
					}
				}
			}
		}
		if (stoneSum == 0) {
			return super.getAtt(level);
		} else {
			if (stoneSum == 1) {
				if (fireSum == 1) {
					return 18;
				} else {
					if (thunderSum == 1) {
						return 31;
					} else {
						return 26;
					}
				}
			} else {
				if (stoneSum == 2) {
					if (fireSum == 2) {
						return 21;
					} else {
						if (thunderSum == 2) {
							return 50;
						} else {
							if (waterSum == 2) {
								return 30;
							} else {
								if (fireSum == 1 && thunderSum == 1) {
									return 26;
								} else {
									if (fireSum == 1 && waterSum == 1) {
										return 17;
									} else {
										if (waterSum == 1 && thunderSum == 1) {
											return 28;
										}
									}
								}
							}
						}
					}
				}
			}

		}
		return super.getAtt(level);
	}

	/**
	 * Only water slows: 1W gives 0.25, 2W gives 0.4, and F+W or W+T give 0.15. Every other mix
	 * gives 0.
	 */
	public float getSlowEff(int level) {
		int stoneSum = 0;
		int fireSum = 0;
		int waterSum = 0;
		int thunderSum = 0;
		for (int i = 0; i < stones.length; i++) {
			if (stones[i] == STONE_FIRE) {
				fireSum++;
				stoneSum++;
			} else {
				if (stones[i] == STONE_WATER) {
					waterSum++;
					stoneSum++;
				} else {
					if (stones[i] == STONE_THUNDER) {
						thunderSum++;
						stoneSum++;
					}
				}
			}
		}
		if (stoneSum == 0) {
			return 0;
		} else {
			if (stoneSum == 1) {
				if (waterSum == 1) {
					return 0.25f;
				}
			} else {
				if (stoneSum == 2) {
					if (waterSum == 2) {
						return 0.4f;
					} else {
						if (fireSum == 1 && waterSum == 1) {
							return 0.15f;
						} else {
							if (waterSum == 1 && thunderSum == 1) {
								return 0.15f;
							}
						}
					}
				}
			}

		}
		return 0;
	}

	public float getSlowPercent(int level) {
		return 1;
	}

	/**
	 * Targets per volley: 1F gives 2, 2F gives 3, F+W or F+T give 2, and every other case,
	 * including no stones, gives 1.
	 */
	private int getAttSum(int level) {
		int stoneSum = 0;
		int fireSum = 0;
		int waterSum = 0;
		int thunderSum = 0;
		for (int i = 0; i < stones.length; i++) {
			if (stones[i] == STONE_FIRE) {
				fireSum++;
				stoneSum++;
			} else {
				if (stones[i] == STONE_WATER) {
					waterSum++;
					stoneSum++;
				} else {
					if (stones[i] == STONE_THUNDER) {
						thunderSum++;
						stoneSum++;
					}
				}
			}
		}
		if (stoneSum == 0) {
			return 1;
		} else {
			if (stoneSum == 1) {
				if (fireSum == 1) {
					return 2;
				}
			} else {
				if (stoneSum == 2) {
					if (fireSum == 2) {
						return 3;
					} else {
						if (fireSum == 1 && waterSum == 1) {
							return 2;
						} else {
							if (fireSum == 1 && thunderSum == 1) {
								return 2;
							}
						}
					}
				}
			}

		}
		return 1;
	}

	public int getMaxSight(int level) {
		return super.getMaxSight(level) + rangeAdd;
	}

	protected boolean extraMove(PMap map) {
		if (canAtt() && inSight()) {
			if (rotate()) {
				att();
				int sum = getAttSum(level);
				// Fires at the first sum enemies in inSight order, for example at most 3 with two
				// fire stones.
				for (int i = 0; i < inSight.size() && i < sum; i++) {
					fireBullet(inSight.get(i));
				}
			}
		}

		return super.extraMove(map);
	}

	private void fireBullet(BaseEnemy target) {
		float mx = x + anim.getCurrFrame().getCollisionArea(0).centerX();
		float my = y + anim.getCurrFrame().getCollisionArea(0).centerY();

		// getAtt already reflects the stones, and the shop bonus powerAdd is added on top.
		int power = powerAdd + getAtt(level);
		StoneBullet m = StoneBullet.newObject(map, level, bean.hurtRange, mx,
				my, 3, power, getSlowEff(level), getSlowPercent(level),
				getSlowTime(level), target);

		EpicDefenseMapManager.anims.addElement(m);

		if(Global.enableSound)com.brivavan.android.resource.SoundPlayer.play(Sys.soundRoot + "T00.ogg", 0.5f);
	}

	// /////////////////save load
	public void save(DataBase dataBase) {
		// Writes towerId, the three slots, x, y, level, angle and the three timers, then the
		// animation. Shorts keep only 16 bits of each int.
		dataBase.putShort(towerId);
		for (int i = 0; i < stones.length; i++) {
			dataBase.putShort(stones[i]);
		}
		dataBase.putFloat(x);
		dataBase.putFloat(y);
		dataBase.putShort(level);
		dataBase.putShort(angle);
		dataBase.putShort(attDelayStep);
		dataBase.putShort(this.attSumStep);
		dataBase.putShort(this.singleDelayStep);
		anim.save(dataBase);
	}

	public void load(DataInputStream din) throws IOException {
		// load starts at the slots, so the towerId written first by save must already have been
		// read by the caller.
		for (int i = 0; i < stones.length; i++) {
			stones[i] = din.readShort();
		}
		x = din.readFloat();
		y = din.readFloat();
		level = din.readShort();
		// setLevel is called as soon as the level is read, before the remaining fields are
		// restored.
		this.setLevel(level);// 加载level
		angle = din.readShort();
		attDelayStep = din.readShort();
		this.attSumStep = din.readShort();
		this.singleDelayStep = din.readShort();
		// Positioning runs only after both coordinates are read.
		setTrueLocation(x, y);
		setCollidable(true);
		anim.load(din);
	}

	/**
	 * Counts non-empty slots, from 0 to 3.
	 */
	public int getStoneSum() {
		int sum = 0;
		for (int i = 0; i < stones.length; i++) {
			if (stones[i] != 0) {
				sum++;
			}
		}
		return sum;
	}
}
