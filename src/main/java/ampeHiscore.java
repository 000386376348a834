/*
 * Keeps a five-place score table, best first, in parallel name and score arrays. The constructor
 * fills it from record 1 of the "hiscores" RecordStore, and saveHiScores writes all five pairs
 * back in the same order. insertHiscore ranks Globals.PLAYER_SCORE into the table in memory.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/*
 * Таблица рекордов: пять мест, лучший первым. Хранится в RecordStore.
 */
class ampeHiscore {

	static final String STORE = "hiscores";

	String name[] = new String[5];
	int score[] = new int[5];

	//Читаем таблицу, сохранённую при выходе. Без неё все очки 0.
	public ampeHiscore() {
		// Defaults come first, so places not read before a failure keep "---" and 0.
		clearHiscores();
		try {
			RecordStore rs = RecordStore.openRecordStore(STORE, false);
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
			for (int i = 0; i < 5; i++) {
				name[i] = in.readUTF();
				score[i] = in.readInt();
			}
			rs.closeRecordStore();
		} catch (Exception e) {
		}
	}

	public void getScoresAsStrings(String[] into) {
		for (int i = 0; i < 5; i++) {
			into[i] = String.valueOf(score[i]);
		}
	}

	public void clearHiscores() {
		for (int i = 0; i < 5; i++) {
			name[i] = "---";
			score[i] = 0;
		}
	}

	//Ставит Globals.PLAYER_SCORE на его место, нижние сдвигаются, пятый выпадает.
	public void insertHiscore(String n) {
		int pos = 0;
		// Ties go below existing entries. With 50,40,30,20,10 and a score of 35, pos stops at 2. A
		// score no higher than the fifth reaches 5 and changes nothing.
		while (pos < 5 && score[pos] >= Globals.PLAYER_SCORE) {
			pos++;
		}
		if (pos == 5) {
			return;
		}
		for (int i = 4; i > pos; i--) {
			name[i] = name[i - 1];
			score[i] = score[i - 1];
		}
		name[pos] = n;
		score[pos] = Globals.PLAYER_SCORE;
	}

	public void saveHiScores() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			for (int i = 0; i < 5; i++) {
				out.writeUTF(name[i]);
				out.writeInt(score[i]);
			}
			byte data[] = bytes.toByteArray();
			RecordStore rs = RecordStore.openRecordStore(STORE, true);
			// The first save adds the record, which gets id 1, the id the constructor reads.
			if (rs.getNumRecords() == 0) {
				rs.addRecord(data, 0, data.length);
			} else {
				rs.setRecord(1, data, 0, data.length);
			}
			rs.closeRecordStore();
		} catch (Exception e) {
		}
	}
}
