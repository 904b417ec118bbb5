/*
 * Models a virtual pet cat drawn on an Android canvas: it holds the cat's needs, position and
 * sprite state, moves them forward over time, draws the room with its overlays, and saves and
 * restores everything through SharedPreferences. The constructor lays out screen bands from the
 * display size, then restores or starts a game through populateDB, newGame and init, and only then
 * loads and scales the bitmaps, because init sets currentAge, floorclass and wallclass, which the
 * loading uses. While running, update steps sprite frames and walking, refreshPetValue drains
 * needs and picks what the cat does next, and draw renders the result. All three share petAction,
 * animation, the need counters and the sprite rectangles. saveAllData writes the state back, and
 * RecycleBitmaps and StopSounds release bitmaps and media players.
 */
package com.ralrilin.catcarefreebengal.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.util.Log;

import com.ralrilin.catcarefreebengal.R;

import java.util.Date;

public class GameAnimation {
	
	private static final String TAG = GameAnimation.class.getSimpleName();
	
	/**
	 * The pet's age since the game started, split into whole days, leftover hours and leftover
	 * minutes; refreshPetValue recomputes them and drawMenu prints them.
	 */
	private int minutes;
	private int hours;
	private int days;
	
	/**
	 * Top pixel of the sprite-sheet row chosen by setAnimation; flip moves sourceRect to this row
	 * before each draw of the cat.
	 */
	int offsetVal;
	
	SharedPreferences.Editor editor;
	
	public String wallText;
	public String floorText;
	public String shareText;
	public String maleText;
	public String femaleText;
	public String wonText;
	public String kittyWonText;
	public String drawText;
	public String weightText;
	public String ageText;
	public String genderText;
	public String stageText;
	public String dayNameText;
	private String genderVal;
	/**
	 * Stage labels indexed by currentAge thresholds (below 1.1, 1.1, 1.2, 1.4 and above); the
	 * constructor replaces the built-in values with string resources.
	 */
	String catagedesc[] = {"Baby","Kitten","Adult","Senior"};
	public String chooseGameText;
	public String otherGameText;
	/**
	 * Stage label for the current age, chosen in init and refreshPetValue and shown in the header
	 * and the menu.
	 */
	public String catdesc;
	
	/**
	 * Drawable names of the current floor and wall, such as floorflat7 or wall2; setFloor and
	 * setWall step the number after the prefix, and saveAllData persists the names.
	 */
	private String floorclass;
	private String wallclass;
	
	public String petName = "";
	
	private Context context;
	
	/**
	 * Sound players created at the end of the constructor; purr and sleep loop. The fields are
	 * final, so once StopSounds has released them this instance cannot play sound again.
	 */
	public final MediaPlayer mppurr;		
	public final MediaPlayer mpmeow;
	public final MediaPlayer mpmeow2;
	public final MediaPlayer mpeat;
	public final MediaPlayer mpsleep;


	/** Resource of the image to animate */
	public Bitmap bitmap;
	
	/**
	 * Floor drawable tiled over the play area, and the wall bitmap drawn centred just below the
	 * header band.
	 */
	public BitmapDrawable floor;
	public Bitmap wall;
	
	/**
	 * Toolbar button icons scaled to a share of display height; usrLight is a two-frame strip, the
	 * others are drawn whole.
	 */
	public Bitmap usrLight;	
	public Bitmap usrHand;
	public Bitmap usrPlay;
	public Bitmap usrFood;
	public Bitmap usrWater;
	public Bitmap usrLitter;
	
	public Bitmap config;
	
	/**
	 * Game choice icons scaled to 5% of display height; the left variants are mirrored copies made
	 * by flip(Bitmap) and mark the user's side in drawRsp.
	 */
	public Bitmap stein;
	public Bitmap steinleft;

	public Bitmap schere;
	public Bitmap schereleft;
	
	public Bitmap papier;
	public Bitmap papierleft;
	
	public Bitmap playagain;
	
	/**
	 * Small icons centred inside the six stat bars of the header.
	 */
	public Bitmap foodgame;
	public Bitmap watergame;
	public Bitmap lovegame;
	public Bitmap playgame;
	public Bitmap scopegame;
	public Bitmap sleepgame;
	
	public Bitmap bitmapDead;
	public Bitmap bitmapPresent;
	public Bitmap bitmaprsp;
	public Bitmap bitmapmice;
	
	/**
	 * Horizontal step in pixels per position update; navToFood raises both to 4 when it switches
	 * to a fast walk and puts them back to 3 on arrival.
	 */
	private int catspeed;
	private int catVx;
	/**
	 * Vertical step per position update: +1.5 for walks whose names contain down, -1.5 for up.
	 */
	private double catAngle;	
	/**
	 * Column of the cat frame inside the current sheet row; it counts up from startFrameNr and
	 * wraps when it reaches frameNr.
	 */
	private int currentFrame;
	/**
	 * Frame of the seven-frame present sheet, advanced only while presentClicked is set.
	 */
	public int currentFramePresent;
	public int spriteWidth;
	public int spriteHeight;
	public int spriteWidthPresent;
	public int spriteHeightPresent;	
	public Bitmap food;
	
	private Bitmap litter;
	public int spriteWidthFood;
	public int spriteHeightFood;
	
	public int spriteWidthLitter;
	public int spriteHeightLitter;
	
	public int spriteWidthusrLight;
	public int spriteHeightusrLight;
	
	/**
	 * Top-left corners of the cat and of the present on screen, in pixels.
	 */
	public int catX,catY,presentX,presentY;
	private Rect sourceRect;	
	private Rect sourceRectPresent;
	private Rect sourceRectFood;	 
	private Rect sourceRectLitter;	
	private Rect sourceRectusrLight;
	/**
	 * Cat frame rate. update waits 1000/fps ms per frame and refreshPetValue divides need rates by
	 * it, so it must not be zero; the code sets 1, 2, 4, 5 or 10.
	 */
	public int fps = 10;
	/**
	 * -1 when the cat walks or faces left, 1 for right; multiplied into every x step and used by
	 * draw to choose the mirrored sheet.
	 */
	private int direction = -1;
	private int frameNr;// number of frames in animation
	/**
	 * Frame of the light button: init sets 1 when the pet is restored asleep and 0 otherwise.
	 */
	public int currentFrameusrLight;
	/**
	 * Litter box frame: 0 is a clean box that can send the idle cat to goLitter, 1 is a used box
	 * that triples the hygiene drain in refreshPetValue.
	 */
	public int currentFrameLitter;
	/**
	 * Bowl frame: 0 is empty, 1 holds food and triggers goEating, 2 holds water and triggers
	 * goDrinking.
	 */
	public int currentFrameFood;
	/**
	 * Column the frame loop restarts from after currentFrame reaches frameNr.
	 */
	private int startFrameNr= 0;
	
	private long frameTicker;// the time of the last frame update
	
	/**
	 * Need counters. modifyValue keeps them within 0 to 100000, and drawStat maps 100000 to a full
	 * bar. Hygiene starts full, the others start half full.
	 */
	public int tired = 50000;
	public int hungry = 50000;
	public int thirsty = 50000;
	public int love = 50000;
	public int play = 50000;
	public int hygiene = 100000;
	
	/**
	 * Timestamp stored as "time" at the last save; init measures the time away from it and then
	 * resets it to the load time, and refreshPetValue measures elapsedTime from it.
	 */
	public long startTime;
	public long elapsedTime = 0;
	
	/**
	 * Milliseconds past startTime before the idle cat seeks a clean litter box; 60000 for a new
	 * game, 120000 after navToLitter reaches the box.
	 */
	public int nextLitter = 60000;
	/**
	 * Growth factor: it starts at 1.0, grows in init and refreshPetValue, is capped at 1.5, picks
	 * the stage label and scales the cat bitmap width, but only at construction.
	 */
	public float currentAge = 1.0f;
	public String petname;
	/**
	 * Only one cat sheet name exists, so cat always starts as yellow_game.
	 */
	String[] cats = {"yellow_game"};
	public String cat = cats[0];
	/**
	 * Starting weight picked by newGame, 2.0 to 2.3; refreshPetValue adds growth to it to get
	 * totalweight.
	 */
	private float startweight;
	
	/**
	 * totalweight is the weight shown in the menu; totaltime is the timestamp of game start that
	 * the age and weight are counted from.
	 */
	private float totalweight;
	private long totaltime;	
	
	/**
	 * True while the gift box is shown in place of the cat; init reads it with a default of true,
	 * so a fresh game starts with the box.
	 */
	public boolean present ;	
	
	/**
	 * Choices of the cat and of the user, 0, 1 or 2, matching the stein, schere and papier icons
	 * in drawRsp.
	 */
	public int rspResultCat;
	public int rspResultUser;
	
	/**
	 * Bounds for the cat's top-left corner, set in the constructor from the display and sprite
	 * sizes and enforced in update.
	 */
	private double minWidth;
	private double maxWidth;
	private double minHeight;
	private double maxHeight;
	
	/**
	 * Only Default is ever assigned to moveAction here.
	 */
	public enum MoveAction
	{
		Love,
		Food,
		Water,
		Litter,
		Default
	}
	
	/**
	 * update and the navigation methods search these names for up, down, Left, Right, walk and
	 * stand, and build new names with replace and valueOf, so renaming a walk constant breaks
	 * those lookups.
	 */
	public enum Animation {
		walkLeftdown,
		walkLeftup,
		walkRightdown,
		walkRightup,
		
		walkLeftdownfast,
		walkLeftupfast,
		walkRightdownfast,
		walkRightupfast,
		
		sleep,
		
		stand,		
		stand2,
		
		eat,
		drink,
		
		love,
		
		litter,
		animscratch,
		animclean,
		animclean2,
		animsniff,
		animslip
	 }
	
	/**
	 * Which way the sheet held in bitmap faces right now; flip updates it when it mirrors the
	 * sheet.
	 */
	public enum SpriteDirection {			
		left,
		right
	 }
		
	/**
	 * The constructor sets userAction to Default, and nothing else here changes it.
	 */
	public enum UserAction {
		Sleeping,
		Eating,
		Drinking,
		Loving,
		Cleaning,
		Default		
	 }
	
	/**
	 * The go states walk toward a target, Eating and Drinking run for a timed meal, Litter and
	 * LitterEnd cover the box visit, and Animation plays a random idle clip. init turns the
	 * transient states back into Idle on load.
	 */
	public enum PetAction {
		Sleeping,
		goEating,
		Eating,
		goDrinking,
		Drinking,
		Idle,
		Animation,
		goLitter,
		Litter,	
		LitterEnd,
		Loving
	 }
	
	/**
	 * Bowl position: 20% across, just above the lowest point the cat can reach.
	 */
	public int foodX;
	public int foodY;
	
	/**
	 * Litter box position: 60% across, on the same baseline as the bowl.
	 */
	public int litterX;
	public int litterY;
	
	/**
	 * Toolbar slot positions; the Start copies keep the first position computed in the
	 * constructor.
	 */
	public int usrLightX;
	public int usrLightY;	
	
	public int usrHandX;
	public int usrHandY;
	public int usrHandXStart;
	public int usrHandYStart;
	
	public int usrPlayX;
	public int usrPlayY;
	
	public int usrFoodX;
	public int usrFoodY;
	public int usrFoodXStart;
	public int usrFoodYStart;
	
	public int usrWaterX;
	public int usrWaterY;
	public int usrWaterXStart;
	public int usrWaterYStart;
	
	public int usrLitterX;
	public int usrLitterY;
	public int usrLitterXStart;
	public int usrLitterYStart;	
	
	/**
	 * wallTop is the header band height, adButtom a strip kept free at the bottom, and gameBottom
	 * the toolbar band above that strip.
	 */
	public int wallTop;
	public int adButtom;
	public int gameBottom;
	
	/**
	 * Overlay switches read by draw: the right-hand menu, the game choice view, a finished round,
	 * and a pending play bonus.
	 */
	public boolean menuvisible = false;
	public boolean rspvisible = false;
	public boolean rspResult = false;	
	public boolean rspCountRes = false;	
	
	private int displayWidth;
	private int displayHeight;
	
	/**
	 * animationStartTemp is the time the next idle clip may start; animationStandStartTemp is when
	 * stand last switched to stand2.
	 */
	private long animationStartTemp; 
	private long animationStandStartTemp; 
		
	/**
	 * animationStart is nonzero while an idle clip runs, animationTimeout is the random delay
	 * before it, and animationDuration is the loops left.
	 */
	private long animationStart;
	private int animationTimeout;	
	private int animationDuration;
	
	public PetAction petAction;
	public MoveAction moveAction;
	public UserAction userAction;
	
	public SpriteDirection spriteDirection;
	public Animation animation;
	
