import javax.microedition.lcdui.Graphics;

/*
 * Всплывающие надписи в игре, например "+100" над сбитым врагом.
 */
class ampeGameText {

	static final int MAX_TEXTS = 8;

	String text[] = new String[MAX_TEXTS];
	int x[] = new int[MAX_TEXTS];
	int y[] = new int[MAX_TEXTS];
	int age[] = new int[MAX_TEXTS];

	public ampeGameText() {
		Globals.gameText = this;
	}

	void add(String s, int ax, int ay) {
		for (int i = 0; i < MAX_TEXTS; i++) {
			if (text[i] == null) {
				text[i] = s;
				x[i] = ax;
				y[i] = ay;
				age[i] = 0;
				return;
			}
		}
	}

	void reset() {
		for (int i = 0; i < MAX_TEXTS; i++) {
			text[i] = null;
		}
	}

	//Каждая надпись поднимается на пиксель за кадр и пропадает через секунду.
	public void textRunner(Graphics g) {
		g.setFont(Globals.FONT_SMALL);
		g.setColor(Globals.YELLOW);
		for (int i = 0; i < MAX_TEXTS; i++) {
			if (text[i] != null) {
				g.drawString(text[i], x[i], y[i] - age[i], Graphics.BOTTOM | Graphics.HCENTER);
				if (++age[i] > Globals.TARGET_FPS) {
					text[i] = null;
				}
			}
		}
	}
}
