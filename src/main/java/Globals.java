import javax.microedition.lcdui.Font;

class Globals {

	// universal
	final static byte ZERO = 0;
	final static byte MINUS = -1;

	// device specifications
	static int SCREEN_WIDTH = 128;
	static int SCREEN_HEIGHT = 128;
	static int ORIGINAL_SCREEN_WIDTH = 0;
	static int ORIGINAL_SCREEN_HEIGHT = 0;

	// understanding the game engine

	static byte OBJECT_BYTE_SIZE = 99; // don't change
	static byte NUMBER_OF_CREATIONS = 5; // x number of object creation
											// channels
	static byte NUMBER_OF_INITS = 40; // x number of object initialization
										// channels
	static byte NUMBER_OF_OBJECT_IMAGES = 40; // x number of object images
	static byte NUMBER_OF_SCRIPTS = 40; // x number of scripts
	static byte NUMBER_OF_ONSCREEN_OBJECTS = 18; // maximum number of objects
													// visible on screen at a
													// time
	static byte GRAVITY_PULL = 10; // pixels per sec * 10 (basic is 10)
	static byte GRAVITY_DIRECTION = 0; // 0-down, 1-right 2-left 3-up
	static byte ADDER_TYPE = 0; // leave 0, will be filled automatically for you
	static byte NUMBER_OF_LEVELS = 0; // automatically filled
	/**
	 * Frame pacing divides 1000 by this, so it must not be 0. At 20 a frame lasts 50 ms, and each
	 * splash image stays TARGET_FPS * 3 frames.
	 */
	static byte TARGET_FPS = 20;
	static byte AUDIO = 0;
	static byte LIVES = 0;
	static byte DIFFICULTY = 0;
	static boolean MUSIC_PLAYING = false;

	// game vars

	static int PLAYER_POS_X = 0;
	static int PLAYER_POS_Y = 0;
	static int PLAYER_MOVED[] = new int[2];
	static boolean PLAYER_FREEZED = false;
	static byte PLAYER_MOVE_STATE = 0; // 0-stand, 1-left, 2-right
	static byte PLAYER_FIRE_STATE = 0;
	static byte PLAYER_DIEABLE_STATE = 0;
	static byte PLAYER_FLASH = 0;
	static byte PLAYER_MOVE_SPEED = 48;
	static byte PLAYER_ANIMATION_STAND = 0;
	static byte PLAYER_ANIMATION_LEFT = 1;
	static byte PLAYER_ANIMATION_RIGHT = 2;
	static byte PLAYER_ANIMATION_UP = 1;
	static byte PLAYER_ANIMATION_DOWN = 2;
	static byte PLAYER_ENTER_TYPE = 0;
	static byte PLAYER_ENTERING = 0;
	static int PLAYER_SCORE = 0;
	static byte PLAYER_LIVES = 3;
	static byte PLAYER_POWER = 0;
	static byte PLAYER_WEAPON = 0;
	static byte PLAYER_MANA = 0;
	static byte PLAYER_FIRE_TIME = 0;
	/**
	 * Counts paints while fire is held in game mode. It is handed to the game on release and then
	 * reset to 0. It stops at 127, the most a byte holds.
	 */
	static byte PLAYER_HOLDING_FIRE = 0;

	// main stuff
	final static byte APPMODE_TITLE = 0;
	final static byte APPMODE_GAME = 1;
	final static byte APPMODE_SPLASH = 2;
	static byte APP_MODE = 0;
	static byte CURRENT_LEVEL = 0;
	static boolean CHANGING_LEVEL = false;
	static int CHANGING_LEVEL_TIME = 0; // in time * screen = total time
	/**
	 * Advances once per update, and only while ADDER_ACTIVE is set. The adder and the fader both
	 * read it.
	 */
	static int CURRENT_GAME_TIME = 0;
	static int GAME_TIMER = 0;
	static int TITLE_TIMER = 0;
	static boolean EVENT_1 = false;
	static boolean EVENT_2 = false;
	static boolean EVENT_3 = false;

	// objects vars
	static boolean ADDER_ACTIVE = true;
	static int OID = 0;

	// graphics vars
	static Font FONT_MEDIUM; // global font
	static Font FONT_SMALL;
	static int FONT_SIZE = 0; // global font size
	static boolean GKEY_UP = false;
	static boolean GKEY_DOWN = false;
	static boolean GKEY_LEFT = false;
	static boolean GKEY_RIGHT = false;
	static boolean GKEY_FIRE = false;
	/**
	 * True on the first paint a side key is held and then on every third paint, which gives a
	 * slowed repeat.
	 */
	static boolean GKEY_LEFT_TIMEREPEAT = false;
	static boolean GKEY_RIGHT_TIMEREPEAT = false;

	// instances of classes
	static ampeGame game;
	static ampeBkg bkg;
	static ampeObjects objects;
	static ampeScripts scripts;
	static ampeRotation rotation;
	static ampePlayerHandler player;
	static ampeAdder adder;
	static ampeGameText gameText;
	static ampeCanvas canvas;
	static ampeFader fader;
	static ampeTitle title;
	static ampeMusicWrapper music;

	// global colors
	static int RED = 0xff0000;
	static int GREEN = 0x00ff00;
	static int YELLOW = 0xffff00;
	static int BLUE = 0x0000ff;
	static int WHITE = 0xffffff;
	static int GRAY = 0x646464;
	static int BLACK = 0x000000;
	static int ORANGE = 0xffc846;
	/**
	 * Climbs by 0x101010 each paint and drops back to 0x606060 once it passes 0xff0000.
	 */
	static int FLASH = 0;
	
	static final byte EFFECT_NONE = 0;
	static final byte EFFECT_FLASH_BLACK = 1;
	static final byte EFFECT_FLASH_WHITE = 2;
	static final byte EFFECT_SCROLL = 3;
	
	// loading bar
	static boolean LOADING = false;
	static int LOAD_PERCENTAGE = 0;
	
	
}
