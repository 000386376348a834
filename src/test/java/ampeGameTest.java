/*
 * Plays whole games in the headless emulator by key taps and soft-key commands, reading and
 * changing Globals and the shared ampeObjects table. Tests that edit objects pause first, so the
 * game thread does not move them meanwhile. After each test, the game returns to the main menu
 * with default options, so the next test starts from there.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Test;

public class ampeGameTest extends ampeTestBase {

	/**
	 * This is the table the game uses, since the ampeObjects constructor registers itself in
	 * Globals.objects.
	 */
	ampeObjects objects = Globals.objects;

	//New Game из главного меню, до конца въезда игрока.
	void newGame() throws Exception {
		Globals.title.tPos = 0;
		tap(Canvas.FIRE);
		waitFor(() -> Globals.APP_MODE == Globals.APPMODE_GAME);
		// Four load steps of 25 each make 100.
		assertEquals(100, Globals.LOAD_PERCENTAGE);
		waitFor(() -> Globals.PLAYER_ENTERING == 0);
	}

	//Пауза, чтобы менять объекты, пока игра стоит.
	void pause() throws Exception {
		command(canvas.pauseCommand);
		Thread.sleep(100);
	}

	/**
	 * Shots are told apart by size: 2 for a normal shot, 6 for a charged one.
	 */
	int count(int size) {
		int n = 0;
		for (int i = 0; i < objects.n; i++) {
			if (objects.type[i] != ampeObjects.FREE && objects.size[i] == size) {
				n++;
			}
		}
		return n;
	}

	@After
	public void backToTheMenu() throws Exception {
		if (canvas.pause) {
			command(canvas.continueCommand);
		}
		// A score of 0 keeps endGame from choosing name entry, which needs a score above the fifth
		// place, so the wait below sees titleMode 1.
		if (Globals.APP_MODE == Globals.APPMODE_GAME || Globals.LOADING) {
			Globals.PLAYER_SCORE = 0;
			Globals.game.endGame();
		}
		Globals.title.gameRunning = false;
		Globals.DIFFICULTY = 0;
		Globals.LIVES = 0;
		waitFor(() -> Globals.APP_MODE == Globals.APPMODE_TITLE && Globals.title.titleMode == 1);
	}

	@Test
	public void aLevelLoadsScrollsAndBaddiesComeAsTheOptionsSay() throws Exception {
		Globals.LIVES = 1;
		Globals.DIFFICULTY = 2;
		newGame();
		assertEquals(5, Globals.PLAYER_LIVES);
		assertEquals(0, Globals.CURRENT_LEVEL);
		int y = Globals.bkg.acp.y;
		// The camera starts at maxY and its y falls as the level scrolls.
		waitFor(() -> objects.baddies > 0 && Globals.bkg.acp.y < y);
		for (int i = 0; i < objects.n; i++) {
			if (objects.type[i] == ampeObjects.BADDIE) {
				// DIFFICULTY 2 adds 2 to each baddie's speed. This assumes every baddie on screen
				// is of kind 0.
				assertEquals(Globals.adder.kindSpeed[0] + 2, objects.speed[i]);
			}
		}
	}

	@Test
	public void thePlayerMovesWithArrowsAndNumbersInsideThePlayArea() throws Exception {
		newGame();
		int x = Globals.PLAYER_POS_X;
		tap(Canvas.LEFT);
		assertTrue(Globals.PLAYER_POS_X < x);
		canvas.keyPressed('6');
		waitFor(() -> Globals.PLAYER_POS_X == Globals.SCREEN_WIDTH - ampeObjects.PLAYER_SIZE / 2);
		assertEquals(Globals.PLAYER_ANIMATION_RIGHT, Globals.PLAYER_MOVE_STATE);
		// The key is still held, but move clamps the step to 0 at the right edge.
		Thread.sleep(200);
		assertEquals(Globals.SCREEN_WIDTH - ampeObjects.PLAYER_SIZE / 2, Globals.PLAYER_POS_X);
		canvas.keyReleased('6');
		int y = Globals.PLAYER_POS_Y;
		canvas.keyPressed('8');
		Thread.sleep(150);
		canvas.keyReleased('8');
		assertTrue(Globals.PLAYER_POS_Y < y);
	}

	@Test
	public void fireShootsAndAHeldFireGivesAChargedShot() throws Exception {
		newGame();
		tap(Canvas.FIRE);
		assertEquals(1, count(2));
		press(Canvas.FIRE);
		// Holding alone makes no charged shot. It comes only on release, once held at least
		// TARGET_FPS frames.
		Thread.sleep(1500);
		assertEquals(0, count(6));
		release(Canvas.FIRE);
		assertEquals(1, count(6));
		//Счёт удержания останавливается на 127, а не уходит в минус.
		press(Canvas.FIRE);
		// Starting near the cap lets a few frames reach it.
		Globals.PLAYER_HOLDING_FIRE = 125;
		Thread.sleep(300);
		assertEquals(127, Globals.PLAYER_HOLDING_FIRE);
		release(Canvas.FIRE);
	}

	@Test
	public void shotBaddiesScoreAndClearedLevelsLeadToTheNextThenToTheNameEntry() throws Exception {
		newGame();
		for (int level = 0; level < Globals.NUMBER_OF_LEVELS; level++) {
			pause();
			//Один враг над игроком, других в уровне нет.
			objects.reset();
			// With no baddies left to add, getAdderData sets CHANGING_LEVEL once the screen has no
			// baddies.
			Globals.adder.next = Globals.adder.time.length;
			// The baddie has hp 2, speed 0 and score 10. A normal shot deals 1, so the first tap
			// leaves it alive and the second scores +10. gameText was reset with the level, so
			// slot 0 is free.
			objects.add(ampeObjects.BADDIE, Globals.PLAYER_POS_X, 20, 10, 0, 2, 10, Globals.RED);
			command(canvas.continueCommand);
			int score = Globals.PLAYER_SCORE;
			tap(Canvas.FIRE);
			Thread.sleep(300);
			assertEquals(score, Globals.PLAYER_SCORE);
			tap(Canvas.FIRE);
			waitFor(() -> Globals.PLAYER_SCORE == score + 10 && "+10".equals(Globals.gameText.text[0]));
			final int next = level + 1;
			//Следующий уровень начинается с въезда игрока.
			waitFor(() -> Globals.CURRENT_LEVEL == next && Globals.PLAYER_ENTERING > 0
					|| Globals.APP_MODE == Globals.APPMODE_TITLE);
			waitFor(() -> Globals.PLAYER_ENTERING == 0);
		}
		waitFor(() -> Globals.title.titleMode == 6);
		assertEquals(0, Globals.CURRENT_LEVEL);
		ampeTitle title = Globals.title;
		tap(Canvas.RIGHT);
		for (int i = 0; i < 3; i++) {
			Thread.sleep(100);
			tap(Canvas.FIRE);
		}
		waitFor(() -> title.titleMode == 1);
		// A score of 20 is 10 per level, which assumes two level files.
		assertEquals(20, title.hiscores.score[0]);
		assertEquals(title.hsName.toString(), title.hiscores.name[0]);
		assertNotEquals('-', title.hsName.charAt(2));
	}

	@Test
	public void aHitCostsALifeAndBlinksAndTheLastLifeEndsTheGame() throws Exception {
		newGame();
		pause();
		objects.reset();
		// Both baddies sit still on the player. The first hit costs a life and sets PLAYER_FLASH
		// to two seconds of frames. The second can hit only when the flash ends.
		objects.add(ampeObjects.BADDIE, Globals.PLAYER_POS_X, Globals.PLAYER_POS_Y, 10, 0, 1, 10, Globals.RED);
		objects.add(ampeObjects.BADDIE, Globals.PLAYER_POS_X, Globals.PLAYER_POS_Y, 10, 0, 1, 10, Globals.RED);
		command(canvas.continueCommand);
		waitFor(() -> Globals.PLAYER_LIVES == 2);
		assertTrue(Globals.PLAYER_FLASH > 0);
		Thread.sleep(200);
		//Пока игрок мигает, второй враг его не трогает.
		assertEquals(2, Globals.PLAYER_LIVES);
		waitFor(() -> Globals.PLAYER_LIVES == 1);
		pause();
		objects.add(ampeObjects.BADDIE, Globals.PLAYER_POS_X, Globals.PLAYER_POS_Y, 10, 0, 1, 10, Globals.RED);
		// With the flash cleared, the third baddie hits at once. The last life ends the game, and
		// the title opens at the menu.
		Globals.PLAYER_FLASH = 0;
		command(canvas.continueCommand);
		waitFor(() -> Globals.APP_MODE == Globals.APPMODE_TITLE);
		assertEquals(1, Globals.title.titleMode);
	}

	@Test
	public void pauseStopsTheGameAndBackToMenuCanContinueIt() throws Exception {
		newGame();
		command(canvas.pauseCommand);
		Thread.sleep(100);
		int time = Globals.CURRENT_GAME_TIME;
		Thread.sleep(300);
		// While paused, CURRENT_GAME_TIME does not advance.
		assertEquals(time, Globals.CURRENT_GAME_TIME);
		command(canvas.continueCommand);
		waitFor(() -> Globals.CURRENT_GAME_TIME > time + 2);
		command(canvas.backToMenuCommand);
		assertEquals(Globals.APPMODE_TITLE, Globals.APP_MODE);
		Thread.sleep(200);
		int stopped = Globals.CURRENT_GAME_TIME;
		// Fire on the still-selected first item resumes the stopped game. The time goes on from
		// where it stopped instead of restarting.
		tap(Canvas.FIRE);
		waitFor(() -> Globals.APP_MODE == Globals.APPMODE_GAME);
		assertFalse(Globals.title.gameRunning);
		assertTrue(Globals.CURRENT_GAME_TIME >= stopped);
		waitFor(() -> Globals.CURRENT_GAME_TIME > stopped + 2);
	}
}