	/**
	 * Six idle clips that refreshPetValue picks from at random.
	 */
	public AnimationArray[] animArray;
	
	/**
	 * Time the cat reached the bowl; 0 when no meal is running. update ends the meal 10 s later.
	 */
	private long petEatingTime = 0;
	
	public int minCatWidth = 550;
	/**
	 * catclicked stops refreshPetValue from silencing sounds; loaded holds refreshPetValue off
	 * until the constructor has finished.
	 */
	public boolean catclicked = false;
	public boolean first = false;
	public boolean enablesound = true;
	public boolean loaded = false;
	public boolean dead;
	public boolean PlayGame = false;
	public boolean miceGame = false;
	
	/**
	 * Divisor of wallTop for the menu text size; 3 on screens narrower than 320 px.
	 */
	public float textfactor = 3.5f;
	
	public boolean isMale = true;
	public boolean presentClicked = false;
	SharedPreferences db;
	
	public GameAnimation(Context context, String name,boolean male, SharedPreferences storedb, Resources res, int catX, int catY, int totalFramesInWidth, int totalFramesinHeight,int width, int height) {
		
		// One editor is kept for the whole lifetime, and each setValue writes through it and
		// commits at once.
		db = storedb;
		editor = storedb.edit();
		
		// Header height is 9% of the display, e.g. 172 px on a 1920 px tall screen; screens
		// narrower than 320 px use a fixed 30 px and smaller menu text.
		wallTop = (int)(height*0.09d);
		if (width < 320)
		{
			wallTop = 30;
			textfactor = 3f;
		}
		
		// Strip height by width: 300 gives 0, 400 gives 50, 600 gives 60, 700 gives 100 and 1080
		// gives 90. A width of 0 or below fails the first test and gets 50.
		adButtom = 0;
		if(width > 0 && width < 320)
		{
			adButtom = 0;			
		}
		else if(width < 468)
		{
			adButtom = 50;
			
		}
		else if(width < 640)
		{
			adButtom = 60;
		}
		else if(width < 728)
		{
			adButtom = 100;
		}
		else
		{
			adButtom = 90;
		}
		
		// Toolbar band is 8% of the height, e.g. 153 px for 1920; getFloor and setFloor use the
		// same 8% so the floor stops above it.
		gameBottom = (int)(height*0.08d);
		
		// A null or empty name falls back to KITTY, which init then uses as the default for the
		// stored pet name.
		if ((name!=null && name != "" && name.length()>0))
		{
			petName = name;
		}
		else {
			petName = "KITTY";
		}
		
		// Set before populateDB, because init uses half of each as the default cat position.
		displayWidth = width;
		displayHeight = height;
		
	
		wallText = res.getString(R.string.wall_name);
		floorText = res.getString(R.string.floor_name);
		shareText = res.getString(R.string.share_name);
		weightText = res.getString(R.string.weight_name);
		ageText = res.getString(R.string.age_name);
		genderText = res.getString(R.string.gender);
		dayNameText = res.getString(R.string.day_name);
		stageText = res.getString(R.string.stage_name);
		maleText = res.getString(R.string.gender_male);
		femaleText = res.getString(R.string.gender_female);
		catagedesc[0]=res.getString(R.string.catdesc_1);
		catagedesc[1]=res.getString(R.string.catdesc_2);
		catagedesc[2]=res.getString(R.string.catdesc_3);
		catagedesc[3]=res.getString(R.string.catdesc_4);
		
		wonText= res.getString(R.string.won_name);
		kittyWonText= res.getString(R.string.lost_name);
		drawText= res.getString(R.string.draw_name);
		chooseGameText= res.getString(R.string.choosegame_name);
		otherGameText= res.getString(R.string.othergames_name);
		
		isMale = male;
		
		 
		// populateDB clears storage and sets first on a first run, and newGame then writes fresh
		// values and calls init; otherwise init alone restores the saved state. Either way init
		// runs before the bitmap loading below, which needs currentAge, floorclass and wallclass.
		populateDB();
		if (first){
			newGame();			
		}
		else
		{
			
			init();
		}
		
		// Width rounded down to a multiple of 8, with 352 as the minimum. Example: a 1080 px
		// display and currentAge 1.2 give 1296, which getResizedBitmapCatWidth rounds again and
		// which divides into eight 162 px columns.
		int catwidth = width/8*8;	
		
		if (width < 352)
		{
			catwidth = 352;
		}
		bitmap = getResizedBitmapCatWidth(getCatBitmap(res, cat),(int)(catwidth*currentAge));
		floor = getFloor(res, floorclass,width, height);
		wall = getWall(res, wallclass);
		
		// Toolbar icons are 6% of the height, the play icon 7%, and the config icon half of the
		// header height.
		usrLight = getResizedBitmap(BitmapFactory.decodeResource(res,R.drawable.light),(int)(height*0.06));
		usrHand = getResizedBitmap(BitmapFactory.decodeResource(res,R.drawable.hand),(int)(height*0.06));
		usrPlay = getResizedBitmap(BitmapFactory.decodeResource(res,R.drawable.gameicon),(int)(height*0.07));
		usrFood = getResizedBitmap(BitmapFactory.decodeResource(res,R.drawable.givefood),(int)(height*0.06));
		usrWater = getResizedBitmap(BitmapFactory.decodeResource(res,R.drawable.givewater),(int)(height*0.06));
		usrLitter = getResizedBitmap(BitmapFactory.decodeResource(res,R.drawable.catscope),(int)(height*0.06));
		config = getResizedBitmap(BitmapFactory.decodeResource(res,R.drawable.config),wallTop/2);
		
		// Game choice icons are half of 10% of the height; the left copies are mirrored so the
		// user's picks face the cat's.
		stein = getResizedBitmap(BitmapFactory.decodeResource(res,R.drawable.stein),(int)(height*0.1)/2);
		steinleft = flip(stein);
		
		schere = getResizedBitmap(BitmapFactory.decodeResource(res,R.drawable.schere),(int)(height*0.1)/2);
		schereleft = flip(schere);
		
		papier = getResizedBitmap(BitmapFactory.decodeResource(res,R.drawable.papier),(int)(height*0.1)/2);
		papierleft = flip(papier);
		
		playagain = getResizedBitmap(BitmapFactory.decodeResource(res,R.drawable.playagain),(int)(height*0.1)/2);
		
		// Bar icons are 2.5% of the height, small enough for the lower half of the header where
		// the bars sit.
		foodgame = getResizedBitmap(BitmapFactory.decodeResource(res,R.drawable.foodgame),(int)(height*0.05)/2);
		watergame = getResizedBitmap(BitmapFactory.decodeResource(res,R.drawable.watergame),(int)(height*0.05)/2);
		lovegame = getResizedBitmap(BitmapFactory.decodeResource(res,R.drawable.lovegame),(int)(height*0.05)/2);
		playgame = getResizedBitmap(BitmapFactory.decodeResource(res,R.drawable.gameicon_klein),(int)(height*0.05)/2);
		scopegame = getResizedBitmap(BitmapFactory.decodeResource(res,R.drawable.catscope),(int)(height*0.05)/2);
		sleepgame = getResizedBitmap(BitmapFactory.decodeResource(res,R.drawable.sleepgame),(int)(height*0.05)/2);
		
		// Dead icon at 13% of the height; the present sheet at 10%, with its width made a multiple
		// of its seven frames.
		bitmapDead = getResizedBitmap(BitmapFactory.decodeResource(res,R.drawable.deadicon),(int)(height*0.13));
		bitmapPresent = getResizedBitmapPresent(BitmapFactory.decodeResource(res,R.drawable.presentsprite),(int)(height*0.1));
		// rock-scissors-paper game icons
		bitmaprsp = getResizedBitmap(BitmapFactory.decodeResource(res,R.drawable.rsp),(int)(height*0.1));
		bitmapmice = getResizedBitmap(BitmapFactory.decodeResource(res,R.drawable.micegame),(int)(height*0.1));
		
		catspeed = 3;
		catVx = catspeed;
		catAngle = 0d;			
		currentFrame = 0;	
		
		currentFramePresent = 0;
		
		// Frame size by integer division of the scaled sheet, e.g. 1296 / 8 = 162 px wide.
		spriteWidth = bitmap.getWidth() / totalFramesInWidth;
		spriteHeight = bitmap.getHeight() / totalFramesinHeight;
		
		// The present sheet is one row of seven frames.
		spriteWidthPresent = bitmapPresent.getWidth() / 7;
		spriteHeightPresent = bitmapPresent.getHeight();
		
		// Food and litter sheets are scaled to three cat frames wide, so their size follows the
		// cat's; the bowl sheet has three frames (empty, food, water), the box sheet two, and the
		// light button two.
		food = getResizedBitmapWidth(getCatBitmap(res, "food"),spriteWidth*3);
		litter = getResizedBitmapWidth(getCatBitmap(res, "litter"),spriteWidth*3);
		
		spriteWidthFood = food.getWidth() / 3;
		spriteHeightFood = food.getHeight();
		
		spriteWidthLitter = litter.getWidth() / 2;
		spriteHeightLitter = litter.getHeight();
		
		spriteWidthusrLight = usrLight.getWidth() / 2;
		spriteHeightusrLight = usrLight.getHeight();
		
		// Each source rectangle starts on the first frame of the top row; draw and flip move them
		// later.
		sourceRect = new Rect(0, 0, spriteWidth, spriteHeight);
		
		sourceRectPresent = new Rect(0, 0, spriteWidthPresent, spriteHeightPresent);
		
		sourceRectFood = new Rect(0, 0, spriteWidthFood, spriteHeightFood);	
		sourceRectLitter = new Rect(0, 0, spriteWidthLitter, spriteHeightLitter);
		sourceRectusrLight = new Rect(0, 0, spriteWidthusrLight, spriteHeightusrLight);
		 
		// Zero, so the first update call advances a frame at once.
		frameTicker = 0l;
		
		// maxWidth keeps the whole frame on screen. minHeight is half the height in landscape and
		// 30% in portrait; maxHeight keeps the frame above the toolbar and strip. Example,
		// 1080x1920 portrait with 200 px frames: minHeight 576, maxHeight 1920 - 153 - 90 - 200 =
		// 1477.
		minWidth = 0d;
		maxWidth = displayWidth - minWidth - spriteWidth;		
		minHeight = displayWidth>displayHeight?displayHeight*0.5:displayHeight*0.3;
		maxHeight = displayHeight - gameBottom - adButtom - spriteHeight;
		
		// The bowl sits so that its bottom lies half a cat frame below the lowest cat position, so
		// the cat stands at its rim.
		foodX = (int)(displayWidth*0.2);
		foodY = (int)(maxHeight - spriteHeightFood +  spriteHeight/2);
		
		litterX = (int)(displayWidth*0.6);
		litterY = (int)(maxHeight - spriteHeightLitter + spriteHeight/2);	
		
		// The width is cut into twelve half-slots (integer W/6/2), and buttons sit at 0.75, 2.5,
		// 4.5, 6.5, 8.5 and 10.5 half-slots, e.g. 67, 225, 405, 585, 765 and 945 px on a 1080 px
		// screen. Each y centres the icon in the toolbar band above the strip.
		usrLightX = (int)((displayWidth/6/2)*0.75);
		usrLightY = displayHeight - gameBottom/2 - spriteHeightusrLight/2 - adButtom;		
		
		usrHandX = (int)((displayWidth/6/2)*2.5);
		usrHandXStart  = usrHandX;
		usrHandY = displayHeight - gameBottom/2 - usrHand.getHeight()/2 - adButtom;
		usrHandYStart  = usrHandY;
		
		usrPlayX = (int)((displayWidth/6/2)*4.5);
		usrPlayY = displayHeight - gameBottom/2 - usrPlay.getHeight()/2 - adButtom;		
		
		usrFoodX = (int)((displayWidth/6/2)*6.5);
		usrFoodXStart = usrFoodX;
		usrFoodY = displayHeight - gameBottom/2 - usrFood.getHeight()/2 - adButtom;
		usrFoodYStart = usrFoodY;
		
		usrWaterX =  (int)((displayWidth/6/2)*8.5);
		usrWaterXStart = usrWaterX;
		usrWaterY = displayHeight - gameBottom/2 - usrWater.getHeight()/2 - adButtom;
		usrWaterYStart = usrWaterY;
		
		usrLitterX =  (int)((displayWidth/6/2)*10.5);		
		usrLitterXStart = usrLitterX;
		usrLitterY = displayHeight - gameBottom/2 - usrLitter.getHeight()/2 - adButtom;
		usrLitterYStart = usrLitterY;
		
		moveAction = MoveAction.Default;
		userAction = UserAction.Default;
		spriteDirection = SpriteDirection.left;
		
		// A pet restored asleep shows the sleep row at once.
		animation = Animation.stand;
		
		if(petAction == PetAction.Sleeping)
		{
			animation = Animation.sleep;
		}
		
		// Both timers start now, so stand switches to stand2 after 3 s and the first idle clip is
		// timed from now.
		animationStandStartTemp = new Date().getTime();
		animationStartTemp = new Date().getTime();
		
		 
		animationStart = 0l;
		animationTimeout = 0;
		
		// setAnimation reads the cat bitmap height, so it must run after the bitmap is loaded.
		setAnimation(animation);
		
		loaded = true;
		
		// update counts each duration down once per full loop and ends the clip below zero, so
		// duration d plays d+1 loops: scratch runs 6 loops at 5 fps, and slip, with 0, runs one
		// loop at 4 fps.
		animArray = new AnimationArray[6];
		animArray[0] = new AnimationArray();
		animArray[0].animString="animscratch";
		animArray[0].animDuration=5;
		animArray[0].animFPS = 5;
		
		animArray[1] = new AnimationArray();
		animArray[1].animString="animclean";
		animArray[1].animDuration=4;
		animArray[1].animFPS = 5;
		
		animArray[2] = new AnimationArray();
		animArray[2].animString="animclean2";
		animArray[2].animDuration=3;
		animArray[2].animFPS = 5;
		
		animArray[3] = new AnimationArray();
		animArray[3].animString="walkRightup";
		animArray[3].animDuration= 10;
		animArray[3].animFPS = 10;
		
		animArray[4] = new AnimationArray();
		animArray[4].animString="animsniff";
		animArray[4].animDuration=2;
		animArray[4].animFPS = 5;
		
		animArray[5] = new AnimationArray();
		animArray[5].animString="animslip";
		animArray[5].animDuration=0;
		animArray[5].animFPS = 4;
		
		this.context = context;	
		
		// Purr and sleep loop until paused; meow, meow2 and eat play once per start.
		mppurr = MediaPlayer.create(context, R.raw.purr); 
		mppurr.setLooping(true);
		mpmeow = MediaPlayer.create(context, R.raw.meow); 
		mpmeow2 = MediaPlayer.create(context, R.raw.meow2); 
		mpeat = MediaPlayer.create(context, R.raw.eat); 
		mpsleep = MediaPlayer.create(context, R.raw.sleep); 
		mpsleep.setLooping(true);		
		
	}
	
