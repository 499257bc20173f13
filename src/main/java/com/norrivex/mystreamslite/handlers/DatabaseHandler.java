/*
 * Persists Item objects in one SQLite table through SQLiteOpenHelper. toValues maps each Item
 * getter to a column, and fromCursor rebuilds an Item from column positions. The add, update and
 * delete methods open the writable database on each call, while getItem and getAllItems read
 * through a cursor that they close before returning. Row ids are always assigned by SQLite and are
 * never taken from the Item on insert.
 */
package com.norrivex.mystreamslite.handlers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norrivex.mystreamslite.models.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the folders and streams of the home list, one row per Item with every field of it.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "itemsManager";
	private static final String TABLE_ITEMS = "items";

	/**
	 * The order matters because fromCursor reads by index: id must stay first, and the rest must
	 * follow the argument order of the Item constructor.
	 */
	private static final String[] COLUMNS = {"id", "title", "url", "int1", "int2", "int3", "int4",
			"str1", "str2", "str3", "str4"};

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_ITEMS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT, "
				+ "int1 INTEGER, int2 INTEGER, int3 INTEGER, int4 INTEGER, str1 TEXT, str2 TEXT, str3 TEXT, str4 TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change discards all stored folders and streams and then recreates an empty
		// table.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ITEMS);
		onCreate(db);
	}

	public void addItem(Item item) {
		getWritableDatabase().insert(TABLE_ITEMS, null, toValues(item));
	}

	/**
	 * Returns null when no row has this id.
	 */
	public Item getItem(int id) {
		Cursor cursor = getReadableDatabase().query(TABLE_ITEMS, COLUMNS, "id = ?",
				new String[]{String.valueOf(id)}, null, null, null);
		Item item = cursor.moveToFirst() ? fromCursor(cursor) : null;
		cursor.close();
		return item;
	}

	public List<Item> getAllItems() {
		List<Item> items = new ArrayList<Item>();
		// Ordering by the autoincremented id lists items in insertion order, so seeding News and
		// then Radio shows News first.
		Cursor cursor = getReadableDatabase().query(TABLE_ITEMS, COLUMNS, null, null, null, null, "id");
		while (cursor.moveToNext()) {
			items.add(fromCursor(cursor));
		}
		cursor.close();
		return items;
	}

	/**
	 * Returns the number of rows matched by the item's id: 1 when the row exists, 0 when no row
	 * has that id.
	 */
	public int updateItem(Item item) {
		return getWritableDatabase().update(TABLE_ITEMS, toValues(item), "id = ?",
				new String[]{String.valueOf(item.getID())});
	}

	public void deleteItem(Item item) {
		getWritableDatabase().delete(TABLE_ITEMS, "id = ?", new String[]{String.valueOf(item.getID())});
	}

	/**
	 * id is left out, so an insert lets SQLite assign it and an update never rewrites it.
	 */
	private static ContentValues toValues(Item item) {
		ContentValues values = new ContentValues();
		values.put("title", item.getTitle());
		values.put("url", item.getUrl());
		values.put("int1", item.getInt1());
		values.put("int2", item.getInt2());
		values.put("int3", item.getInt3());
		values.put("int4", item.getInt4());
		values.put("str1", item.getString1());
		values.put("str2", item.getString2());
		values.put("str3", item.getString3());
		values.put("str4", item.getString4());
		return values;
	}

	private static Item fromCursor(Cursor c) {
		return new Item(c.getInt(0), c.getString(1), c.getString(2), c.getInt(3), c.getInt(4), c.getInt(5),
				c.getInt(6), c.getString(7), c.getString(8), c.getString(9), c.getString(10));
	}
}
