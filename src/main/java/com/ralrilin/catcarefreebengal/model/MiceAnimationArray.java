package com.ralrilin.catcarefreebengal.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Log;

import com.ralrilin.catcarefreebengal.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * the Array of MiceAnimations
 * 
 */
public class MiceAnimationArray {

	// A Mice can move left to right.
	public boolean gameover = false;
	Resources resources;
	public Bitmap playagain;
	int displayWidth;
	int displayHeight;
	int top;
	int bottom;
	public int playagainX;
	public int playagainY;
	public long startTime = new Date().getTime();
	public int micenumbers = 3;
	public String gameoverText;

	public List<MiceAnimation> miceAnimations;

	public MiceAnimationArray() {
		this.gameover = true;
	}

	public MiceAnimationArray(int displayWidth, int displayHeight, int top,
			int bottom, Resources resources) {
		this.miceAnimations = new ArrayList<MiceAnimation>();
		gameover = false;
		this.displayWidth = displayWidth;
		this.displayHeight = displayHeight;
		this.top = top;
		this.bottom = bottom;
		this.resources = resources;
		this.playagain = BitmapFactory.decodeResource(resources,
				R.drawable.playagain);

		// Scales the play-again image to half of 10% of the screen height, e.g. 1920 gives 96 px.
		playagain = getResizedBitmap(playagain, ((int) (displayHeight * 0.1)) / 2);
		final int diff = displayHeight - bottom - top;
	    this.playagainX = displayWidth / 2 - playagain.getWidth() / 2;
	    // The play-again image is centred horizontally; its top edge is at the vertical middle of
	    // the play area between top and bottom.
	    this.playagainY = diff / 2 + top;

	    this.gameoverText = resources.getString(R.string.gameover_name);
	}

	// add a mouse to the array
	public void addMiceAnimation() {
		this.miceAnimations.add(new MiceAnimation(displayWidth, displayHeight,
				top, bottom, resources));
	}

	public void setDead(MiceAnimation miceanimation) {
		// Expects the mouse to be in the list; a missing one gives index -1 and get throws.
		final int index = this.miceAnimations.indexOf(miceanimation);
		this.miceAnimations.get(index).isDead = true;
	}

	// Update all attributes of all mice
	public void update(long gameTime) {
		if (!gameover) {
			
			// every 10 seconds one more mouse, up to 10
			if (new Date().getTime() - startTime > 10000) {
				startTime = new Date().getTime();
				if (micenumbers < 10){
					micenumbers += 1;
				}
			}
			
			if (this.miceAnimations != null
					&& this.miceAnimations.size() < micenumbers) {
				// Refills the list up to micenumbers on every update, so removed mice are replaced
				// at once.
				while (this.miceAnimations.size() < micenumbers) {
					this.addMiceAnimation();
				}
			}

			if (this.miceAnimations != null && this.miceAnimations.size() > 0) {
				// update all mice positions
				List<MiceAnimation> tempMiceAnimations = new ArrayList<MiceAnimation>();
				MiceAnimation miceanimation = null;
				Iterator<MiceAnimation> iterator = this.miceAnimations
						.iterator();
				while (iterator.hasNext()) {
					miceanimation = iterator.next();
					// Mice already marked dead are not moved, only removed below.
					if (!miceanimation.isDead) {
						// was the last update more than the period ago (next
						// frame)
						if (gameTime > miceanimation.frameTicker
								+ miceanimation.framePeriod) {
							miceanimation.frameTicker = gameTime;
							miceanimation.currentFrame++;
							if (miceanimation.currentFrame >= miceanimation.frameNr) {
								miceanimation.currentFrame = miceanimation.startFrameNr;
							}
						}

						// move only while the game is not over

						if (!gameover)
							miceanimation.miceX = miceanimation.miceX
									+ miceanimation.miceVx;

						// A mouse that runs past the right edge ends the game.
						if (miceanimation.miceX > miceanimation.displayWidth) {
							// leave Screen for ever and dont came back
							miceanimation.isDead = true;
							miceanimation.RecycleBitmap();

							gameover = true;
						}
					}

					// Clicked, escaped or dead mice are collected and removed after the loop;
					// removing them inside the loop would break the iterator.
					if (miceanimation.isDead || miceanimation.isClicked) {
						tempMiceAnimations.add(miceanimation);
						// Recycles the sheet again for escaped mice, which were already
						// recycled above.
						miceanimation.RecycleBitmap();
					}
				}

				// remove the old "dead" mice
				this.miceAnimations.removeAll(tempMiceAnimations);
			}
		}
	}

