import static org.junit.Assert.fail;

import javax.microedition.lcdui.Command;

import org.junit.BeforeClass;
import org.microemu.app.Headless;

/*
 * Общее для тестов: MIDlet ampe в MicroEmulator без окна, клавиши и софт-клавиши как у игрока.
 */
public abstract class ampeTestBase {

	static ampeCanvas canvas;

	interface Condition {
		boolean holds();
	}

	//Запуск с заставками и интро, до главного меню.
	@BeforeClass
	public static void startMIDlet() throws Exception {
		Headless.main(new String[] {"--appclassloader", "system", "ampe"});
		waitFor(() -> Globals.canvas != null && Globals.title.titleMode == 1);
		canvas = Globals.canvas;
	}

	static void waitFor(Condition c) throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		while (!c.holds()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			Thread.sleep(5);
		}
	}

	static void press(int action) {
		canvas.keyPressed(canvas.getKeyCode(action));
	}

	static void release(int action) {
		canvas.keyReleased(canvas.getKeyCode(action));
	}

	//Нажать и отпустить через несколько кадров.
	static void tap(int action) throws InterruptedException {
		press(action);
		Thread.sleep(120);
		release(action);
	}

	static void command(Command c) {
		canvas.commandAction(c, canvas);
	}
}
