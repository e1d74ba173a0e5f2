/*
 * Owns one looping MediaPlayer for background music and a SoundPool for click sounds. onCreate
 * must run first: it stores the activity, builds the pool and loads the menu track. play reloads
 * only when the requested id differs from the current track, releasing the old player first. It
 * then starts playback only while isFront is set and nothing is already playing.
 */
package com.sr.CrazyLeeGame.tools;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.sr.CrazyLeeGame.R;

/**
 * Music and click sounds. isStart: music switched on; isFront: the game is in front, and only
 * then do mainMusic and gameMusic start the music.
 */
public class PoolActivity {
	public static MediaPlayer music;
	public static boolean isStart = true;
	public static boolean isFront = true;
	public static float soundVolume = .8f;
	private static Activity context;
	private static SoundPool pool;
	private static int[] sounds = new int[1];
	private static int track;

	public static void onCreate(Activity activity) {
		context = activity;
		pool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		sounds[0] = pool.load(activity, R.raw.click, 1);
		load(R.raw.music_menu);
	}

	private static void load(int id) {
		if (music != null) {
			music.release();
		}
		music = MediaPlayer.create(context, id);
		music.setLooping(true);
		track = id;
	}

	private static void play(int id) {
		if (track != id) {
			load(id);
		}
		if (isFront && !music.isPlaying()) {
			music.start();
		}
	}

	public static void playPool(int i) {
		// soundVolume is used for both channels, so a value of 0 mutes the clicks.
		pool.play(sounds[i], soundVolume, soundVolume, 1, 0, 1f);
	}

	public static void mainMusic() {
		play(R.raw.music_menu);
	}

	public static void gameMusic() {
		play(R.raw.music_game);
	}
}
