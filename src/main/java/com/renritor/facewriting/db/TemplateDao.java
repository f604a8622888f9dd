/*
 * Static access to the avatar_template SQLite table: insert a template row, delete by time_stamp,
 * wipe the table and reset its autoincrement counter, and read one row by position string or a
 * page of rows newest first. Every static method goes through a lazily created singleton only to
 * reach getDatabase() from BaseDatabase. The read methods map cursor columns by index 1 to 7 and
 * skip index 0, so they depend on the table's column layout. insert names its columns, so its
 * argument order is independent of that layout.
 */
package com.renritor.facewriting.db;

import android.database.Cursor;
import android.database.SQLException;

import com.renritor.facewriting.base.BaseDatabase;
import com.renritor.facewriting.model.TemplateInfoBean;

import java.util.ArrayList;
import java.util.List;

public class TemplateDao extends BaseDatabase {
    private static TemplateDao instance;

    /**
     * Lazily creates the shared instance, checking again inside the class lock so that only a
     * thread that still finds it null builds it.
     */
    private static TemplateDao getInstance() {
        if (instance == null) {
            synchronized (TemplateDao.class) {
                if (instance == null) {
                    instance = new TemplateDao();
                }
            }
        }
        return instance;
    }


    public static void insert(TemplateInfoBean bean) {
        try {
            String sql = "INSERT INTO avatar_template(time_stamp,column_num,row_num,position_array,thumb_image,can_contain_max_num,creator_name) VALUES( ? , ? , ? , ? , ?,?,?)";

            // Values are bound in the same order as the named columns. An SQLException is printed
            // and swallowed, so the caller gets no signal that the row was not saved.
            getInstance().getDatabase().execSQL(sql, new Object[]{bean.getTemplate_create_time(), bean.getColumn_num(), bean.getRow_num(), bean.getTemplate_str(), bean.getThumb_image(), bean.getCan_contain_max_num(), bean.getTemplate_creator()});
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public static int deleteByTimeStamp(String timeStamp) {

        // Returns the number of rows removed: 0 when no row has that time_stamp.
        return getInstance().getDatabase().delete("avatar_template", "time_stamp=?", new String[]{timeStamp});
    }

    public static void clearAll() {
        try {
            //clear data
            getInstance().getDatabase().execSQL("DELETE FROM avatar_template");
            //reset the self_increased id
            getInstance().getDatabase().execSQL("UPDATE sqlite_sequence SET seq = 0 where name = 'avatar_template'");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * Matches the exact position_array text and returns the first matching row. Returns null when
     * nothing matches or the cursor is null.
     */
    public static TemplateInfoBean queryByPosition(String position) {
        TemplateInfoBean bean = null;

        Cursor cursor = getInstance().getDatabase().query("avatar_template", null, "position_array= ? ", new String[]{position}, null, null, null);
        if (cursor != null) {
            if (cursor.getCount() != 0) {

                cursor.moveToFirst();

                bean = new TemplateInfoBean();
                // Indexes follow the table layout, not insert's column list: thumb_image is read
                // as a blob from index 7 although insert writes it fifth.
                bean.setTemplate_create_time(cursor.getString(1));
                bean.setColumn_num(cursor.getInt(2));
                bean.setRow_num(cursor.getInt(3));
                bean.setTemplate_str(cursor.getString(4));
                bean.setCan_contain_max_num(cursor.getInt(5));
                bean.setTemplate_creator(cursor.getString(6));
                bean.setThumb_image(cursor.getBlob(7));

            }
            cursor.close();

        }

        return bean;
    }

    /**
     * Pages rows newest first by time_stamp. A time of "0" starts from the top; any other time
     * returns only rows strictly older than it, so passing the last row's time_stamp fetches the
     * next page. A null time builds a comparison with NULL, which SQL never treats as true, so the
     * result is an empty list.
     */
    public static List<TemplateInfoBean> queryPage(String time, int count) {

        List<TemplateInfoBean> list = new ArrayList<TemplateInfoBean>();
        StringBuilder querySB = new StringBuilder();
        String[] selectionArgs = null;
        if ("0".equals(time)) {
            querySB.append("1=1");
        } else if (time == null) {
            querySB.append("time_stamp<null");
        } else {
            querySB.append("time_stamp<?");
            selectionArgs = new String[]{time};
        }

        // For example, count 20 gives LIMIT 20, while count 0 passes null so every matching row is
        // returned.
        String limit = count == 0 ? null : String.valueOf(count);
        Cursor cursor = getInstance().getDatabase().query("avatar_template", null, querySB.toString(), selectionArgs, null, null, "time_stamp desc", limit);


        if (cursor != null) {
            if (cursor.getCount() != 0) {

                // The cursor starts before the first row, so moveToNext visits every row in order.
                while (cursor.moveToNext()) {
                    TemplateInfoBean bean = new TemplateInfoBean();
                    bean.setTemplate_create_time(cursor.getString(1));
                    bean.setColumn_num(cursor.getInt(2));
                    bean.setRow_num(cursor.getInt(3));
                    bean.setTemplate_str(cursor.getString(4));
                    bean.setCan_contain_max_num(cursor.getInt(5));
                    bean.setTemplate_creator(cursor.getString(6));
                    bean.setThumb_image(cursor.getBlob(7));

                    list.add(bean);
                }
            }
            cursor.close();
        }

        return list;
    }

}
