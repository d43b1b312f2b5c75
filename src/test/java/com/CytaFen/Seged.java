package com.CytaFen;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import stubs.Szervezok;

/** Test helpers: the organisers' stand-in on its own data folder, and waiting for the app's threads. */
class Seged {
	static final File ADAT = new File("target/szervezok");
	private static boolean fut = false;

	/** Starts the stand-in once (a second sandbox finds the port taken by the first). */
	static synchronized void szervezok() throws IOException {
		// The files are rewritten on every call, before the fut check. Each test therefore starts
		// with an empty naplo.txt and the default answers, even when the server is already
		// running.
		ADAT.mkdirs();
		adat("weather.txt", "3;225;20;24;22;0");
		adat("message.txt", "1\nNincs új üzenet!");
		adat("ranking.txt", "1\nT#A#B#C");
		adat("tracking.txt", "0");
		adat("naplo.txt", "");
		if (fut)
			return;
		try {
			Szervezok.indit(ADAT);
		} catch (BindException e) {
			// mar fut
		}
		fut = true;
	}

	static void adat(String nev, String szoveg) throws IOException {
		Files.write(new File(ADAT, nev).toPath(), szoveg.getBytes(StandardCharsets.UTF_8));
	}

	static String naplo() {
		try {
			return new String(Files.readAllBytes(new File(ADAT, "naplo.txt").toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, 10 s at most. */
	static boolean var(BooleanSupplier feltetel) throws InterruptedException {
		// 200 rounds with a 50 ms sleep give the 10 s limit. The looper is idled before each check
		// so that posted callbacks have run when the condition is tested.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (feltetel.getAsBoolean())
				return true;
			Thread.sleep(50);
		}
		return false;
	}
}
