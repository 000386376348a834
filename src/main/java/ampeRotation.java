/*
 * Вращение объектов. Пока ничего не вращает, только регистрирует себя.
 */
class ampeRotation {

	public ampeRotation() {
		Globals.rotation = this;
	}
}
