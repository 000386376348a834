import javax.microedition.lcdui.Graphics;

/*
 * Затухание экрана. В MIDP нет прозрачной заливки, поэтому экран
 * закрывают чёрные полосы, которые растут (fadeIn) или тают (fadeOut).
 */
class ampeFader {

	//Длина затухания в кадрах и высота одной полосы в пикселях.
	static final int FADE_TIME = 8;

	public ampeFader() {
		Globals.fader = this;
	}

	//Рисует полосы высотой size через каждые FADE_TIME пикселей.
	void bands(Graphics g, int size) {
		g.setColor(Globals.BLACK);
		for (int y = 0; y < Globals.SCREEN_HEIGHT; y += FADE_TIME) {
			g.fillRect(0, y, Globals.SCREEN_WIDTH, size);
		}
	}

	/**
	 * Nothing before start, then darker each frame; true from the frame the play area is black.
	 */
	public boolean fadeIn(Graphics g, int time, int start) {
		if (time < start) {
			return false;
		}
		int size = Math.min(time - start + 1, FADE_TIME);
		bands(g, size);
		return size == FADE_TIME;
	}

	/**
	 * Black up to start, then lighter each frame until nothing is drawn.
	 */
	public void fadeOut(Graphics g, int time, int start) {
		int size = Math.min(FADE_TIME - (time - start), FADE_TIME);
		if (size > 0) {
			bands(g, size);
		}
	}
}
