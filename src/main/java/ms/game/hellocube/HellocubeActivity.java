/*
 * Runs a vocabulary multiple-choice quiz as one activity that swaps layouts through four screens
 * (welcome, book choice, level grid and questions), with the current one tracked in e_app_state so
 * the back key knows where to return. A chosen chapter's XML resource is parsed into
 * vector_question_library as one String array per entry. Each question shows an entry's word, and
 * four radio buttons offer that entry's answer text mixed with differing answer texts taken from
 * random entries. The slot that holds the right answer is written back into the entry so the
 * commit handler can check it. A correct answer advances on a one-second timer or through the next
 * button, and progress indexes and unlock state are kept in shared preferences, with extra levels
 * and ad removal paid for in points from the offers SDK.
 */
package ms.game.hellocube;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import net.youmi.android.AdManager;
import net.youmi.android.AdView;
import net.youmi.android.appoffers.YoumiOffersManager;
import net.youmi.android.appoffers.YoumiPointsManager;

import org.xmlpull.v1.XmlPullParser;

public class HellocubeActivity extends Activity {
	Button button_start;
	CheckBox checkbox_refresh_mode;
	TextView tv_content_japanese;
	TextView tv_content_pronounce;
	TextView tv_content_example;
	TextView tv_content_meaning;
	TextView tv_caption_japanese;
	TextView tv_caption_pronounce;
	TextView tv_caption_meaning;
	TextView tv_caption_example;
	TextView tv_caption_guidequestion;
	TextView tv_caption_status;

	RadioButton rb_a;
	RadioButton rb_b;
	RadioButton rb_c;
	RadioButton rb_d;

	Button button_commit;
	Button button_next;

	RadioGroup radiogroup_choose_language;
	Button button_welcome_start;
	Button button_choose_language_start;
	/**
	 * Set by each init*State method and read only by onKeyDown to choose the screen that back
	 * returns to.
	 */
	app_state_enum e_app_state;
	/**
	 * Chosen on the book screen; it selects the level names, the XML resources, the caption table
	 * and the preference key prefix.
	 */
	language_mode_enum e_language_mode;
	RadioButton[] rb_table;
	/**
	 * One entry per XML element that has at least one non-blank attribute. Slot 1 is the word,
	 * slots 2 to 4 feed the pronounce, example and meaning views, slot 7 is the answer text, and
	 * slot 9 is rewritten with the 1-based correct radio slot each time the entry is shown.
	 */
	Vector<String[]> vector_question_library;
	/**
	 * True only after the current question was answered correctly; jumpToNextQuestioin refuses to
	 * advance while it is false, and fillTheCandidateAnswers clears it.
	 */
	boolean g_b_correct;
	refresh_mode_enum e_refresh_mode;
	app_mode_enum e_app_mode;
	/**
	 * Set only in initWelcomeState, so the resume prompt is offered on any pass that starts from
	 * the welcome screen.
	 */
	boolean g_b_allow_user_choose_recover;
	boolean g_b_recover_last_time;
	/**
	 * 0-based chapter, matching the grid position and the offset added to a book's first XML
	 * resource id.
	 */
	public int chapter_index;
	/**
	 * 1-based question number; every library lookup subtracts one, and 1 means the first entry.
	 */
	public int question_index;
	/**
	 * Guards initAppOffer so the offers SDK is initialised at most once per activity instance.
	 */
	private boolean gb_appoffer_init = false;
	private boolean gb_app_activated = false;
	private int gi_point_left = 0;
	/**
	 * Points needed by judgePoints to remove ads for good.
	 */
	private int gi_cost_points = 40;
	/**
	 * Points needed by unlockNewLevel for one unlock.
	 */
	private int gi_level_cost_points = 60;
	/**
	 * Grid positions below this count (0 to 6) open without points while no unlock is stored.
	 */
	private int gi_default_free_level_count = 7;

	/**
	 * Only MENU_HOT_APP and MENU_ACTIVATE are added to the options menu.
	 */
	public static final int MENU_REFRESH = 1;
	public static final int MENU_HOT_APP = 5;
	public static final int MENU_TODAY_HOT = 6;
	public static final int MENU_LOCATION = 2;
	public static final int MENU_EXIT = 3;
	public static final int MENU_ACTIVATE = 4;

