import java.io.DataInputStream;
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;

/*
 * Фон: звёзды титульных экранов и карта уровня, которую двигает камера.
 */
class ampeBkg {

	//Клетка карты уровня; восемь клеток в строке - ширина экрана.
	static final int TILE = 16;
	static final int COLUMNS = 8;

	//Курс камеры уровня: пары (время, скорость), и сама камера.
	int ash[];
	ampeCameraPosition acp = new ampeCameraPosition();

	int bgColor;
	int tileColor;
	int rows = 0;
	byte map[];

	//Звёзды фона космоса
	int starX[] = new int[24];
	int starY[] = new int[24];

	public ampeBkg() {
		Globals.bkg = this;
		Random r = new Random();
		for (int i = 0; i < starX.length; i++) {
			starX[i] = (r.nextInt() >>> 1) % Globals.SCREEN_WIDTH;
			starY[i] = (r.nextInt() >>> 1) % Globals.SCREEN_HEIGHT;
		}
	}

	//Фон космоса: звёзды летят вниз, ближние быстрее и ярче.
	public void titleBackgroundEffect(Graphics g) {
		g.setColor(Globals.BLACK);
		g.fillRect(0, 0, Globals.SCREEN_WIDTH, Globals.SCREEN_HEIGHT);
		for (int i = 0; i < starX.length; i++) {
			int speed = 1 + (i & 1);
			starY[i] = (starY[i] + speed) % Globals.SCREEN_HEIGHT;
			g.setColor(speed == 1 ? Globals.GRAY : Globals.WHITE);
			g.fillRect(starX[i], starY[i], speed, speed);
		}
	}

	//Читает фон уровня: два цвета и карту клеток. Камера встаёт в начало уровня (внизу карты).
	void load(DataInputStream in) throws IOException {
		bgColor = in.readInt();
		tileColor = in.readInt();
		rows = in.readUnsignedByte();
		map = new byte[rows * COLUMNS];
		in.readFully(map);
		acp.maxY = rows * TILE - Globals.SCREEN_HEIGHT;
	}

	//Рисует видимые строки карты, сдвинутые камерой.
	public void draw(Graphics g) {
		g.setColor(bgColor);
		g.fillRect(0, 0, Globals.SCREEN_WIDTH, Globals.SCREEN_HEIGHT);
		g.setColor(tileColor);
		for (int r = acp.y / TILE; r <= (acp.y + Globals.SCREEN_HEIGHT) / TILE && r < rows; r++) {
			for (int c = 0; c < COLUMNS; c++) {
				if (map[r * COLUMNS + c] != 0) {
					g.fillRect(c * TILE, r * TILE - acp.y, TILE - 1, TILE - 1);
				}
			}
		}
	}
}
