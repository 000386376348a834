/*
 * Tests the title screens by key taps: menu wrap, options, the hiscore table and its clearing, and
 * help scrolling. It also calls ampeFader directly on an off-screen image and checks ampeHiscore
 * ranking. The asserted titleMode values are 1 for the menu, 2 for options, 3 for the hiscore
 * menu, 4 for help, 5 for the table and 6 for name entry.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class ampeTitleTest extends ampeTestBase {

	ampeTitle title = Globals.title;

	@Test
	public void menuWrapsBothWays() throws Exception {
		title.tPos = 0;
		tap(Canvas.LEFT);
		// The menu has items 0 to 4, so left from 0 wraps to 4.
		assertEquals(4, title.tPos);
		tap(Canvas.RIGHT);
		assertEquals(0, title.tPos);
	}

	@Test
	public void optionsCycleBothWaysAndLeaveByItemAndSoftKey() throws Exception {
		title.tPos = 1;
		tap(Canvas.FIRE);
		assertEquals(2, title.titleMode);
		tap(Canvas.RIGHT);
		assertEquals(1, Globals.DIFFICULTY);
		tap(Canvas.LEFT);
		tap(Canvas.LEFT);
		// Two lefts from 1 go to 0, then wrap to 2.
		assertEquals(2, Globals.DIFFICULTY);
		tap(Canvas.RIGHT);
		tap(Canvas.DOWN);
		tap(Canvas.LEFT);
		// Right wraps difficulty back to 0. On the lives row, left from 0 wraps to 2, and fire
		// steps forward from 2 to 0.
		assertEquals(2, Globals.LIVES);
		tap(Canvas.FIRE);
		assertEquals(0, Globals.LIVES);

		//Аудио: On запускает плеер музыки, Off останавливает.
		tap(Canvas.DOWN);
		assertEquals(2, title.toPos);
		tap(Canvas.FIRE);
		assertEquals(1, Globals.AUDIO);
		waitFor(() -> Globals.MUSIC_PLAYING);
		assertEquals(javax.microedition.media.Player.STARTED, Globals.music.player.getState());
		tap(Canvas.LEFT);
		assertEquals(0, Globals.AUDIO);
		assertFalse(Globals.MUSIC_PLAYING);
		// Off only stops the player, so it still exists and can be queried.
		assertNotEquals(javax.microedition.media.Player.STARTED, Globals.music.player.getState());

		//Вправо на "Назад" ничего не делает, fire выходит.
		tap(Canvas.DOWN);
		tap(Canvas.RIGHT);
		assertEquals(2, title.titleMode);
		tap(Canvas.FIRE);
		assertEquals(1, title.titleMode);

		title.tPos = 1;
		tap(Canvas.FIRE);
		// The back soft key also leaves options.
		command(canvas.backCommand);
		waitFor(() -> title.titleMode == 1);
	}

	@Test
	public void hiscoreTableShowsAndClears() throws Exception {
		title.hiscores.score[0] = 500;
		title.tPos = 2;
		tap(Canvas.FIRE);
		assertEquals(3, title.titleMode);
		tap(Canvas.FIRE);
		assertEquals(5, title.titleMode);
		assertEquals("500", title.hiscoreScore[0]);
		tap(Canvas.FIRE);
		assertEquals(3, title.titleMode);
		tap(Canvas.DOWN);
		// The second hiscore item clears the table, so rank 0 shows "0" and "---".
		tap(Canvas.FIRE);
		assertEquals(5, title.titleMode);
		assertEquals("0", title.hiscoreScore[0]);
		assertEquals("---", title.hiscores.name[0]);
		tap(Canvas.FIRE);
		command(canvas.backCommand);
		waitFor(() -> title.titleMode == 1);
	}

	@Test
	public void helpScrollsAndLeaves() throws Exception {
		title.tPos = 3;
		tap(Canvas.FIRE);
		assertEquals(4, title.titleMode);
		// The test expects SCREEN_HEIGHT / 12 help lines to fit on screen, so the text must be
		// longer than that to scroll.
		assertTrue(title.helpLen > Globals.SCREEN_HEIGHT / 12);
		for (int i = 0; i < title.helpLen; i++) {
			tap(Canvas.DOWN);
		}
		// Down stops where the last line is at the bottom, then up moves one line back.
		assertEquals(title.helpLen - Globals.SCREEN_HEIGHT / 12, title.helpStartY);
		tap(Canvas.UP);
		assertEquals(title.helpMaxY - 1, title.helpStartY);
		tap(Canvas.FIRE);
		assertEquals(1, title.titleMode);
	}

	@Test
	public void fadesCoverThePlayAreaStepByStep() {
		Image image = Image.createImage(Globals.SCREEN_WIDTH, Globals.SCREEN_HEIGHT);
		Graphics g = image.getGraphics();
		int all = Globals.SCREEN_WIDTH * Globals.SCREEN_HEIGHT;
		// Before start, fadeIn draws nothing and returns false.
		assertFalse(Globals.fader.fadeIn(g, 9, 10));
		assertEquals(0, blackPixels(image));
		int t = 10;
		// With start 10, the band height goes 1, 2, and so on up to 8 at time 17. Eight-pixel
		// bands every 8 pixels then cover the screen, and fadeIn returns true.
		while (!Globals.fader.fadeIn(g, t, 10)) {
			assertTrue(blackPixels(image) < all);
			assertTrue(++t < 30);
		}
		assertEquals(all, blackPixels(image));

		g.setColor(Globals.WHITE);
		g.fillRect(0, 0, Globals.SCREEN_WIDTH, Globals.SCREEN_HEIGHT);
		// At start, fadeOut draws full bands. At time 30 the size is 8 - 20, below 1, so nothing
		// is drawn.
		Globals.fader.fadeOut(g, 10, 10);
		assertEquals(all, blackPixels(image));
		g.setColor(Globals.WHITE);
		g.fillRect(0, 0, Globals.SCREEN_WIDTH, Globals.SCREEN_HEIGHT);
		Globals.fader.fadeOut(g, 30, 10);
		assertEquals(0, blackPixels(image));
	}

	static int blackPixels(Image image) {
		int rgb[] = new int[Globals.SCREEN_WIDTH * Globals.SCREEN_HEIGHT];
		image.getRGB(rgb, 0, Globals.SCREEN_WIDTH, 0, 0, Globals.SCREEN_WIDTH, Globals.SCREEN_HEIGHT);
		int n = 0;
		for (int i = 0; i < rgb.length; i++) {
			// getRGB gives ARGB, so the alpha byte is masked off.
			if ((rgb[i] & 0xffffff) == 0) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void aNewHiscoreTakesItsRankAndTheFifthDropsOut() {
		ampeHiscore h = new ampeHiscore();
		// Each score is below the one before and above the zeros, so they fill places 0 to 4 in
		// order.
		int scores[] = {50, 40, 30, 20, 10};
		for (int i = 0; i < 5; i++) {
			Globals.PLAYER_SCORE = scores[i];
			h.insertHiscore("P" + i);
		}
		Globals.PLAYER_SCORE = 35;
		// 35 ranks at 2, 30 and 20 move down, and 10 drops out.
		h.insertHiscore("NEW");
		assertArrayEquals(new String[] {"P0", "P1", "NEW", "P2", "P3"}, h.name);
		assertArrayEquals(new int[] {50, 40, 35, 30, 20}, h.score);
		Globals.PLAYER_SCORE = 5;
		h.insertHiscore("LOW");
		assertEquals(20, h.score[4]);
	}
}
