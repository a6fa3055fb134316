package com.ralrelio.epicdefense;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.storage.DataBase;
import com.ralrelio.epicdefense.def.Enemys;
import com.ralrelio.epicdefense.enemy.BaseEnemy;
import com.ralrelio.epicdefense.tower.BaseTurret;
import com.ralrelio.epicdefense.tower.Stone_Tower;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/**
 * Starts the game headless, as EpicDefenseMain.create does but without a window: GL calls go to
 * a stand-in that does nothing but report shaders compiled, so textures load and a Graphics can
 * be made, but nothing is drawn.
 */
public abstract class GameTest {
	protected EpicDefenseMain game;
	protected EpicDefenseMapManager mm;

	@BeforeEach
	public void startGame() {
		if (Gdx.app == null) {
			new HeadlessApplication(new ApplicationAdapter() {
			});
			Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] { GL20.class },
					(proxy, method, args) -> {
						Class<?> r = method.getReturnType();
						if (method.getName().startsWith("glCreate")) {
							return 1;
						}
						if (args != null && args.length == 3 && args[2] instanceof IntBuffer
								&& ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS)) {
							((IntBuffer) args[2]).put(0, 1);
						}
						if (r == boolean.class) {
							return false;
						}
						return r == float.class ? (Object) 0f : r == int.class ? (Object) 0 : null;
					});
		}
		DataBase.delete(EpicDefenseMapManager.CHECKPOINT);
		game = new EpicDefenseMain(new IEpicDefenseHandlerAdapter());
		game.start();
		mm = (EpicDefenseMapManager) game.current;
	}

	@AfterEach
	public void removeCheckpoint() {
		DataBase.delete(EpicDefenseMapManager.CHECKPOINT);
	}

	/** A level with no wave running, for fights set up by hand. */
	protected EpicDefenseMapManager emptyLevel() {
		mm = new EpicDefenseMapManager(game, 0);
		game.current = mm;
		return mm;
	}

	/** An enemy that stands still on a tile (speed 0), added to the map. */
	protected BaseEnemy enemy(int xTile, int yTile, int hp, boolean boss) {
		Enemys.EnemysBean b = new Enemys.EnemysBean();
		b.anim = "E0";
		b.hp = hp;
		b.height = 40;
		b.life = 1;
		b.special = boss ? 1 : 0;
		BaseEnemy e = new BaseEnemy(mm, b, hp, 5, 0, xTile, yTile, 0, 0);
		mm.map.roleList.add(e);
		return e;
	}

	/** A watch tower on a tile, then the stones in this order. */
	protected BaseTurret tower(int xTile, int yTile, int... stones) {
		Stone_Tower t = new Stone_Tower(Stone_Tower.WHITE, null, mm.map);
		mm.addTower(t, xTile, yTile, false, false);
		for (int s : stones) {
			t.addStone(s);
		}
		return mm.towerAt(xTile, yTile);
	}

	protected void ticks(int n) {
		for (int i = 0; i < n; i++) {
			mm.logic();
		}
	}

	/** Runs the level until the enemy loses hp, at most maxTicks. */
	protected void untilHurt(BaseEnemy e, int maxTicks) {
		for (int hp = e.hp, i = 0; i < maxTicks && e.hp == hp; i++) {
			mm.logic();
		}
	}

	protected static int tile(float pixels) {
		return (int) pixels / PMap.tileWH;
	}
}
