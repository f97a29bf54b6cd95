/*
 * Robolectric tests drive HellocubeActivity as a user would, through view clicks, grid picks, the
 * back key, menu items and dialog buttons, then check texts, colours, enabled states, toasts and
 * saved preferences. Each helper that acts idles the main looper afterwards, so work the activity
 * posts has run before any assertion. The shared activity field is replaced whenever launch()
 * runs, which lets a test restart the app while its preferences and the points balance stay. The
 * answer helpers read the activity's question library and rb_table directly, so they follow
 * whatever word is on screen.
 */
package ms.game.hellocube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import net.youmi.android.appoffers.YoumiPointsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HellocubeActivityTest {

	HellocubeActivity activity;

	@Before
	public void launch() {
		// setup() takes the activity through create, start and resume; calling launch() again
		// inside a test builds a fresh instance, which is how the restart cases work.
		activity = Robolectric.buildActivity(HellocubeActivity.class).setup().get();
	}

	void click(int id) {
		activity.findViewById(id).performClick();
		// Without idling, work the click posts to the main looper would not have run when the
		// caller asserts.
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	RadioButton radio(int id) {
		return (RadioButton) activity.findViewById(id);
	}

	void pressBack() {
		// onKeyDown is called directly instead of dispatching the event, so only the activity's
		// own key handling sees it.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_BACK));
		idle();
	}

	void openBook(int book) {
		click(R.id.button_welcome_start);
		click(book);
		click(R.id.button_state_cl_start);
	}

	void openLevel(int level) {
		GridView grid = (GridView) activity.findViewById(R.id.gv_level);
		// Levels are 1-based and grid positions 0-based, so level 3 is position 2 and id 2; the
		// null view is enough for the item click listener.
		grid.performItemClick(null, level - 1, level - 1);
		idle();
	}

	/** Opens a TOEFL level and unticks auto refresh, so only Next moves on. */
	void openManualQuiz() {
		openBook(R.id.radiobox_english);
		openLevel(1);
		click(R.id.cb_refresh_mode);
	}

	/** The answer button showing the explanation of the word on screen, as its file gives it. */
	RadioButton rightChoice() {
		// The helper takes question_index as one past the word on screen, so on the first question
		// it reads element 0, and column 7 holds the explanation.
		String explanation = activity.vector_question_library
				.elementAt(activity.question_index - 1)[7];
		// If no button matches this stays null and answerRight throws; if several match, the last
		// one wins.
		RadioButton right = null;
		for (RadioButton rb : activity.rb_table)
			if (rb.getText().toString().equals(explanation))
				right = rb;
		return right;
	}

	RadioButton wrongChoice() {
		// Returns the first button that is not the right one; if rightChoice found nothing, that
		// is simply the first button.
		RadioButton right = rightChoice();
		for (RadioButton rb : activity.rb_table)
			if (rb != right)
				return rb;
		return null;
	}

	void answerRight() {
		rightChoice().performClick();
		click(R.id.button_commit);
	}

	/** The levels on the grid; fails when the grid is not showing. */
	int levelCount() {
		return ((GridView) activity.findViewById(R.id.gv_level)).getCount();
	}

	void assertStatus(String status, int colour) {
		TextView tv = (TextView) activity.findViewById(R.id.textview_caption_status);
		// The status caption carries a prefix such as the question count, so only the part after "
		// - " is compared, and the full text is shown on failure.
		assertTrue(tv.getText().toString(), tv.getText().toString().endsWith(" - " + status));
		assertEquals(colour, tv.getCurrentTextColor());
	}

	@Test
	public void launchShowsWelcomeThenBooks() {
		assertEquals("Abb单词达人", activity.getTitle().toString());
		assertEquals("点我开始吧!", text(R.id.button_welcome_start));

		click(R.id.button_welcome_start);
		assertEquals("点我开始", text(R.id.button_state_cl_start));
		assertFalse(radio(R.id.radiobox_japanese).isEnabled());
		assertFalse(radio(R.id.radiobox_french).isEnabled());
		assertTrue(radio(R.id.radiobox_japanese).getText().toString().contains("敬请期待"));
		assertTrue(radio(R.id.radiobox_masterdegree_neworiental).isChecked());

		click(R.id.button_state_cl_start);
		// Starting from the welcome screen leaves the default book checked, whose grid has 26
		// levels.
		assertEquals(26, levelCount());
	}

	@Test
	public void toeflLevelShowsItsOwnWordAndNearSynonym() {
		openBook(R.id.radiobox_english);
		openLevel(2);

		assertEquals("acquire", text(R.id.textview_content_japanese));
		assertEquals("近义", text(R.id.textview_caption_pronounce));
		assertEquals("obtain", text(R.id.textview_content_pronounce));
		// Counting rather than finding proves that exactly one button shows the right explanation
		// and no other choice repeats it.
		int right = 0;
		for (RadioButton rb : activity.rb_table)
			if (rb.getText().toString().equals("获得"))
				right++;
		assertEquals(1, right);
		assertStatus("请选择正确的解释", Color.WHITE);
		assertTrue(text(R.id.textview_caption_status).contains("第1题[共4题]"));
	}

	@Test
	public void newOrientalLevelShowsItsOwnWordAndFrequency() {
		openBook(R.id.radiobox_masterdegree_neworiental);
		openLevel(1);

		assertEquals("abstract", text(R.id.textview_content_japanese));
		assertEquals("出现频率", text(R.id.textview_caption_pronounce));
		assertEquals("90", text(R.id.textview_content_pronounce));
		assertEquals("抽象的", rightChoice().getText().toString());
	}

	@Test
	public void commitJudgesTheChoice() {
		openManualQuiz();

		click(R.id.button_commit);
		assertStatus("您还没选择任何答案， 请选择正确的解释", Color.RED);

		wrongChoice().performClick();
		click(R.id.button_commit);
		assertStatus("回答错误", Color.RED);
		// After a wrong answer Commit stays enabled so the user can try again; after a right one
		// Commit and every answer button are disabled.
		assertTrue(activity.findViewById(R.id.button_commit).isEnabled());

		answerRight();
		assertStatus("回答正确", Color.GREEN);
		assertFalse(activity.findViewById(R.id.button_commit).isEnabled());
		for (RadioButton rb : activity.rb_table)
			assertFalse(rb.isEnabled());
	}

	@Test
	public void answerButtonsUncheckEachOther() {
		openManualQuiz();

		radio(R.id.radiobutton_a).performClick();
		radio(R.id.radiobutton_c).performClick();
		assertFalse(radio(R.id.radiobutton_a).isChecked());
		assertTrue(radio(R.id.radiobutton_c).isChecked());
	}

	@Test
	public void nextMovesOnOnlyAfterARightAnswer() {
		openManualQuiz();
		// With auto refresh unticked Next is enabled, unlike the auto refresh case, where it
		// starts disabled.
		assertTrue(activity.findViewById(R.id.button_next).isEnabled());

		click(R.id.button_next);
		assertStatus("回答正确后才能选择下一题", Color.RED);
		assertEquals("abandon", text(R.id.textview_content_japanese));

		answerRight();
		click(R.id.button_next);
		assertEquals("abundant", text(R.id.textview_content_japanese));
		assertStatus("请选择正确的解释", Color.WHITE);
		assertTrue(activity.findViewById(R.id.button_commit).isEnabled());
		assertTrue(rightChoice().isEnabled());
	}

	@Test
	public void autoRefreshMovesOnAboutOneSecondAfterARightAnswer() throws Exception {
		openBook(R.id.radiobox_english);
		openLevel(1);
		assertFalse(activity.findViewById(R.id.button_next).isEnabled());

		answerRight();
		assertEquals("abandon", text(R.id.textview_content_japanese));
		// The test sleeps 1.5 seconds, longer than the delay before moving on, then idles so the
		// pending move reaches the screen.
		Thread.sleep(1500);
		idle();
		assertEquals("abundant", text(R.id.textview_content_japanese));
	}

	@Test
	public void tickingAutoRefreshAfterARightAnswerMovesOnAtOnce() {
		openManualQuiz();
		answerRight();

		click(R.id.cb_refresh_mode);
		assertEquals("abundant", text(R.id.textview_content_japanese));
		assertFalse(activity.findViewById(R.id.button_next).isEnabled());
	}

	@Test
	public void lastQuestionWrapsToTheFirst() {
		openManualQuiz();
		// Four right answers each followed by Next go 1 to 2, 2 to 3, 3 to 4, then 4 back to 1 in
		// a level of four questions.
		for (int i = 0; i < 4; i++) {
			answerRight();
			click(R.id.button_next);
		}
		assertEquals("abandon", text(R.id.textview_content_japanese));
		assertTrue(text(R.id.textview_caption_status).contains("第1题[共4题]"));
	}

	/** Leaves New Oriental level 3 at its second question, restarts and asks for that book. */
	AlertDialog leaveLevel3AtQuestion2AndComeBack() {
		openBook(R.id.radiobox_masterdegree_neworiental);
		// Level 3 is grid position 2, the value saved as last_chapter_index.
		openLevel(3);
		click(R.id.cb_refresh_mode);
		answerRight();
		click(R.id.button_next);
		pressBack();
		// The new activity reads the progress saved when back left the quiz, so opening the same
		// book asks whether to resume.
		launch();
		openBook(R.id.radiobox_masterdegree_neworiental);
		AlertDialog dialog = latestDialog();
		assertEquals("你要继续上次中断的学习吗？", shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	@Test
	public void backStepsBackOneScreen() {
		openBook(R.id.radiobox_english);
		pressBack();
		assertTrue(radio(R.id.radiobox_masterdegree_neworiental).isChecked());
		pressBack();
		assertEquals("点我开始吧!", text(R.id.button_welcome_start));
	}

	@Test
	public void backFromTheQuizSavesProgress() {
		openBook(R.id.radiobox_masterdegree_neworiental);
		openLevel(3);
		pressBack();

		assertEquals("点我开始", text(R.id.button_state_cl_start));
		String prefix = "master_degree_neworiental_2012_";
		// Values come back as strings; "2" is the zero-based position of level 3 and "1" is what
		// is saved while the first question is showing.
		assertEquals("2", GetPreference.getConfigValue(prefix + "last_chapter_index", null, activity));
		assertEquals("1", GetPreference.getConfigValue(prefix + "last_letter_index", null, activity));
	}

	@Test
	public void resumeAfterRestartOpensTheSavedChapterAtTheSavedQuestion() {
		// Resuming lands on the second question of level 3, where the helper left off.
		press(leaveLevel3AtQuestion2AndComeBack(), DialogInterface.BUTTON_POSITIVE);

		assertEquals("analogy", text(R.id.textview_content_japanese));
		assertTrue(text(R.id.textview_caption_status).contains("第2题[共4题]"));
	}

	@Test
	public void chooseAgainOpensTheLevelGrid() {
		press(leaveLevel3AtQuestion2AndComeBack(), DialogInterface.BUTTON_NEGATIVE);

		assertEquals(26, levelCount());
	}

	@Test
	public void aGridPickAfterAResumeStartsAtItsOwnFirstQuestion() {
		// After a resume, going back and picking a level of another book must not carry over the
		// resumed question number.
		press(leaveLevel3AtQuestion2AndComeBack(), DialogInterface.BUTTON_POSITIVE);
		pressBack();
		click(R.id.radiobox_english);
		click(R.id.button_state_cl_start);
		openLevel(2);

		assertEquals("acquire", text(R.id.textview_content_japanese));
		assertTrue(text(R.id.textview_caption_status).contains("第1题[共4题]"));
	}

	/**
	 * The toast text that showOffers shows, used to tell that the offer list was opened.
	 */
	static final String OFFER_LIST = "已打开应用推荐列表";

	AlertDialog latestDialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	void menu(int item) {
		// Clicks the options item by id, as if the user chose it from the menu.
		shadowOf(activity).clickMenuItem(item);
		idle();
	}

	int banner() {
		// The visibility constant of the ad banner view, compared with View.VISIBLE and View.GONE.
		return activity.findViewById(R.id.adView).getVisibility();
	}

	@Test
	public void hotAppsMenuOpensTheOfferList() {
		menu(HellocubeActivity.MENU_HOT_APP);
		assertEquals(OFFER_LIST, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void activationWithoutPointsShowsTheShortfallAndLeadsToTheOffers() {
		openBook(R.id.radiobox_english);
		openLevel(1);
		assertEquals(View.VISIBLE, banner());
		// A log under the AdManager tag shows that the ad service was set up on entering the
		// level.
		assertFalse(ShadowLog.getLogsForTag("AdManager").isEmpty());

		menu(HellocubeActivity.MENU_ACTIVATE);
		String message = shadowOf(latestDialog()).getMessage().toString();
		// The message gives the 40 points activation needs and the balance of 0.
		assertTrue(message, message.contains("需要40积分") && message.contains("积分余额是0"));
		press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(OFFER_LIST, ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, banner());
	}

	@Test
	public void activationWithPointsHidesTheBannerNowAndOnLaterEntries() {
		openBook(R.id.radiobox_english);
		openLevel(1);
		// Exactly 40 points are given, so a balance of 0 afterwards shows activation spent all of
		// them.
		YoumiPointsManager.givePoints(40);

		menu(HellocubeActivity.MENU_ACTIVATE);
		assertEquals("恭喜您， 激活成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, YoumiPointsManager.queryPoints(activity));
		assertEquals(View.GONE, banner());

		// Clearing the log means the check below sees only the new launch, where the stored
		// activation keeps the ad service from being set up.
		ShadowLog.clear();
		launch();
		openBook(R.id.radiobox_english);
		openLevel(1);
		assertEquals(View.GONE, banner());
		assertTrue(ShadowLog.getLogsForTag("AdManager").isEmpty());
	}

	@Test
	public void activationWithPointsWorksOnAScreenWithoutTheBanner() {
		// On the welcome screen there is no banner to hide, yet activation must still succeed and
		// store "true" under gb_app_activated.
		YoumiPointsManager.givePoints(40);

		menu(HellocubeActivity.MENU_ACTIVATE);
		assertEquals("恭喜您， 激活成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("true", GetPreference.getConfigValue("gb_app_activated", null, activity));
	}

	@Test
	public void levelAboveSevenWithoutPointsStaysLocked() {
		openBook(R.id.radiobox_english);
		// Level 8 is past the first seven free levels, so a dialog appears and the 26-level grid
		// stays.
		openLevel(8);

		String message = shadowOf(latestDialog()).getMessage().toString();
		assertTrue(message, message.startsWith("您当前只能背前7关") && message.contains("积分余额是0"));
		assertEquals(26, levelCount());
		press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(OFFER_LIST, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void levelAboveSevenWithPointsUnlocksAndOpens() {
		openBook(R.id.radiobox_english);
		// A balance of 0 after unlocking shows the unlock consumed all 60 points given here.
		YoumiPointsManager.givePoints(60);

		openLevel(8);
		assertEquals("恭喜您， 解锁成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, YoumiPointsManager.queryPoints(activity));
		assertEquals("1", GetPreference.getConfigValue("gb_app_activated_level", null, activity));

		// The first pick only unlocks level 8; this second pick opens it, showing its first word.
		openLevel(8);
		assertEquals("concise", text(R.id.textview_content_japanese));
	}
}
