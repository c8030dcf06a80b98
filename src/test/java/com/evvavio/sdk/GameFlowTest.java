/*
 * Tests role-data reporting, the quit dialog and the version check against SdkTestSupport's local
 * server. They read what the SDK posted through server.reports(path) and poll with await until the
 * background requests arrive.
 */
package com.evvavio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import com.cs.master.callback.CSMasterQuitCallBack;
import com.cs.master.contacts.CSMasterGameAction;
import com.evvavio.sdk.bean.PJVersionUpdateBean;
import com.evvavio.sdk.plugin.PJVersionUpdate;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Role data, quit and the version check. */
public class GameFlowTest extends SdkTestSupport {

	@Test
	public void roleDataReachesTheServerWithLevelsAndPlayTime() throws Exception {
		// Actions are submitted in enum order. The two-second sleep before ROLE_LOGOUT gives the
		// session a measurable play time.
		for (CSMasterGameAction action : CSMasterGameAction.values()) {
			if (action == CSMasterGameAction.ROLE_LOGOUT) {
				Thread.sleep(2000);
			}
			host.submitUserInfo(game, action, role);
		}
		// Every action is posted to levelFlow, which must total four reports; the level and
		// duration reports go out on their own threads.
		await(() -> server.reports("/log/levelFlow.html").size() == 4 && server.reports("/reportDuration").size() == 1);
		List<String> roleData = server.reports("/log/levelFlow.html");
		assertTrue(roleData.toString(), roleData.get(0).contains("roleName=剑客"));
		assertTrue(server.reports("/reportLevel").get(0).contains("roleLevel=12"));
		Matcher playTime = Pattern.compile("time=(\\d+)").matcher(server.reports("/reportDuration").get(0));
		assertTrue(playTime.find());
		int seconds = Integer.parseInt(playTime.group(1));
		// Play time is sent in whole seconds from timestamps that only have second resolution, so
		// the 2-second sleep can read as 2 or 3.
		assertTrue("play time " + seconds, seconds == 2 || seconds == 3);

		host.submitUserInfo(game, CSMasterGameAction.LOGIN, role);
		host.submitUserInfo(game, CSMasterGameAction.ROLE_LOGOUT, role);
		await(() -> server.reports("/reportDuration").size() == 2);
		String secondSession = server.reports("/reportDuration").get(1);
		// A login followed at once by a logout gives a session of 0 or 1 second. The comma after
		// the digit shows the whole value was matched.
		assertTrue(secondSession, secondSession.matches(".*time=[01],.*"));
	}

	@Test
	public void quitAsksThePlayerAndCancelReturnsToTheGame() throws Exception {
		host.quit(game, new CSMasterQuitCallBack() {
			public void quit() {
				events.add("quit");
			}

			public void cancel() {
				events.add("cancel");
			}
		});
		assertEquals("退出游戏", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// The negative button is cancel, so the quit callback must get cancel and not quit.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals("cancel", awaitEvent(""));
	}

	@Test
	public void anOlderGameIsOfferedTheUpdate() throws Exception {
		// A server version newer than the game's makes initGameActivity show the update dialog.
		// Pressing its negative button must leave the game running.
		server.latestGameVersion = "1.2";
		host.initGameActivity(game);
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("升级提示", dialog.getTitle());
		assertEquals(server.updateLog, dialog.getMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		settle();
		assertFalse(game.isFinishing());
	}

	@Test
	public void versionCheckAnswers() throws Exception {
		server.forceUpdate = 1;
		// Even with forceUpdate set, the server's default version makes isUpdate 0. Raising the
		// version to 1.0.1 then yields a forced update and its dialog.
		assertEquals(0, PJVersionUpdate.getInstance().updates().getIsUpdate());
		server.latestGameVersion = "1.0.1";
		PJVersionUpdateBean bean = PJVersionUpdate.getInstance().updates();
		assertEquals(1, bean.getIsForce());
		assertEquals("1.0.1", bean.getGameVersion());
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("强制更新", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		awaitRequests();
		server.stop();
		// With the server stopped, the check reports state 0.
		assertEquals(0, PJVersionUpdate.getInstance().updates().getState());
	}
}
