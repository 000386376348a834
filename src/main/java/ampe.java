import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/*
 * MIDlet игры. Первый startApp() создаёт канвас и запускает его поток,
 * следующие возвращают игру из паузы.
 */
public class ampe extends MIDlet {

	ampeCanvas canvas;

	public void startApp() {
		if (canvas == null) {
			canvas = new ampeCanvas(Display.getDisplay(this));
			canvas.setSuper(this);
			Thread thread = new Thread(canvas);
			canvas.setThread(thread);
			thread.start();
		} else {
			//Возврат из паузы: канвас снова на экране, музыка снова играет.
			Display.getDisplay(this).setCurrent(canvas);
			canvas.unPause();
			if (Globals.AUDIO == 1) {
				Globals.music.activate();
			}
		}
	}

	public void pauseApp() {
		canvas.pause();
	}

	public void destroyApp(boolean unconditional) {
		canvas.exitApp();
	}
}
