package com.ralrilin.catcarefreebengal.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Log;

/**
 * 
 * the image and animation data for a single mouse sprite
 * 
 */
public class MiceAnimation {
	private static final String TAG = MiceAnimation.class.getSimpleName();

	/*
	 * A Mice is set out to run from left to right, on one of a number of
	 * lines (Floors of its home).
	 */
	public int miceX; // horizontales Mice Image Xpos Achse
	public int miceY; // vertikales Mice Image Ypos Achse
	public int miceVx; // Geschwindigkeit Mice

	public Bitmap bitmap; // das Mice Bitmap (Spritesheet)
	public Rect sourceRect; // Sprite Rectangle
	public int frameNr; // Anzahl der animierten Sprites im Spritesheet
	public int currentFrame;
	public long frameTicker; // Zeit vom letzten Frame
	public int framePeriod; // Ms olange ein Bild anzeigen bis zum nächsten
							// Sprite

	public int spriteWidth; // breite des Sprites
	public int spriteHeight; // höhe des Sprites
	public int displayWidth; // breite des displays
	public boolean isDead = false; // BOOLEAN ob von einem Element tot oder lebt
	public boolean isClicked = false; // BOOLEAN ob vom User geklickt wurde
	public int startFrameNr; // Start des Sprites START Wert=0
	public int fps = 10;

	public MiceAnimation(int displayWidth, int displayHeight, int top,
			int bottom, Resources resources) {
		this.bitmap = getMiceBitmap(resources, "mice"); // Mice Bitmap Id
														// Auswahl

		setBitmap(getResizedBitmapMiceWidth(bitmap, displayWidth));
		/*
		 * the Miceimage is a Spritesheet, the miceframenumber defines the
		 * number of sprites in the sheet. The startFrameNumber defines the
		 * first sprite in the list
		 */
		this.frameNr = 19; // Anzahl der Sprites
		this.startFrameNr = 0; // erstes Sprite im Sheet
		currentFrame = 0;

		final int line = ((displayHeight - bottom - top) / 4);

		// Picks one of the three floors at random: line * (1..3) + top, so a mouse never starts on
		// row 0 above the first floor.
		this.miceY = ((int) Math.floor((Math.random() * 3)) + 1) * line
				+ top;
		// Speed is 3, 4 or 5 px per update, always positive, so mice only move right.
		this.miceVx = (int) Math.floor((Math.random() * 3)) + 3;

		this.displayWidth = displayWidth;
		// Divides by 21 while frameNr is 19, so the last two cells of the sheet are never shown.
		this.spriteWidth = bitmap.getWidth() / 21; // breite des Sprites
		this.spriteHeight = bitmap.getHeight(); // höhe des Sprites

		this.sourceRect = new Rect(0, 0, spriteWidth, spriteHeight); // Sprite
																		// Rectangle
		this.frameTicker = 0l;
		// Overrides the field default of 10; with 100 fps the frame period is 10 ms.
		fps = 100;
		this.framePeriod = 1000 / fps;

		// Starts off-screen to the left by the sprite width plus 150, 200 or 250 px, which
		// staggers when mice appear.
		this.miceX = -(spriteWidth + ((int) Math
				.floor((Math.random() * 3)) + 3) * 50);
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Rect getSourceRect() {
		return sourceRect;
	}

	public void setSourceRect(Rect sourceRect) {
		this.sourceRect = sourceRect;
	}

	public int getFrameNr() {
		return frameNr;
	}

	public void setFrameNr(int frameNr) {
		this.frameNr = frameNr;
	}

	public int getCurrentFrame() {
		return currentFrame;
	}

	public void setCurrentFrame(int currentFrame) {
		this.currentFrame = currentFrame;
	}

	public int getFPS() {
		return fps;
	}

	public void setFPS(int fps) {
		this.fps = fps;
	}

	public int getSpriteWidth() {
		return spriteWidth;
	}

	public void setSpriteWidth(int spriteWidth) {
		this.spriteWidth = spriteWidth;
	}

	public int getSpriteHeight() {
		return spriteHeight;
	}

	public void setSpriteHeight(int spriteHeight) {
		this.spriteHeight = spriteHeight;
	}

	/*
	 * returned die gesizedte Bitmap
	 */
	public Bitmap getResizedBitmapMiceWidth(Bitmap bm, int newWidth) {
		Bitmap resizedBitmap = null;
		try {

			// Rounds the target width down to a multiple of 21, e.g. 1080 becomes 1071.
			newWidth = (newWidth / 21) * 21;

			int width = bm.getWidth();
			int height = bm.getHeight();
			int micewidth = 320;
			micewidth = micewidth / 21;
			micewidth = micewidth * 21;
			// The reference width 320 rounds down to 315, so 1071 / 315 gives 3.4, truncated to 3.
			float scaleWidth = newWidth / (float) micewidth;
			// Below the reference width the sheet is always halved; otherwise the scale is a whole
			// number, so the result is never between 0.5 and 1.
			if (scaleWidth < 1) {
				scaleWidth = 0.5f;
			} else {
				scaleWidth = (int) scaleWidth;
			}

			float scaleHeight = scaleWidth;

			Matrix matrix = new Matrix();

			if (scaleWidth > 0)
				matrix.postScale(scaleWidth, scaleHeight);
			// On any failure the exception is logged and null is returned.
			resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix,
					false);

		} catch (Exception ex) {
			Log.d(TAG, "CATEXGETRESIZEDBITMAPCATWIDTH: " + ex.toString());
		}

		return resizedBitmap;
	}

	public void RecycleBitmap() {
		try {
			this.bitmap.recycle();
		} catch (Exception e) {
			Log.d(TAG, "CATEXRECYCLE: " + e.toString());
		}
	}

	public Bitmap getMiceBitmap(Resources resources, String drawablename) {
		Bitmap miceImage = null;

		// Looks the drawable up by name in this package; a name that is not found yields id 0 and
		// no usable bitmap.
		int drawable = resources.getIdentifier(drawablename, "drawable",
				"com.ralrilin.catcarefreebengal");
		miceImage = BitmapFactory.decodeResource(resources, drawable);

		return miceImage;
	}
}
