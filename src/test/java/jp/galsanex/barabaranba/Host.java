package jp.galsanex.barabaranba;

import android.os.SystemClock;
import android.view.MotionEvent;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Plays the host's part that Robolectric has not: the GL thread, with a GL10 stand-in that
 * records each sprite drawn, and the touches on the view.
 */
class Host {

	/** One glDrawTexfOES call, with the texture, crop and colour in force. */
	static class Draw {
		int texture;
		int[] crop;
		float alpha;
		float x, y, w, h;

		// the same box in the layout's 960x640 space, top-left origin
		int left() { return Math.round(x); }
		int top() { return Math.round(640 - y - h); }
	}

	final List<Draw> draws = new ArrayList<>();
	int textures;
	int bound;
	int orthos; // orthographic projections multiplied in since the last glLoadIdentity
	int[] crop;
	float alpha;

	final GL10 gl = (GL10) Proxy.newProxyInstance(Host.class.getClassLoader(),
			new Class<?>[] {GL10.class, GL11.class, GL11Ext.class}, (proxy, m, a) -> {
				switch (m.getName()) {
				case "glGenTextures":
					((int[]) a[1])[(int) a[2]] = ++textures;
					break;
				case "glBindTexture":
					bound = (int) a[1];
					break;
				case "glLoadIdentity":
					orthos = 0;
					break;
				case "glOrthof":
					orthos++;
					break;
				case "glColor4f":
					alpha = (float) a[3];
					break;
				case "glTexParameteriv":
					crop = ((int[]) a[2]).clone();
					break;
				case "glDrawTexfOES":
					Draw d = new Draw();
					d.texture = bound;
					d.crop = crop;
					d.alpha = alpha;
					d.x = (float) a[0];
					d.y = (float) a[1];
					d.w = (float) a[3];
					d.h = (float) a[4];
					draws.add(d);
					break;
				}
				Class<?> r = m.getReturnType();
				return r == int.class ? 0 : r == boolean.class ? false : r == String.class ? "" : null;
			});

	ActivityController<MainActivity> controller;
	MainActivity activity;
	AndroidRenderer renderer;

	/** The host creates MainActivity; the GL thread creates the surface at 960x640. */
	static Host launch() {
		// the push registration's server is reached through this machine's closed port 1, unless
		// a test serves it
		if (System.getProperty("http.proxyHost") == null) {
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", "1");
		}
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Host host = new Host();
		host.controller = Robolectric.buildActivity(MainActivity.class).setup();
		host.activity = host.controller.get();
		host.renderer = host.activity.glView.renderer;
		host.renderer.onSurfaceCreated(host.gl, null);
		host.renderer.onSurfaceChanged(host.gl, 960, 640);
		return host;
	}

	/** Draws n frames; the draws list holds the last one's sprites. */
	void frames(int n) {
		for (int i = 0; i < n; i++) {
			draws.clear();
			renderer.onDrawFrame(gl);
		}
	}

	void touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		activity.glView.onTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	/** A tap at x, y, then one frame to read it. */
	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** The sprites of the last frame drawn with symbol sym's texture. */
	List<Draw> drawsOf(int sym) {
		List<Draw> found = new ArrayList<>();
		for (Draw d : draws) {
			if (d.texture == textureOf(sym)) {
				found.add(d);
			}
		}
		return found;
	}

	// the texture that symbol sym's sprite draws with
	int textureOf(int sym) {
		return texture(renderer.symbolSprite[sym]);
	}

	static int texture(Sprite2d sprite) {
		try {
			java.lang.reflect.Field f = Sprite2d.class.getDeclaredField("textureId");
			f.setAccessible(true);
			return f.getInt(sprite);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Calls one of the renderer's private methods. */
	Object call(String name, Object... args) {
		for (Method m : AndroidRenderer.class.getDeclaredMethods()) {
			if (m.getName().equals(name) && m.getParameterCount() == args.length) {
				try {
					m.setAccessible(true);
					return m.invoke(renderer, args);
				} catch (ReflectiveOperationException e) {
					throw new AssertionError(e);
				}
			}
		}
		throw new AssertionError(name);
	}
}
