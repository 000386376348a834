import javax.microedition.lcdui.Graphics;

/*
 * Объекты на экране: враги и выстрелы игрока. Здесь же рисуется игрок.
 * x, y - центр объекта, size - его сторона.
 */
class ampeObjects {

	static final byte FREE = 0;
	static final byte BADDIE = 1;
	static final byte SHOT = 2;

	static final int PLAYER_SIZE = 12;

	int n = Globals.NUMBER_OF_ONSCREEN_OBJECTS;
	byte type[] = new byte[n];
	int x[] = new int[n];
	int y[] = new int[n];
	int size[] = new int[n];
	//Пикселей за кадр: враги вниз, выстрелы вверх.
	int speed[] = new int[n];
	//Жизни врага или урон выстрела.
	int hp[] = new int[n];
	int score[] = new int[n];
	int color[] = new int[n];
	//Врагов на экране.
	int baddies = 0;

	public ampeObjects() {
		Globals.objects = this;
	}

	void reset() {
		for (int i = 0; i < n; i++) {
			type[i] = FREE;
		}
		baddies = 0;
	}

	//false, если на экране уже NUMBER_OF_ONSCREEN_OBJECTS объектов.
	synchronized boolean add(byte t, int ax, int ay, int s, int sp, int h, int sc, int c) {
		for (int i = 0; i < n; i++) {
			if (type[i] == FREE) {
				type[i] = t;
				x[i] = ax;
				y[i] = ay;
				size[i] = s;
				speed[i] = sp;
				hp[i] = h;
				score[i] = sc;
				color[i] = c;
				if (t == BADDIE) {
					baddies++;
				}
				return true;
			}
		}
		return false;
	}

	boolean touches(int i, int ax, int ay, int s) {
		return Math.abs(x[i] - ax) * 2 < size[i] + s && Math.abs(y[i] - ay) * 2 < size[i] + s;
	}

	public synchronized void processObjects() {
		baddies = 0;
		for (int i = 0; i < n; i++) {
			if (type[i] == SHOT) {
				y[i] -= speed[i];
				for (int b = 0; b < n && type[i] == SHOT; b++) {
					if (type[b] == BADDIE && touches(b, x[i], y[i], size[i])) {
						//Выстрел отдаёт урон врагу и пропадает.
						hp[b] -= hp[i];
						type[i] = FREE;
						if (hp[b] <= 0) {
							type[b] = FREE;
							Globals.PLAYER_SCORE += score[b];
							Globals.gameText.add("+" + score[b], x[b], y[b]);
						}
					}
				}
			} else if (type[i] == BADDIE) {
				y[i] += speed[i];
				if (Globals.PLAYER_FLASH == 0 && Globals.PLAYER_ENTERING == 0
						&& touches(i, Globals.PLAYER_POS_X, Globals.PLAYER_POS_Y, PLAYER_SIZE)) {
					//Столкновение стоит жизни; игрок мигает две секунды.
					type[i] = FREE;
					Globals.PLAYER_FLASH = (byte) (Globals.TARGET_FPS * 2);
					Globals.PLAYER_LIVES--;
					if (Globals.PLAYER_LIVES <= 0) {
						Globals.game.endGame();
					}
				}
			}
			//Что ушло с экрана, пропадает.
			if (y[i] + size[i] / 2 < 0 || y[i] - size[i] / 2 > Globals.SCREEN_HEIGHT) {
				type[i] = FREE;
			}
			if (type[i] == BADDIE) {
				baddies++;
			}
		}
	}

	public void drawObjects(Graphics g) {
		for (int i = 0; i < n; i++) {
			if (type[i] != FREE) {
				g.setColor(color[i]);
				g.fillRect(x[i] - size[i] / 2, y[i] - size[i] / 2, size[i], size[i]);
			}
		}
		if ((Globals.PLAYER_FLASH & 2) == 0) {
			int h = PLAYER_SIZE / 2;
			g.setColor(Globals.GREEN);
			g.fillTriangle(Globals.PLAYER_POS_X, Globals.PLAYER_POS_Y - h, Globals.PLAYER_POS_X - h,
					Globals.PLAYER_POS_Y + h, Globals.PLAYER_POS_X + h, Globals.PLAYER_POS_Y + h);
		}
	}
}
