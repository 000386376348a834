import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/*
 * Музыка игры через MMAPI (javax.microedition.media).
 */
class ampeMusicWrapper {

	boolean MMAPIsupported = false;
	Player player;

	public ampeMusicWrapper() {
		Globals.music = this;
		//Свойство microedition.media.version есть не везде, поэтому ищем сам API.
		try {
			Class.forName("javax.microedition.media.Player");
			MMAPIsupported = true;
		} catch (Throwable e) {
		}
	}

	//Играет музыку по кругу. Закрытый плеер создаётся заново.
	public void activate() {
		try {
			if (player == null) {
				player = Manager.createPlayer(getClass().getResourceAsStream("/music/music.mid"), "audio/midi");
				player.setLoopCount(-1);
			}
			player.start();
			Globals.MUSIC_PLAYING = true;
		} catch (Exception e) {
		}
	}

	public void deActivate() {
		try {
			if (player != null) {
				player.stop();
			}
		} catch (Exception e) {
		}
		Globals.MUSIC_PLAYING = false;
	}

	public void close() {
		deActivate();
		if (player != null) {
			player.close();
			player = null;
		}
	}
}