	public BitmapDrawable getBg() {
		return floor;
	}

	public void setBg(BitmapDrawable bg) {
		this.floor = bg;
	}

	/**
	 * @return the bitmap
	 */
	public Bitmap getBitmap() {
		return bitmap;
	}

	/**
	 * @param bitmap the bitmap to set
	 */
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * @return the sourceRect
	 */
	public Rect getSourceRect() {
		return sourceRect;
	}

	/**
	 * @param sourceRect the sourceRect to set
	 */
	public void setSourceRect(Rect sourceRect) {
		this.sourceRect = sourceRect;
	}
	
	/**
	 * @return the framenr
	 */
	public int getFrameNr() {
		return frameNr;
	}

	/**
	 * @param frameNr the frameNr to set
	 */
	public void setFrameNr(int frameNr) {
		this.frameNr = frameNr;
	}

	/**
	 * @return the currentFrame
	 */
	public int getCurrentFrame() {
		return currentFrame;
	}
	
	/**
	 * @param currentFrame the currentFrame to set
	 */
	public void setCurrentFrame(int currentFrame) {
		this.currentFrame = currentFrame;
	}

	/**
	 * @return the fps
	 */
	public int getFPS() {
		return fps;
	}

	/**
	 * @param fps the fps to set
	 */
	public void setFPS(int fps) {
		this.fps = fps;
	}

	/**
	 * @return the spriteWidth
	 */
	public int getSpriteWidth() {
		return spriteWidth;
	}

	/**
	 * @param spriteWidth the spriteWidth to set
	 */
	public void setSpriteWidth(int spriteWidth) {
		this.spriteWidth = spriteWidth;
	}

	/**
	 * @return the spriteHeight
	 */
	public int getSpriteHeight() {
		return spriteHeight;
	}

	/**
	 * @param spriteHeight the spriteHeight to set
	 */
	public void setSpriteHeight(int spriteHeight) {
		this.spriteHeight = spriteHeight;
	}

	/**
	 * @return the x
	 */
	public int getCatX() {
		return catX;
	}

	/**
	 * @param x the x to set
	 */
	public void setCatX(int x) {
		this.catX = x;
	}

	/**
	 * @return the y
	 */
	public int getCatY() {
		return catY;
	}

	/**
	 * @param y the y to set
	 */
	public void setCatY(int y) {
		this.catY = y;
	}
	
	/**
	 * Selects the sprite row and frame range for the given animation
	 * @param animation the animation to show
	 */
	public void setAnimation(Animation animation) {
		
		this.animation = animation;
		// One twentieth of the sheet height is one row unit, so row n starts at n * offset; e.g. a
		// 2000 px sheet puts row 5 at 500.
		int offset = bitmap.getHeight() / 20;
		switch (animation) {		
		// Walk cases keep currentFrame so that switching between walk variants keeps the step
		// phase. Left and right share rows, because draw mirrors the whole sheet for facing.
		case walkLeftdown:
			
		case walkRightdown:
			startFrameNr=0;	
			frameNr = 8;
			offsetVal = offset * 0;
			break;
		case walkLeftup:
			
		case walkRightup:
			startFrameNr=0;	
			frameNr = 8;
			offsetVal = offset * 1;
			break;
			
		case walkLeftdownfast:
			
		case walkRightdownfast:
			startFrameNr=0;	
			frameNr = 6;
			offsetVal = offset * 2;
			break;
		case walkLeftupfast:
			
		case walkRightupfast:
			startFrameNr=0;	
			frameNr = 6;
			offsetVal = offset * 3;
			break;
		
		// Row 4 holds several clips by column range: sleep uses 0–1, stand 2 only, stand2 2–3 and
		// animslip 4–6.
		case sleep:
			startFrameNr=0;	
			currentFrame = 0;
			frameNr = 2;
			offsetVal = offset * 4;
			break;			
		case stand:
			
			startFrameNr=2;		
			currentFrame = 2;
			frameNr = 3;
			offsetVal = offset * 4;
			break;
		case stand2:
			
			startFrameNr=2;		
			currentFrame = 2;
			frameNr = 4;
			offsetVal = offset * 4;
			break;
			
		// Row 5 holds eat in columns 0–1 and love in 2–6.
		case eat:
			startFrameNr=0;	
			currentFrame = 0;
			frameNr = 2;
			offsetVal = offset * 5;
			break;	
			
		case love:
			startFrameNr=2;		
			currentFrame = 2;
			frameNr = 7;
			offsetVal = offset * 5;
			break;
			
		// Row 6 holds litter in columns 0–3 and scratch in 4–7.
		case litter:
			startFrameNr=0;	
			currentFrame = 0;
			frameNr = 4;
			offsetVal = offset * 6;
			break;
			
		case animscratch:
			
			startFrameNr=4;		
			currentFrame = 4;
			frameNr = 8;
			offsetVal = offset * 6;
			break;
			
		// Row 7 holds clean in columns 0–7 and clean2 in 4–7; sniff uses columns 0–3 of row 9.
		case animclean:
			
			startFrameNr=0;		
			currentFrame = 0;
			frameNr = 8;
			offsetVal = offset * 7;
			break;
			
		case animclean2:
			
			startFrameNr=4;		
			currentFrame = 4;
			frameNr = 8;
			offsetVal = offset * 7;
			break;
	
		case animsniff:
			startFrameNr=0;	
			currentFrame = 0;
			frameNr = 4;
			offsetVal = offset * 9;
			break;			
	
	        
		case animslip:
			
			startFrameNr=4;		
			currentFrame = 4;
			frameNr = 7;
			offsetVal = offset * 4;     	
			break;
		// Any other value keeps the previous frame range and row.
		default:
			break;
		}
	}
	
	/**
	 * Update the animation
	 * @param gameTime the game time
	 */
	public void update(long gameTime) {	
		
		
		// Opening the present steps one frame every 66 ms, independent of fps. After frame 6 the
		// box is gone for good and its sheet is recycled, and from then on draw shows the cat.
		if (!dead && presentClicked)
		{
			if (gameTime > frameTicker + 66) 
			{
				frameTicker = gameTime;				
				currentFramePresent++;
				
				if (currentFramePresent>=7)
				{
					presentClicked = false;
					present = false;
					bitmapPresent.recycle();	
				}
			}
		}
		else
		{
			if (!dead && !present)
			{
				// A frame steps once 1000/fps ms have passed: 100 ms at fps 10, 500 ms at fps 2.
				if (gameTime > frameTicker + (1000 / fps)) 
				{
					frameTicker = gameTime;				
					currentFrame++;
					if (currentFrame >= frameNr) 
					{
						// End of a loop, e.g. stand2 plays columns 2 and 3, wraps to 2 and is
						// switched back to stand.
						currentFrame = startFrameNr;	
						
						if (animation.name().equals("stand2"))
						{						
							animation = Animation.stand;
							setAnimation(animation);
						}
						
						// A finished litter visit makes the cat leave walking left-up, marks the
						// box used and takes 30000 off hygiene. The row for the walk is set by the
						// setAnimation call in the position block below, since the name contains
						// up.
						if (petAction == PetAction.Litter)
						{						
							petAction = PetAction.LitterEnd;
							animation = Animation.walkLeftup;
							direction = -1;
							currentFrameLitter = 1;
							
							fps = 10;
							hygiene = hygiene - 30000;
						}
						
						// LitterEnd ends only when the cat is in the left half of the screen, and
						// this is checked only at a loop end.
						if (petAction == PetAction.LitterEnd && catX < displayWidth/2)
						{
							petAction = PetAction.Idle;
							animation = Animation.stand;
							setAnimation(animation);
						}
						
						if (petAction == PetAction.Animation && animationStart != 0l)
						{
							// Example: duration 2 becomes 1, 0 and -1 after loops one to three, so
							// the clip ends after the third. Cleaning clips reward hygiene on
							// completion.
							animationDuration--;
								
							if (animationDuration<0)
							{
								animationStart = 0l;
								animationTimeout = 0;									
								petAction = PetAction.Idle;									
								
								if(animation.name().equals("animclean"))
								{
									hygiene += 3000;
								}
								else if (animation.name().equals("animclean2"))
								{
									hygiene += 1500;
								}
								
								animation = Animation.stand;
								
								fps = 10;
								
								setAnimation(animation);
							}
						}							
					}
					
					// Keep the bowl, box and light frame counters inside their strips.
					if (currentFrameFood >= 3) 
					{
						currentFrameFood = 0;						
					}
					
					if (currentFrameLitter >= 2) 
					{
						currentFrameLitter = 0;
					}
					
					if (currentFrameusrLight >= 2) 
					{
						currentFrameusrLight = 0;
					}
					
					// stand turns into stand2 once 3 s of clock time have passed since the last
					// switch, measured with Date rather than gameTime.
					if (animation.name().equals("stand") && new Date().getTime() - animationStandStartTemp > 3000l)
					{
						animation = Animation.stand2;
						animationStandStartTemp = new Date().getTime();				
						setAnimation(animation);
					}
					
					// A meal ends 10 s after arrival: it adds 40000 to thirst or hunger, which
					// modifyValue later caps, and empties the bowl.
					if ((petAction == PetAction.Eating || petAction == PetAction.Drinking) && petEatingTime!=0l && new Date().getTime() - petEatingTime > 10000l)
					{
						animation = Animation.stand;
						petEatingTime = 0l;
						
						if(petAction == PetAction.Drinking)
						{
							thirsty = thirsty + 40000;
						}
						else 
						{
							hungry = hungry + 40000;
						}
						currentFrameFood =0;
						petAction = PetAction.Idle;
					}
					
				}
			
					
					// update position
					if((animation.name().indexOf("down")>=0 || animation.name().indexOf("up")>=0))
					{
						// This block runs on every update call, not only when a frame advances, so
						// walking speed follows the call rate. Only walk names contain up or down.
						if (animation.name().indexOf("down")>=0)
						{
							catAngle=1.5;
						}
						else if (animation.name().indexOf("up")>=0)
						{
							catAngle=-1.5;
						}
						else
						{
							catAngle=0;
						}
						
						if (petAction == PetAction.goEating)
						{
							navToFood(catAngle,false);
						}
						else if (petAction == PetAction.goDrinking)
						{
							navToFood(catAngle,true);
						}
						else if (petAction == PetAction.goLitter)
						{
							navToLitter(catAngle);
						}
						else
						{
							setCatX(getCatX() + catVx * direction);
							// The int cast truncates, so for y = 100 a down step gives (int)101.5
							// = 101 (+1) and an up step gives (int)98.5 = 98 (-2).
							setCatY((int)(getCatY() + catAngle));
						}
						
						
						// Only one edge is handled per call, because of the else-if chain. replace
						// plus valueOf always finds a constant, since every walk name has
						// Left/Right and up/down twins; a name already on the target side is left
						// unchanged.
						if (getCatX() > maxWidth)
						{
							direction = -1;
							animation = Animation.valueOf(animation.name().replace("Right", "Left"));
						}
						else if (getCatY() > maxHeight)
						{
							animation = Animation.valueOf(animation.name().replace("down", "up"));
						}
						else if (getCatY() < minHeight)
						{
							if(animation.name().indexOf("up")>=0)
							{				
							animation = Animation.valueOf(animation.name().replace("up", "down"));
							}
						}
						else if (getCatX() < minWidth)
						{
							direction = 1;
							animation = Animation.valueOf(animation.name().replace("Left", "Right"));
						}
						
						// Refreshes the row for a name that may have changed above.
						setAnimation(animation);
					}
			}
		}	
	}
	
