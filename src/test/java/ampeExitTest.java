/*
 * Checks that choosing exit from the title menu saves the table, so that a fresh ampeHiscore
 * reading the store sees the new top entry.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ampeExitTest extends ampeTestBase {

	@Test
	public void exitSavesTheHiscoresForTheNextStart() throws Exception {
		Globals.PLAYER_SCORE = 700;
		Globals.title.hiscores.insertHiscore("ABC");
		Globals.title.tPos = 0;
		// Left from item 0 wraps to item 4, and fire on it ends the app.
		tap(Canvas.LEFT);
		tap(Canvas.FIRE);
		waitFor(() -> canvas.APP_END && canvas.bkg == null);
		//Конструктор читает таблицу так же, как при новом запуске.
		ampeHiscore next = new ampeHiscore();
		assertEquals("ABC", next.name[0]);
		assertEquals(700, next.score[0]);
		assertEquals("---", next.name[1]);
	}
}
