/*
 * Robolectric tests of the custom-template flow. First the password dialog refuses a wrong
 * password from the template list and from each large size, and the free sizes open the designer.
 * Then the designer places and removes seats, undoes, clears and saves once into the local
 * template DB. Last, the designer keeps its state across recreation, and a small drag toggles
 * nothing. Each test starts from the server helper and an emptied template database, so the DB
 * counts asserted later start from zero.
 */
package com.renritor.facewriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renritor.facewriting.db.TemplateDao;
import com.renritor.facewriting.dialog.CreateTemplateDialog;
import com.renritor.facewriting.model.TemplateInfoBean;
import com.renritor.facing.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** J14: the daily-password gate, the size screen and the seat designer saving into the local DB. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DesignerTest {
	/**
	 * Six characters typed into every password dialog; each test expects this value to be refused.
	 */
	private static final String WRONG = "abcdef";

	/**
	 * Runs before every test; designerTogglesUndoesClearsAndSavesOnce asserts exactly one saved
	 * row, so an emptied database is needed here.
	 */
	@Before
	public void setUp() {
		Phone.server();
		Phone.freshTemplateDatabase();
	}

	/**
	 * Reads the designer's placed/maximum counter, for example "0/40" right after opening a 10×10
	 * size.
	 */
	private static String count(CustomCreateFBActivity designer) {
		return designer.currentNumText.getText().toString();
	}

	/** Types into the latest password dialog and presses start: it must refuse and stay. */
	private static CreateTemplateDialog refuse(int mode) {
		CreateTemplateDialog dialog = (CreateTemplateDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The mode says which entry opened the dialog: 1 from the template list, and 3, 13 or 23
		// for the three locked sizes in the table below.
		assertEquals(mode, dialog.getMode());
		((EditText) dialog.findViewById(R.id.dialog_create_template_et)).setText(WRONG);
		dialog.findViewById(R.id.dialog_create_template_start).performClick();
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		// No activity may start after a refused password; this also consumes nothing, so a later
		// Phone.next() still sees only later starts.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		return dialog;
	}

	/** The gate from the template list and on the size screen's big sizes refuses a wrong password; the free sizes open the designer. */
	@Test
	public void gateRefusesWrongPasswordAndSizeScreenOpensFreeSizes() {
		ChooseTemplateActivity list = Phone.open(new Intent(RuntimeEnvironment.getApplication(), ChooseTemplateActivity.class));
		// The custom-template entry on the list opens the password dialog in mode 1.
		list.findViewById(R.id.choose_template_ay_custom_template).performClick();
		CreateTemplateDialog dialog = refuse(1);
		assertEquals(list.getString(R.string.dialog_create_template_title), ((TextView) dialog.findViewById(R.id.dialog_create_template_title)).getText().toString());
		// A refused password must not be stored under the "facing" preferences.
		assertFalse(list.getSharedPreferences("facing", 0).contains("custom_create_pw"));
		dialog.dismiss();

		CustomTemplateSizeActivity sizes = Phone.open(new Intent(RuntimeEnvironment.getApplication(), CustomTemplateSizeActivity.class));
		// With no size chosen, pressing create only shows a toast and leaves the button unchecked.
		sizes.createButton.performClick();
		assertEquals("您没有选中模板大小哦", ShadowToast.getTextOfLatestToast());
		assertFalse(sizes.createButton.isChecked());
		// Each row holds a size button, the lock drawable expected as its right-hand compound
		// drawable (index 2), and the dialog mode that button opens; the 40 size uses a different
		// lock image from the 60 and 90 sizes.
		int[][] locked = {{R.id.custom_template_size_ay_40, R.drawable.custom_temp_size2_lock, 3},
				{R.id.custom_template_size_ay_60, R.drawable.custom_temp_size3_lock, 13}, {R.id.custom_template_size_ay_90, R.drawable.custom_temp_size3_lock, 23}};
		for (int[] size : locked) {
			RadioButton button = sizes.findViewById(size[0]);
			assertEquals(sizes.getResources().getDrawable(size[1]).getConstantState(), button.getCompoundDrawables()[2].getConstantState());
			button.performClick();
			// A locked size never becomes checked; the group keeps -1, so create stays disabled.
			assertEquals(-1, sizes.sizeGroup.getCheckedRadioButtonId());
			assertFalse(sizes.createButton.isChecked());
			refuse(size[2]).dismiss();
		}
		// After three refusals, no preference key beginning with custom_create exists.
		assertTrue(sizes.getSharedPreferences("facing", 0).getAll().keySet().stream().noneMatch(k -> k.startsWith("custom_create")));
		// Each row holds a free size button, its side length and its expected seat limit: 10 → 40,
		// 20 → 160, 30 → 300.
		int[][] open = {{R.id.custom_template_size_ay_10, 10, 40}, {R.id.custom_template_size_ay_20, 20, 160}, {R.id.custom_template_size_ay_30, 30, 300}};
		for (int[] size : open) {
			sizes.findViewById(size[0]).performClick();
			assertTrue(sizes.createButton.isChecked());
			sizes.createButton.performClick();
			CustomCreateFBActivity designer = (CustomCreateFBActivity) Phone.next();
			assertEquals(size[1], designer.templateInfo.getRow_num());
			assertEquals(size[1], designer.templateInfo.getColumn_num());
			// A new design starts with no seats, so the counter reads "0/" plus the limit.
			assertEquals("0/" + size[2], count(designer));
		}
	}

	@Test
	public void designerTogglesUndoesClearsAndSavesOnce() throws Exception {
		// A 3×3 grid that allows at most 2 seats, so the third tap below overshoots.
		TemplateInfoBean bean = new TemplateInfoBean();
		bean.setRow_num(3);
		bean.setColumn_num(3);
		bean.setCan_contain_max_num(2);
		CustomCreateFBActivity designer = Phone.open(new Intent(RuntimeEnvironment.getApplication(), CustomCreateFBActivity.class).putExtra("templateInfoBean", bean));
		Phone.surface(designer.seatView);
		// Saving an empty design shows a toast and saves nothing.
		designer.saveButton.performClick();
		assertEquals("什么都没设计，你想存什么？", ShadowToast.getTextOfLatestToast());
		Phone.tapSeat(designer.seatView, 0, 0);
		Phone.tapSeat(designer.seatView, 1, 1);
		Phone.tapSeat(designer.seatView, 2, 2);
		// The third tap goes past the limit of 2: the count stays "2/2" and the single-button
		// popup opens.
		assertEquals("2/2", count(designer));
		assertTrue(designer.singleConfirmPopup.isShowing());
		designer.singleConfirmPopup.getContentView().findViewById(R.id.popup_confirm).performClick();
		// Tapping an occupied seat removes it (2 → 1), and the undo that follows puts it back.
		Phone.tapSeat(designer.seatView, 1, 1);
		assertEquals("1/2", count(designer));
		designer.gobackButton.performClick();
		assertEquals("2/2", count(designer));
		// A long press on undo asks whether to clear; confirming empties the grid.
		designer.gobackButton.performLongClick();
		assertEquals("清空设计图？", ((TextView) designer.confirmPopup.getContentView().findViewById(R.id.popup_title)).getText().toString());
		designer.confirmPopup.getContentView().findViewById(R.id.popup_confirm).performClick();
		assertEquals("0/2", count(designer));
		// Undo after clearing only shows a toast; the count stays at 0.
		designer.gobackButton.performClick();
		assertEquals("已经退到最后", ShadowToast.getTextOfLatestToast());
		Phone.tapSeat(designer.seatView, 0, 2);
		Phone.tapSeat(designer.seatView, 2, 0);
		designer.saveButton.performClick();
		Activity preview = Phone.next();
		assertTrue(preview instanceof PreviewTemplateActivity);
		String shown = Phone.texts(preview);
		assertTrue(shown, shown.contains("空间大小：3×3") && shown.contains("可容纳人数：2"));
		List<TemplateInfoBean> saved = TemplateDao.queryPage("0", 0);
		assertEquals(1, saved.size());
		// The cells are joined by commas, 9 in all; the two taps at opposite corners fill indices
		// 2 and 6, so only those entries hold "0".
		assertEquals(",,0,,,,0,,", saved.get(0).getTemplate_str());
		byte[] thumb = saved.get(0).getThumb_image();
		// The stored thumbnail decodes to a bitmap 300 px wide.
		assertEquals(300, BitmapFactory.decodeByteArray(thumb, 0, thumb.length).getWidth());
		// A second save of the same design still opens the preview, but it reports the row already
		// exists, and the DB still holds one row.
		designer.saveButton.performClick();
		assertTrue(Phone.next() instanceof PreviewTemplateActivity);
		assertEquals("数据库中已存在", ShadowToast.getTextOfLatestToast());
		assertEquals(1, TemplateDao.queryPage("0", 0).size());
	}

	/** Turned mid-design, the designer keeps its seats and undo steps; a pan whose last steps are slow toggles no seat. */
	@Test
	public void designerKeepsSeatsAndUndoWhenTurnedAndAPanTogglesNothing() {
		TemplateInfoBean bean = new TemplateInfoBean();
		bean.setRow_num(20);
		bean.setColumn_num(20);
		bean.setCan_contain_max_num(10);
		// Built through a controller so that recreate() can stand in for turning the phone.
		ActivityController<CustomCreateFBActivity> screen = Robolectric.buildActivity(CustomCreateFBActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CustomCreateFBActivity.class).putExtra("templateInfoBean", bean)).setup();
		Phone.tapSeat(screen.get().seatView, 0, 0);
		Phone.tapSeat(screen.get().seatView, 1, 1);
		// After recreation, both seats remain ("2/10") and one undo step still works ("1/10").
		CustomCreateFBActivity designer = screen.recreate().get();
		assertEquals("2/10", count(designer));
		designer.gobackButton.performClick();
		assertEquals("1/10", count(designer));

		// the grid, wider than the screen, follows the finger 30 px left, then half a pixel
		Phone.surface(designer.seatView);
		// The centre of the seat in column 5, row 1, measured from the grid's current offset.
		float x = designer.seatView.offsetX + 5.5f * designer.seatView.getSeatWidth(), y = designer.seatView.offsetY + 1.5f * designer.seatView.getSeatWidth();
		// The points form one finger path: down, then 30 px left, then another half pixel and a
		// hold. The counter staying at "1/10" shows that no seat was toggled.
		Phone.finger(designer.seatView, x, y, x - 30, y, x - 30.5f, y, x - 30.5f, y);
		assertEquals("1/10", count(designer));
	}
}