	/**
	 * Keeps the cat sheet facing toDirection and moves sourceRect to row offsetVal. When the
	 * facing changes, bitmap becomes a horizontally mirrored copy of src and src is recycled, so
	 * src must be the current bitmap. Mirroring reverses the column order, which draw undoes with
	 * 7 - currentFrame. Exceptions and OutOfMemoryError are logged after a GC request; if the copy
	 * fails, spriteDirection stays as it was and the mirror is tried again on the next draw.
	 */
	public void flip(Bitmap src, SpriteDirection toDirection, int offsetVal) {                
		
		try
		{
			try
			{
				if (toDirection != spriteDirection)
				{					
						Matrix matrix = new Matrix();                                                    
						matrix.preScale(-1.0f, 1.0f); 	
						
						bitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
						src.recycle();
						sourceRect.offsetTo(sourceRect.left, offsetVal);  
						
						spriteDirection = toDirection;
				}
				else
				{
					sourceRect.offsetTo(sourceRect.left, offsetVal);					
				}
			}
			catch(Exception ex)
			{
				System.gc();
				Log.d(TAG,"CATEX " + ex.toString());
			}	
		}
		catch(OutOfMemoryError err)
		{
			System.gc();
			Log.d(TAG,"CATEX " + err.toString());
		}
         
        
	}
	