	// draw all mice on the canvas
	public void draw(Canvas canvas) {
		if (this.miceAnimations != null && this.miceAnimations.size() > 0) {
			Paint paintbg = new Paint();
			paintbg.setARGB(255, 139, 69, 19);
			// the floors wich there the mice runs
			final int line = ((this.displayHeight - bottom - top) / 4);
			// The floor bars are placed from the first mouse's sprite height; all mice use the
			// same sheet and scale, so the height is the same.
			final int spheight = this.miceAnimations.get(0).spriteHeight;
			// Each bar sits under row n (n = 1..3) at top + sprite height + n * line and is top /
			// 10 px thick.
			canvas.drawRect(0, top + spheight + line * 1, this.displayWidth,
					top + spheight + line * 1 + top / 10, paintbg);

			canvas.drawRect(0, top + spheight + line * 2, this.displayWidth,
					top + spheight + line * 2 + top / 10, paintbg);

			canvas.drawRect(0, top + spheight + line * 3, this.displayWidth,
					top + spheight + line * 3 + top / 10, paintbg);

			MiceAnimation miceanimation = null;
			Iterator<MiceAnimation> iterator = this.miceAnimations.iterator();
			while (iterator.hasNext()) {
				miceanimation = iterator.next();
				if (!miceanimation.isDead) {
					// Selects the current frame by shifting the source rectangle along the sheet:
					// left = frame * spriteWidth.
					miceanimation.sourceRect.left = miceanimation.currentFrame
							* miceanimation.spriteWidth;
					miceanimation.sourceRect.right = miceanimation.sourceRect.left
							+ miceanimation.spriteWidth;

					final Rect destRect = new Rect(miceanimation.miceX,
							miceanimation.miceY, miceanimation.miceX
									+ miceanimation.spriteWidth,
							miceanimation.miceY + miceanimation.spriteHeight);
					// draw the mouse on the canvas
					canvas.drawBitmap(miceanimation.bitmap,
							miceanimation.sourceRect, destRect, null);
				} else {
					miceanimation.RecycleBitmap();
				}
			}
			//the gameover paint layer
			if (gameover) {
				final int diff = this.displayHeight - bottom - top;

				Paint textPaint2 = new Paint();
			    textPaint2.setColor(Color.RED);
			    textPaint2.setTextAlign(Paint.Align.CENTER);
				textPaint2.setTypeface(Typeface.DEFAULT_BOLD);
			    // The text size comes from the top margin, so a top of 0 gives no visible text.
			    textPaint2.setTextSize(top / 3);
			    final int xPos = (canvas.getWidth() / 2);
			    final int yPos = this.top + diff/3;
			    canvas.drawText(this.gameoverText, xPos, yPos, textPaint2);


				canvas.drawBitmap(playagain, this.playagainX,
						this.playagainY, null);
			}
		}
	}

	// recycle all mice bitmaps
	public void RecycleBitmap() {
		try {
			Log.d("TAG", "RECYCLINGMICE");
			if (this.miceAnimations != null && this.miceAnimations.size() > 0) {
				Iterator<MiceAnimation> iterator = this.miceAnimations
						.iterator();

				while (iterator.hasNext()) {
					MiceAnimation miceanimation = iterator.next();
					miceanimation.RecycleBitmap();

				}

				// Clears the list after recycling so later draws do not use recycled bitmaps.
				this.miceAnimations.clear();
			}

			if (this.playagain != null) {
				this.playagain.recycle();
			}

		} catch (Exception e) {
			Log.d("TAG", "CATEXRECYCLE: " + e.toString());
		}
	}

	/*
	 * size the bitmap to the given height returned die gesizedte Bitmap
	 */
	public Bitmap getResizedBitmap(Bitmap bm, int newHeight) {

		int width = bm.getWidth();
		int height = bm.getHeight();
		// Width uses the same factor as height, so the aspect ratio is kept.
		float scaleHeight = (float) newHeight / (float) height;
		float scaleWidth = scaleHeight;

		// createa a matrix for the manipulation
		Matrix matrix = new Matrix();
		// resize the bit map
		matrix.postScale(scaleWidth, scaleHeight);
		// recreate the new Bitmap
		Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height,
				matrix, false);

		return resizedBitmap;
	}

}
