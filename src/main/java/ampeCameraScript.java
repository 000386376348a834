/*
 * Скрипт камеры: ведёт камеру по курсу уровня.
 */
class ampeCameraScript {

	/**
	 * ash holds (time, speed) pairs in time order; the last pair whose time has come sets the
	 * camera's speed.
	 */
	public void runCameraScript(int ash[], ampeCameraPosition acp) {
		for (int i = 0; i < ash.length && ash[i] <= Globals.CURRENT_GAME_TIME; i += 2) {
			acp.speed = ash[i + 1];
		}
	}
}