	/**
	 * Returns a new mirrored copy and leaves src untouched, so both can be drawn.
	 */
	public Bitmap flip(Bitmap src) {                        
		
		Matrix matrix = new Matrix();                                                    
		matrix.preScale(-1.0f, 1.0f);                 
		Bitmap bitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);                                
		return bitmap;                        
	} 
	
	/**
	 * Draw the GameAnimation at the correct position
	 * @param canvas the Canvas object to draw on
	 */
	public void draw(Canvas canvas) {	
		
		
		// Header: a dark blue band of height wallTop, with an orchid upper half (less 5 px) that
		// holds the name and stage label.
		Paint paintbg = new Paint();
		paintbg.setColor(Color.rgb(0,0,139));
		canvas.drawRect(0,0,displayWidth,wallTop,paintbg); 
		
		Paint paintbg2 = new Paint();
		paintbg2.setColor(Color.rgb(218,112,214));
		canvas.drawRect(0,0,displayWidth,wallTop/2 - 5,paintbg2); 
		
		Paint textPaint = new Paint();		
		textPaint.setColor(Color.WHITE);		
		textPaint.setTextAlign(Paint.Align.CENTER);		
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		textPaint.setTextSize(wallTop/4);	
		
		int xPos = (canvas.getWidth() / 2);
	    // Subtracting half of descent plus ascent (ascent is negative) centres the text vertically
	    // on wallTop/4.
	    int yPos = (int) (wallTop/4 - ((textPaint.descent() + textPaint.ascent()) / 2)) ; 
		
	    // Names longer than 20 characters are cut to 20 and end with "...".
	    canvas.drawText((petname.length()>20?petname.substring(0,20) + "...":petname), xPos, yPos, textPaint);
	    
	    Paint textPaint2 = new Paint();		
		textPaint2.setColor(Color.WHITE);		
		textPaint2.setTextAlign(Paint.Align.RIGHT);		
		textPaint2.setTypeface(Typeface.DEFAULT_BOLD);
		textPaint2.setTextSize(wallTop/4);	
		
		xPos = (canvas.getWidth());
	    yPos = (int) (wallTop/4 - ((textPaint2.descent() + textPaint2.ascent()) / 2)) ; 
		
	    canvas.drawText((catdesc.length()>20?catdesc.substring(0,20) + "...":catdesc), xPos, yPos, textPaint2);
	    
		
		// The header is split into seven equal columns: six bars fill the first six, each inset 10
		// px on the left (the first 5 px), and the config icon takes the last. Example for 700 px:
		// 5–100, 110–200, 210–300, 310–400, 410–500, 510–600.
		int displayWidthStat = displayWidth/7;
		float diaplyWidthLeft = displayWidthStat;
		
		drawStat(canvas, 5f,Color.RED,  displayWidthStat,hungry,foodgame);
		drawStat(canvas, diaplyWidthLeft+10f,Color.rgb(0,191,255), diaplyWidthLeft+ diaplyWidthLeft,thirsty,watergame);
		
		diaplyWidthLeft += displayWidthStat;
		drawStat(canvas, diaplyWidthLeft+10f,Color.GREEN, diaplyWidthLeft + displayWidthStat,love,lovegame);
		
		diaplyWidthLeft += displayWidthStat;		
		drawStat(canvas, diaplyWidthLeft+10f,Color.YELLOW, diaplyWidthLeft + displayWidthStat,play,playgame);
		
		diaplyWidthLeft += displayWidthStat;
		drawStat(canvas, diaplyWidthLeft+10f,Color.BLUE, diaplyWidthLeft + displayWidthStat,hygiene,scopegame);
		
		diaplyWidthLeft += displayWidthStat;
		drawStat(canvas, diaplyWidthLeft+10f,Color.rgb(173,216,230), diaplyWidthLeft + displayWidthStat,tired,sleepgame);
		
		//draw config icon
		canvas.drawBitmap(config, displayWidth - config.getWidth(),wallTop/2,null);
		
		// draw floor
		 floor.draw(canvas);
		// draw wall pattern		
		 canvas.drawBitmap(wall,(displayWidth - wall.getWidth())/2,wallTop,null);
		
		// draw food
		Rect destRectFood = new Rect(	foodX, 
										foodY,
										foodX + spriteWidthFood,
										foodY + spriteHeightFood);
		
		// sourceRectFood is recomputed further down in this method, so a changed bowl frame shows
		// on the following draw.
		canvas.drawBitmap(food, sourceRectFood, destRectFood, null);
		
		// draw litter
		Rect destRectLitter = new Rect(	litterX, 
										litterY,
										litterX + spriteWidthLitter,
										litterY + spriteHeightLitter);
		
		canvas.drawBitmap(litter, sourceRectLitter, destRectLitter, null);
		
		if (!dead)
		{
			if(!present)
			{
				// Mirror the sheet to match direction and select the row set by setAnimation.
				flip(bitmap,direction == -1?SpriteDirection.left:SpriteDirection.right, offsetVal);
				
				if(spriteDirection == SpriteDirection.right)
				{					
					// In the mirrored sheet, frame 0 sits in column 7, frame 1 in column 6, and so
					// on.
					sourceRect.left =  (7-currentFrame)* spriteWidth;	
				}
				else
				{
					sourceRect.left =  currentFrame * spriteWidth;
				}
				
				sourceRect.right =  sourceRect.left + spriteWidth;
				
				sourceRectFood.left =  currentFrameFood * spriteWidthFood;
				sourceRectFood.right =  sourceRectFood.left + spriteWidthFood;
				
				sourceRectLitter.left =  currentFrameLitter * spriteWidthLitter;
				sourceRectLitter.right =  sourceRectLitter.left + spriteWidthLitter;
				
				sourceRectusrLight.left =  currentFrameusrLight * spriteWidthusrLight;
				sourceRectusrLight.right =  sourceRectusrLight.left + spriteWidthusrLight;			    
				
				// draw pet
				Rect destRect = new Rect(	getCatX(), 
						getCatY(),
						getCatX() + spriteWidth,
						getCatY() + spriteHeight);
				
				canvas.drawBitmap(bitmap, sourceRect, destRect, null);
				try
				{
					// Once the cat is shown, the present sheet is no longer needed; any failure is
					// only logged.
					bitmapPresent.recycle();					
				}
				catch(Exception ex)
				{
					Log.d(TAG, "CATEX: " + ex.toString());
				}
				
				// A translucent black layer over the play area shows the sleeping room, except
				// while a game overlay is open.
				if (petAction == PetAction.Sleeping && !PlayGame)
				{
					Paint paintbgsleep = new Paint();
					paintbgsleep.setARGB(80,0,0,0);
					canvas.drawRect(0,wallTop,displayWidth,displayHeight-adButtom - gameBottom,paintbgsleep);				
					
				}
			}
			else
			{
				// The present frame is centred on screen and skipped once its sheet has been
				// recycled.
				if ((bitmapPresent!=null && !bitmapPresent.isRecycled()))
				{
					sourceRectPresent.left = currentFramePresent * spriteWidthPresent;
					sourceRectPresent.right = sourceRectPresent.left + spriteWidthPresent;
					presentX = (displayWidth/2) - spriteWidthPresent/2;
					presentY = (displayHeight/2) - spriteHeightPresent/2;
					
					Rect destRectPresent = new Rect(presentX, 
													presentY, 
													presentX + spriteWidthPresent , 
													presentY + spriteHeightPresent );
					
					canvas.drawBitmap(bitmapPresent, sourceRectPresent, destRectPresent, null);
				}
			}
		}
		else
		{
			// A dead pet shows only the centred dead icon; needs and toolbar are still drawn.
			canvas.drawBitmap(bitmapDead, displayWidth/2 - bitmapDead.getWidth()/2, displayHeight/2 - bitmapDead.getHeight()/2, null);
		}
		
		// draw usr buttons light
		Rect destRectusrLight = new Rect(	usrLightX, 
				usrLightY,
				usrLightX + spriteWidthusrLight,
				usrLightY + spriteHeightusrLight);

		canvas.drawBitmap(usrLight, sourceRectusrLight, destRectusrLight, null);
		
		
		canvas.drawBitmap(usrHand,usrHandX,usrHandY,null);
		
		canvas.drawBitmap(usrPlay,usrPlayX,usrPlayY,null);
		
		canvas.drawBitmap(usrFood,usrFoodX,usrFoodY,null);
		
		canvas.drawBitmap(usrWater,usrWaterX,usrWaterY,null);
				
		canvas.drawBitmap(usrLitter,usrLitterX,usrLitterY,null);
		
		// Overlay priority: mice game over the choice game over the game menu; the settings menu
		// draws last and sits on top.
		if (PlayGame)
		{
			if (miceGame)
			{
				drawMiceGame(canvas);
			}
			else if (rspvisible)
			{
				drawRsp(canvas);
			}
			else
			{
				drawPlayGameMenu(canvas);
			}
		}
		
		if (menuvisible)
		{
			drawMenu(canvas);
		}
		
	}
	
	/**
	 * Draws the info and settings panel over the right half: four text rows (age, gender, weight,
	 * stage) and four rounded buttons (floor, wall, other games, share), all placed in half-header
	 * steps below twice the header height.
	 */
	public void drawMenu(Canvas canvas)
	{
		
		
		Paint paintbg = new Paint();		
		paintbg.setARGB(150,0,0,0);	
		canvas.drawRect(displayWidth/2,wallTop,displayWidth,displayHeight - adButtom,paintbg);	
		
		Paint textPaint2 = new Paint();		
		textPaint2.setColor(Color.WHITE);		
		textPaint2.setTextAlign(Paint.Align.CENTER);		
		textPaint2.setTypeface(Typeface.DEFAULT_BOLD);
		textPaint2.setTextSize((int)(wallTop/textfactor));
		
		int xPos = (canvas.getWidth() / 2);
	    // Text is centred at three quarters of the width, the middle of the panel, e.g. x = 810 on
	    // 1080 px.
	    xPos = xPos + xPos/2;
	    
	    // Rows step by wallTop/2 from wallTop*2, e.g. with wallTop 172 at 344, 430, 516 and 602.
	    int yPos = wallTop*2;
	    canvas.drawText(ageText + ": " + days + "d " + hours + "h " + minutes + "min", xPos, yPos , textPaint2);
	    
	    Paint textPaint23 = new Paint();		
		textPaint23.setColor(Color.WHITE);		
		textPaint23.setTextAlign(Paint.Align.CENTER);		
		textPaint23.setTypeface(Typeface.DEFAULT_BOLD);
		textPaint23.setTextSize((int)(wallTop/textfactor));
		
		xPos = (canvas.getWidth() / 2);
	    xPos = xPos + xPos/2;
	    
	    yPos = (wallTop*2) +  (wallTop/2);	    
	    // Only the stored value Male shows the male text; any other value shows the female text.
	    canvas.drawText(genderText + ": " + (genderVal.equals("Male")?maleText:femaleText) , xPos , yPos , textPaint23);
	    
	    Paint textPaint234 = new Paint();		
		textPaint234.setColor(Color.WHITE);		
		textPaint234.setTextAlign(Paint.Align.CENTER);		
		textPaint234.setTypeface(Typeface.DEFAULT_BOLD);
		textPaint234.setTextSize((int)(wallTop/textfactor));
		
		xPos = (canvas.getWidth() / 2);
	    xPos = xPos + xPos/2;
	    
	    yPos = (wallTop*2) +  (wallTop/2*2);	    
	    canvas.drawText(weightText + ": " + totalweight + " lbs" , xPos , yPos , textPaint234);
	    
	    Paint textPaint2345 = new Paint();		
		textPaint2345.setColor(Color.WHITE);		
		textPaint2345.setTextAlign(Paint.Align.CENTER);		
		textPaint2345.setTypeface(Typeface.DEFAULT_BOLD);
		textPaint2345.setTextSize((int)(wallTop/textfactor));
		
		xPos = (canvas.getWidth() / 2);
	    xPos = xPos + xPos/2;
	    
	    yPos = (wallTop*2) +  (wallTop/2*3);	    
	    canvas.drawText(stageText + ": " + catdesc , xPos , yPos , textPaint2345);
		
	    Paint paintbg1 = new Paint();		
		paintbg1.setARGB(255,20,20,20);
		// Each button spans 4.2 to 5.3 half-steps (then 6.2–7.3, 8.2–9.3, 10.2–11.3) below
		// wallTop*2, inset 10% of the half width on each side, shaded from grey at the top to near
		// black at the bottom. With wallTop 172 the first box runs from y 705 to 799.
		final Shader shader = new LinearGradient(displayWidth/2 + (displayWidth/2)*0.1f, 
			    (int)(wallTop*2 + 4.2*(wallTop/2)),displayWidth/2 + (displayWidth/2)*0.1f, 
			    (int)(wallTop*2 + 5.3*(wallTop/2)) ,		      
			    Color.rgb(80,80,80),Color.rgb(25,25,25), 
			    Shader.TileMode.CLAMP);						
		paintbg1.setShader(shader);	
	
		RectF rect = new RectF();		
		rect.set(displayWidth/2 + (displayWidth/2)*0.1f, 
				  (int)(wallTop*2 + 4.2*(wallTop/2)),
				   displayWidth - (displayWidth/2)*0.1f,
				   (int)(wallTop*2 + 5.3*(wallTop/2)));
		
		canvas.drawRoundRect(rect, wallTop/3, wallTop/3, paintbg1);
		
		Paint textPaint24 = new Paint();		
		textPaint24.setColor(Color.WHITE);		
		textPaint24.setTextAlign(Paint.Align.CENTER);		
		textPaint24.setTypeface(Typeface.DEFAULT_BOLD);
		textPaint24.setTextSize(wallTop/3);
		
		xPos = (canvas.getWidth() / 2);
	    xPos = xPos + xPos/2;
	    // Labels sit on half-steps 5, 7, 9 and 11, inside their boxes; e.g. 774 for the first box
	    // above.
	    yPos = (wallTop*2) + (wallTop/2*5);	    
	    canvas.drawText(floorText, xPos , yPos , textPaint24); 
					
		Paint paintbg2 = new Paint();		
		paintbg2.setARGB(255,20,20,20);
		final Shader shader2 = new LinearGradient(displayWidth/2 + (displayWidth/2)*0.1f, 
			    (int)(wallTop*2 + 6.2*(wallTop/2)),displayWidth/2 + (displayWidth/2)*0.1f, 
			    (int)(wallTop*2 + 7.3*(wallTop/2)) ,		      
			    Color.rgb(80,80,80),Color.rgb(25,25,25), 
			    Shader.TileMode.CLAMP);						
		paintbg2.setShader(shader2);	
	
		RectF rect1 = new RectF();
		rect1.set(displayWidth/2 + (displayWidth/2)*0.1f, 
				  (int)(wallTop*2 + 6.2*(wallTop/2)),
				   displayWidth - (displayWidth/2)*0.1f,
				   (int)(wallTop*2 + 7.3*(wallTop/2)));
		
		canvas.drawRoundRect(rect1, wallTop/3, wallTop/3, paintbg2);
		
		Paint textPaint25 = new Paint();		
		textPaint25.setColor(Color.WHITE);		
		textPaint25.setTextAlign(Paint.Align.CENTER);		
		textPaint25.setTypeface(Typeface.DEFAULT_BOLD);
		textPaint25.setTextSize(wallTop/3);
		
		xPos = (canvas.getWidth() / 2);
	    xPos = xPos + xPos/2;
	    yPos = (wallTop*2) + (wallTop/2*7);	    
	    canvas.drawText(wallText, xPos , yPos , textPaint25);
		
		Paint paintbg3 = new Paint();		
		paintbg3.setARGB(255,20,20,20);
		final Shader shader4 = new LinearGradient(displayWidth/2 + (displayWidth/2)*0.1f, 
			    (int)(wallTop*2 + 8.2*(wallTop/2)),displayWidth/2 + (displayWidth/2)*0.1f, 
			    (int)(wallTop*2 + 9.3*(wallTop/2)) ,		      
			    Color.rgb(80,80,80),Color.rgb(25,25,25), 
			    Shader.TileMode.CLAMP);						
		paintbg3.setShader(shader4);	
	
		RectF rect2 = new RectF();
		rect2.set(displayWidth/2 + (displayWidth/2)*0.1f, 
				  (int)(wallTop*2 + 8.2*(wallTop/2)),
				   displayWidth - (displayWidth/2)*0.1f,
				   (int)(wallTop*2 + 9.3*(wallTop/2)));
		
		canvas.drawRoundRect(rect2, wallTop/3, wallTop/3, paintbg3);
		
		Paint textPaint26 = new Paint();		
		textPaint26.setColor(Color.WHITE);		
		textPaint26.setTextAlign(Paint.Align.CENTER);		
		textPaint26.setTypeface(Typeface.DEFAULT_BOLD);
		textPaint26.setTextSize(wallTop/3);
		
		xPos = (canvas.getWidth() / 2);
	    xPos = xPos + xPos/2;
	    yPos = (wallTop*2) + (wallTop/2*9);	    
	    canvas.drawText(otherGameText, xPos , yPos , textPaint26);
		
		Paint paintbg4 = new Paint();		
		paintbg4.setARGB(255,20,20,20);
		final Shader shader6 = new LinearGradient(displayWidth/2 + (displayWidth/2)*0.1f, 
			    (int)(wallTop*2 + 10.2*(wallTop/2)),displayWidth/2 + (displayWidth/2)*0.1f, 
			    (int)(wallTop*2 + 11.3*(wallTop/2)) ,		      
			    Color.rgb(80,80,80),Color.rgb(25,25,25), 
			    Shader.TileMode.CLAMP);						
		paintbg4.setShader(shader6);	
	
		RectF rect3 = new RectF();
		rect3.set(displayWidth/2 + (displayWidth/2)*0.1f, 
				  (int)(wallTop*2 + 10.2*(wallTop/2)),
				   displayWidth - (displayWidth/2)*0.1f,
				   (int)(wallTop*2 + 11.3*(wallTop/2)));
		
		canvas.drawRoundRect(rect3, wallTop/3, wallTop/3, paintbg4);
		
		Paint textPaint27 = new Paint();		
		textPaint27.setColor(Color.WHITE);		
		textPaint27.setTextAlign(Paint.Align.CENTER);		
		textPaint27.setTypeface(Typeface.DEFAULT_BOLD);
		textPaint27.setTextSize(wallTop/3);
		
		xPos = (canvas.getWidth() / 2);
	    xPos = xPos + xPos/2;
	    yPos = (wallTop*2) + (wallTop/2*11);	    
	    canvas.drawText(shareText, xPos , yPos , textPaint27);	    
	    
	}
	
	/**
	 * Dims the play area and draws a close mark; the text is left-aligned and starts wallTop/3
	 * from the right edge.
	 */
	public void drawMiceGame(Canvas canvas)
	{		
		Paint paintbg = new Paint();		
		paintbg.setARGB(150,0,0,0);	
		canvas.drawRect(0,wallTop,displayWidth,displayHeight - gameBottom - adButtom,paintbg);
		
		Paint textPaint2 = new Paint();		
		textPaint2.setColor(Color.rgb(224,224,224));		
		textPaint2.setTypeface(Typeface.DEFAULT_BOLD);
		textPaint2.setTextSize(wallTop/3);
		
		
		
		int xPos = canvas.getWidth() - (wallTop/3);
	    
	    int yPos = wallTop + (wallTop/3);
	    
		canvas.drawText("X", xPos , yPos , textPaint2);
					
		
	}
	
	public void drawRsp(Canvas canvas)
	{		
		// The play area height is split into quarters: the result text goes at half a quarter, the
		// choices at quarters one to three, and play-again at 3.5.
		int diff = (displayHeight - gameBottom - wallTop - adButtom);
		int ysplitter = diff/4;
		
		Paint paintbg = new Paint();		
		paintbg.setARGB(150,0,0,0);	
		canvas.drawRect(0,wallTop,displayWidth,displayHeight - gameBottom - adButtom,paintbg);
		
		Paint textPaint2 = new Paint();		
		textPaint2.setColor(Color.rgb(224,224,224));		
		textPaint2.setTypeface(Typeface.DEFAULT_BOLD);
		textPaint2.setTextSize(wallTop/3);
		
		
		
		int xPos = canvas.getWidth() - (wallTop/3);
	    
	    int yPos = wallTop + (wallTop/3);
	    
		canvas.drawText("X", xPos , yPos , textPaint2);
		
		if (!rspResult)
		{
			// Before a result, all three picks of the user are offered, one per row.
			canvas.drawBitmap(steinleft,(displayWidth/5),(wallTop + ysplitter),null);
			canvas.drawBitmap(schereleft,(displayWidth/5),(wallTop + ysplitter*2),null);
			canvas.drawBitmap(papierleft,(displayWidth/5),(wallTop + ysplitter*3),null);
		}
		
		if (rspResult)
		{
			// 3 = kitty won, 2 = draw, 1 = user won
			int winMultiplier;
			// With 0 = stein, 1 = schere, 2 = papier, the cat wins when the user picked (cat + 1)
			// mod 3 and the user wins when the cat picked (user + 1) mod 3; anything else,
			// including values outside 0–2, counts as a draw.
			if ((rspResultCat == 0 && rspResultUser == 1)||
				(rspResultCat == 1 && rspResultUser == 2)||
				(rspResultCat == 2 && rspResultUser == 0))
			{
				winMultiplier = 3;
			}
			else if ((rspResultCat == 0 && rspResultUser == 2)||
					 (rspResultCat == 1 && rspResultUser == 0)||
					 (rspResultCat == 2 && rspResultUser == 1))
			{
				winMultiplier = 1;
			}
			else 
			{
				winMultiplier = 2;
			}
			
			// The bonus is added once per round, since the flag is cleared here while the result
			// stays on screen: 9000 play when the cat wins, 6000 for a draw, 3000 when the user
			// wins.
			if (rspCountRes)
			{
				play = play + winMultiplier * 3000;
				rspCountRes = false;
			}
			
			
			Paint textPaint21 = new Paint();		
			textPaint21.setColor(Color.RED);		
			textPaint21.setTextAlign(Paint.Align.CENTER);		
			textPaint21.setTypeface(Typeface.DEFAULT_BOLD);
			textPaint21.setTextSize(wallTop/3);
			
			xPos = (canvas.getWidth() / 2);		    
		    
		    yPos = wallTop + ysplitter/2;
		    
		    String text = (winMultiplier==3?(petname.length()>20?petname.substring(0,20) + "...":petname)+ " " + kittyWonText:(winMultiplier==2?drawText :wonText));
		    
			canvas.drawText(text , xPos , yPos , textPaint21);
			
			// Only the user's pick stays visible, in its own row; the cat's pick goes in the
			// middle row on the right.
			if (rspResultUser == 0)
			{
				canvas.drawBitmap(steinleft,(displayWidth/5),(wallTop + ysplitter),null);
			}
			else if (rspResultUser == 1)
			{
				canvas.drawBitmap(schereleft,(displayWidth/5),(wallTop +ysplitter*2),null);
			}
			else
			{
				canvas.drawBitmap(papierleft,(displayWidth/5),(wallTop +ysplitter*3),null);
			}
			
			
			canvas.drawBitmap((rspResultCat==0?stein:(rspResultCat==1?schere:papier)),displayWidth - (displayWidth/5) - stein.getWidth(),(wallTop +ysplitter*2),null);
			
			canvas.drawBitmap(playagain,(displayWidth/2) - playagain.getWidth()/2,(float) (wallTop +ysplitter*3.5),null);
			
			
		}
		
	}
	
