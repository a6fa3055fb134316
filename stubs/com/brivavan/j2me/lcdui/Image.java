// Stand-in for the maker's engine, which can't be had: written from the game's calls, over libGDX.
package com.brivavan.j2me.lcdui;

import com.badlogic.gdx.graphics.Texture;

public class Image {
	public Texture texture;

	public Image(Texture texture) {
		this.texture = texture;
	}

	/** Frees the texture; the image is not drawn afterwards. */
	public void recycle() {
		if (texture != null) {
			texture.dispose();
			texture = null;
		}
	}
}
