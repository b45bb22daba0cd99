package jp.galsanex.barabaranba;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * One texture, drawn with the draw_texture extension: the crop rectangle texX, texY, texWidth,
 * texHeight (in texels; a negative height samples the rows upside down) goes to the window at
 * pos_x, pos_y (lower-left origin) as width x height, at opacity alpha/10.
 */
public class Sprite2d {
	public int texX;
	public int texY;
	public int texWidth;
	public int texHeight;
	public float width;
	public float height;
	public float pos_x;
	public float pos_y;
	public int alpha = 10;

	private int textureId;

	public void setTexture(GL10 gl, Resources res, int resId) {
		// Texel sizes in dat.txt are the PNG's own, so the bitmap is not scaled to the density.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		setTexture_txt(gl, BitmapFactory.decodeResource(res, resId, options));
	}

	public void setTexture_txt(GL10 gl, Bitmap bitmap) {
		int[] ids = new int[1];
		gl.glGenTextures(1, ids, 0);
		textureId = ids[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		texX = 0;
		texY = bitmap.getHeight();
		texWidth = bitmap.getWidth();
		texHeight = -bitmap.getHeight();
	}

	public void draw(GL10 gl) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
		// Every sprite lies at depth 0: later ones must still pass the depth test.
		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glColor4f(1.0f, 1.0f, 1.0f, alpha / 10.0f);
		int[] crop = {texX, texY, texWidth, texHeight};
		((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, crop, 0);
		((GL11Ext) gl).glDrawTexfOES(pos_x, pos_y, 0, width, height);
	}
}
