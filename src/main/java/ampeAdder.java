import java.io.DataInputStream;
import java.io.IOException;

/*
 * Выпускает врагов уровня, когда приходит их время, и замечает конец уровня.
 */
class ampeAdder {

	//Виды врагов уровня.
	int kindSize[], kindSpeed[], kindHp[], kindScore[], kindColor[];
	//Враги уровня по порядку появления: время, x, вид.
	int time[], x[], kind[];
	int next = 0;

	public ampeAdder() {
		Globals.adder = this;
	}

	void load(DataInputStream in) throws IOException {
		int kinds = in.readUnsignedByte();
		kindSize = new int[kinds];
		kindSpeed = new int[kinds];
		kindHp = new int[kinds];
		kindScore = new int[kinds];
		kindColor = new int[kinds];
		for (int k = 0; k < kinds; k++) {
			kindSize[k] = in.readUnsignedByte();
			kindSpeed[k] = in.readUnsignedByte();
			kindHp[k] = in.readUnsignedByte();
			kindScore[k] = in.readShort();
			kindColor[k] = in.readInt();
		}
		int count = in.readUnsignedShort();
		time = new int[count];
		x = new int[count];
		kind = new int[count];
		for (int i = 0; i < count; i++) {
			time[i] = in.readShort();
			x[i] = in.readUnsignedByte();
			kind[i] = in.readUnsignedByte();
		}
		next = 0;
	}

	/**
	 * Difficulty adds to a baddie's speed (0 easy, 1 normal, 2 hard). A baddie that finds the
	 * screen full comes on a later frame.
	 */
	public void getAdderData(int now) {
		while (next < time.length && time[next] <= now) {
			int k = kind[next];
			if (!Globals.objects.add(ampeObjects.BADDIE, x[next], -kindSize[k] / 2, kindSize[k],
					kindSpeed[k] + Globals.DIFFICULTY, kindHp[k], kindScore[k], kindColor[k])) {
				return;
			}
			next++;
		}
		if (next == time.length && Globals.objects.baddies == 0 && !Globals.CHANGING_LEVEL) {
			Globals.CHANGING_LEVEL = true;
			Globals.CHANGING_LEVEL_TIME = Globals.CURRENT_GAME_TIME;
		}
	}
}
