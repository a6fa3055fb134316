package com.ralrelio.epicdefense;

import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.storage.DataBase;
import com.ralrelio.epicdefense.def.Enemys;
import com.ralrelio.epicdefense.def.Level;
import com.ralrelio.epicdefense.def.LevelData;
import com.ralrelio.epicdefense.def.TurretDef;
import com.ralrelio.epicdefense.lan.CN;
import com.ralrelio.epicdefense.lan.EN;
import com.ralrelio.epicdefense.lan.Lan;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The game: picks the texts, loads the data and runs a level, the checkpoint's if there is one.
 */
public class EpicDefenseMain extends SimpleGame {
	public static EpicDefenseMain instance;
	public final IEpicDefenseHandler handler;

	public EpicDefenseMain(IEpicDefenseHandler handler) {
		this.handler = handler;
		instance = this;
	}

	@Override
	public void create() {
		super.create();
		start();
	}

	/** All of create but the window and the drawing. */
	public void start() {
		handler.init();
		if (handler.getSystemLanguage() == Lan.CN) {
			CN.init();
		} else {
			EN.init();
		}
		Enemys.load();
		Level.load();
		LevelData.load();
		TurretDef.load();
		EpicDefenseCover.instance = new EpicDefenseCover();
		DataInputStream din = DataBase.open(EpicDefenseMapManager.CHECKPOINT);
		if (din == null) {
			startLevel(0);
			return;
		}
		try {
			current = EpicDefenseMapManager.load(this, din);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		handler.showToast(Lan.autoContinue);
	}

	/** Clears the running map and starts a level from its first wave. */
	public void startLevel(int level) {
		if (current != null) {
			current.map.clear();
		}
		current = EpicDefenseMapManager.start(this, level);
	}

	@Override
	protected void exit() {
		handler.exitGame();
	}
}
