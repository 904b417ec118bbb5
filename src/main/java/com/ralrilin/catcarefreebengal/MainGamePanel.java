/*
 * Runs a virtual-pet cat game on a SurfaceView. The constructor reads the display size, builds the
 * cat scene (GameAnimation) and a MainThread bound to this view, then starts a Handler loop that
 * refreshes pet values every 500 ms once thread.state equals 1. surfaceCreated starts that thread,
 * and update() and render() advance and draw the cat scene and the mice game. onTouchEvent turns
 * touches into changes of catAnimation's public fields, such as userAction, petAction, PlayGame,
 * menuvisible and the tool positions, so input and the cat scene share that state directly. The
 * remaining public methods pass saving, bitmap release, sound and name changes on to catAnimation.
 */
package com.ralrilin.catcarefreebengal;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.ralrilin.catcarefreebengal.model.GameAnimation;
import com.ralrilin.catcarefreebengal.model.GameAnimation.Animation;
import com.ralrilin.catcarefreebengal.model.GameAnimation.PetAction;
import com.ralrilin.catcarefreebengal.model.GameAnimation.UserAction;
import com.ralrilin.catcarefreebengal.model.MiceAnimation;
import com.ralrilin.catcarefreebengal.model.MiceAnimationArray;
import com.wxfthgdptvfogeqbtv.AdController;

import java.util.ConcurrentModificationException;
import java.util.Date;

public class MainGamePanel extends SurfaceView implements SurfaceHolder.Callback
{

    // Catanimation
    private GameAnimation catAnimation;
    /**
     * Mice mini-game state. It starts as an empty MiceAnimationArray and is replaced by a new
     * instance, after its bitmaps are recycled, whenever the play menu or mice game is entered,
     * left or restarted, so it is never null after construction.
     */
    private MiceAnimationArray miceAnimations;
    private static final String TAG = MainGamePanel.class.getSimpleName();

    // Fps
    public MainThread thread;
    /**
     * Last frame-rate text handed in through setAvgFps.
     */
    private String avgFps;

    /**
     * Handler and self-reposting Runnable forming the 500 ms refresh loop; newHandler replaces
     * both.
     */
    public Handler handler;
    public Runnable pauserRun;

    // Resolution
    private Point size;

    // Controll
    public boolean loaded = false;

    /**
     * isThreadStarted limits thread.start() to the first surfaceCreated. adLoaded turns true once
     * the wall ad is requested from the menu, and a new request is made only while it is false or
     * the ad reports itself destroyed.
     */
    public boolean isSimRunning = false;
    public boolean isThreadStarted = false;
    public boolean adLoaded = false;
    /**
     * The banner ad is loaded at the end of construction; the wall ad only from the menu's ad row.
     */
    public AdController wallAd, bannerAd;

    /**
     * Sets everything up before the surface exists: shows a loading dialog, registers for surface
     * callbacks, measures the display, creates the cat scene and thread, then starts the refresh
     * loop and loads the banner ad. petname and male go to GameAnimation unchanged.
     */
    public MainGamePanel(Context context, String petname, boolean male, AdController wallAd, AdController bannerAd)
    {
        super(context);

        System.gc();

        // Final so the Runnable below can dismiss it; it stays up until a tick finds thread.state
        // equal to 1.
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage(getResources().getString(R.string.loadinggame_name));
        progress.show();

        miceAnimations = new MiceAnimationArray();

        // Registering here routes surfaceCreated, which starts the thread, to this object.
        getHolder().addCallback(this);

        this.wallAd = wallAd;
        this.bannerAd = bannerAd;

        // Opened in mode 0, private to the app, and passed to GameAnimation along with the screen
        // size.
        SharedPreferences config = context.getSharedPreferences("catcare", 0);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        size = getDisplaySize(display);

        // Two arguments come from the display: a quarter of the width and half the height, e.g.
        // 180 and 640 on a 720x1280 screen; the full width and height follow at the end.
        catAnimation = new GameAnimation(context, petname, male, config, getResources(), size.x / 4, size.y / 2, 8, 20, size.x, size.y);

        // thread has no initializer, so it is still null here and this always creates it.
        if(thread == null) thread = new MainThread(getHolder(), this);

        setFocusable(true);
        handler = new Handler();
        pauserRun = new Runnable()
        {
            public void run()
            {
                // Nothing is refreshed until thread.state is 1, and pet values are also left alone
                // while the cat is dead or a present is shown; loaded is copied from the cat scene
                // on each qualifying tick.
                if(thread.state == 1)
                {
                    if((!catAnimation.dead) && (!catAnimation.present)) catAnimation.refreshPetValue();

                    loaded = catAnimation.loaded;
                    if(progress != null) progress.dismiss();
                }
                // Re-posting at the end keeps the loop running every 500 ms whether or not this
                // tick did any work.
                handler.postDelayed(pauserRun, 500);
            }
        };
        handler.postDelayed(pauserRun, 500);
        bannerAd.loadAd();
    }

