/*
 * Stand-in for the xUtils 2 library (no registry serves a build of it): only the members this app
 * calls, written from those calls.
 */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores objects of @Table classes in SQLite: one table a class, an id key and the @Column fields
 * as text. Values always go in as parameters.
 */
public class DbUtils {

	public interface DbUpgradeListener {
		void onUpgrade(DbUtils db, int oldVersion, int newVersion);
	}

	private final SQLiteOpenHelper helper;

	private DbUtils(Context context, String name, int version, final DbUpgradeListener listener) {
		helper = new SQLiteOpenHelper(context.getApplicationContext(), name, null, version) {
			public void onCreate(SQLiteDatabase db) {
			}

			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				if (listener != null) {
					listener.onUpgrade(DbUtils.this, oldVersion, newVersion);
				}
			}
		};
	}

	/**
	 * Here each call makes a new DbUtils, while xUtils keeps one instance for each database name.
	 */
	public static DbUtils create(Context context, String name, int version, DbUpgradeListener listener) {
		return new DbUtils(context, name, version, listener);
	}

	public synchronized <T> List<T> findAll(Class<T> type) throws DbException {
		List<T> list = new ArrayList<T>();
		try {
			Cursor cursor = table(type).query(type.getAnnotation(Table.class).name(), null, null, null, null, null, "id");
			try {
				while (cursor.moveToNext()) {
					T item = type.newInstance();
					for (Field field : columns(type)) {
						// Each column is read back as a String and set as is, so only String
						// fields load; xUtils converts each column to the field's own type.
						field.set(item, cursor.getString(cursor.getColumnIndex(field.getAnnotation(Column.class).column())));
					}
					list.add(item);
				}
			} finally {
				cursor.close();
			}
		} catch (Exception e) {
			throw new DbException(e);
		}
		return list;
	}

	public synchronized void deleteAll(Class<?> type) throws DbException {
		try {
			table(type).delete(type.getAnnotation(Table.class).name(), null, null);
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	public synchronized void saveAll(List<?> items) throws DbException {
		if (items == null || items.isEmpty()) {
			return;
		}
		Class<?> type = items.get(0).getClass();
		try {
			SQLiteDatabase db = table(type);
			db.beginTransaction();
			try {
				for (Object item : items) {
					ContentValues values = new ContentValues();
					for (Field field : columns(type)) {
						Object value = field.get(item);
						values.put(field.getAnnotation(Column.class).column(), value == null ? null : value.toString());
					}
					db.insert(type.getAnnotation(Table.class).name(), null, values);
				}
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	/** The database, with the class's table made if it is missing. */
	private SQLiteDatabase table(Class<?> type) {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"")
				.append(type.getAnnotation(Table.class).name()).append("\" (id INTEGER PRIMARY KEY AUTOINCREMENT");
		for (Field field : columns(type)) {
			sql.append(", \"").append(field.getAnnotation(Column.class).column()).append("\" TEXT");
		}
		SQLiteDatabase db = helper.getWritableDatabase();
		db.execSQL(sql.append(')').toString());
		return db;
	}

	private static List<Field> columns(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		for (Field field : type.getDeclaredFields()) {
			if (field.isAnnotationPresent(Column.class)) {
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}
}
