/*
 * Камера уровня: верх экрана в карте уровня и скорость в пикселях за кадр.
 * Уровень начинается внизу карты (maxY) и кончается наверху (0).
 */
class ampeCameraPosition {

	int y = 0;
	int speed = 0;
	int maxY = 0;

	public void update() {
		y = Math.max(0, Math.min(maxY, y + speed));
	}
}
