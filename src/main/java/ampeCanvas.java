/*
 * Runs the whole app on one canvas: run(), on its own thread, updates game or title state and then
 * blocks in repaint() and serviceRepaints() until paint() has drawn that frame, and paint() sets
 * justUpdated so the next update may start, which makes updates and paints alternate one to one.
 * paint() also paces frames to TARGET_FPS by sleeping, draws the splash, loading bar, game or
 * title screen, and on screens larger than the logical area shifts drawing to a centred window.
 * Key and soft-key handlers only set Globals flags and title fields that later updates read.
 * setSuper() must be called before any soft-key command or shutdown, since both reach sp.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ampeCanvas extends Canvas implements Runnable, CommandListener {

	Command selectCommand;
	Command backCommand;
	Command pauseCommand;
	Command continueCommand;
	Command backToMenuCommand;

	// general
	boolean FIRST_PAINT = true;
	boolean justUpdated = true;
	boolean SCREENSHOT_MODE = false; // lets the left key leave pause
	boolean APP_END = false;
	volatile boolean pause = false; // set by the soft keys, polled by run()
	/**
	 * tidNyss is the timestamp of the previous frame in milliseconds and tidNu the current one;
	 * fps holds 1000 divided by the last frame's length.
	 */
	long tidNu, tidNyss, fps;

	// splash
	Image splash[] = new Image[2];
	/**
	 * Counts painted frames for the splash image shown now.
	 */
	int splashTimer = 0;
	int splashImage = 0;

	// setting the clip
	int wc, hc, xc, yc, w, h;
	/**
	 * redo is set when the physical screen is larger than SCREEN_WIDTH by SCREEN_HEIGHT; reX and
	 * reY are the offsets that centre the logical area.
	 */
	boolean redo = false;
	int reX = 0, reY = 0;

	// instances of classes

	ampeBkg bkg = new ampeBkg();
	ampeObjects objects = new ampeObjects();
	ampeRotation rotation = new ampeRotation();
	ampeScripts scripts = new ampeScripts();
	ampeAdder adder = new ampeAdder();
	ampePlayerHandler player = new ampePlayerHandler();
	ampeGameText gameText = new ampeGameText();
	ampeGame game = new ampeGame();
	ampeTitle title = new ampeTitle();
	ampeFader fader = new ampeFader();
	ampeMusicWrapper music = new ampeMusicWrapper();

	Display d;
	Thread thread;
	ampe sp;

	public ampeCanvas(Display d) {
		Globals.canvas = this;
		this.d = d;
		this.d.setCurrent(this);

		// w and h start as the physical size and are clamped to the logical size below.
		w = this.getWidth();
		h = this.getHeight();

		Globals.ORIGINAL_SCREEN_WIDTH = w;
		Globals.ORIGINAL_SCREEN_HEIGHT = h;

		// A 176-pixel-wide screen gives reX = (176 - 128) / 2 = 24, so drawing starts 24 pixels
		// in.
		if (w > Globals.SCREEN_WIDTH) {
			reX = (w - Globals.SCREEN_WIDTH) / 2;
			redo = true;

			w = Globals.SCREEN_WIDTH;
		}

		if (h > Globals.SCREEN_HEIGHT) {
			reY = (h - Globals.SCREEN_HEIGHT) / 2;
			redo = true;

			h = Globals.SCREEN_HEIGHT;
		}

		Globals.FONT_MEDIUM = Font.getFont(Font.FACE_MONOSPACE,
				Font.STYLE_BOLD, Font.SIZE_MEDIUM);
		Globals.FONT_SMALL = Font.getFont(Font.FACE_MONOSPACE,
				Font.STYLE_BOLD, Font.SIZE_SMALL);

		Globals.FONT_SIZE = Globals.FONT_MEDIUM.getBaselinePosition();

		// Command labels are read from Globals.title, so it must be set by the time this body
		// runs.
		selectCommand = new Command(Globals.title.select, Command.SCREEN, 5);
		backCommand = new Command(Globals.title.tOptions[3], Command.SCREEN, 5);
		pauseCommand = new Command(Globals.title.pause, Command.SCREEN, 5);
		continueCommand = new Command(Globals.title.cont, Command.SCREEN, 5);
		backToMenuCommand = new Command(Globals.title.backToMenu,
				Command.SCREEN, 5);
		setCommandListener(this);

		splashImage = 0;

		// A missing splash image is stored as null; splash mode is entered only if the first
		// exists, and a missing second one ends the splash after the first.
		try {
			splash[0] = Image.createImage("/title/splash1.png");
		} catch (IOException e) {
			splash[0] = null;
		}

		try {
			splash[1] = Image.createImage("/title/splash2.png");
		} catch (IOException e) {
			splash[1] = null;
		}

		if (splash[0] != null) {
			// do spashscreen
			Globals.APP_MODE = Globals.APPMODE_SPLASH;
		}

	}

	// get key inputs
	public void keyPressed(int keyCode) {

		// Listed game actions return here, so the digit fallback below runs only for keys with no
		// listed action.
		switch (getGameAction(keyCode)) {
		case Canvas.UP: {
			Globals.GKEY_UP = true;
			return;
		}
		case Canvas.DOWN: {
			Globals.GKEY_DOWN = true;
			return;
		}
		case Canvas.LEFT: {
			Globals.GKEY_LEFT = true;
			return;
		}
		case Canvas.RIGHT: {
			Globals.GKEY_RIGHT = true;
			return;
		}
		// In game mode the press is also passed on at once, before any update runs.
		case Canvas.FIRE: {
			Globals.GKEY_FIRE = true;
			if (Globals.APP_MODE == Globals.APPMODE_GAME) {
				Globals.game.playerPressedFireException();
			}
			return;
		}
		case Canvas.GAME_A: {
			return;
		}
		case Canvas.GAME_B: {
			return;
		}
		case Canvas.GAME_C: {
			return;
		}
		case Canvas.GAME_D: {
			return;
		}
		}

		switch (keyCode) {
		// number keys for phones without a joypad
		case '8': {
			Globals.GKEY_UP = true;
			break;
		}
		case '2': {
			Globals.GKEY_DOWN = true;
			break;
		}
		case '4': {
			Globals.GKEY_LEFT = true;
			break;
		}
		case '6': {
			Globals.GKEY_RIGHT = true;
			break;
		}
		default: {
		}
		}
	}

	/**
	 * Mirrors keyPressed, clearing the same flags.
	 */
	public void keyReleased(int keyCode) {

		switch (getGameAction(keyCode)) {
		case Canvas.UP: {
			Globals.GKEY_UP = false;
			return;
		}
		case Canvas.DOWN: {
			Globals.GKEY_DOWN = false;
			return;
		}
		case Canvas.LEFT: {
			Globals.GKEY_LEFT = false;
			return;
		}
		case Canvas.RIGHT: {
			Globals.GKEY_RIGHT = false;
			return;
		}
		case Canvas.FIRE: {
			Globals.GKEY_FIRE = false;
			if (Globals.APP_MODE == Globals.APPMODE_GAME) {
				// The held count is handed over before being reset, so each new hold counts from
				// 0; the reset happens in every mode.
				Globals.game.playerReleasedFireException(Globals.PLAYER_HOLDING_FIRE);
			}
			Globals.PLAYER_HOLDING_FIRE = 0;
			return;
		}
		case Canvas.GAME_A: {
			return;
		}
		case Canvas.GAME_B: {
			return;
		}
		case Canvas.GAME_C: {
			return;
		}
		case Canvas.GAME_D: {
			return;
		}
		}

		switch (keyCode) {
		// number keys for phones without a joypad
		case '8': {
			Globals.GKEY_UP = false;
			break;
		}
		case '2': {
			Globals.GKEY_DOWN = false;
			break;
		}
		case '4': {
			Globals.GKEY_LEFT = false;
			break;
		}
		case '6': {
			Globals.GKEY_RIGHT = false;
			break;
		}
		default: {
		}
		}
	}

	/**
	 * The loop in run() sees this on its next pass and then tears down.
	 */
	public void exitApp() {
		APP_END = true;
	}

	public void setSuper(ampe sp) {
		this.sp = sp;
	}

	public void setThread(Thread thread) {
		this.thread = thread;
	}

	/**
	 * Counters behind the left and right repeat flags.
	 */
	int gltr = 0, grtr = 0;

	protected void paint(Graphics g) {

		if (Globals.APP_MODE == Globals.APPMODE_GAME) {
			// holding down the fire button
			if (Globals.GKEY_FIRE && Globals.PLAYER_HOLDING_FIRE < Byte.MAX_VALUE) {

				Globals.PLAYER_HOLDING_FIRE++;

			}
		}

		// The repeat flag is true on the first paint of a hold and every third paint after it;
		// held for 7 paints it is true on paints 1, 4 and 7.
		if (Globals.GKEY_LEFT) {
			if (gltr == 0) {
				Globals.GKEY_LEFT_TIMEREPEAT = true;
			} else {
				Globals.GKEY_LEFT_TIMEREPEAT = false;
			}
			gltr++;
			if (gltr == 3) {
				gltr = 0;
			}
		} else {
			Globals.GKEY_LEFT_TIMEREPEAT = false;
			gltr = 0;
		}

		if (Globals.GKEY_RIGHT) {
			if (grtr == 0) {
				Globals.GKEY_RIGHT_TIMEREPEAT = true;
			} else {
				Globals.GKEY_RIGHT_TIMEREPEAT = false;
			}
			grtr++;
			if (grtr == 3) {
				grtr = 0;
			}
		} else {
			Globals.GKEY_RIGHT_TIMEREPEAT = false;
			grtr = 0;
		}

		// Key counters still advance while paused, but nothing is drawn and justUpdated is left
		// unchanged.
		if (pause) {
			return;
		}

		g.setFont(Globals.FONT_MEDIUM);

		// Steps FLASH by 0x10 per channel each paint; from 0x606060 ten steps reach 0x1010100,
		// which passes 0xff0000, and the next paint restarts at 0x606060.
		if (Globals.FLASH > 0xff0000) {
			Globals.FLASH = 0x606060;
		} else {
			Globals.FLASH += 0x101010;
		}

		// The first paint clears the clip to black and sets justUpdated, which lets run() begin
		// updating.
		if (FIRST_PAINT) {

			if (redo) {

				xc = g.getClipX();
				yc = g.getClipY();
				wc = g.getClipWidth();
				hc = g.getClipHeight();

				g.setColor(Globals.BLACK);

				g.fillRect(0, 0, wc, hc);

				g.translate(reX, reY);
				g.setClip(0, 0, Globals.SCREEN_WIDTH,
						Globals.SCREEN_HEIGHT);

				xc = 0;
				yc = 0;
				wc = Globals.SCREEN_WIDTH;
				hc = Globals.SCREEN_HEIGHT;

			} else {
				xc = g.getClipX();
				yc = g.getClipY();
				wc = g.getClipWidth();
				hc = g.getClipHeight();

				g.setColor(Globals.BLACK);

				g.fillRect(0, 0, wc, hc);
			}

			FIRST_PAINT = false;

			tidNyss = System.currentTimeMillis();
			justUpdated = true;
		}

		else {

			// The translation is redone every paint because each paint gets a fresh origin; splash
			// images are drawn untranslated at the physical top-left.
			if (redo && Globals.APP_MODE != Globals.APPMODE_SPLASH) {

				g.translate(reX, reY);
				g.setClip(0, 0, Globals.SCREEN_WIDTH,
						Globals.SCREEN_HEIGHT);

			}

			// Ten slots; with a width of 128 each slot is 12 pixels apart and 10 wide, so at 45
			// percent four black blocks sit at x = 0, 12, 24 and 36.
			if (Globals.LOADING) {

				int hh = Globals.SCREEN_HEIGHT / 2;

				g.setColor(Globals.BLACK);
				g.fillRect(0, hh - 16, Globals.SCREEN_WIDTH, 32);
				g.setColor(Globals.RED);
				g.fillRect(0, hh - 14, Globals.SCREEN_WIDTH, 28);
				g.setColor(Globals.BLACK);

				for (int rect = 0; rect < Globals.LOAD_PERCENTAGE / 10; rect++) {
					g.fillRect(rect * (Globals.SCREEN_WIDTH / 10), hh - 12, Globals.SCREEN_WIDTH / 12,
							24);
				}

				g.setColor(Globals.WHITE);
				g.drawString(Globals.title.loading,
						Globals.SCREEN_WIDTH / 2, hh - 8,
						Graphics.TOP | Graphics.HCENTER);

			} else {

				// At 20 fps the budget is 50 ms; if 30 ms passed since the last frame, paint
				// sleeps 20 ms.
				tidNu = System.currentTimeMillis();
				long tidDiff = tidNu - tidNyss;

				if (tidDiff < (1000 / Globals.TARGET_FPS)) {
					try {
						Thread.sleep((1000 / Globals.TARGET_FPS) - tidDiff);
					} catch (Exception e) {

					}

				}
				tidNu = System.currentTimeMillis();
				// Skips the fps update when both timestamps fall in the same millisecond, avoiding
				// a division by zero.
				if (tidNu - tidNyss != 0) {
					fps = 1000 / (tidNu - tidNyss);
				}
				tidNyss = tidNu;

				// splash

				if (Globals.APP_MODE == Globals.APPMODE_SPLASH) {

					g.drawImage(splash[splashImage], 0, 0, Graphics.TOP
							| Graphics.LEFT);

					splashTimer++;
					// TARGET_FPS * 3 frames is three seconds at the target rate, 60 frames at 20
					// fps.
					if (splashTimer == Globals.TARGET_FPS * 3) {

						splashTimer = 0;
						splashImage++;

						// The whole physical screen is cleared because splash mode drew without
						// translation.
						if (splashImage == 2) {

							Globals.APP_MODE = Globals.APPMODE_TITLE;
							splash[0] = null;
							splash[1] = null;
							System.gc();

							g.setColor(Globals.BLACK);
							g.fillRect(0, 0, Globals.ORIGINAL_SCREEN_WIDTH,
									Globals.ORIGINAL_SCREEN_HEIGHT);

						}

						else if (splash[splashImage] == null) {
							Globals.APP_MODE = Globals.APPMODE_TITLE;
							splash[0] = null;
							splash[1] = null;
							System.gc();
							g.setColor(Globals.BLACK);
							g.fillRect(0, 0, Globals.ORIGINAL_SCREEN_WIDTH,
									Globals.ORIGINAL_SCREEN_HEIGHT);

						}

					}

				}

				// game
				else if (Globals.APP_MODE == Globals.APPMODE_GAME) {
					// draw the level
					bkg.draw(g);

					// baddie handler
					objects.drawObjects(g);

					// float text
					gameText.textRunner(g);

					// draw hud stuff
					game.hudPainter(g);

					// de-fade after level has been initialized
					Globals.fader
							.fadeOut(g, Globals.CURRENT_GAME_TIME, 0);

					// fade down before changing level.
					if (Globals.CHANGING_LEVEL) {
						// fadeIn returns true once the fade is complete, and only then is the
						// level changed.
						if (Globals.fader.fadeIn(g,
								Globals.CURRENT_GAME_TIME,
								Globals.CHANGING_LEVEL_TIME)) {
							Globals.game.changeLevel();
						}
					}

				}

				// title
				else if (Globals.APP_MODE == Globals.APPMODE_TITLE) {
					title.titlePainter(g);
				}

			}

			// Set on every drawn frame, loading frames included, so run() performs its next
			// update.
			justUpdated = true;

		}

	}

	/**
	 * While loading, each pass adds initLevel's return to LOAD_PERCENTAGE and repaints; this loop
	 * never clears LOADING itself.
	 */
	public void run() {
		while (!APP_END) {

			if (Globals.LOADING) {

				// loading level stuff

				Globals.LOAD_PERCENTAGE += game
						.initLevel(Globals.CURRENT_LEVEL);
				repaint();
				serviceRepaints();

			} else {

				// While paused, only the left key in screenshot mode resumes; the loop otherwise
				// spins without updating.
				if (pause) {
					if (SCREENSHOT_MODE) {
						if (Globals.GKEY_LEFT) {
							justUpdated = true;
							pause = false;
						}
					}
					continue;
				}

				// Player state is settled first so the camera script and camera update see this
				// tick's position before objects and the adder run.
				if (justUpdated) {

					// order is important!
					if (Globals.APP_MODE == Globals.APPMODE_GAME) {
						// player movement-, sound-, animation-handler
						player.entering();
						player.move();
						player.update();

						// run scripts mapped with game elements
						scripts.cameraScript.runCameraScript(bkg.ash,
								bkg.acp);

						// handle camera position
						bkg.acp.update();

						// move and process all baddies
						objects.processObjects();

						// add items to screen when arriving to set
						// position.
						if (Globals.ADDER_ACTIVE) {
							// CURRENT_GAME_TIME counts update ticks while the adder is active; the
							// fader in paint() also reads it.
							adder.getAdderData(Globals.CURRENT_GAME_TIME);
							Globals.CURRENT_GAME_TIME++;
						}

					} else if (Globals.APP_MODE == Globals.APPMODE_TITLE) {
						title.titleRunner();
					}

					justUpdated = false;

					// make the engine call paint()
					repaint();
					serviceRepaints();

				}
			}

		}

		// Exceptions during teardown are ignored so notifyDestroyed is still attempted when
		// possible.
		try {
			d.setCurrent(null);
			stop();
			sp.notifyDestroyed();
		} catch (Exception e) {

		}

	}

	/**
	 * justUpdated is set because paint() returns early while paused without setting it.
	 */
	public void unPause() {
		justUpdated = true;
		pause = false;
	}

	/**
	 * Music is closed before pausing; nothing here restarts it.
	 */
	public void pause() {
		music.close();
		pause = true;
	}

	/**
	 * Called by run() only after its loop has ended; the nulled fields are not recreated here.
	 */
	public void stop() {
		objects = null;
		bkg = null;
		music.close();
		System.gc();

	}
	

	/**
	 * Select and back both act as a fire press by setting GKEY_FIRE; back first moves the title
	 * cursor, mode 2 to position 3 and mode 3 to position 2, while modes 4 and 5 leave it
	 * unchanged.
	 */
	public void commandAction(Command c, Displayable arg1) {

		if (c == selectCommand) {

			Globals.GKEY_FIRE = true;

		} else if (c == backCommand) {

			// if in game menu
			if (Globals.title.titleMode == 4) {

			} else if (Globals.title.titleMode == 5) {
				// game over

			} else if (Globals.title.titleMode == 2) {
				// main menu
				Globals.title.toPos = 3;
			} else if (Globals.title.titleMode == 3) {
				// options
				Globals.title.toPos = 2;
			}

			Globals.GKEY_FIRE = true;

		} else if (c == pauseCommand) {
			// remove pauseCommand. add continueCommand

			removeCommand(pauseCommand);
			// Swaps the soft keys so only the continue command shows while paused.
			addCommand(continueCommand);
			try {
				sp.pauseApp();
			} catch (Exception e) {

			}

		} else if (c == continueCommand) {
			// remove continueCommand. add pauseCommand
			removeCommand(continueCommand);
			// Swaps back to the pause command before resuming.
			addCommand(pauseCommand);
			try {
				sp.startApp();
			} catch (Exception e) {

			}

		} else if (c == backToMenuCommand) {

			// exit game to the title menu.
			// game is not over though, make it continue
			// running.
			// remove back to main menu option.

			removeCommand(backToMenuCommand);
			// Leaves only the select command, as the title menu uses.
			removeCommand(pauseCommand);
			removeCommand(continueCommand);
			addCommand(selectCommand);

			Globals.title.toPos = 0;
			Globals.title.tPos = 0;
			Globals.title.titleMode = 1;
			// Title mode 1 with gameRunning set shows the menu while the current game stays
			// resumable.
			Globals.title.gameRunning = true;
			Globals.APP_MODE = Globals.APPMODE_TITLE;

			// If the canvas is paused, the app is restarted through sp so the title screen is
			// drawn again.
			if (pause) {
				try {
					sp.startApp();
				} catch (Exception e) {

				}
			}

		}
	}

}