/**
 * Game choice overlay: a title at half a quarter of the play area, a close mark at the top right,
 * and two game icons in the first quarter row with a fifth of the width as margin on each side.
 */
public void drawPlayGameMenu(Canvas canvas)
	{		
		int diff = (displayHeight - gameBottom - wallTop - adButtom);
		int ysplitter = diff/4;
		
		Paint paintbg = new Paint();		
		paintbg.setARGB(150,0,0,0);	
		canvas.drawRect(0,wallTop,displayWidth,displayHeight - gameBottom - adButtom,paintbg);
		
		Paint textPaint2 = new Paint();		
		textPaint2.setColor(Color.RED);		
		textPaint2.setTextAlign(Paint.Align.CENTER);		
		textPaint2.setTypeface(Typeface.DEFAULT_BOLD);
		textPaint2.setTextSize(wallTop/3);
		
		int xPos = (canvas.getWidth() / 2);		    
	    
	    int yPos = wallTop + ysplitter/2;
	    
		canvas.drawText(chooseGameText , xPos , yPos , textPaint2);
		
		Paint textPaint21 = new Paint();		
		textPaint21.setColor(Color.rgb(224,224,224));		
		textPaint21.setTypeface(Typeface.DEFAULT_BOLD);
		textPaint21.setTextSize(wallTop/3);
		
		xPos = canvas.getWidth() - (wallTop/3);
	    
	    yPos = wallTop + (wallTop/3);
	    
		canvas.drawText("X", xPos , yPos , textPaint21);
		
		canvas.drawBitmap(bitmaprsp,(displayWidth/5),(wallTop + ysplitter),null);
		
		canvas.drawBitmap(bitmapmice,displayWidth - (displayWidth/5) - bitmapmice.getWidth(),(wallTop + ysplitter),null);
	}
	
	/**
	 * Draws one need bar between left and right in the lower half of the header: a grey frame, a
	 * black inside and a coloured fill proportional to progression out of 100000, with statBmp
	 * centred on top.
	 */
	public void drawStat(Canvas canvas,float left, int color, float right, int progression ,Bitmap statBmp)
	{		
		// Gap of 0.2% of the display height, at least 1 px, above and below the bar.
		int spacer = (int)(displayHeight*0.002);			
		spacer = spacer<1?1:spacer;
		
		Paint paint = new Paint();				
		paint.setColor(Color.GRAY);	
		paint.setStrokeWidth(1);
		canvas.drawRect(left, wallTop/2 + spacer, right,wallTop-spacer, paint);
				
		paint.setStrokeWidth(0);
		paint.setColor(Color.BLACK);	
		canvas.drawRect(left+1f, wallTop/2 + spacer+1, right-1f,wallTop-spacer-1, paint);
				
		paint.setColor(color);		
		float totalProgWidth = (right -1f) - (1f+left);
		// Example: left 110, right 200 gives an inner width of 88, and progression 50000 fills 44
		// px. Values above 100000 or below 0 are clamped to full or empty.
		float percent = (totalProgWidth*progression)/100000;	
		   
		if (totalProgWidth<percent)
		{
			percent = totalProgWidth;
		} 
		else if (percent<0)
		{
			percent = 0;
		}
		
		canvas.drawRect(left+1f, wallTop/2 + spacer+1,1f+left+percent,wallTop-spacer-1, paint);
		
		// Half the inner bar height, used to centre the icon vertically.
		int statimg = ((wallTop - spacer - 1) - (wallTop/2 + spacer+1))/2;
		
		canvas.drawBitmap(statBmp,(right-left)/2 + left - (statBmp.getWidth()/2),wallTop/2 + spacer + 1 + statimg -(statBmp.getHeight()/2),null);
		
	}
	
	/**
	 * Steers the cat one step toward the bowl during update and starts the meal on arrival. angle
	 * is the signed vertical step from update (±1.5); isDrinking picks Drinking instead of Eating.
	 */
	public void navToFood(double angle, boolean isDrinking)
	{
		// The cat stops a third of a bowl frame (w - w/1.5) to the side it comes from: left of the
		// bowl when walking right, right of it when walking left.
		int destinationx = (int)(foodX + (direction>0?-(spriteWidthFood - spriteWidthFood/1.5):spriteWidthFood - spriteWidthFood/1.5));
		int destinationy = foodY - spriteHeightFood - spriteHeight/3;
		
		int difference = catX - destinationx;
		if (difference < 0) difference *= -1;
		// Integer division: |dx| / 10 estimates the steps left, and subangle is the y distance per
		// such step. A zero estimate gives an infinite or NaN subangle, which simply fails the
		// range test below.
		double necangle = difference/10;
		
		double ydifference = destinationy - catY;
		double subangle = ydifference/necangle;
		
		// Arrival means x within 25 px on either side and y no more than 25 px above the target; a
		// cat below the target passes the y test.
		if (((catX > destinationx && catX - destinationx <= 25 ) ||
			(catX < destinationx &&  destinationx - catX <= 25 )) && ydifference <= 25d)
		{
			animation = Animation.eat;
			
			this.catX = destinationx;
			this.catY = destinationy;
			petAction = isDrinking?PetAction.Drinking:PetAction.Eating;
			
			// Snap onto the target, restore normal speed and start the 10 s meal timer; the eat
			// sound starts only if it is not already playing.
			catspeed = 3;
			catVx = catspeed;
			
			setAnimation(animation);
			petEatingTime = new Date().getTime();
			
			if (!mpeat.isPlaying()) {
				StopAllOtherSounds();		        
		        if (enablesound)
		        {
		        	mpeat.start();
		        }
	       }
		}
		else
		{
			catX += catVx * direction;
			
			// A ratio between 2 and 2.5 means a steeper fast diagonal reaches the target. Example:
			// dx 300 gives 30 steps; dy 66 gives 2.2, so the cat switches to a fast down-walk
			// toward the bowl at speed 4 and y rises by (1.5/1.5) * 2.2, truncated to 2 px.
			if (subangle > 2 && subangle < 2.5)
			{
				// approximately the correct angle to reach target
				if (catX < destinationx)
				{
					if ((animation.name().indexOf("walkRightdown")<0 && animation.name().indexOf("walkRightdownfast")<0) || (direction != 1))
					{	
						animation = Animation.walkRightdownfast;
						catspeed = 4;
						catVx = catspeed;
						direction = 1;
					}
				}
				else 
				{
					if ((animation.name().indexOf("walkLeftdown")<0 && animation.name().indexOf("walkLeftdownfast")<0) || (direction != -1))
					{	
						animation = Animation.walkLeftdownfast;
						catspeed = 4;
						catVx = catspeed;
						direction = -1;
					}
				}
					catY = (int) (catY + (angle/1.5) * subangle);				
			}
			else
			{
				// Otherwise the y step follows the current walk direction, truncated to an int.
				catY = (int) (catY + angle);
			}
		}		
	}
	
/**
 * Litter counterpart of navToFood: the same arrival test, but steps are estimated as |dx| / 4 and
 * the walk stays at normal speed. Arrival starts the litter row at fps 2 and moves the next visit
 * to 120000 ms.
 */
