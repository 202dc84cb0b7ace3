/*
 * Sets up a libGDX environment without a window for tests by starting the headless application
 * once and then swapping in proxy GL and Input objects. The GL proxy reports success for shader
 * and program status and returns 1 for every int call. The Input proxy answers key queries from
 * the shared keys set and defaults everything else. game builds a fully loaded Game on top of
 * this. click and touch turn an actor's centre into screen coordinates and feed them to the stage.
 */
package com.solranex.Pikachu;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.HashSet;
import java.util.Set;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Clipboard;
import com.solranex.Pikachu.desktop.DesktopPlatform;

/**
 * Test support: starts the headless libGDX backend once, with a GL that answers every call as a
 * working driver would (shaders compile, handles are non-zero), so SpriteBatch, textures and
 * stages can be built, a clipboard as a desktop has and keys a test holds down; and clicks an actor through its stage as a finger would.
 */
public final class Headless {

	/** The keys held down now; the input answers both pressed and just pressed for them. */
	public static final Set<Integer> keys = new HashSet<Integer>();

	private Headless() {
	}

	public static synchronized void start() {
		// Gdx.app is set by the first HeadlessApplication, so later calls return at once and the
		// proxies are installed a single time.
		if (Gdx.app != null) {
			return;
		}
		// The listener is empty because tests drive screens and stages directly instead of through
		// the application loop.
		new HeadlessApplication(new ApplicationAdapter() {
		}, new HeadlessApplicationConfiguration()) {
			// Clipboard contents live in memory. Before anything is set, hasContents is false and
			// getContents returns null.
			private final Clipboard clipboard = new Clipboard() {
				private String contents;

				public boolean hasContents() {
					return contents != null;
				}

				public String getContents() {
					return contents;
				}

				public void setContents(String text) {
					contents = text;
				}
			};

			@Override
			public Clipboard getClipboard() {
				return clipboard;
			}
		};
		// The proxies are assigned after the application is built, replacing whatever GL and input
		// it installed.
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
				(proxy, method, args) -> {
					if (method.getName().matches("glGet(Shader|Program)iv")) {
						((IntBuffer) args[2]).put(0, 1);
					}
					// Every int result is 1, so created textures, buffers and shaders get non-zero
					// handles and no status check reads 0.
					return method.getReturnType() == int.class ? Integer.valueOf(1) : answer(method.getReturnType());
				});
		Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class<?>[] {Input.class},
				(proxy, method, args) -> {
					if (method.getName().matches("isKey(Just)?Pressed")) {
						// args[0] is the boxed key code, so it matches the Integer entries in keys
						// directly.
						return keys.contains(args[0]);
					}
					return answer(method.getReturnType());
				});
	}

	/** The game as the launcher makes it, with its assets loaded as the splash loads them. */
	public static Game game() {
		start();
		Game game = new Game(new DesktopPlatform());
		game.create();
		game.getAssets().queueGame();
		// Assets load in steps; this spins until update reports everything finished.
		while (!game.getAssets().update()) {
		}
		return game;
	}

	/** What a working backend answers by default for a call of that return type. */
	private static Object answer(Class<?> type) {
		if (type == boolean.class) {
			return false;
		}
		if (type == int.class) {
			return 0;
		}
		if (type == long.class) {
			return 0L;
		}
		if (type == float.class) {
			return 0f;
		}
		// Anything else, including void and object types, gets null.
		return type == String.class ? "" : null;
	}

	/** A touch down and up on the middle of the actor, through the stage's own input handling. */
	public static void click(Stage stage, Actor actor) {
		touch(stage, actor, true);
		touch(stage, actor, false);
	}

	/** A finger down or up on the middle of the actor. */
	public static void touch(Stage stage, Actor actor, boolean down) {
		Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		// project turns stage coordinates into screen coordinates with y pointing up.
		stage.getViewport().project(point);
		// Touch input counts y down from the top. With a screen height of 320 and a projected y of
		// 100, y is 320 - 100 - 1 = 219.
		int x = Math.round(point.x), y = Math.round(Gdx.graphics.getHeight() - point.y - 1);
		if (down) {
			stage.touchDown(x, y, 0, 0);
		} else {
			stage.touchUp(x, y, 0, 0);
		}
	}
}
