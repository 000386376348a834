/*
 * Игрок: въезд в начале уровня, движение клавишами и счётчики.
 */
class ampePlayerHandler {

	//Въезд снизу: столько кадров по ENTER_SPEED пикселей.
	static final byte ENTER_TIME = 15;
	static final int ENTER_SPEED = 2;

	public ampePlayerHandler() {
		Globals.player = this;
	}

	void reset() {
		Globals.PLAYER_POS_X = Globals.SCREEN_WIDTH / 2;
		Globals.PLAYER_POS_Y = Globals.SCREEN_HEIGHT - 16 + ENTER_TIME * ENTER_SPEED;
		Globals.PLAYER_ENTERING = ENTER_TIME;
		Globals.PLAYER_FLASH = 0;
		Globals.PLAYER_FIRE_TIME = 0;
	}

	public void entering() {
		if (Globals.PLAYER_ENTERING > 0) {
			Globals.PLAYER_POS_Y -= ENTER_SPEED;
			Globals.PLAYER_ENTERING--;
		}
	}

	//PLAYER_MOVE_SPEED пикселей в секунду, внутри игровой области. Пока игрок въезжает, клавиши молчат.
	public void move() {
		int dx = 0, dy = 0;
		if (Globals.PLAYER_ENTERING == 0) {
			int step = Globals.PLAYER_MOVE_SPEED / Globals.TARGET_FPS;
			int h = ampeObjects.PLAYER_SIZE / 2;
			if (Globals.GKEY_LEFT) {
				dx = -Math.min(step, Globals.PLAYER_POS_X - h);
			} else if (Globals.GKEY_RIGHT) {
				dx = Math.min(step, Globals.SCREEN_WIDTH - h - Globals.PLAYER_POS_X);
			}
			if (Globals.GKEY_UP) {
				dy = -Math.min(step, Globals.PLAYER_POS_Y - h);
			} else if (Globals.GKEY_DOWN) {
				dy = Math.min(step, Globals.SCREEN_HEIGHT - h - Globals.PLAYER_POS_Y);
			}
		}
		Globals.PLAYER_POS_X += dx;
		Globals.PLAYER_POS_Y += dy;
		Globals.PLAYER_MOVED[0] = dx;
		Globals.PLAYER_MOVED[1] = dy;
		Globals.PLAYER_MOVE_STATE = dx < 0 ? Globals.PLAYER_ANIMATION_LEFT
				: dx > 0 ? Globals.PLAYER_ANIMATION_RIGHT : Globals.PLAYER_ANIMATION_STAND;
	}

	//Мигание после попадания и пауза между выстрелами.
	public void update() {
		if (Globals.PLAYER_FLASH > 0) {
			Globals.PLAYER_FLASH--;
		}
		if (Globals.PLAYER_FIRE_TIME > 0) {
			Globals.PLAYER_FIRE_TIME--;
		}
	}
}