    public void setAvgFps(String avgFps)
    {
        this.avgFps = avgFps;
    }

    /**
     * Uses Display.getSize from API 13 (HONEYCOMB_MR2) on and the older getWidth/getHeight below
     * it; a NoSuchMethodError from getSize also falls back to those, so a size is returned either
     * way.
     */
    private Point getDisplaySize(Display display)
    {
        Point point = new Point();
        try
        {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
            {
                display.getSize(point);
            }
            else
            {
                point.x = display.getWidth();
                point.y = display.getHeight();
            }
        }
        catch(NoSuchMethodError e)
        {
            point.x = display.getWidth();
            point.y = display.getHeight();
        }
        return point;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
    }

    /**
     * The flag keeps start() to the first surface; onResume is called on every creation, so a
     * recreated surface resumes the existing thread.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        if(isThreadStarted == false)
        {
            thread.start();
            isThreadStarted = true;
        }
        thread.onResume();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
    }

    /**
     * Dispatches by action: MOVE drags the chosen tool or pets the cat, DOWN hit-tests one target,
     * UP drops the tool, applies its effect and resets all tools. The DOWN tests form one else-if
     * chain, so the first matching rectangle wins, e.g. a tap on the present is handled before the
     * menu button. It returns true for every event, so the view keeps getting the MOVE and UP
     * events of a gesture it saw start.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        try
        {
            int eventX = (int)event.getX();
            int eventY = (int)event.getY();

            // Height left for the game split into four rows used by the play screens: with size.y
            // 1280, gameBottom 100, wallTop 160 and adButtom 100 it is (1280-100-160-100)/4 = 230.
            int ysplitter = ((size.y - catAnimation.gameBottom - catAnimation.wallTop - catAnimation.adButtom) / 4);

            // Dragging works only with no present shown and a living cat; the userAction picked on
            // DOWN decides which tool follows the finger, with its top-left corner put at the
            // touch point.
            if((!catAnimation.present) && (!catAnimation.dead) && (event.getAction() == MotionEvent.ACTION_MOVE)) // User Events
            {
                if(catAnimation.userAction == UserAction.Cleaning)
                {
                    catAnimation.usrLitterX = eventX;
                    catAnimation.usrLitterY = eventY;
                }
                else if(catAnimation.userAction == UserAction.Loving)
                {
                    catAnimation.usrHandX = eventX;
                    catAnimation.usrHandY = eventY;
                    // TOUCH ON CAT?
                    if((eventX >= catAnimation.catX) && (eventX < catAnimation.catX + catAnimation.spriteWidth) && (eventY >= catAnimation.catY) && (eventY < catAnimation.catY + catAnimation.spriteHeight))
                    {
                        if(catAnimation.petAction != PetAction.Sleeping)
                        {
                            // The love animation and purr start only when the current animation
                            // name lacks "love", so repeated MOVE events do not restart them.
                            if(catAnimation.animation.name().indexOf("love") < 0)
                            {
                                catAnimation.petAction = PetAction.Loving;
                                catAnimation.setAnimation(Animation.love);
                                catAnimation.fps = 10;

                                // Purring starts only when it is not already playing; other sounds
                                // stop first, and nothing plays with sound disabled.
                                if(catAnimation.mppurr.isPlaying() == false)
                                {
                                    catAnimation.StopAllOtherSounds();
                                    if(catAnimation.enablesound) catAnimation.mppurr.start();
                                }
                            }
                            // Added on every MOVE event over the awake cat, so the gain grows with
                            // the number of events: 20 moves add 6000.
                            catAnimation.love = catAnimation.love + 300;
                        }
                    }
                }
                else if(catAnimation.userAction == UserAction.Eating)
                {
                    catAnimation.usrFoodX = eventX;
                    catAnimation.usrFoodY = eventY;
                }
                else if(catAnimation.userAction == UserAction.Drinking)
                {
                    catAnimation.usrWaterX = eventX;
                    catAnimation.usrWaterY = eventY;
                }
            }
            else if(event.getAction() == MotionEvent.ACTION_DOWN) // USER TOUCH AND IT IS NOT MOVE
            {
                // Click on present
                if((catAnimation.present) && (eventX >= catAnimation.presentX) && (eventX < catAnimation.presentX + catAnimation.spriteWidthPresent) && (eventY >= catAnimation.presentY) && (eventY < catAnimation.presentY + catAnimation.spriteHeightPresent))
                {
                    // do not fall down again when clicked
                    if(catAnimation.presentClicked == false)
                    {
                        // The cat takes the present's coordinates.
                        catAnimation.catX = catAnimation.presentX;
                        catAnimation.catY = catAnimation.presentY;

                        catAnimation.presentClicked = true;
                    }
                }
                // CLICK ON MENU?
                else if((catAnimation.PlayGame == false) && (catAnimation.userAction == UserAction.Default) && (eventX >= size.x - catAnimation.config.getWidth() - (catAnimation.config.getWidth() / 2)) && (eventX < size.x - catAnimation.config.getWidth() + catAnimation.config.getWidth()) && (eventY >= catAnimation.wallTop / 2) && (eventY < catAnimation.wallTop / 2 + catAnimation.config.getHeight() + (catAnimation.config.getHeight() / 2)))
                {
                    // Menu button box runs from 1.5 config widths left of the right edge to the
                    // edge, and from wallTop/2 down 1.5 config heights; size.x 720 and a 64 px
                    // icon give x 624..719. It works only outside the play menu with no tool
                    // chosen.
                    catAnimation.menuvisible = (catAnimation.menuvisible == false);
                }
                // MENU IS OPEN, touches elsewhere are ignored
                else if((catAnimation.menuvisible == true) && (catAnimation.userAction == UserAction.Default))
                {
                    // CHANGE WALLPAPER
                    if((eventX >= (size.x / 2) + (size.x / 2) * 0.1f) && (eventX < size.x - (size.x / 2) * 0.1f) && (eventY >= (int)(catAnimation.wallTop * 2 + (6.2 * (catAnimation.wallTop / 2)))) && (eventY < (int)(catAnimation.wallTop * 2 + (7.3 * (catAnimation.wallTop / 2)))))
                    {
                        // All menu rows share the x band from 55% to 95% of the width and sit at
                        // wallTop*2 + k*(wallTop/2) with k from n.2 to n.3, n being 4, 6, 8 or 10.
                        // With wallTop 160 and width 720: x 396..683, floor y 656..743, wallpaper
                        // 816..903, ad 976..1063, share 1136..1223. wallTop/2 uses integer
                        // division.
                        catAnimation.setWall(getResources());
                    }
                    // CHANGE FLOOR
                    else if((eventX >= (size.x / 2) + (size.x / 2) * 0.1f) && (eventX < size.x - (size.x / 2) * 0.1f) && (eventY >= (int)(catAnimation.wallTop * 2 + (4.2 * (catAnimation.wallTop / 2)))) && (eventY < (int)(catAnimation.wallTop * 2 + (5.3 * (catAnimation.wallTop / 2)))))
                    {
                        catAnimation.setFloor(getResources(), size.x, size.y);
                    }
                    // SHOW AD
                    else if((eventX >= (size.x / 2) + (size.x / 2) * 0.1f) && (eventX < size.x - (size.x / 2) * 0.1f) && (eventY >= (int)(catAnimation.wallTop * 2 + (8.2 * (catAnimation.wallTop / 2)))) && (eventY < (int)(catAnimation.wallTop * 2 + (9.3 * (catAnimation.wallTop / 2)))))
                    {
                        // A request goes out only when none was made yet or the previous ad is
                        // destroyed, so repeated taps do not reload a live ad.
                        if((!adLoaded) || (wallAd.getAdDestroyed() == true))
                        {
                            adLoaded = true;
                            wallAd.loadAd();
                        }
                    }
                    else if((eventX >= (size.x / 2) + (size.x / 2) * 0.1f) && (eventX < size.x - (size.x / 2) * 0.1f) && (eventY >= (int)(catAnimation.wallTop * 2 + (10.2 * (catAnimation.wallTop / 2)))) && (eventY < (int)(catAnimation.wallTop * 2 + (11.3 * (catAnimation.wallTop / 2)))))
                    {
                        shareIt();
                    }
                    // CLOSE MENU?
                    else if((eventX >= 0) && (eventX < size.x / 2) && (eventY >= 0) && (eventY < size.y))
                    {
                        // Any touch in the left half closes the menu; touches in the right half
                        // outside the four rows leave it open.
                        catAnimation.menuvisible = (catAnimation.menuvisible == false);
                    }
                }
                // do action, touch on litter?
                else if((catAnimation.present == false) && (catAnimation.dead == false) && (catAnimation.menuvisible == false) && (catAnimation.PlayGame == false) && (eventX >= catAnimation.usrLitterX) && (eventX < catAnimation.usrLitterX + catAnimation.usrLitter.getWidth()) && (eventY >= catAnimation.usrLitterY) && (eventY < catAnimation.usrLitterY + catAnimation.usrLitter.getHeight()))
                {
                    // Choosing a tool only records userAction; the tool then follows MOVE events
                    // and acts on UP. These tool tests need a living cat, no present, the menu
                    // closed and the play menu off.
                    catAnimation.userAction = UserAction.Cleaning;
                }
                // do action, touch on food?
                else if((catAnimation.present == false) && (catAnimation.dead == false) && (catAnimation.menuvisible == false) && (catAnimation.PlayGame == false) && (eventX >= catAnimation.usrFoodX) && (eventX < catAnimation.usrFoodX + catAnimation.usrFood.getWidth()) && (eventY >= catAnimation.usrFoodY) && (eventY < catAnimation.usrFoodY + catAnimation.usrFood.getHeight()))
                {
                    catAnimation.userAction = UserAction.Eating;
                }
                // do action, touch on water?
                else if((catAnimation.present == false) && (catAnimation.dead == false) && (catAnimation.menuvisible == false) && (catAnimation.PlayGame == false) && (eventX >= catAnimation.usrWaterX) && (eventX < catAnimation.usrWaterX + catAnimation.usrWater.getWidth()) && (eventY >= catAnimation.usrWaterY) && (eventY < catAnimation.usrWaterY + catAnimation.usrWater.getHeight()))
                {
                    catAnimation.userAction = UserAction.Drinking;
                }
                // do action, touch on your hand?
                else if((catAnimation.present == false) && (catAnimation.dead == false) && (catAnimation.menuvisible == false) && (catAnimation.PlayGame == false) && (eventX >= catAnimation.usrHandX) && (eventX < catAnimation.usrHandX + catAnimation.usrHand.getWidth()) && (eventY >= catAnimation.usrHandY) && (eventY < catAnimation.usrHandY + catAnimation.usrHand.getHeight()))
                {
                    catAnimation.userAction = UserAction.Loving;
                }
                // do action, touch action with the lamp?
                else if((catAnimation.present == false) && (catAnimation.dead == false) && (catAnimation.menuvisible == false) && (catAnimation.PlayGame == false) && (eventX >= catAnimation.usrLightX) && (eventX < catAnimation.usrLightX + catAnimation.spriteWidthusrLight) && (eventY >= catAnimation.usrLightY) && (eventY < catAnimation.usrLightY + catAnimation.spriteHeightusrLight))
                {
                    // currentFrameusrLight holds the lamp state: 0 puts the cat to sleep at fps 1
                    // with the sleep sound; any other value wakes it, standing at fps 10 with
                    // sounds stopped.
                    if(catAnimation.currentFrameusrLight == 0)
                    {
                        catAnimation.currentFrameusrLight = 1;
                        catAnimation.userAction = UserAction.Sleeping;
                        catAnimation.petAction = PetAction.Sleeping;
                        catAnimation.setAnimation(Animation.sleep);
                        catAnimation.fps = 1;
                        catAnimation.StopAllOtherSounds();
                        if(catAnimation.enablesound) catAnimation.mpsleep.start();
                    }
                    else
                    {
                        catAnimation.currentFrameusrLight = 0;
                        catAnimation.userAction = UserAction.Default;
                        catAnimation.petAction = PetAction.Idle;
                        catAnimation.setAnimation(Animation.stand);
                        catAnimation.fps = 10;
                        catAnimation.StopAllOtherSounds();
                    }
                }
                // do action, touch on play ball?
                else if((catAnimation.present == false) && (catAnimation.dead == false) && (catAnimation.userAction == UserAction.Default) && (eventX >= catAnimation.usrPlayX) && (eventX < catAnimation.usrPlayX + catAnimation.usrPlay.getWidth()) && (eventY >= catAnimation.usrPlayY) && (eventY < catAnimation.usrPlayY + catAnimation.usrPlay.getHeight()))
                {
                    // Toggles the play menu; entering it closes the main menu and both mini-games.
                    // Either way the mice game is reset to an empty array after its bitmaps are
                    // recycled.
                    catAnimation.PlayGame = (catAnimation.PlayGame == false);
                    if(catAnimation.PlayGame)
                    {
                        catAnimation.menuvisible = false;
                        catAnimation.rspvisible = false;
                        catAnimation.miceGame = false;
                    }

                    miceAnimations.RecycleBitmap();
                    miceAnimations = new MiceAnimationArray();
                }
                // PLAY ROCK PAPER SCISSORS GAME
                else if((catAnimation.PlayGame == true) && (catAnimation.rspvisible == false) && (catAnimation.miceGame == false) && (catAnimation.present == false) && (catAnimation.dead == false) && (catAnimation.userAction == UserAction.Default) && (eventX >= size.x / 5) && (eventX < (size.x / 5) + catAnimation.bitmaprsp.getWidth()) && (eventY >= catAnimation.wallTop + ysplitter * 1) && (eventY < (catAnimation.wallTop + ysplitter * 1) + catAnimation.bitmaprsp.getHeight()))
                {
                    // The rock-paper-scissors and mice buttons share the first ysplitter row below
                    // wallTop; the first starts a fifth of the width from the left, the second
                    // ends a fifth from the right.
                    catAnimation.rspvisible = true;
                }
                // PLAY MICE GAME
                else if((catAnimation.PlayGame == true) && (catAnimation.miceGame == false) && (catAnimation.rspvisible == false) && (catAnimation.present == false) && (catAnimation.dead == false) && (catAnimation.userAction == UserAction.Default) && (eventX >= (size.x - (size.x / 5) - catAnimation.bitmapmice.getWidth())) && (eventX < (size.x - (size.x / 5))) && (eventY >= catAnimation.wallTop + ysplitter * 1) && (eventY < (catAnimation.wallTop + ysplitter * 1) + catAnimation.bitmapmice.getHeight()))
                {
                    catAnimation.miceGame = true;
                    miceAnimations.RecycleBitmap();
                    // Replaces the empty array with a playable game sized from the screen, wallTop
                    // and adButtom plus gameBottom.
                    miceAnimations = new MiceAnimationArray(size.x, size.y, catAnimation.wallTop, catAnimation.adButtom + catAnimation.gameBottom, getResources());
                }
                // PRESS BACK ARROW
                else if((catAnimation.present == false) && (catAnimation.dead == false) && (catAnimation.PlayGame == true) && (catAnimation.userAction == UserAction.Default) && (eventX >= size.x - ((catAnimation.wallTop / 3) * 3)) && (eventX < size.x) && (eventY >= catAnimation.wallTop + catAnimation.wallTop / 3) && (eventY < catAnimation.wallTop + (catAnimation.wallTop / 3) * 2))
                {
                    // Back arrow box: x from size.x - 3*(wallTop/3) to the edge, y from wallTop +
                    // wallTop/3 to wallTop + 2*(wallTop/3); wallTop 160 gives x 561..719, y
                    // 213..265. It leaves every game and returns to the room.
                    catAnimation.rspvisible = false;
                    catAnimation.menuvisible = false;
                    catAnimation.miceGame = false;
                    catAnimation.PlayGame = false;

                    miceAnimations.RecycleBitmap();
                    miceAnimations = new MiceAnimationArray();
                }
                // in rock paper scissors ? if so play
                else if((catAnimation.present == false) && (catAnimation.dead == false) && (catAnimation.PlayGame == true) && (catAnimation.rspvisible == true))
                {
                    // Before a result, the three choices sit at one, two and three ysplitters
                    // below wallTop. The user's pick is stored as 0 stone, 1 scissor, 2 paper; the
                    // cat's is floor(random*3), an even draw from 0..2. Each pick also sets
                    // rspCountRes.
                    if(catAnimation.rspResult == false)
                    {
                        // stone
                        if((eventX >= (size.x / 5)) && (eventX < (size.x / 5) + catAnimation.steinleft.getWidth()) && (eventY >= catAnimation.wallTop + ysplitter) && (eventY < (catAnimation.wallTop + ysplitter) + catAnimation.steinleft.getHeight()))
                        {
                            int rsp = (int)Math.floor(Math.random() * 3);
                            catAnimation.rspResultUser = 0;
                            catAnimation.rspResultCat = rsp;
                            catAnimation.rspResult = true;
                            catAnimation.rspCountRes = true;
                        }
                        // scissor
                        else if((eventX >= (size.x / 5)) && (eventX < (size.x / 5) + catAnimation.schereleft.getWidth()) && (eventY >= catAnimation.wallTop + ysplitter * 2) && (eventY < (catAnimation.wallTop + ysplitter * 2) + catAnimation.schereleft.getHeight()))
                        {
                            int rsp = (int)Math.floor(Math.random() * 3);
                            catAnimation.rspResultUser = 1;
                            catAnimation.rspResultCat = rsp;
                            catAnimation.rspResult = true;
                            catAnimation.rspCountRes = true;
                        }
                        // paper
                        else if((eventX >= (size.x / 5)) && (eventX < (size.x / 5) + catAnimation.papierleft.getWidth()) && (eventY >= catAnimation.wallTop + ysplitter * 3) && (eventY < (catAnimation.wallTop + ysplitter * 3) + catAnimation.papierleft.getHeight()))
                        {
                            int rsp = (int)Math.floor(Math.random() * 3);
                            catAnimation.rspResultUser = 2;
                            catAnimation.rspResultCat = rsp;
                            catAnimation.rspResult = true;
                            catAnimation.rspCountRes = true;
                        }
                    }
                    else
                    {
                        // While a result shows, only the centred play-again button reacts, its top
                        // 3.5 ysplitters below wallTop (160 + 805 = 965 for ysplitter 230); it
                        // clears rspResult so the choices show again.
                        if((eventX >= size.x / 2 - (catAnimation.playagain.getWidth() / 2)) && (eventX < size.x / 2 - (catAnimation.playagain.getWidth() / 2) + catAnimation.playagain.getWidth()) && ((float)eventY >= (float)(catAnimation.wallTop + (3.5 * ysplitter))) && (eventY < (float)(catAnimation.wallTop + (3.5 * ysplitter)) + catAnimation.playagain.getHeight()))
                        {
                            catAnimation.rspResult = false;
                        }

                    }
                }
                // in mouse game ? if so play
                else if((catAnimation.present == false) && (catAnimation.dead == false) && (catAnimation.PlayGame == true) && (catAnimation.miceGame == true))
                {
                    try
                    {
                        // Every mouse under the finger is marked clicked and adds 500 to play, so
                        // overlapping mice each count. A ConcurrentModificationException from the
                        // list changing mid-loop is logged and ends the loop.
                        for(MiceAnimation animation : miceAnimations.miceAnimations)
                        {
                            if((eventX >= animation.miceX) && (eventX < animation.miceX + animation.spriteWidth) && (eventY >= animation.miceY) && (eventY < animation.miceY + animation.spriteHeight))
                            {
                                animation.isClicked = true;
                                catAnimation.play += 500;
                            }
                        }
                    }
                    catch(ConcurrentModificationException e)
                    {
                        Log.d(TAG, "MAINGAMEPANELEX: " + e.toString());
                    }

                    // Checked after the mouse loop on the same tap; a hit on play-again swaps the
                    // finished game for a fresh one of the same size.
                    if(miceAnimations.gameover == true)
                    {
                        if((eventX >= miceAnimations.playagainX) && (eventX < miceAnimations.playagainX + miceAnimations.playagain.getWidth() && (eventY >= miceAnimations.playagainY) && (eventY < miceAnimations.playagainY + miceAnimations.playagain.getHeight())))
                        {
                            miceAnimations.RecycleBitmap();
                            miceAnimations = new MiceAnimationArray(size.x, size.y, catAnimation.wallTop, catAnimation.adButtom + catAnimation.gameBottom, getResources());
                        }
                    }
                }
                // if not clicked on present or catAnimation.wallTop/menu and is not dead and not present and not anything then play default animation for when you touch me
                else if((catAnimation.present == false) && (catAnimation.dead == false) && (catAnimation.PlayGame == false) && (catAnimation.menuvisible == false) && (catAnimation.petAction == PetAction.Idle) && (eventX >= catAnimation.catX) && (eventX < (catAnimation.catX + catAnimation.spriteWidth)) && (eventY >= catAnimation.catY) && (eventY < (catAnimation.catY + catAnimation.spriteHeight)))
                {
                    // Tapping the idle cat in the room sets catclicked and, if neither meow is
                    // playing, picks one of the two meows with floor(random*2).
                    catAnimation.catclicked = true;
                    if((catAnimation.mpmeow.isPlaying() == false) && (catAnimation.mpmeow2.isPlaying() == false))
                    {
                        int meow = (int)Math.floor(Math.random() * 2);
                        catAnimation.StopAllOtherSounds();
                        if(meow == 0)
                        {
                            if(catAnimation.enablesound) catAnimation.mpmeow.start();
                        }
                        else
                        {
                            if(catAnimation.enablesound) catAnimation.mpmeow2.start();
                        }
                    }
                }
            }
            else if((catAnimation.present == false) && (catAnimation.dead == false) && (event.getAction() == MotionEvent.ACTION_UP)) // User Release bounding box
            {
                // released near the food box? if so fill it with food or water
                if((catAnimation.userAction == UserAction.Eating) || (catAnimation.userAction == UserAction.Drinking))
                {
                    // Drop zone is the bowl grown by half its size on each side: foodX 100 and
                    // width 80 give x 60..219. The bowl frame becomes 2 for water and 1 for food,
                    // but only while the cat is not heading to or at the bowl.
                    if((eventX >= catAnimation.foodX - catAnimation.spriteWidthFood / 2) && (eventX < catAnimation.foodX + catAnimation.spriteWidthFood + catAnimation.spriteWidthFood / 2) && (eventY >= catAnimation.foodY - catAnimation.spriteHeightFood / 2) && (eventY < catAnimation.foodY + catAnimation.spriteHeightFood + catAnimation.spriteHeightFood / 2))
                    {
                        if((catAnimation.petAction != PetAction.goEating) && (catAnimation.petAction != PetAction.goDrinking) && (catAnimation.petAction != PetAction.Drinking) && (catAnimation.petAction != PetAction.Eating))
                        {
                            catAnimation.currentFrameFood = (catAnimation.userAction == UserAction.Drinking) ? 2 : 1;
                        }
                    }
                }
                else if(catAnimation.userAction == UserAction.Cleaning)
                {
                    // Same half-size margin as the bowl, applied to the litter box.
                    if((eventX >= catAnimation.litterX - catAnimation.spriteWidthLitter / 2) && (eventX < catAnimation.litterX + catAnimation.spriteWidthLitter + catAnimation.spriteWidthLitter / 2) && (eventY >= catAnimation.litterY - catAnimation.spriteHeightLitter / 2) && (eventY < catAnimation.litterY + catAnimation.spriteHeightLitter + catAnimation.spriteHeightLitter / 2))
                    {
                        catAnimation.currentFrameLitter = 0;
                        // Cleaning resets the litter frame, adds a fixed 100000 to hygiene and
                        // restarts the timer that is kept in startTime and elapsedTime.
                        catAnimation.hygiene = catAnimation.hygiene + 100000;
                        catAnimation.startTime = new Date().getTime();
                        catAnimation.elapsedTime = 0;
                    }
                }

                // Every release sends all four tools back to their start positions, whether or not
                // the drop hit.
                catAnimation.usrFoodX = catAnimation.usrFoodXStart;
                catAnimation.usrFoodY = catAnimation.usrFoodYStart;
                catAnimation.usrWaterX = catAnimation.usrWaterXStart;
                catAnimation.usrWaterY = catAnimation.usrWaterYStart;
                catAnimation.usrLitterX = catAnimation.usrLitterXStart;
                catAnimation.usrLitterY = catAnimation.usrLitterYStart;
                catAnimation.usrHandX = catAnimation.usrHandXStart;
                catAnimation.usrHandY = catAnimation.usrHandYStart;

                // Petting ends on release: the cat stands again at fps 10 with sounds stopped,
                // unless it is asleep.
                if(catAnimation.petAction != PetAction.Sleeping)
                {
                    if(catAnimation.petAction == PetAction.Loving)
                    {
                        catAnimation.StopAllOtherSounds();
                        catAnimation.petAction = PetAction.Idle;
                        catAnimation.setAnimation(Animation.stand);
                        catAnimation.fps = 10;
                    }
                }
                // Cleared last so the next DOWN can choose a tool again.
                catAnimation.userAction = UserAction.Default;
            }
        }
        catch(NullPointerException ex)
        {
            // A NullPointerException anywhere above is logged and the event still counts as
            // handled.
            Log.d(TAG, "MAINGAMEPANELNULLPOINTEREX " + ex.toString());
        }
        return true;
    }

    public void render(Canvas canvas)
    {
        // Clears to black, then draws the cat scene and the mice game over it.
        canvas.drawColor(Color.BLACK);
        catAnimation.draw(canvas);
        miceAnimations.draw(canvas);
    }

    public void update()
    {
        // Each model advances against wall-clock milliseconds, read separately for each call.
        catAnimation.update(System.currentTimeMillis());
        miceAnimations.update(System.currentTimeMillis());
    }

    private void displayFps(Canvas canvas, String fps)
    {
        // Draws the text in opaque white 50 px left of the right edge at y 20; nothing is drawn
        // when the canvas or text is null.
        if((canvas != null) && (fps != null))
        {
            Paint paint = new Paint();
            paint.setARGB(255, 255, 255, 255);
            canvas.drawText(fps, this.getWidth() - 50, 20, paint);
        }
    }

    // we are saving the value of our pet
    public void saveAllData()
    {
        // Hands saving entirely to the cat scene.
        catAnimation.saveAllData();
    }

    // clear bitmaps
    public void Recycle()
    {
        // A missing cat scene is skipped, and any exception from the mice array is logged so the
        // caller goes on.
        if(catAnimation != null) catAnimation.RecycleBitmaps();
        try
        {
            miceAnimations.RecycleBitmap();
        }
        catch(Exception e)
        {
            Log.d(TAG, "CATEX: " + e.toString());
        }
    }

    public void StopSounds()
    {
        if(catAnimation != null) catAnimation.StopSounds();
    }

    // get a new handler for updating values of our pet
    public void newHandler()
    {
        // Builds a new handler and the same 500 ms refresh loop as the constructor, without the
        // loading dialog.
        handler = new Handler();
        pauserRun = new Runnable()
        {
            public void run()
            {
                if(thread.state == 1)
                {
                    if((!catAnimation.dead) && (!catAnimation.present)) catAnimation.refreshPetValue();

                    loaded = catAnimation.loaded;
                }
                handler.postDelayed(pauserRun, 500);
            }
        };
        handler.postDelayed(pauserRun, 500);
    }

    // we stop our sounds
    public void PauseAllSounds()
    {
        // Stops the cat's sounds through StopAllOtherSounds; does nothing without a cat scene.
        if(catAnimation != null) catAnimation.StopAllOtherSounds();
    }

    // check if we play a game
    public boolean GetPlayMenu()
    {
        // Returns whether the play menu is open; false when the cat scene is missing or reading it
        // throws.
        try
        {
            if(catAnimation != null) return catAnimation.PlayGame;
        }
        catch(Exception e)
        {
        }
        return false;
    }

    // change the name of our pet
    public void setPetName(String petname)
    {
        try
        {
            // Takes effect in the cat scene only; nothing is saved here.
            if(catAnimation != null) catAnimation.petname = petname;
        }
        catch(Exception e)
        {
        }
    }

    // enable sound for our cat
    public void EnableSound(boolean enable)
    {
        try
        {
            if(catAnimation != null) catAnimation.enablesound = enable;
        }
        catch(Exception e)
        {
        }
    }

    private void shareIt()
    {
        // Sends a fixed plain-text link with a subject through the system chooser, started from
        // this view's context with a title from resources.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "http://play.google.com/store/apps/details?id=com.ralrilin.catcarefreebengal";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Bengal Cat Tamagotchi");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        getContext().startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.sharewith_name)));
    }
}
