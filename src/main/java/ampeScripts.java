/*
 * Скрипты, привязанные к элементам игры. Пока только камера.
 */
class ampeScripts {

	ampeCameraScript cameraScript = new ampeCameraScript();

	public ampeScripts() {
		Globals.scripts = this;
	}
}
