/*
 * Tests the saved-template screen backed by the local DB. The first test inserts 21 templates, one
 * per day. It checks that the grid shows the newest 20 first, loads the last one on a pull, and
 * reports no more on the next pull. It then opens a template in the designer, exports one as JSON
 * to the clipboard, and deletes one. The second test checks that import refuses empty, malformed
 * and inconsistent JSON, and opens a valid import in the designer.
 */
package com.renritor.facewriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.renritor.facewriting.db.TemplateDao;
import com.renritor.facewriting.dialog.ImportExportDialog;
import com.renritor.facewriting.model.TemplateInfoBean;
import com.renritor.facewriting.util.CommonUtils;
import com.renritor.facing.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;

/** J15: saved templates in the local DB: paged list, open, delete, export and import with its checks. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyTemplatesTest {
	/**
	 * DAY is one day in milliseconds; FIRST is the creation time of the oldest template.
	 */
	private static final long DAY = 86400000L, FIRST = 1700000000000L;

	@Before
	public void setUp() {
		Phone.server();
		Phone.freshTemplateDatabase();
	}

	/** Drags the grid up from its end, as a finger pulls for the next page. */
	private static void pullUp(ChooseMyTemplateActivity mine) {
		// The pull happens on the wrapper, but the last row must first be visible in the inner
		// grid.
		GridView grid = mine.gridView.getRefreshableView();
		grid.setSelection(grid.getCount() - 1);
		Phone.idleUntil(() -> grid.getLastVisiblePosition() == grid.getCount() - 1);
		// The drag goes upward from y=300 to y=100, then holds.
		Phone.finger(mine.gridView, 100, 300, 100, 250, 100, 100, 100, 100);
	}

	private static String date(long time) {
		// Formatted in the default time zone, the same way the grid's date labels are compared.
		return new SimpleDateFormat("yyyy-MM-dd").format(time);
	}

	@Test
	public void listPagesOpensDeletesAndExports() {
		for (int i = 0; i < 21; i++) {
			TemplateInfoBean bean = new TemplateInfoBean();
			bean.setRow_num(2);
			bean.setColumn_num(2);
			bean.setCan_contain_max_num(2);
			// Even i gets one seat and odd i gets two, so the newest template (i=20) has one seat
			// and the next (i=19) has two.
			bean.setTemplate_str(i % 2 == 0 ? "0,,," : "0,,,0");
			bean.setTemplate_create_time(String.valueOf(FIRST + i * DAY));
			bean.setThumb_image(CommonUtils.bitmapToPng(Bitmap.createBitmap(30, 30, Bitmap.Config.RGB_565)));
			TemplateDao.insert(bean);
		}
		CustomTemplateSizeActivity sizes = Phone.open(new Intent(RuntimeEnvironment.getApplication(), CustomTemplateSizeActivity.class));
		sizes.myCreateLayout.performClick();
		ChooseMyTemplateActivity mine = (ChooseMyTemplateActivity) Phone.next();
		// The first page holds 20 templates, newest first: day 20, then day 19.
		assertTrue(Phone.idleUntil(() -> mine.templates.size() == 20));
		assertTrue(Phone.texts(mine).startsWith("返回\n我的模板\n导入\n" + date(FIRST + 20 * DAY) + "\n" + date(FIRST + 19 * DAY) + "\n"));
		pullUp(mine);
		assertTrue(Phone.idleUntil(() -> mine.templates.size() == 21));
		// The second page adds only the oldest template, i=0.
		assertEquals(String.valueOf(FIRST), mine.templates.get(20).getTemplate_create_time());
		pullUp(mine);
		// A third pull finds nothing more: a toast appears and the size stays 21.
		assertTrue(Phone.idleUntil(() -> "没有更多模板了".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(21, mine.templates.size());

		GridView grid = mine.gridView.getRefreshableView();
		grid.setSelection(0);
		Phone.idleUntil(() -> grid.getFirstVisiblePosition() == 0);
		// Item 0 is i=20, with one seat, so the designer opens at "1/2".
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		CustomCreateFBActivity designer = (CustomCreateFBActivity) Phone.next();
		assertEquals("1/2", designer.currentNumText.getText().toString());

		// Item 1 is i=19, whose position_array "0,,,0" shows up in the exported JSON.
		grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(1), 1, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_my_create_long_click_export).performClick();
		ImportExportDialog export = (ImportExportDialog) ShadowDialog.getLatestDialog();
		String json = "{\"position_array\":\"0,,,0\",\"row_num\":2,\"column_num\":2,\"can_contain_max_num\":2}";
		assertEquals(json, ((EditText) export.findViewById(R.id.inport_and_export_dialog_et)).getText().toString());
		export.findViewById(R.id.inport_and_export_dialog_tv).performClick();
		assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
		assertEquals(json, Phone.clipboard());

		grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
		Dialog longClick = ShadowDialog.getLatestDialog();
		longClick.findViewById(R.id.dialog_my_create_long_click_delete).performClick();
		assertFalse(longClick.isShowing());
		// Deleting item 0 (day 20) leaves 20 rows, and the day-19 template now comes first for
		// this query.
		assertEquals(20, TemplateDao.queryPage("0", 0).size());
		assertEquals(String.valueOf(FIRST + 19 * DAY), TemplateDao.queryPage("0", 1).get(0).getTemplate_create_time());
		// Lets pending main-thread work run so the grid redraws before its first cell is read.
		Phone.idleUntil(() -> true);
		assertEquals(date(FIRST + 19 * DAY), ((TextView) grid.getChildAt(0).findViewById(R.id.item_choose_my_template_describe)).getText().toString());
	}

	@Test
	public void importRefusesEmptyBadAndTamperedAndOpensAGoodOne() {
		ChooseMyTemplateActivity mine = Phone.open(new Intent(RuntimeEnvironment.getApplication(), ChooseMyTemplateActivity.class));
		mine.importLayout.performClick();
		ImportExportDialog dialog = (ImportExportDialog) ShadowDialog.getLatestDialog();
		EditText input = dialog.findViewById(R.id.inport_and_export_dialog_et);
		// Each row pairs a refused input with its toast: empty text, truncated JSON, a 2×2 grid
		// given three cells instead of four, and three seats for a limit of 2.
		String[][] refused = {{"", "您没有输入模板内容"}, {"{\"row_num\":", "导入失败啦！检查一下你复制的那堆东西！！"},
				{"{\"position_array\":\"0,,\",\"row_num\":2,\"column_num\":2,\"can_contain_max_num\":2}", "你是不是对模板数据做了手脚？随意改动数据会导致无法导入哦~"},
				{"{\"position_array\":\"0,0,0,\",\"row_num\":2,\"column_num\":2,\"can_contain_max_num\":2}", "你是不是对模板数据做了手脚？随意改动数据会导致无法导入哦~"}};
		for (String[] attempt : refused) {
			// Clearing the toast first means each assertion sees this attempt's message and not an
			// earlier one.
			ShadowToast.reset();
			input.setText(attempt[0]);
			dialog.findViewById(R.id.inport_and_export_dialog_tv).performClick();
			assertEquals(attempt[1], ShadowToast.getTextOfLatestToast());
			assertTrue(dialog.isShowing());
		}
		// A valid 2×2 import with two seats closes the dialog and opens the designer at "2/2".
		input.setText("{\"position_array\":\"0,,,0\",\"row_num\":2,\"column_num\":2,\"can_contain_max_num\":2}");
		dialog.findViewById(R.id.inport_and_export_dialog_tv).performClick();
		assertFalse(dialog.isShowing());
		CustomCreateFBActivity designer = (CustomCreateFBActivity) Phone.next();
		assertEquals(2, designer.templateInfo.getRow_num());
		assertEquals("2/2", designer.currentNumText.getText().toString());
	}
}
