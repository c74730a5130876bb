/*
 * Runs the game's update check against a local UpdateServer that serves a temporary folder. In
 * that folder, update.json gives the version and url and season.apk holds the package bytes. The
 * server address is passed through the system property "update.server". Each test writes the
 * answer, goes to the season picker and looks for the prompt sprite in the running scene's first
 * layer. CommonData.cancelUpdate is static and is reset before and after every test, so a cancel
 * in one test can't hide the prompt in another.
 */
package com.ralbetec.jalnoren.box.bo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.ralbetec.jalnoren.box.BoxLayer1;
import com.ralbetec.jalnoren.season.GameTestBase;
import com.ralbetec.jalnoren.season.common.CommonData;
import com.ralbetec.jalnoren.season.layer.FirstSceneLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.UpdateServer;

public class NetBoTest extends GameTestBase {
	@Rule
	public TemporaryFolder data = new TemporaryFolder();
	private UpdateServer server;
	/**
	 * The bytes served as season.apk; the downloaded file is compared with them.
	 */
	private final byte[] apk = "new package".getBytes(StandardCharsets.UTF_8);

	@Before
	public void serve() throws Exception {
		CommonData.cancelUpdate = false;
		Files.write(new File(data.getRoot(), "season.apk").toPath(), apk);
		server = UpdateServer.start(data.getRoot());
		// The game reads the server's address from this property, which stop() clears.
		System.setProperty("update.server", server.getAddress());
	}

	@After
	public void stop() {
		System.clearProperty("update.server");
		server.stop();
		CommonData.cancelUpdate = false;
	}

	@Test
	public void aNewerVersionPromptsWhoseUpdateDownloadsAndInstallsOrToastsTheFailure() throws Exception {
		// One above the installed version code, so the check offers an update.
		answer(installed() + 1, "/files/season.apk");
		FirstSceneLayer picker = toPicker();
		tapIn(awaitPrompt(), "更新");
		assertNull(prompt());
		Intent install = null;
		// Each round moves the looper 0.1 s and sleeps 20 ms of real time, so work not run by the
		// looper can progress; it gives up after 100 rounds.
		for (int i = 0; i < 100 && install == null; i++) {
			idle(0.1);
			Thread.sleep(20);
			install = shadowOf(main).getNextStartedActivity();
		}
		assertNotNull(install);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The intent's data is a file URI whose file holds exactly the served bytes.
		assertArrayEquals(apk, Files.readAllBytes(new File(Uri.parse(install.getDataString()).getPath()).toPath()));

		// missing.apk is not in the folder, so the download fails and a toast is shown.
		answer(installed() + 1, "/files/missing.apk");
		toPickerAgain(picker);
		tapIn(awaitPrompt(), "更新");
		for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
			idle(0.1);
			Thread.sleep(20);
		}
		assertEquals("下载失败，请稍后再试", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cancelHidesThePromptForTheRestOfTheRun() throws Exception {
		answer(installed() + 1, "/files/season.apk");
		FirstSceneLayer picker = toPicker();
		tapIn(awaitPrompt(), "取消");
		assertNull(prompt());
		toPickerAgain(picker);
		settle();
		assertNull(prompt());
	}

	@Test
	public void theSameVersionShowsNoPrompt() throws Exception {
		// The same version code as installed, so no prompt should appear.
		answer(installed(), "/files/season.apk");
		toPicker();
		settle();
		assertNull(prompt());
	}

	private void answer(int versionCode, String url) throws Exception {
		// Keyed by the app's package name; if the installed version code is 1, answer(installed()
		// + 1, ...) writes versionCode 2.
		String json = "{\"" + RuntimeEnvironment.getApplication().getPackageName() + "\": {\"versionCode\": " + versionCode
				+ ", \"versionName\": \"new\", \"url\": \"" + url + "\"}}";
		Files.write(new File(data.getRoot(), "update.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
	}

	private static int installed() throws Exception {
		return RuntimeEnvironment.getApplication().getPackageManager()
				.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionCode;
	}

	/** Back to the box by the picker's arrow, and into a new picker. */
	private void toPickerAgain(FirstSceneLayer picker) throws Exception {
		// Since y counts up from the bottom in base coordinates, width/11 and height*9/10 put this
		// tap near the top-left, where the back arrow is.
		tap(picker.getWidth() / 11, picker.getHeight() / 10 * 9);
		await(BoxLayer1.class);
		idle(1.1);
		// The centre of the base area clicks the page in the middle of the picker.
		tap(512, 300);
		await(FirstSceneLayer.class);
		idle(1.1);
	}

	/** Gives the check time to get its answer. */
	private static void settle() throws Exception {
		// Twenty rounds of 0.05 s looper time and 50 ms real sleep: one second of app time in all.
		for (int i = 0; i < 20; i++) {
			idle(0.05);
			Thread.sleep(50);
		}
	}

	private static Sprite prompt() {
		// Only the direct children of the scene's first child are searched, not deeper nodes.
		for (Node node : Director.getInstance().getRunningScene().getChildren().get(0).getChildren()) {
			if (node instanceof Sprite && ((Sprite) node).getTexture().getPath().equals("box/update_tips.png")) {
				return (Sprite) node;
			}
		}
		return null;
	}

	private static Sprite awaitPrompt() throws Exception {
		for (int i = 0; i < 100 && prompt() == null; i++) {
			idle(0.1);
			Thread.sleep(20);
		}
		assertNotNull(prompt());
		return prompt();
	}

	/** Taps the prompt's button that carries the word. */
	private void tapIn(Sprite prompt, String word) {
		for (Node button : prompt.getChildren()) {
			// Each button's second child is its label.
			if (((Label) button.getChildren().get(1)).getText().equals(word)) {
				// The prompt's position is its centre and a button's position is relative to the
				// prompt's lower-left corner. So for a 400x200 prompt at (512, 300) with a button
				// at (100, 40), the tap lands at (412, 240).
				tap(prompt.getPositionX() - prompt.getWidth() / 2 + button.getPositionX(),
						prompt.getPositionY() - prompt.getHeight() / 2 + button.getPositionY());
				return;
			}
		}
		throw new AssertionError("no button " + word);
	}
}
