/*
 * Launches the game on the desktop through the LWJGL3 backend, in a 1200 by 800 window capped at
 * 60 frames a second, with a default handler adapter.
 */
package com.ralrelio.epicdefense;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Opens the game's window on the desktop.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Tower Defence");
		config.setWindowedMode(1200, 800);
		config.setForegroundFPS(60);
		new Lwjgl3Application(new EpicDefenseMain(new IEpicDefenseHandlerAdapter()), config);
	}
}