public void navToLitter(double angle)
{
	// Target sits a sixth of a cat frame left of the box and half a box height above it.
	int destinationx = litterX - spriteWidth/6;
	int destinationy = litterY - spriteHeightLitter/2;
	
	int difference = catX - destinationx;
	if (difference < 0) difference *= -1;
	double necangle = difference/4;
	
	double ydifference = destinationy - catY;
	double subangle = ydifference/necangle;
	
	
	if (((catX > destinationx && catX - destinationx <= 25 ) ||
		(catX < destinationx &&  destinationx - catX <= 25 )) && ydifference <= 25)
	{
		direction = -1;
		animation = Animation.litter;
				
		setAnimation(animation);
		fps=2;
		
		this.catX = destinationx;
		this.catY = destinationy;
		petAction = PetAction.Litter;
		
		nextLitter = 2*60000;
	}
	else
	{
		catX += catVx * direction;
		
		
		if (subangle > 2 && subangle < 2.5)
		{
			// approximately the correct angle to reach target
			if (catX < destinationx)
			{
				if (animation.name().indexOf("walkRightdown")<0 || (direction != 1))
				{	
					animation = Animation.walkRightdown;
					direction = 1;
				}
			}
			else 
			{
				if (animation.name().indexOf("walkLeftdown")<0 || (direction != -1))
				{	
					animation = Animation.walkLeftdown;
					direction = -1;
				}
			}
				catY = (int) (catY + (angle/1.5) * subangle);				
		}
		else
		{
			catY = (int) (catY + angle);
		}
	}		
}

	/**
	 * One-shot check made when refreshPetValue decides the cat is hungry or thirsty: if the cat
	 * already stands at the bowl (x within 25 px, equality included), the meal starts; otherwise
	 * it starts walking up toward the bowl's side, and update then steers with navToFood.
	 */
	public void goEating(boolean isDrinking)
	{
		int destinationx = (int)(foodX + (direction>0?-(spriteWidthFood - spriteWidthFood/1.5):spriteWidthFood - spriteWidthFood/1.5));
		int destinationy = foodY - spriteHeightFood - spriteHeight/3;
		
		int ydifference = destinationy - catY;
		
		if (((catX >= destinationx && catX - destinationx <= 25 ) ||
			(catX <= destinationx && destinationx - catX <= 25 )) && ydifference <= 25)
		{
			animation = Animation.eat;
			this.catX = destinationx;
			this.catY = destinationy;
			petAction = isDrinking?PetAction.Drinking:PetAction.Eating;
			setAnimation(animation);
			petEatingTime = new Date().getTime();
			
			if (!mpeat.isPlaying()) {
				StopAllOtherSounds();
		        if (enablesound)
		        {
		        	mpeat.start();
		        }
	       }
		}
		else
		{
			// A cat already walking keeps its walk; only a standing or clip animation is replaced.
			if (animation.name().indexOf("walk") < 0)
			{			
				if (catX <= destinationx)
				{
					direction = 1;
					animation = Animation.walkRightup;			
				}
				else if (catX >= destinationx)
				{
					direction = -1;
					animation = Animation.walkLeftup;
				}
			}			
		}		
	}
	
	/**
	 * One-shot start of a litter visit: within 25 px in x and at most 5 px above the target, the
	 * visit starts in place; otherwise the cat starts walking up toward the box, and update
	 * continues with navToLitter.
	 */
	public void goLitter()
	{
		int destinationx = litterX - spriteWidth/6;
		int destinationy = litterY - spriteHeightLitter/2;
		
		int ydifference = destinationy - catY;
		
		if (((catX >= destinationx && catX - destinationx <= 25 ) ||
			(catX <= destinationx && destinationx - catX <= 25 )) && ydifference <= 5)
		{
			direction = -1;
			animation = Animation.litter;
			fps=2;
			setAnimation(animation);
			this.catX = destinationx;
			this.catY = destinationy;
			petAction = PetAction.Litter;
		}
		else
		{
			if (animation.name().indexOf("walk") < 0)
			{			
				if (catX <= destinationx)
				{
					direction = 1;
					animation = Animation.walkRightup;			
				}
				else if (catX >= destinationx)
				{
					direction = -1;
					animation = Animation.walkLeftup;
				}
			}			
		}		
	}
	
	/**
	 * Clamps a need to 0..100000, e.g. 123456 becomes 100000 and -20 becomes 0.
	 */
	public int modifyValue(int valToMod) {
		
		if (valToMod > 100000) {
			valToMod = 100000;
		} else if (valToMod < 0) 
		{
			valToMod = 0;
		}
		
		return valToMod;
	}
	
	public String getValue(String name, String defaultVal) {
		return db.getString(name, defaultVal);
	}
	
	/**
	 * Any exception from the read, such as a stored value of another type, returns 0 rather than
	 * defaultVal.
	 */
	public long getValue(String name, long defaultVal) {
		long l = 0;
		try
		{
		 l = db.getLong(name, defaultVal);
		}
		catch(Exception ex)
		{
			
		}
		return l;
	}
	
	public float getValue(String name, float defaultVal) {
		return db.getFloat(name, defaultVal);
	}
	
	public boolean getValue(String name, boolean defaultVal) {
		return db.getBoolean(name, defaultVal);
	}
	
	/**
	 * Each write commits at once, so saveAllData performs one synchronous commit per key. Int
	 * values reach the long overload by Java widening, matching the long reads in init.
	 */
	public void setValue(String name, String value) {
		editor.putString(name, value);
		editor.commit();
	}
	
	public void setValue(String name, boolean value) {
		editor.putBoolean(name, value);
		editor.commit();
	}
	
	public void setValue(String name, long value) {
		editor.putLong(name, value);
		editor.commit();
	}
	
	public void setValue(String name, float value) {
		editor.putFloat(name, value);
		editor.commit();
	}	
	
	/**
	 * A stored age of exactly 1.0, or no stored age (default 1f), counts as a first run: storage
	 * is wiped and the constructor then calls newGame.
	 */
	public void populateDB() {
		if(getValue("currentAge",1f) == 1.0f) {
			// first time active
			first = true;
			newGameDB();
		}
	}
	
	/**
	 * Clears every stored key except the sound setting, which is read first and written back.
	 */
	public void newGameDB() {
		
		enablesound = getValue("enablesound",true);		
		
		editor.clear();
		editor.commit();
		
		setValue("enablesound", enablesound);
		editor.commit();
	}
	
	
	/**
	 * Starts a fresh game: records the start time, skin, gender and game start, picks a starting
	 * weight, then loads everything through init so the fields match storage.
	 */
	public void newGame() {
		
		cat = cats[0];
		setValue("time",new Date().getTime());
		nextLitter = 60000;
		newGameDB();
		
		setValue("cat", cat);		
		setValue("catgender",isMale?"Male":"Female");
		setValue("totaltime",new Date().getTime());
		
		// floor(random * 4) gives 0 to 3, mapped to a weight of 2.0, 2.1, 2.2 or 2.3.
		float weightindex = (float)Math.floor(Math.random() * 4);
		
		if(weightindex>0)
		{			
		 weightindex = 2 + weightindex/10;
		}
		else
		{
			weightindex = 2;
		}
		
		startweight = weightindex;
		
		setValue("startweight",weightindex);
		first = true;
		init();
	}
	
	/**
	 * Restores the saved state and applies the time spent away. Any exception, such as an unknown
	 * petstate name in valueOf, is logged and leaves the later fields at their current values.
	 */
	public void init() {		
		
		try
		{
		
		dead = getValue("dead",false);
		// A fresh game has no "present" key, so it starts with the gift box shown.
		present = getValue("present",true);
		
		cat = getValue("cat","yellow_game");	
		moveAction = MoveAction.Default;
		
		startTime = getValue("time",new Date().getTime());
		hungry = (int)getValue("hungry",50000l);
		thirsty = (int)getValue("thirsty",50000l);
		tired = (int)getValue("tired",50000l);
		love = (int)getValue("love",50000l);
		play = (int)getValue("play",50000l);
		hygiene = (int)getValue("hygiene",100000l);
		petname = getValue("petname",petName);
		direction = (int)getValue("direction",-1l);
		
		
		currentFrameFood = (int)getValue("bmpFood",0l);
		currentFrameLitter = (int)getValue("litter",0l);
		
		floorclass = getValue("floor","floorflat7");
		wallclass = getValue("wall","wall2");
		// The position default is the display centre, which is why the constructor sets the
		// display size before calling populateDB.
		catX = (int)getValue("petx",displayWidth/2);
		catY = (int)getValue("pety", displayHeight/2);
		
		startweight = getValue("startweight",2f);
		totaltime = getValue("totaltime",new Date().getTime());
		genderVal = getValue("catgender","Male");
		
		enablesound = getValue("enablesound",true);	
		
		// Time away since the last save, e.g. 3,600,000 ms for an hour.
		elapsedTime = (new Date().getTime() - startTime);
		
		// The age grows 1e-10 per ms away, e.g. one day adds 0.00864; stages start at 1.1, 1.2 and
		// 1.4.
		currentAge = (float)(getValue("currentAge",1f) + (elapsedTime)*0.0000000001d);			
		
	    if (currentAge >= 1.4)
		{
			catdesc = catagedesc[3];
		}
		else 	 if (currentAge >= 1.2)
		{
			catdesc = catagedesc[2];
		}
		else if (currentAge >= 1.1)
		{
			catdesc = catagedesc[1];
		}
		else 
		{
			catdesc = catagedesc[0];
		}
	    
	    
	    petAction = PetAction.valueOf(getValue("petstate",PetAction.Idle.name()));
		
		if(petAction == PetAction.Sleeping)
		{
			// An hour asleep adds 3600 * 300 to tiredness, more than the cap, so it ends full
			// after clamping; awake it loses 1 per second.
			tired += ((int)(elapsedTime/1000))*300;
			currentFrameusrLight = 1;
			
			fps=1;
		}
		else
		{
			tired -= (int)(elapsedTime/1000);		
			currentFrameusrLight = 0;
			
			fps=10;
		}
		
		// Walks and clips cannot resume after a restart, so they become Idle.
		if (petAction == PetAction.Animation || petAction == PetAction.goEating || petAction == PetAction.goDrinking || petAction == PetAction.goLitter || petAction == PetAction.LitterEnd)
		{
			petAction = PetAction.Idle;
		}
		
		
		// Every need except tiredness loses 1 per second away, e.g. 3600 after an hour.
		hungry -= (int)(elapsedTime/1000);
		thirsty -= (int)(elapsedTime/1000);
		love -= (int)(elapsedTime/1000);
		play -= (int)(elapsedTime/1000);
		hygiene -= (int)(elapsedTime/1000);
		
		// A meal in progress, or food left over an hour, is eaten in full: +40000 and an empty
		// bowl. A sleeping pet stays asleep.
		if ((petAction == PetAction.Eating)||(currentFrameFood == 1 && elapsedTime>(3600l*1000l)))
		{
			currentFrameFood = 0;
			hungry += 40000;
			if(petAction != PetAction.Sleeping)
			{
				petAction = PetAction.Idle;
			}
		}
		
		if ((petAction == PetAction.Drinking)||(currentFrameFood == 2 && elapsedTime>(3600l*1000l)))
		{
			currentFrameFood = 0;
			thirsty += 40000;
			if(petAction != PetAction.Sleeping)
			{
				petAction = PetAction.Idle;
			}
		}
		
		// A visit in progress, or a clean box left over an hour, is used: the box is marked used
		// and hygiene loses 30000.
		if (petAction == PetAction.Litter || (currentFrameLitter == 0 && elapsedTime>(3600l*1000l)) )
		{
			currentFrameLitter = 1;
			hygiene = hygiene -30000;
			if(petAction != PetAction.Sleeping)
			{
				petAction = PetAction.Idle;
			}
		}		
		
		startTime = new Date().getTime();	
		
		// More than 7 days away (604,800,000 ms) kills the pet.
		if (elapsedTime > (7*3600l*1000l*24l))
		{
			dead = true;
			petAction = PetAction.Idle;
		}
		elapsedTime = 0;
		hungry = modifyValue(hungry);
		thirsty = modifyValue(thirsty);
		hygiene = modifyValue(hygiene);
		love = modifyValue(love);
		play = modifyValue(play);
		tired = modifyValue(tired);
		
		}
		catch(Exception ex)
		{
			Log.d(TAG,"CATEXINIT: " + ex.toString());
		}

	}
	
	/**
	 * Scales bm uniformly to newWidth rounded down to a multiple of 8, e.g. 1300 becomes 1296, so
	 * eight columns divide evenly. Returns null and logs on any exception.
	 */
	public Bitmap getResizedBitmapCatWidth(Bitmap bm, int newWidth) {
		try {
			int roundedWidth = newWidth/8*8;
			
			int width = bm.getWidth();
			int height = bm.getHeight();
			float scaleWidth = ((float) roundedWidth) / width;
			float scaleHeight = scaleWidth;
			// CREATE A MATRIX FOR THE MANIPULATION
			Matrix matrix = new Matrix();
			// RESIZE THE BIT MAP
			matrix.postScale(scaleWidth, scaleHeight);

			// "RECREATE" THE NEW BITMAP
			Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height,
					matrix, false);
			return resizedBitmap;
		} catch (Exception e) {
			Log.d(TAG, "CATEXGETRESIZEDBITMAPCATWIDTH: " + e.toString());
			return null;
		}
	}
	
	/**
	 * Scales bm uniformly to exactly newWidth; returns null and logs on any exception.
	 */
	public Bitmap getResizedBitmapWidth(Bitmap bm, int newWidth) {
		try {
			int width = bm.getWidth();
			int height = bm.getHeight();
			float scaleWidth = ((float) newWidth) / width;
			float scaleHeight = scaleWidth;
			// CREATE A MATRIX FOR THE MANIPULATION
			Matrix matrix = new Matrix();
			// RESIZE THE BIT MAP
			matrix.postScale(scaleWidth, scaleHeight);

			// "RECREATE" THE NEW BITMAP
			Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height,
					matrix, false);
			return resizedBitmap;
		} catch (Exception e) {
			Log.d(TAG, "CATEXGETRESIZEDBITMAPWIDTH: " + e.toString());
			return null;
		}
	}
	
	/**
	 * Scales bm uniformly so its height becomes newHeight, keeping the aspect ratio.
	 */
	public Bitmap getResizedBitmap(Bitmap bm, int newHeight) {
	    int width = bm.getWidth();
	    int height = bm.getHeight();
	    float scaleHeight = ((float) newHeight) / height;
	    float scaleWidth = scaleHeight;
	    // CREATE A MATRIX FOR THE MANIPULATION
	    Matrix matrix = new Matrix();
	    // RESIZE THE BIT MAP
	    matrix.postScale(scaleWidth, scaleHeight);

	    // "RECREATE" THE NEW BITMAP
	    Bitmap resizedBitmap = Bitmap.createBitmap(
	        bm, 0, 0, width, height, matrix, false);
	    return resizedBitmap;
	} 
	
	/**
	 * Scales to about newHeight while making the width a multiple of 7, so each of the seven
	 * frames has a whole pixel width. Example: 710x100 to height 110 gives 781 / 7 = 111 per
	 * frame, so the width becomes 777 and the scale 777/710.
	 */
	public Bitmap getResizedBitmapPresent(Bitmap bm, int newHeight) {
	    int width = bm.getWidth();
	    int height = bm.getHeight();
	    float scaleHeight = ((float) newHeight) / height;
	    float scaleWidth = scaleHeight;
	    // round the width down to a multiple of the 7 sprite frames
	    int frameWidth = (int)(width*scaleWidth/7);
	    
	    int newWidth = frameWidth*7;
	    
	    scaleWidth = ((float) newWidth) / width;
	    scaleHeight = scaleWidth;
	    
	    // A result too narrow for one pixel per frame falls back to the original size.
	    if(scaleWidth <= 0f)
	    {
	    	scaleWidth =1;
	    	scaleHeight = scaleWidth;
	    }
	    
	    // CREATE A MATRIX FOR THE MANIPULATION
	    Matrix matrix = new Matrix();
	    // RESIZE THE BIT MAP
	    matrix.postScale(scaleWidth, scaleHeight);
	    
	    // "RECREATE" THE NEW BITMAP
	    Bitmap resizedBitmap = Bitmap.createBitmap(
	        bm, 0, 0, width, height, matrix, false);
	    
	    return resizedBitmap;
	} 
	
	public Bitmap getCatBitmap(Resources res, String bitmapCat) {	
		
		BitmapFactory.Options o2 = new BitmapFactory.Options();
		o2.inDither=false;
		o2.inPurgeable = true;
		o2.inInputShareable=true;
		o2.inTempStorage=new byte[32 * 1024];		
		
		// Resolves the drawable by name in the app package and decodes it without dithering, with
		// a 32 KB temp buffer.
		Bitmap cat = BitmapFactory.decodeResource(res, res.getIdentifier(bitmapCat, "drawable","com.ralrilin.catcarefreebengal"), o2);
		
		return cat;
	}
	
	/**
	 * Loads a wall drawable by name and returns a scaled copy at its own size.
	 */
	public Bitmap getWall(Resources res, String bitmapWall) {
		Bitmap wall = BitmapFactory.decodeResource(res, res.getIdentifier(bitmapWall, "drawable","com.ralrilin.catcarefreebengal"));
		return Bitmap.createScaledBitmap(wall, wall.getWidth(), wall.getHeight(), true);
	}
	
	/**
	 * Steps to the next wall, wrapping from wall10 to wall1, e.g. wall2 becomes wall3. It recycles
	 * the old bitmap and persists nothing; saveAllData stores the new name.
	 */
	public void setWall(Resources res) 
	{
		if(wallclass.equals("wall10"))
		{
			wallclass = "wall1";
		}
		else
		{
			wallclass = "wall" + (Integer.parseInt(wallclass.replace("wall","")) + 1);
		}
		
		Bitmap wall = BitmapFactory.decodeResource(res, res.getIdentifier(wallclass, "drawable","com.ralrilin.catcarefreebengal"));
		this.wall.recycle();
		this.wall  = Bitmap.createScaledBitmap(wall, wall.getWidth(), wall.getHeight(), true);				
	}
	
	/**
	 * Steps to the next floor, floorflat1 to floorflat10 with wrap-around, tiled in both
	 * directions between the header and the toolbar; the old floor bitmap is recycled after the
	 * new one is built.
	 */
	public void setFloor(Resources res, int width, int height) 
	{
		
		if(floorclass.equals("floorflat10"))
		{
			floorclass = "floorflat1";
		}
		else
		{
			floorclass = "floorflat" + (Integer.parseInt(floorclass.replace("floorflat","")) + 1);
		}
		
		BitmapDrawable floor = new BitmapDrawable(BitmapFactory.decodeResource(res, res.getIdentifier(floorclass, "drawable","com.ralrilin.catcarefreebengal")));
		floor.setBounds(0,wallTop, width , height - (int)(height*0.08) - adButtom);
		floor.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		
		
		this.floor.getBitmap().recycle();
		this.floor  = floor;
	}

	/**
	 * Builds the tiled floor for a drawable name, bounded from wallTop down to 8% plus the strip
	 * above the bottom edge.
	 */
	public BitmapDrawable getFloor(Resources res, String bitmapFloor, int width, int height) {
		
		BitmapDrawable floor = new BitmapDrawable(BitmapFactory.decodeResource(res,res.getIdentifier(bitmapFloor, "drawable","com.ralrilin.catcarefreebengal")));
		floor.setBounds(0,wallTop, width , height - (int)(height*0.08) - adButtom);
		floor.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		return floor;
	}
	
	/**
	 * Advances the needs by one step, starts walks toward the bowl or box, times the random idle
	 * clips, and updates age, weight and sounds. It does nothing until the constructor has set
	 * loaded, and any exception is logged.
	 */
	public void refreshPetValue() {	
		
		try
		{
		
		if (loaded)
		{
			
		int currentfps = fps;
		
		if (petAction == PetAction.Sleeping)
		{
			// Rates are divided by the frame rate, so slower frame rates lose more per call. At
			// fps 10 each need loses 10 and hygiene 5 (15 with a used box); asleep at fps 1,
			// tiredness gains 300 and the others lose 100.
			tired +=300 / currentfps;
			
			if (!mpsleep.isPlaying()) {
				StopAllOtherSounds();	        
		        if (enablesound)
		        {
		        	mpsleep.start();
		        }
	       }
		}
		else 
		{
			tired -= 100 / currentfps;
		}
		
		if (petAction != PetAction.Eating)
		{
			hungry -= 100 / currentfps;
		}
		
		if (petAction != PetAction.Drinking)
		{
			thirsty -= 100 / currentfps;
		}
		
		hygiene -= (litter!=null && currentFrameLitter == 1?150:50) / currentfps;
		love -= 100 / currentfps;
		play -= 100 / currentfps;
		
		hungry = modifyValue(hungry);
		thirsty = modifyValue(thirsty);
		hygiene = modifyValue(hygiene);
		love = modifyValue(love);
		play = modifyValue(play);
		tired = modifyValue(tired);
		
		// Below 90% hunger with food in the bowl, an idle cat heads for it; the same applies to
		// thirst with water.
		if (hungry < 90000 && food != null && currentFrameFood == 1 && petAction == PetAction.Idle)
		{
			petAction = PetAction.goEating;
			fps=10;
			goEating(false);		
		}
		
		if (thirsty < 90000 && food != null && currentFrameFood == 2 && petAction == PetAction.Idle)
		{
			petAction = PetAction.goDrinking;
			fps=10;
			goEating(true);		
		}
		else
		{
			// The litter check sits in the else of the thirst check, so it is skipped on the call
			// that sends the cat to drink. It also waits until elapsedTime passes nextLitter.
			if ((litter!=null && currentFrameLitter == 0)&& petAction == PetAction.Idle && elapsedTime>nextLitter)
			{
				petAction = PetAction.goLitter;
				fps=10;
				goLitter();		
			}
		}
			
		// random timeout for animation
		
		if (animationTimeout == 0 && animation.name().indexOf("stand")>=0 && petAction == PetAction.Idle)
		{
			// An idle standing cat gets a random delay of 0–9999 ms before the next clip.
			animationTimeout = (int)Math.floor(Math.random() * 10000);						
			animationStartTemp = new Date().getTime()+ animationTimeout; 
		}
		
		// check if we need to start animation after timeout
		
		if (animationTimeout>0 && animationStartTemp - new Date().getTime() < 0l)
		{
			
			// Once the delay has passed, a random one of the six clips starts (index 1–6, then
			// minus one). If the cat is busy, the timer is cleared so it is armed again later.
			if (animationStart == 0 && petAction == PetAction.Idle && animation.name().indexOf("stand")>=0)
			{
				
				petAction = PetAction.Animation;
				
				int index = (int)(Math.floor(Math.random() * 6)+1);		
				
				AnimationArray anim = animArray[index-1];	
				
				fps = anim.animFPS;
				animationDuration = anim.animDuration;
				animationStart = new Date().getTime();
				animation = Animation.valueOf(anim.animString);
				
				setAnimation(animation);
			}
			else 
			{
				if (petAction != PetAction.Animation)
				{
					animationTimeout = 0;
					animationStart = 0l;
				}
			}				
		}
		
		// The age grows by 0.00001 per call up to 1.5, and the stage label follows the same
		// thresholds as in init.
		currentAge = currentAge + 0.00001f;
		
		if (currentAge>1.5f)
		{
			currentAge = 1.5f;
		}
		
			
			
			if (currentAge >= 1.4)
			{
				catdesc = catagedesc[3];
			}
			else 	 if (currentAge >= 1.2)
			{
				catdesc = catagedesc[2];
			}
			else if (currentAge >= 1.1)
			{
				catdesc = catagedesc[1];
			}
			else 
			{
				catdesc = catagedesc[0];
			}
			
		long age = new Date().getTime()  - totaltime;
		// Example: 90,061,000 ms is 1501 minutes, giving 1 day, 25 - 24 = 1 hour and 1501 - 1440 -
		// 60 = 1 minute.
		days = (int)(( age / 1000) / 60 / 60 / 24l);
		hours = (int)(( age / 1000) / 60 / 60);
		hours = hours - (days * 24);
		minutes = (int)(( age / 1000) / 60);
		minutes = minutes - (days * 24 * 60) - (hours * 60);
		
		long totalmin = ( age / 1000) / 60;
		// Long arithmetic, so growth comes in whole pounds, one every 4032 minutes; e.g. a start
		// of 2.2 and 10000 minutes gives 2.2 + 2 = 4.2, truncated to one decimal and capped at 15.
		float weightgainer = startweight + 10*totalmin/40320;
		totalweight = (int)(weightgainer*10)/10f;
		if (totalweight>15f)
		{
			totalweight=15f;
		}
					
		// Used as the time since load or the last cleaning in the litter check above; litter
		// starts only after nextLitter ms.
		elapsedTime = (new Date().getTime() - startTime);
		
		
		// The eat sound is kept playing during a meal; sleeping and loving leave sounds as they
		// are; otherwise sounds stop unless the cat was clicked.
		if(petAction == PetAction.Eating || petAction == PetAction.Drinking)
		{ 
		
			if (!mpeat.isPlaying()) {
				StopAllOtherSounds();	        
		        if (enablesound)
		        {
		        	mpeat.start();
		        }
	       }
		}
		else if(petAction == PetAction.Sleeping)
		{
	
		}
		else if (petAction == PetAction.Loving)
		{
	
		}
		else
		{
			if ( !catclicked)
			{
				StopAllOtherSounds();
			}			
		}		
		
	}
	}
	
	catch(Exception ex)
	{
		Log.d(TAG,"CATEXREFRESHPETVALUE: " + ex.toString());
	}
		
	}			
	
	/**
	 * Writes the restorable state, one commit per key. "time" becomes the point init measures time
	 * away from. The start weight, game start, gender and skin are written only by newGame.
	 * Failures are logged, leaving the keys written so far.
	 */
	public void saveAllData() {
		
		try
		{
			setValue("petstate", petAction.name());
			
			setValue("hungry", hungry);
			setValue("thirsty", thirsty);
			setValue("tired", tired);			
			setValue("love", love);
			setValue("play", play);
			setValue("hygiene", hygiene);
			setValue("currentAge", currentAge);
			
			setValue("time", new Date().getTime());
											
			setValue("litter", currentFrameLitter);
			setValue("bmpFood", currentFrameFood);	
		
			setValue("petx", catX);
			setValue("pety", catY);
			setValue("direction", direction);
			setValue("floor", floorclass);
			setValue("wall", wallclass);
			
			setValue("petname", petname);
			
			setValue("dead", dead);
			setValue("present", present);
			
			setValue("enablesound", enablesound);
			
		}
		catch(Exception ex)
		{
			Log.d(TAG,"CATEXSAVE: " + ex.toString());
		}
		
	}
	
	/**
	 * Releases every bitmap in turn; the first one that throws, for example a null field, ends the
	 * sequence and is logged.
	 */
	public void RecycleBitmaps() {
		
		try
		{
			bitmap.recycle();
			floor.getBitmap().recycle();
			wall.recycle();
			food.recycle();
			litter.recycle();
			usrLight.recycle();
			usrHand.recycle();
			usrPlay.recycle();
			usrFood.recycle();
			usrLitter.recycle();
			usrWater.recycle();
			
			config.recycle();
			
			stein.recycle();
			schere.recycle();
			papier.recycle();
			steinleft.recycle();
			schereleft.recycle();
			papierleft.recycle();
			
			playagain.recycle();
			
			foodgame.recycle();
			lovegame.recycle();
			playgame.recycle();
			scopegame.recycle();
			sleepgame.recycle();
			watergame.recycle();
			
			bitmapDead.recycle();
			
			bitmapPresent.recycle();
			
		}
		catch(Exception ex)
		{
			Log.d(TAG,"CATEXRECYCLE: " + ex.toString());
		}
		
	}
	
	
	/**
	 * Stops and releases all players. After this the final fields hold released players that
	 * cannot be restarted.
	 */
	public void StopSounds() {
			
		
		try
		{
			mppurr.stop();
			mpmeow.stop();
		    mpmeow2.stop();	       
	        mpeat.stop();
	        mpsleep.stop();
	        mpsleep.stop();	        
	        
			mppurr.release();
			mpmeow.release();
		    mpmeow2.release();	       
	       	mpeat.release();
	       	mpsleep.release();
	       	mpsleep.release();
			
		}
		catch(Exception ex)
		{
			Log.d(TAG,"CATEXRECYCLE: " + ex.toString());
		}
		
	}
	
	/**
	 * Pauses every player and ignores any exception.
	 */
	public void PauseAllSounds() {
		  
		 try
		 {
			mppurr.pause();
		   	mpmeow.pause();
		    mpmeow2.pause();
		   	mpeat.pause();	   	
		   	mpsleep.pause();
		   	mpsleep.pause();
		 }
		 catch(Exception ex)
		 {
			 
		 } 
	  }	
	
	/**
	 * Pauses and rewinds every player that is playing, so the next start plays from the beginning.
	 * Callers run it right before starting the one sound they want.
	 */
	public void StopAllOtherSounds() {
		  
	 try
	 {
		 if(mppurr.isPlaying())
		 {
			mppurr.pause();
			mppurr.seekTo(0); 
		 }
		 if(mpmeow.isPlaying())
		 {
			 mpmeow.pause();
			 mpmeow.seekTo(0); 
		 }
		 if(mpmeow2.isPlaying())
		 {
		    mpmeow2.pause();
		    mpmeow2.seekTo(0);
		 }
		 if(mpeat.isPlaying())
		 {
		   	mpeat.pause();
		   	mpeat.seekTo(0);		 	
		 }	   	
		 if(mpsleep.isPlaying())
		 {
		   	mpsleep.pause();
		   	mpsleep.seekTo(0);	
		 }
	 }
	 catch(Exception ex)
	 {
		 
	 } 
  }	
	/**
	 * One idle clip: an Animation constant name for valueOf, the number of extra loops update
	 * plays, and the frame rate to set while it runs.
	 */
	public class AnimationArray {		
	

		public String animString;
		public int animDuration;	
		public int animFPS;	
		
	}
}