	private OnClickListener listener_onclick_welcome_start = new OnClickListener() {
		@Override
		public void onClick(View v) {
			setContentView(R.layout.choose_language);
			initChooseLanguageState();
		}
	};
	private OnClickListener listener_onclick_choose_language_start = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// A saved chapter index of -1 (the default when the key is missing) means nothing was
			// stored for this book, so the prompt is skipped and the level grid opens directly.
			if (g_b_allow_user_choose_recover) {
				String s_config_key_prefix = getConfigKeyPrefix();
				int i_database_index = Integer.parseInt(getConfigValue(
						s_config_key_prefix + "last_chapter_index", "-1"));
				if (i_database_index != -1) {
					// Dialog id 0 is built by onCreateDialog; its buttons lead either to the saved
					// question or to the level grid.
					showDialog(0);
				} else {
					setContentView(R.layout.choose_level);
					initChooseLevelState();
				}
			} else {
				setContentView(R.layout.choose_level);
				initChooseLevelState();
			}
		}
	};
	private OnClickListener listener_onclick_choose_level_start = new OnClickListener() {

		@Override
		public void onClick(View v) {
			initQuestionState();
		}
	};
	/**
	 * Fires for programmatic checks too, so the setChecked call in initChooseLanguageState also
	 * updates e_language_mode.
	 */
	private OnCheckedChangeListener listener_oncheckchange_choose_language = new OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.radiobox_japanese:
				e_language_mode = language_mode_enum.ELM_JAPANESE_MODE;
				break;
			case R.id.radiobox_english:
				e_language_mode = language_mode_enum.ELM_ENGLISH_MODE;
				break;
			case R.id.radiobox_french:
				e_language_mode = language_mode_enum.ELM_FRENCH_MODE;
				break;
			case R.id.radiobox_masterdegree_neworiental:
				e_language_mode = language_mode_enum.ELM_ENGLISH_MASTER_DEGREE_NEWORIENTAL_MODE;
				break;
			default:
				e_language_mode = language_mode_enum.ELM_UNKNOWN_MODE;
				break;
			}
		}
	};
	/**
	 * Keeps chapter_index in step with a selection; no view in this class is given this listener.
	 */
	private OnItemSelectedListener on_item_select_change_listener = new OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {
			chapter_index = pos; // 从0索引
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};
	private CompoundButton.OnCheckedChangeListener listener_oncheckchange_choose_refresh_mode = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton btn, boolean bStatus) {
			// Switching to auto disables the next button, and if the current answer is already
			// right it advances at once instead of waiting for the timer.
			if (bStatus == true) {
				e_refresh_mode = refresh_mode_enum.ERME_AUTO;
				button_next.setEnabled(false);
				if (g_b_correct)
					jumpToNextQuestioin();
			} else {
				e_refresh_mode = refresh_mode_enum.ERME_MANUAL;
				button_next.setEnabled(true);
			}
		}
	};
	private View.OnClickListener listener_onclick_commit = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			boolean b_something_checked = false;
			// Any checked button counts; the answer listener keeps at most one checked.
			for (RadioButton rb_it : rb_table) {
				if (rb_it.isChecked()) {
					b_something_checked = true;
				}
			}
			if (b_something_checked) {
				// Slot 9 holds the 1-based position chosen by fillTheCandidateAnswers. For
				// example, "3" gives index 2, which is rb_c.
				int index_correct_answer = Integer
						.parseInt((vector_question_library
								.elementAt(question_index - 1))[9]) - 1;
				if (rb_table[index_correct_answer].isChecked()) {
					g_b_correct = true;
					processStatusText(captions_enum.EC_CORRECT);
					// Passing null matches no button, so all four are locked, together with
					// commit, until the next question re-enables them.
					SetEnableRadioButtonsExceptFor(null, false);
					button_commit.setEnabled(false);

					// In manual mode the user must press next; in auto mode a single pending task
					// moves on after one second.
					if (e_refresh_mode == refresh_mode_enum.ERME_AUTO)
						resetCountDown();
				} else {
					g_b_correct = false;
					// A wrong pick leaves the buttons enabled so the user can try again.
					processStatusText(captions_enum.EC_INCORRECT);
				}
			} else {
				processStatusText(captions_enum.EC_CHOOSE_EMPTY);
			}
		}
	};
	private View.OnClickListener lisener_onclick_next = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			jumpToNextQuestioin();
		}
	};
	private View.OnClickListener listener_onclick_answers = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Clears the other three choices on each click, which is how the four buttons behave
			// as one exclusive group.
			RadioButton[] rb_table1 = { rb_a, rb_b, rb_c, rb_d };
			for (RadioButton rb_it : rb_table1) {
				if (!v.equals(rb_it)) {
					rb_it.setChecked(false);
				}
			}
		}
	};
	/**
	 * A single timer thread for the auto-advance tasks, cancelled in onDestroy so no task runs
	 * after the activity is gone.
	 */
	Timer timer = new Timer();
	/**
	 * The pending auto-advance task, or null; kept so a new schedule or a manual advance can
	 * cancel it.
	 */
	TimerTask task = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setTitle("Abb单词达人");

		setContentView(R.layout.welcome);

		initWelcomeState();

	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, MENU_HOT_APP, 1, "热门应用").setIcon(
				android.R.drawable.ic_menu_info_details);
		menu.add(0, MENU_ACTIVATE, 2, "免费激活").setIcon(
				android.R.drawable.ic_menu_info_details);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;

		switch (item.getItemId()) {
		case MENU_HOT_APP:
			showHotApps();
			break;
		case MENU_ACTIVATE:
			judgePoints();
			break;
		case MENU_EXIT:

			break;
		default:
			result = false;
			break;
		}

		return result;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;

		// Back walks one screen up the state chain; from the question screen it first saves the
		// position, and from the welcome screen it ends the process.
		if (keyCode == KeyEvent.KEYCODE_BACK) // 返回键不调用super.onKeyDown(keyCode, event);
		{
			switch (e_app_state) {
			case ESE_WELCOME_STATE:
				super.onDestroy();
				System.exit(0);
				break;
			case ESE_CHOOSE_LANGUAGE_STATE:
				setContentView(R.layout.welcome);
				initWelcomeState();
				break;
			case ESE_CHOOSE_LEVEL_STATE:
				setContentView(R.layout.choose_language);
				initChooseLanguageState();
				break;
			case ESE_QUESTION_STATE:
				setContentView(R.layout.choose_language);

				// These prefixes must match getConfigKeyPrefix, because initQuestionState and the
				// start listener read the same keys back.
				String s_config_key_prefix = "";
				if (e_language_mode == language_mode_enum.ELM_JAPANESE_MODE) {
					s_config_key_prefix = "japanese_";
				} else if (e_language_mode == language_mode_enum.ELM_ENGLISH_MODE) {
					s_config_key_prefix = "english_";
				} else if (e_language_mode == language_mode_enum.ELM_FRENCH_MODE) {
					s_config_key_prefix = "french_";
				} else if (e_language_mode == language_mode_enum.ELM_ENGLISH_MASTER_DEGREE_NEWORIENTAL_MODE) {
					s_config_key_prefix = "master_degree_neworiental_2012_";
				}
				// Stored as strings; readers parse them with Integer.parseInt, so the values must
				// stay numeric.
				modifyConfigValue(s_config_key_prefix + "last_chapter_index",
						"" + chapter_index);
				modifyConfigValue(s_config_key_prefix + "last_letter_index", ""
						+ question_index);

				initChooseLanguageState();
				break;
			default:
				break;
			}
			ret = true;
		}

		else
			ret = super.onKeyDown(keyCode, event);

		return ret;
	}

	/**
	 * Android calls this only on the first showDialog for an id and then reuses the dialog, so the
	 * statements before the builder run once per activity.
	 */
	protected Dialog onCreateDialog(int id) {
		// The flag is reset when the dialog is built, and only the positive button sets it.
		// initQuestionState reads it once to decide whether to load saved indexes, then clears it.
		g_b_recover_last_time = false;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("你要继续上次中断的学习吗？")
				.setCancelable(false)
				.setPositiveButton("继续上次",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								g_b_recover_last_time = true;
								setContentView(R.layout.main);

								// initQuestionState sees the flag set here, loads the saved
								// chapter and question, and then clears it.
								initQuestionState();
							}
						})
				.setNegativeButton("重新选择",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();

								g_b_recover_last_time = false;

								setContentView(R.layout.choose_level);

								initChooseLevelState();
							}
						});
		AlertDialog alert = builder.create();
		return alert;
	}

	/**
	 * Advances only in recite mode after a correct answer. It is called from the next button, the
	 * refresh checkbox and the timer task, so the same check covers all three paths.
	 */
	private void jumpToNextQuestioin() {
		boolean b_should_go_next = false;

		if (e_app_mode == app_mode_enum.EAM_RECITE_MODE && g_b_correct == true) {
			b_should_go_next = true;
		}

		if (b_should_go_next) {
			// The index is advanced before filling so the views and the status line show the new
			// question number.
			processQuestionIndex();
			processStatusText(captions_enum.EC_CHOOSE_EXPLAINATION);
			fillTheQuestions(question_index);
			fillTheCandidateAnswers(question_index);
			SetEnableRadioButtonsExceptFor(null, true); // restore all buttons
														// to be enabled.
			button_commit.setEnabled(true);

			// Cancels a countdown that is still pending, so a manual next during the one-second
			// wait does not advance twice.
			if (task != null)
				task.cancel();
		} else
			processStatusText(captions_enum.EC_CONTINUE_ONLY_IF_CORRECT);
	}

	/**
	 * Must run after setContentView(R.layout.welcome), because it looks up the button in that
	 * layout.
	 */
	private boolean initWelcomeState() {
		g_b_allow_user_choose_recover = true;
		e_app_state = app_state_enum.ESE_WELCOME_STATE;

		button_welcome_start = (Button) findViewById(R.id.button_welcome_start);
		button_welcome_start
				.setOnClickListener(listener_onclick_welcome_start);

		button_welcome_start.setText("点我开始吧!");

		return true;
	}

	private boolean initChooseLanguageState() {
		e_app_state = app_state_enum.ESE_CHOOSE_LANGUAGE_STATE;
		// This default is overwritten within this method: checking the new-oriental radio below
		// fires the group listener that was attached first.
		e_language_mode = language_mode_enum.ELM_JAPANESE_MODE;

		button_choose_language_start = (Button) findViewById(R.id.button_state_cl_start);
		button_choose_language_start
				.setOnClickListener(listener_onclick_choose_language_start);
		button_choose_language_start.setText("点我开始");
		radiogroup_choose_language = (RadioGroup) findViewById(R.id.radiogroup_choose_language);
		radiogroup_choose_language
				.setOnCheckedChangeListener(listener_oncheckchange_choose_language);
		RadioButton rb_choose_japanese = (RadioButton) findViewById(R.id.radiobox_japanese);
		RadioButton rb_choose_english = (RadioButton) findViewById(R.id.radiobox_english);
		RadioButton rb_choose_french = (RadioButton) findViewById(R.id.radiobox_french);
		RadioButton rb_choose_neworient = (RadioButton) findViewById(R.id.radiobox_masterdegree_neworiental);

		rb_choose_japanese.setText("にほんご  [敬请期待]");
		rb_choose_english.setText("托福英语");
		rb_choose_french.setText("Française [敬请期待]");
		rb_choose_neworient.setText("新东方考研英语-2012vip核心词汇");

		// Japanese and French are disabled, so only the TOEFL and new-oriental books can be chosen
		// here.
		rb_choose_french.setEnabled(false);
		rb_choose_japanese.setEnabled(false);
		rb_choose_neworient.setChecked(true);
		return true;
	}

	private boolean initChooseLevelState() {
		e_app_state = app_state_enum.ESE_CHOOSE_LEVEL_STATE;

		String[] string_list_items = null;
		// The new-oriental book reuses the TOEFL level-name list. French and unknown modes leave
		// the list null.
		if (e_language_mode == language_mode_enum.ELM_JAPANESE_MODE) {
			string_list_items = getResources().getStringArray(
					R.array.choose_level_japanese_unit);
		} else if (e_language_mode == language_mode_enum.ELM_ENGLISH_MODE) {
			string_list_items = getResources().getStringArray(
					R.array.choose_level_english_toefl);
		} else if (e_language_mode == language_mode_enum.ELM_ENGLISH_MASTER_DEGREE_NEWORIENTAL_MODE) {
			string_list_items = getResources().getStringArray(
					R.array.choose_level_english_toefl);
		}

		switchToSelectPazzleState(string_list_items);

		return true;
	}

	/**
	 * Reloads the level layout, then fills its grid with one cell per level name.
	 */
	private void switchToSelectPazzleState(String[] as_preset_level_name) {
		this.setContentView(R.layout.choose_level);

		initGridView(as_preset_level_name);

	}

	/**
	 * Each name is put in a one-key map that SimpleAdapter binds to the cell's TextView; clicks go
	 * to GridItemClickListener with the cell's 0-based position.
	 */
	public GridView initGridView(String[] as_preset_level_name) {
		GridView gridview = (GridView) findViewById(R.id.gv_level);
		ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();

		for (int i = 0; i < as_preset_level_name.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("tv_item_level_name", as_preset_level_name[i]);

			lstImageItem.add(map);
		}

		SimpleAdapter saImageItems = new SimpleAdapter(
				this.getBaseContext(),
				lstImageItem,// 数据来源
				R.layout.layout_gridview_level_item,// 每一个GridView项目的
													// XML的实现
				// 动态数组与ImageItem对应的子项
				new String[] { "tv_item_level_name" },
				// ImageItem的XML文件里面的一个TextView
				new int[] { R.id.tv_item_level_name });
		// 添加并且显示
		gridview.setAdapter(saImageItems);
		// 添加消息处理
		gridview.setOnItemClickListener(new GridItemClickListener());
		return gridview;
	}

	public class GridItemClickListener implements OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			String s_activated_level = GetPreference.getConfigValue(
					"gb_app_activated_level", "0",
					HellocubeActivity.this.getBaseContext());
			int i_activated_level = Integer.parseInt(s_activated_level);
			// The free limit grows by 100 per stored unlock. With no unlock the limit is 7, so
			// positions 0 to 6 open; with one unlock the limit is 107. A cell past the limit asks
			// to spend points instead of opening.
			if (position + 1 <= gi_default_free_level_count + 100
					* i_activated_level) {
				chapter_index = position;
				// Entered without the resume flag, so the chosen level starts at question 1.
				HellocubeActivity.this.initQuestionState();
			} else {
				unlockNewLevel();
			}
		}
	}

	/**
	 * Returns an empty string for the unknown mode, so keys then carry no prefix.
	 */
	private String getConfigKeyPrefix() {
		String s_config_key_prefix = "";
		if (e_language_mode == language_mode_enum.ELM_ENGLISH_MODE) {
			s_config_key_prefix = "english_";
		} else if (e_language_mode == language_mode_enum.ELM_JAPANESE_MODE) {
			s_config_key_prefix = "japanese_";
		} else if (e_language_mode == language_mode_enum.ELM_FRENCH_MODE) {
			s_config_key_prefix = "french";
		} else if (e_language_mode == language_mode_enum.ELM_ENGLISH_MASTER_DEGREE_NEWORIENTAL_MODE) {
			s_config_key_prefix = "master_degree_neworiental_2012_";
		}

		return s_config_key_prefix;
	}

	private boolean initQuestionState() {
		// When resuming, both indexes come from preferences under the language prefix, before the
		// chapter's file is loaded. The defaults 0 and 1 match a fresh start. The flag is used
		// once, so a level picked later from the grid starts at its own first question.
		if (g_b_recover_last_time) {
			String s_config_key_prefix = getConfigKeyPrefix();
			chapter_index = Integer.parseInt(getConfigValue(
					s_config_key_prefix + "last_chapter_index", "0"));
			question_index = Integer.parseInt(getConfigValue(
					s_config_key_prefix + "last_letter_index", "1"));
			g_b_recover_last_time = false;
		} else {
			question_index = 1;
		}
		// Loads the library before the layout switch so an empty chapter can bail out and leave
		// the level grid on screen.
		initQuestionResource();

		if (vector_question_library.size() == 0) {
			Toast.makeText(this.getBaseContext(), "暂未收录，请重新选择",
					2).show();
			return false;
		}

		// Everything below binds views of the main layout, so it must follow this setContentView;
		// rb_table and the buttons built here are used by the listeners and helpers for the rest
		// of the quiz.
		this.setContentView(R.layout.main);

		final boolean b_show_example = false;
		final boolean b_show_refresh_mode = true;

		e_app_state = app_state_enum.ESE_QUESTION_STATE;
		e_app_mode = app_mode_enum.EAM_RECITE_MODE;
		// Each entry to the quiz resets to recite mode with auto refresh on, whatever was chosen
		// earlier.
		e_refresh_mode = refresh_mode_enum.ERME_AUTO;

		tv_content_japanese = (TextView) findViewById(R.id.textview_content_japanese);
		tv_content_pronounce = (TextView) findViewById(R.id.textview_content_pronounce);
		tv_content_meaning = (TextView) findViewById(R.id.textview_content_meaning);
		tv_content_example = (TextView) findViewById(R.id.textview_content_example);
		tv_caption_japanese = (TextView) findViewById(R.id.textview_caption_japanese);
		tv_caption_pronounce = (TextView) findViewById(R.id.textview_caption_pronounce);
		tv_caption_meaning = (TextView) findViewById(R.id.textview_caption_meaning);
		tv_caption_example = (TextView) findViewById(R.id.textview_caption_example);
		tv_caption_guidequestion = (TextView) findViewById(R.id.textview_caption_guidequestion);
		tv_caption_status = (TextView) findViewById(R.id.textview_caption_status);

		tv_caption_meaning.setVisibility(View.GONE);
		tv_content_meaning.setVisibility(View.GONE);
		tv_caption_guidequestion.setVisibility(View.GONE);

		if (b_show_example == false) {
			tv_caption_example.setVisibility(View.GONE);
			tv_content_example.setVisibility(View.GONE);

			ImageView iv_below_tv_content_example = (ImageView) findViewById(R.id.imageView1);
			iv_below_tv_content_example.setVisibility(View.GONE);
		}

		checkbox_refresh_mode = (CheckBox) findViewById(R.id.cb_refresh_mode);
		// The box is checked before its listener is attached, so this initial state does not
		// trigger the listener's auto-advance path.
		if (e_refresh_mode == refresh_mode_enum.ERME_AUTO)
			checkbox_refresh_mode.setChecked(true);
		checkbox_refresh_mode
				.setOnCheckedChangeListener(listener_oncheckchange_choose_refresh_mode);
		checkbox_refresh_mode.setText("1秒自动刷新");
		if (b_show_refresh_mode == false)
			checkbox_refresh_mode.setVisibility(View.GONE);
		button_commit = (Button) findViewById(R.id.button_commit);
		button_commit.setOnClickListener(listener_onclick_commit);

		button_next = (Button) findViewById(R.id.button_next);
		button_next.setOnClickListener(lisener_onclick_next);

		if (e_refresh_mode == refresh_mode_enum.ERME_AUTO)
			button_next.setEnabled(false);
		rb_a = (RadioButton) findViewById(R.id.radiobutton_a);
		rb_b = (RadioButton) findViewById(R.id.radiobutton_b);
		rb_c = (RadioButton) findViewById(R.id.radiobutton_c);
		rb_d = (RadioButton) findViewById(R.id.radiobutton_d);

		// Fixed order A to D; index i here is slot i+1 in the stored answer number.
		rb_table = new RadioButton[] { rb_a, rb_b, rb_c, rb_d };
		for (RadioButton rb_it : rb_table) {
			rb_it.setOnClickListener(listener_onclick_answers);
		}

		// Caption views are labelled before filling so they show the book's wording; a mode with
		// no caption branch keeps the layout's text.
		initQuestionCaption();

		fillTheQuestions(question_index);
		fillTheCandidateAnswers(question_index);

		processStatusText(captions_enum.EC_CHOOSE_EXPLAINATION);

		// Ads are set up each time the quiz screen is built, because the ad view only exists in
		// this layout.
		initAd();


		return true;
	}

	private void SetEnableRadioButtonsExceptFor(RadioButton rb_some,
			boolean b_enable) {
		// equals(null) is false for every button, so a null argument applies the state to all
		// four.
		for (RadioButton rb_it : rb_table) {
			if (!rb_it.equals(rb_some))
				rb_it.setEnabled(b_enable);
		}
	}

	private void fillTheCandidateAnswers(int question_index) {
		g_b_correct = false;
		// Picks the correct slot from 1 to 4. For example, with 50 entries and a random value of
		// 0.3, round(50*0.3-1)=14, 14%4=2, plus one gives slot 3. For a value of 0.005,
		// round(-0.75)=-1, %4 stays -1, +4 gives 3, plus one gives slot 4.
		double mod_double = Math.random();
		int mod_int = (int) Math.round(vector_question_library.size()
				* mod_double - 1);
		mod_int %= 4;
		// 保证正确答案的位置落在1到4之间
		if (mod_int < 0)
			mod_int += 4;
		mod_int++;

		String correct_answer = new String(vector_question_library
				.elementAt(question_index - 1)[7]);

		for (int i = 0; i < 4; i++) {
			if (i != mod_int - 1) {
				String candidate_answer = new String("");

				// Redraws until it gets a non-empty text that differs from the right answer, so a
				// distractor never shows the same wording as the correct choice.
				while (candidate_answer.equals("")
						|| candidate_answer.equals(correct_answer)) {
					double rnd_double = Math.random();
					// The index is clamped to the range 1 to size before it is used as a 1-based
					// entry number.
					int rnd_int = (int) Math.round(vector_question_library
							.size() * rnd_double - 1);

					if (rnd_int <= 0) {
						rnd_int = 1;
					}
					if (rnd_int >= vector_question_library.size()) {
						rnd_int = vector_question_library.size();
					}
					candidate_answer = new String(vector_question_library
							.elementAt(rnd_int - 1)[7]);
				}

				rb_table[i].setText(candidate_answer.trim());
			} else {
				rb_table[i].setText(correct_answer.trim());
				// Records the 1-based slot in the entry for the commit handler; it is rewritten
				// every time this entry is shown, so earlier placements do not matter.
				vector_question_library.elementAt(question_index - 1)[9] = ""
						+ (i + 1);
			}

			// Clears leftover checks from the previous question.
			rb_table[i].setChecked(false);
		}
	}

	private void fillTheQuestions(int question_index) {
		// Views take slots 1 to 4 in this order: word, pronounce, example, meaning. Missing
		// attributes hold "N/A" rather than null.
		TextView[] tv_table = { tv_content_japanese, tv_content_pronounce,
				tv_content_example, tv_content_meaning };
		int i = 0;
		for (TextView tv_it : tv_table) {
			tv_it.setText(vector_question_library.elementAt(question_index - 1)[i + 1]
					.trim());
			i++;
		}
		// 题目为空时，向前查找最近一个非空的题目

		if (tv_content_japanese.getText().equals("N/A")) {
			// The search starts at the current entry, then steps back one entry at a time until a
			// real word is found or index 0 has been tried.
			int index_not_empty = question_index - 1;
			while (index_not_empty >= 0
					&& tv_content_japanese.getText().equals("N/A")) {
				tv_content_japanese
						.setText(vector_question_library
								.elementAt(index_not_empty--)[1].trim());
			}
		}
		// The meaning view is emptied to "N/A" after filling, so the answer is never shown beside
		// the question; it is also hidden in initQuestionState.
		tv_table[3].setText("N/A");
	}

	private void processQuestionIndex() {
		// Wraps around after the last entry. For example, with 50 entries, 49 becomes 50 and 50
		// becomes 1.
		question_index = (question_index + 1 > vector_question_library.size() ? 1
				: question_index + 1);
	}

	private void initQuestionCaption() {
		if (e_language_mode == language_mode_enum.ELM_JAPANESE_MODE) {
			tv_caption_japanese.setText(captions_cn_for_jp_mode[captions_enum.EC_QUESTION
					.ordinal()]);
			tv_caption_pronounce.setText(captions_cn_for_jp_mode[captions_enum.EC_PRONOUNCE
					.ordinal()]);
			tv_caption_meaning.setText(captions_cn_for_jp_mode[captions_enum.EC_EXLAINATION
					.ordinal()]);
			tv_caption_example.setText(captions_cn_for_jp_mode[captions_enum.EC_EXAMPLE
					.ordinal()]);
			tv_caption_guidequestion
					.setText(captions_cn_for_jp_mode[captions_enum.EC_CHOOSE_EXPLAINATION
							.ordinal()]);
		} else if (e_language_mode == language_mode_enum.ELM_ENGLISH_MODE) {
			tv_caption_japanese.setText(captions_cn_for_en_mode[captions_enum.EC_QUESTION
					.ordinal()]);
			tv_caption_pronounce.setText(captions_cn_for_en_mode[captions_enum.EC_PRONOUNCE
					.ordinal()]);
			tv_caption_meaning.setText(captions_cn_for_en_mode[captions_enum.EC_EXLAINATION
					.ordinal()]);
			tv_caption_example.setText(captions_cn_for_en_mode[captions_enum.EC_EXAMPLE
					.ordinal()]);
			tv_caption_guidequestion
					.setText(captions_cn_for_en_mode[captions_enum.EC_CHOOSE_EXPLAINATION
							.ordinal()]);
		} else if (e_language_mode == language_mode_enum.ELM_ENGLISH_MASTER_DEGREE_NEWORIENTAL_MODE) {
			tv_caption_japanese.setText(captions_cn_for_neworiental_mode[captions_enum.EC_QUESTION
					.ordinal()]);
			tv_caption_pronounce.setText(captions_cn_for_neworiental_mode[captions_enum.EC_PRONOUNCE
					.ordinal()]);
			tv_caption_meaning.setText(captions_cn_for_neworiental_mode[captions_enum.EC_EXLAINATION
					.ordinal()]);
			tv_caption_example.setText(captions_cn_for_neworiental_mode[captions_enum.EC_EXAMPLE
					.ordinal()]);
			tv_caption_guidequestion
					.setText(captions_cn_for_neworiental_mode[captions_enum.EC_CHOOSE_EXPLAINATION
							.ordinal()]);
		}
	}

	/**
	 * Colour marks the kind of message: white for the prompt, green for correct, and red for the
	 * error messages.
	 */
	private void processStatusText(captions_enum status) {
		if (status == captions_enum.EC_CHOOSE_EXPLAINATION) {
			tv_caption_status.setTextColor(Color.WHITE);
		} else if (status == captions_enum.EC_CORRECT) {
			tv_caption_status.setTextColor(Color.GREEN);
		} else if (status == captions_enum.EC_INCORRECT
				|| status == captions_enum.EC_CHOOSE_EMPTY
				|| status == captions_enum.EC_CONTINUE_ONLY_IF_CORRECT) {
			tv_caption_status.setTextColor(Color.RED);
		}

		// The jp-mode table is used for every book; all three cn tables hold the same wording at
		// these status positions.
		String str_dst = new String(
				captions_cn_for_jp_mode[status
						.ordinal()]);
		// Prefixes the position. For example, question 3 of 50 yields four line breaks, then
		// "第3题[共50题] - " and the caption.
		str_dst = "\n\n\n\n" + "第" + question_index + "题" + "[共"
				+ vector_question_library.size() + "题" + "]"
				+ " - " + str_dst;
		tv_caption_status.setText(str_dst);
	}

	private void initQuestionResource() {
		XmlResourceParser parser = null;
		// The Japanese book always loads one fixed resource, whatever chapter was picked.
		if (e_language_mode == language_mode_enum.ELM_JAPANESE_MODE) {
			parser = getResources().getXml(R.xml.new_japanese_junior_b1_c1);
		} else if (e_language_mode == language_mode_enum.ELM_ENGLISH_MODE) {
			// The resource id is the first chapter's id plus chapter_index, so each chapter's XML
			// must sit at consecutive generated ids in the same order as the level list. Adding or
			// renaming XML resources can shift these ids.
			parser = getResources().getXml(R.xml.english_toefl_01 + chapter_index);
		} else if (e_language_mode == language_mode_enum.ELM_ENGLISH_MASTER_DEGREE_NEWORIENTAL_MODE) {
			// This uses the same consecutive-id rule as the English branch, counted from this
			// book's first chapter.
			parser = getResources().getXml(R.xml.english_master_degree_neworiental_2012_01
					+ chapter_index);
		} else {
			// Unsupported modes return without touching the existing library.
			return;
		}
		// A fresh vector per load, so the entries of earlier chapters are dropped.
		vector_question_library = new Vector<String[]>();
		try {
			while (parser.next() != XmlPullParser.END_DOCUMENT) {
				String name = parser.getName();
				// Only start and end tags have names; text and other events return null here and
				// are skipped.
				if (name != null) {
					if (name.equals("questions_chapter")) {
						int attr_count = parser.getAttributeCount();
						if (attr_count > 0) {
							boolean b_question_valid = false;
							// Attribute i goes into slot i, so slot meaning follows attribute
							// order in the XML, and the array has room for ten.
							String[] array_a_question = new String[10];
							for (int i = 0; i < attr_count; i++) {
								String attr_name = parser.getAttributeName(i);
								String attr_value = parser
										.getAttributeValue(i);

								if (attr_name != null) {
									if (attr_value == null) {
										// Missing and blank values both become "N/A", which
										// fillTheQuestions treats as an empty word.
										array_a_question[i] = "N/A";
									} else {
										if (!attr_value.trim().equals("")) {
											b_question_valid = true;
											array_a_question[i] = attr_value;
										} else {
											array_a_question[i] = "N/A";
										}
									}
								}
							}
							// Entries whose attributes are all blank or missing are dropped, so
							// the question count matches the usable entries.
							if (b_question_valid)
								vector_question_library
										.addElement(array_a_question);
						}
					}
				}
			}
		} catch (Exception e) {
			// On a parse error, the entries read so far stay in the library and the error is only
			// logged.
			Log.e("wordapp log", e.getMessage(), e);
		}
		parser.close();

		return;
	}

	private boolean unlockNewLevel() {

		initAppOffer();
		// Points are queried fresh on each attempt; the SDK is initialised first.
		gi_point_left = YoumiPointsManager.queryPoints(this);
		boolean b_result = false;

		Log.e("wordapp-youmi-offer ", "***wordapp***user points is " + gi_point_left);

		String s_activated_level = GetPreference.getConfigValue(
				"gb_app_activated_level", "0",
				HellocubeActivity.this.getBaseContext());
		int i_activated_level = Integer.parseInt(s_activated_level);

		if (gi_point_left >= gi_level_cost_points) {
			// The whole balance is spent, not just the level price, so a successful unlock leaves
			// zero points.
			b_result = YoumiPointsManager.spendPoints(this, gi_point_left);
			String s_activate_result = b_result ? "恭喜您， 解锁成功！"
					: "很抱歉， 解锁失败， 请稍后再试";
			Toast toast = Toast.makeText(getBaseContext(), s_activate_result,
					Toast.LENGTH_SHORT);
			toast.show();

			if (b_result) {
				gi_point_left = 0;
				gb_app_activated = true;
				// Raises the stored unlock count by one, which lifts the grid's free limit by 100
				// levels.
				GetPreference.modifyConfigValue("gb_app_activated_level",
						"" + (i_activated_level + 1), getBaseContext());
				this.hideAd();
			}
		} else {
			String msg = "您当前只能背前" + gi_default_free_level_count + "关\n"
					+ "解锁全部关数需要" + gi_level_cost_points + "积分解锁"
					+ ", 目前的积分余额是" + gi_point_left + "\n"
					+ "您可以下载1-2款免费应用，获得所需积分.";
			// The dialog's only button opens the offer list, where points can be earned.
			showRemoveAdDialog(msg);
		}

		return b_result;

	}

	public void showRemoveAdDialog(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msg)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								showAppOfferUI();
							}
						}).setCancelable(false);

		AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * Same flow as unlockNewLevel but with the lower ad-removal price; on success activateApp
	 * stores a permanent flag instead of a level count.
	 */
	public boolean judgePoints() {
		initAppOffer();
		gi_point_left = YoumiPointsManager.queryPoints(this);
		boolean b_result = false;

		Log.e("wordapp-youmi-offer ", "***wordapp***user points is " + gi_point_left);

		if (gi_point_left >= gi_cost_points) {
			b_result = activateApp();
		} else {
			String msg = "永久去除广告需要" + gi_cost_points + "积分\n"
					+ "您目前的积分余额是" + gi_point_left + "\n"
					+ "您可以下载1-2款免费应用，获得所需积分.";
			showRemoveAdDialog(msg);
		}

		return b_result;
	}

	public boolean activateApp() {
		// Spends the balance read just before by judgePoints, so this must run after that query.
		boolean b_result = YoumiPointsManager.spendPoints(this, gi_point_left);
		String s_activate_result = b_result ? "恭喜您， 激活成功！"
				: "很抱歉， 激活失败， 请稍后再试";
		Toast toast = Toast.makeText(getBaseContext(), s_activate_result,
				Toast.LENGTH_SHORT);
		toast.show();

		if (b_result) {
			gi_point_left = 0;
			gb_app_activated = true;
			// initAd reads this flag each time the quiz screen is built and skips ad setup while
			// it is "true".
			GetPreference.modifyConfigValue("gb_app_activated", "true",
					getBaseContext());
			this.hideAd();
		}

		return b_result;
	}

	public void showAppOfferUI() {
		// The integer argument picks which offer list the SDK shows; this class passes 0, 1 and 2
		// from separate entry points.
		YoumiOffersManager.showOffers(this, 0);
	}

	public void showHotApps() {
		initAppOffer();
		YoumiOffersManager.showOffers(this, 1);
	}

	public void showSingleHot() {
		initAppOffer();
		YoumiOffersManager.showOffers(this, 2);
	}

	/**
	 * Only hides the banner once the stored flag is set; otherwise it starts the ad and offer
	 * SDKs.
	 */
	public void initAd() {
		gb_app_activated = GetPreference.getConfigValue("gb_app_activated",
				"false", this.getBaseContext()).equalsIgnoreCase("true");
		if (gb_app_activated) {
			hideAd();
		} else {
			initAppAd();
			initAppOffer();
		}
	}

	private void initAppAd() {
		// Passes a 60-second refresh interval and the test-mode flag false; the ID and secret are
		// fixed strings in this call.
		AdManager.init(getBaseContext(), "YOUR_YOUMI_APP_ID", "YOUR_YOUMI_APP_SECRET",
				60, false); // 正式发布时测试模式设为false
	}

	private void initAppOffer() {
		if (gb_appoffer_init == false) {
			YoumiOffersManager.init(getBaseContext(), "YOUR_YOUMI_APP_ID",
					"YOUR_YOUMI_APP_SECRET");
			gb_appoffer_init = true;
		}
	}

	private void hideAd() {
		AdView adView = (AdView) findViewById(R.id.adView);
		// Only the quiz screen carries the banner; other screens have none to hide.
		if (adView != null)
			adView.setVisibility(View.GONE);
	}

	private void modifyConfigValue(String key, String value) {
		// Uses the private "preferences" file that getConfigValue reads, and commit writes it
		// synchronously before returning.
		SharedPreferences sp = getSharedPreferences("preferences",
				Context.MODE_PRIVATE);
		// 步骤2：实例化SharedPreferences.Editor对象
		SharedPreferences.Editor editor = sp.edit();
		// 步骤3：将获取过来的值放入文件
		editor.putString(key, value);
		// 步骤4：提交
		editor.commit();
	}

	/**
	 * Returns the default when the key is absent; callers pass defaults that parse as integers.
	 */
	private String getConfigValue(String key, String defaultValue) {

		SharedPreferences sp = getSharedPreferences("preferences",
				Context.MODE_PRIVATE);

		String value = sp.getString(key, defaultValue);

		return value;

	}

	private void resetCountDown() {
		final int i_milliseconds_to_refresh = 1000;

		// Only one countdown may be pending; starting a new one cancels the old one.
		if (task != null)
			task.cancel();

		task = new TimerTask() {
			@Override
			public void run() {

				// TimerTask runs on the timer's own thread, so the advance is posted to the UI
				// thread, where views may be changed.
				HellocubeActivity.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						jumpToNextQuestioin();
					}

				});
			}

		};

		if (timer != null)
			timer.schedule(task, i_milliseconds_to_refresh);

	}

	/**
	 * Ordinals index the caption tables, so any new value must be added at the same position in
	 * each table used with it.
	 */
	enum captions_enum {
		EC_QUESTION, EC_PRONOUNCE, EC_EXLAINATION, EC_EXAMPLE, EC_COMMIT, EC_CORRECT, EC_INCORRECT, EC_NEXT, EC_PREVIOUS, EC_CHOOSE_EXPLAINATION, EC_CHOOSE_EMPTY, EC_CONTINUE_ONLY_IF_CORRECT, EC_COUNT
	}

	/**
	 * Entries line up with captions_enum ordinals, and the last one matches EC_COUNT.
	 */
	String[] captions_cn_for_jp_mode = { "问题", "发音", "解释", "示例", "提交", "回答正确",
			"回答错误", "下一个", "上一个", "请选择正确的解释", "您还没选择任何答案， 请选择正确的解释", "回答正确后才能选择下一题",
			"请检查下标" };

	String[] captions_en_for_jp_mode = { "question", "pronounce", "explanation",
			"example", "commit", "wrong", "correct", "wrong",

			"please choose the correct explanation",
			"sorry, you don`t choose anything, please choose the correct explanation",
			"you can go next only if you choose the right answer.",
			"please check index" };

	/**
	 * Differs from the jp table only in the second label, which names synonyms instead of
	 * pronunciation.
	 */
	String[] captions_cn_for_en_mode = { "问题", "近义", "解释", "示例", "提交",
			"回答正确", "回答错误", "下一个", "上一个", "请选择正确的解释",
			"您还没选择任何答案， 请选择正确的解释", "回答正确后才能选择下一题", "请检查下标" };

	/**
	 * The second label here names word frequency, which is what slot 2 of this book's entries
	 * shows.
	 */
	String[] captions_cn_for_neworiental_mode = { "问题", "出现频率", "解释", "示例",
			"提交", "回答正确", "回答错误", "下一个", "上一个", "请选择正确的解释",
			"您还没选择任何答案， 请选择正确的解释", "回答正确后才能选择下一题", "请检查下标" };

	enum language_mode_enum {
		ELM_JAPANESE_MODE, ELM_ENGLISH_MODE, ELM_FRENCH_MODE, ELM_ENGLISH_MASTER_DEGREE_NEWORIENTAL_MODE, ELM_UNKNOWN_MODE
	};

	enum app_state_enum {
		ESE_WELCOME_STATE, ESE_CHOOSE_LANGUAGE_STATE, ESE_CHOOSE_LEVEL_STATE, ESE_QUESTION_STATE, ESE_UNKNOWN_STATE
	};

	enum app_mode_enum {
		EAM_RECITE_MODE, EAM_TEST_MODE
	};

	enum refresh_mode_enum {
		ERME_AUTO, ERME_MANUAL
	};

}
