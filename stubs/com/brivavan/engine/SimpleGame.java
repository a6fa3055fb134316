// Stand-in for the maker's engine, which can't be had: written from the game's calls, over libGDX.
package com.brivavan.engine;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.brivavan.engine.map.MapManager;
import com.brivavan.j2me.lcdui.Graphics;

/**
 * The game loop: logic at a fixed tick rate, then one paint through Graphics over the logical
 * screen (Global.scrWidth x scrHeight, y-down), scaled to the window. The pointer reaches the
 * running MapManager in logical coordinates.
 */
public abstract class SimpleGame extends ApplicationAdapter {
	public static final int TICKS_PER_SECOND = 30;
	/** The loading bar's percent. */
	public static int loadingStop;
	public MapManager current;
	protected Graphics g;
	private OrthographicCamera camera;
	private FitViewport viewport;
	private float pending;
	/** Between pause and resume (the window minimized) the cleared map is neither run nor painted. */
	private boolean paused;

	@Override
	public void create() {
		g = new Graphics();
		camera = new OrthographicCamera();
		camera.setToOrtho(true, Global.scrWidth, Global.scrHeight);
		viewport = new FitViewport(Global.scrWidth, Global.scrHeight, camera);
		Gdx.input.setInputProcessor(new InputAdapter() {
			public boolean touchDown(int x, int y, int pointer, int button) {
				Vector3 v = toLogical(x, y);
				current.pointerPressed((int) v.x, (int) v.y);
				return true;
			}

			public boolean touchDragged(int x, int y, int pointer) {
				Vector3 v = toLogical(x, y);
				current.pointerDragged((int) v.x, (int) v.y);
				return true;
			}

			public boolean touchUp(int x, int y, int pointer, int button) {
				Vector3 v = toLogical(x, y);
				current.pointerReleased((int) v.x, (int) v.y);
				return true;
			}

			public boolean keyDown(int keycode) {
				if (keycode == Input.Keys.ESCAPE) {
					exit();
				}
				return true;
			}
		});
	}

	private Vector3 toLogical(int x, int y) {
		return viewport.unproject(new Vector3(x, y, 0));
	}

	protected void exit() {
		Gdx.app.exit();
	}

	@Override
	public void resize(int width, int height) {
		viewport.update(width, height, true);
	}

	@Override
	public void render() {
		if (paused) {
			return;
		}
		pending += Math.min(Gdx.graphics.getDeltaTime(), 0.25f);
		while (pending >= 1f / TICKS_PER_SECOND) {
			pending -= 1f / TICKS_PER_SECOND;
			current.logic();
		}
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		viewport.apply();
		g.begin(camera.combined);
		current.paint(g);
		g.end();
	}

	/** Paints the loading bar at once, while a map loads. */
	public void forceRepaint() {
		if (g == null) {
			return;
		}
		g.begin(camera.combined);
		g.setColor2D(0xFF333333);
		g.fillRect(Global.scrWidth / 4f, Global.scrHeight / 2f, Global.scrWidth / 2f, 20);
		g.setColor2D(0xFFFFFFFF);
		g.fillRect(Global.scrWidth / 4f, Global.scrHeight / 2f, Global.scrWidth / 2f * loadingStop / 100, 20);
		g.end();
	}

	@Override
	public void pause() {
		paused = true;
		current.pause();
	}

	@Override
	public void resume() {
		current.resume();
		paused = false;
	}
}
