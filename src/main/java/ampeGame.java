import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

/*
 * Игра: загрузка уровней, выстрелы, HUD, смена уровня и конец игры.
 * Уровни - /sets/level0.ame, level1.ame ... (формат в README).
 */
class ampeGame {

	//Шаг загрузки уровня; ampeTitle сбрасывает его перед загрузкой.
	int loadCount = 0;
	DataInputStream level;

	public ampeGame() {
		Globals.game = this;
		//Уровней столько, сколько файлов подряд.
		while (getClass().getResourceAsStream("/sets/level" + Globals.NUMBER_OF_LEVELS + ".ame") != null) {
			Globals.NUMBER_OF_LEVELS++;
		}
	}

	/**
	 * Loads the level in four steps, one a call, each adding 25 to LOAD_PERCENTAGE: background,
	 * camera course, baddies, then the reset that starts play.
	 */
	public int initLevel(int lvl) {
		try {
			if (loadCount == 0) {
				level = new DataInputStream(getClass().getResourceAsStream("/sets/level" + lvl + ".ame"));
				Globals.bkg.load(level);
			} else if (loadCount == 1) {
				int ash[] = new int[level.readUnsignedByte() * 2];
				for (int i = 0; i < ash.length; i++) {
					ash[i] = level.readShort();
				}
				Globals.bkg.ash = ash;
			} else if (loadCount == 2) {
				Globals.adder.load(level);
			} else {
				level.close();
				Globals.objects.reset();
				Globals.gameText.reset();
				Globals.bkg.acp.y = Globals.bkg.acp.maxY;
				Globals.bkg.acp.speed = 0;
				Globals.player.reset();
				Globals.CHANGING_LEVEL = false;
				Globals.CURRENT_GAME_TIME = 0;
				Globals.LOADING = false;
				Globals.APP_MODE = Globals.APPMODE_GAME;
			}
		} catch (Exception e) {
			//Уровень не читается: игра кончается.
			endGame();
			return 0;
		}
		loadCount++;
		return 25;
	}

	public void playerPressedFireException() {
		if (Globals.PLAYER_FIRE_TIME == 0 && Globals.PLAYER_ENTERING == 0) {
			shot(2, 1, Globals.YELLOW);
			Globals.PLAYER_FIRE_TIME = (byte) (Globals.TARGET_FPS / 4);
		}
	}

	//Огонь держали секунду и дольше: заряженный выстрел, больше и сильнее.
	public void playerReleasedFireException(int held) {
		if (held >= Globals.TARGET_FPS && Globals.PLAYER_ENTERING == 0) {
			shot(6, 4, Globals.ORANGE);
		}
	}

	void shot(int size, int damage, int color) {
		Globals.objects.add(ampeObjects.SHOT, Globals.PLAYER_POS_X, Globals.PLAYER_POS_Y - ampeObjects.PLAYER_SIZE / 2,
				size, 6, damage, 0, color);
	}

	public void hudPainter(Graphics g) {
		g.setFont(Globals.FONT_SMALL);
		g.setColor(Globals.WHITE);
		g.drawString(String.valueOf(Globals.PLAYER_SCORE), 2, 2, Graphics.TOP | Graphics.LEFT);
		g.drawString("x" + Globals.PLAYER_LIVES, Globals.SCREEN_WIDTH - 2, 2, Graphics.TOP | Graphics.RIGHT);
	}

	public void changeLevel() {
		Globals.CHANGING_LEVEL = false;
		Globals.CURRENT_LEVEL++;
		if (Globals.CURRENT_LEVEL >= Globals.NUMBER_OF_LEVELS) {
			endGame();
			return;
		}
		Globals.LOADING = true;
		Globals.LOAD_PERCENTAGE = 0;
		loadCount = 0;
	}

	//Конец игры: назад в титул, хороший счёт - на ввод имени.
	void endGame() {
		ampeCanvas c = Globals.canvas;
		ampeTitle t = Globals.title;
		c.removeCommand(c.backToMenuCommand);
		c.removeCommand(c.pauseCommand);
		c.removeCommand(c.continueCommand);
		c.addCommand(c.selectCommand);
		Globals.CURRENT_LEVEL = 0;
		Globals.LOADING = false;
		Globals.GKEY_FIRE = false;
		t.titleTimer = 0;
		t.titleMode = 1;
		if (Globals.PLAYER_SCORE > t.hiscores.score[4]) {
			t.titleMode = 6;
			t.hsName = new StringBuffer("---");
			t.hsPos = 0;
			t.hsChar = 0;
		}
		Globals.APP_MODE = Globals.APPMODE_TITLE;
	}
}
