/*
 * Maps MemoTodo objects to rows of the MEMO_TODO table through greenDAO's AbstractDao, keyed by a
 * nullable Long id. Properties assigns ordinals 0 to 24, createTable lays out the columns in that
 * order, bindValues writes ordinal n to statement parameter n+1, and readEntity reads it from
 * cursor column offset+n. Adding or moving a column therefore means editing all of these together.
 * Primitive fields map to NOT NULL columns and are bound and read unconditionally. String fields
 * and memoTagId are nullable and go through null checks in both directions. After an insert, the
 * base class passes the new row id to updateKeyAfterInsert, which stores it in the entity.
 */
package com.pritedor.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pritedor.data.bean.MemoTodo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MEMO_TODO".
 */
public class MemoTodoDao extends AbstractDao<MemoTodo, Long> {

	/**
	 * Must equal the quoted name written into createTable and dropTable, which do not use this
	 * constant.
	 */
	public static final String TABLENAME = "MEMO_TODO";

	/**
	 * Properties of entity MemoTodo.
	 */
	public static class Properties {
		/**
		 * Ordinal 0 is the primary key (the true flag) stored in the "_id" column; ordinals must
		 * follow the column order of createTable.
		 */
		public final static Property id = new Property(0, Long.class, "id", true, "_id");
		/**
		 * groupId is a primitive long with a NOT NULL column, unlike the nullable Long memoTagId
		 * at ordinal 24, so it is bound and read without a null check.
		 */
		public final static Property groupId = new Property(1, long.class, "groupId", false, "GROUP_ID");
		public final static Property content = new Property(2, String.class, "content", false, "CONTENT");
		public final static Property detail = new Property(3, String.class, "detail", false, "DETAIL");
		public final static Property status = new Property(4, int.class, "status", false, "STATUS");
		public final static Property orderNum = new Property(5, int.class, "orderNum", false, "ORDER_NUM");
		public final static Property createDate = new Property(6, String.class, "createDate", false, "CREATE_DATE");
		public final static Property updateDate = new Property(7, String.class, "updateDate", false, "UPDATE_DATE");
		public final static Property startDate = new Property(8, String.class, "startDate", false, "START_DATE");
		public final static Property priority = new Property(9, int.class, "priority", false, "PRIORITY");
		public final static Property color = new Property(10, String.class, "color", false, "COLOR");
		public final static Property repeatType = new Property(11, int.class, "repeatType", false, "REPEAT_TYPE");
		public final static Property repeatRule = new Property(12, String.class, "repeatRule", false, "REPEAT_RULE");
		public final static Property excuteDate = new Property(13, String.class, "excuteDate", false, "EXCUTE_DATE");
		public final static Property conditionsType = new Property(14, int.class, "conditionsType", false, "CONDITIONS_TYPE");
		public final static Property conditionsTimes = new Property(15, int.class, "conditionsTimes", false, "CONDITIONS_TIMES");
		public final static Property conditionsMinite = new Property(16, int.class, "conditionsMinite", false, "CONDITIONS_MINITE");
		public final static Property icon = new Property(17, String.class, "icon", false, "ICON");
		public final static Property active = new Property(18, int.class, "active", false, "ACTIVE");
		public final static Property areaStartTime = new Property(19, String.class, "areaStartTime", false, "AREA_START_TIME");
		public final static Property areaEndTime = new Property(20, String.class, "areaEndTime", false, "AREA_END_TIME");
		public final static Property completeDay = new Property(21, int.class, "completeDay", false, "COMPLETE_DAY");
		public final static Property showNote = new Property(22, int.class, "showNote", false, "SHOW_NOTE");
		public final static Property noteSize = new Property(23, int.class, "noteSize", false, "NOTE_SIZE");
		/**
		 * The only non-key Long property that may be null; its column in createTable carries no
		 * NOT NULL.
		 */
		public final static Property memoTagId = new Property(24, Long.class, "memoTagId", false, "MEMO_TAG_ID");
	}

	public MemoTodoDao(DaoConfig config) {
		super(config);
	}

	public MemoTodoDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(Database db, boolean ifNotExists) {
		// Without the IF NOT EXISTS guard, SQLite raises an error when MEMO_TODO already exists.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with the id parameter unbound
		// lets SQLite pick the key, which updateKeyAfterInsert then copies back.
		db.execSQL("CREATE TABLE " + constraint + "\"MEMO_TODO\" (" +
				"\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
				"\"GROUP_ID\" INTEGER NOT NULL ," + // 1: groupId
				"\"CONTENT\" TEXT," + // 2: content
				"\"DETAIL\" TEXT," + // 3: detail
				"\"STATUS\" INTEGER NOT NULL ," + // 4: status
				"\"ORDER_NUM\" INTEGER NOT NULL ," + // 5: orderNum
				"\"CREATE_DATE\" TEXT," + // 6: createDate
				"\"UPDATE_DATE\" TEXT," + // 7: updateDate
				"\"START_DATE\" TEXT," + // 8: startDate
				"\"PRIORITY\" INTEGER NOT NULL ," + // 9: priority
				"\"COLOR\" TEXT," + // 10: color
				"\"REPEAT_TYPE\" INTEGER NOT NULL ," + // 11: repeatType
				"\"REPEAT_RULE\" TEXT," + // 12: repeatRule
				"\"EXCUTE_DATE\" TEXT," + // 13: excuteDate
				"\"CONDITIONS_TYPE\" INTEGER NOT NULL ," + // 14: conditionsType
				"\"CONDITIONS_TIMES\" INTEGER NOT NULL ," + // 15: conditionsTimes
				"\"CONDITIONS_MINITE\" INTEGER NOT NULL ," + // 16: conditionsMinite
				"\"ICON\" TEXT," + // 17: icon
				"\"ACTIVE\" INTEGER NOT NULL ," + // 18: active
				"\"AREA_START_TIME\" TEXT," + // 19: areaStartTime
				"\"AREA_END_TIME\" TEXT," + // 20: areaEndTime
				"\"COMPLETE_DAY\" INTEGER NOT NULL ," + // 21: completeDay
				"\"SHOW_NOTE\" INTEGER NOT NULL ," + // 22: showNote
				"\"NOTE_SIZE\" INTEGER NOT NULL ," + // 23: noteSize
				"\"MEMO_TAG_ID\" INTEGER);"); // 24: memoTagId
	}

	/** Drops the underlying database table. */
	public static void dropTable(Database db, boolean ifExists) {
		// With ifExists false, SQLite raises an error if the table is absent; when it is present,
		// dropping removes every stored MemoTodo row.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") +
				"\"MEMO_TODO\"";
		db.execSQL(sql);
	}

	@Override
	protected final void bindValues(DatabaseStatement stmt, MemoTodo entity) {
		// Cleared first because a reused statement keeps earlier bindings; a parameter skipped
		// below for a null field is then NULL rather than the previous entity's value.
		stmt.clearBindings();

		Long id = entity.getId();
		if (id != null) {
			// Indices are 1-based: ordinal 0 binds at 1 and ordinal 24 (memoTagId) at 25.
			stmt.bindLong(1, id);
		}
		// Bound even when zero because groupId is primitive, so this column never receives NULL
		// from here.
		stmt.bindLong(2, entity.getGroupId());

		String content = entity.getContent();
		if (content != null) {
			stmt.bindString(3, content);
		}

		String detail = entity.getDetail();
		if (detail != null) {
			stmt.bindString(4, detail);
		}
		// status and orderNum are primitive ints bound at 5 and 6 with no null check.
		stmt.bindLong(5, entity.getStatus());
		stmt.bindLong(6, entity.getOrderNum());

		String createDate = entity.getCreateDate();
		if (createDate != null) {
			stmt.bindString(7, createDate);
		}

		String updateDate = entity.getUpdateDate();
		if (updateDate != null) {
			stmt.bindString(8, updateDate);
		}

		String startDate = entity.getStartDate();
		if (startDate != null) {
			stmt.bindString(9, startDate);
		}
		stmt.bindLong(10, entity.getPriority());

		String color = entity.getColor();
		if (color != null) {
			stmt.bindString(11, color);
		}
		stmt.bindLong(12, entity.getRepeatType());

		String repeatRule = entity.getRepeatRule();
		if (repeatRule != null) {
			stmt.bindString(13, repeatRule);
		}

		String excuteDate = entity.getExcuteDate();
		if (excuteDate != null) {
			stmt.bindString(14, excuteDate);
		}
		// The three conditions fields are ints bound at consecutive parameters 15 to 17, matching
		// ordinals 14 to 16.
		stmt.bindLong(15, entity.getConditionsType());
		stmt.bindLong(16, entity.getConditionsTimes());
		stmt.bindLong(17, entity.getConditionsMinite());

		String icon = entity.getIcon();
		if (icon != null) {
			stmt.bindString(18, icon);
		}
		stmt.bindLong(19, entity.getActive());

		String areaStartTime = entity.getAreaStartTime();
		if (areaStartTime != null) {
			stmt.bindString(20, areaStartTime);
		}

		String areaEndTime = entity.getAreaEndTime();
		if (areaEndTime != null) {
			stmt.bindString(21, areaEndTime);
		}
		stmt.bindLong(22, entity.getCompleteDay());
		stmt.bindLong(23, entity.getShowNote());
		stmt.bindLong(24, entity.getNoteSize());

		// A null memoTagId leaves parameter 25 unbound, which after clearBindings stores NULL;
		// readEntity turns that back into null.
		Long memoTagId = entity.getMemoTagId();
		if (memoTagId != null) {
			stmt.bindLong(25, memoTagId);
		}
	}

	/**
	 * Android SQLiteStatement twin of the overload above; both must bind the same parameters in
	 * the same order with the same null handling.
	 */
	@Override
	protected final void bindValues(SQLiteStatement stmt, MemoTodo entity) {
		stmt.clearBindings();

		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}
		stmt.bindLong(2, entity.getGroupId());

		String content = entity.getContent();
		if (content != null) {
			stmt.bindString(3, content);
		}

		String detail = entity.getDetail();
		if (detail != null) {
			stmt.bindString(4, detail);
		}
		stmt.bindLong(5, entity.getStatus());
		stmt.bindLong(6, entity.getOrderNum());

		String createDate = entity.getCreateDate();
		if (createDate != null) {
			stmt.bindString(7, createDate);
		}

		String updateDate = entity.getUpdateDate();
		if (updateDate != null) {
			stmt.bindString(8, updateDate);
		}

		String startDate = entity.getStartDate();
		if (startDate != null) {
			stmt.bindString(9, startDate);
		}
		stmt.bindLong(10, entity.getPriority());

		String color = entity.getColor();
		if (color != null) {
			stmt.bindString(11, color);
		}
		stmt.bindLong(12, entity.getRepeatType());

		String repeatRule = entity.getRepeatRule();
		if (repeatRule != null) {
			stmt.bindString(13, repeatRule);
		}

		String excuteDate = entity.getExcuteDate();
		if (excuteDate != null) {
			stmt.bindString(14, excuteDate);
		}
		stmt.bindLong(15, entity.getConditionsType());
		stmt.bindLong(16, entity.getConditionsTimes());
		stmt.bindLong(17, entity.getConditionsMinite());

		String icon = entity.getIcon();
		if (icon != null) {
			stmt.bindString(18, icon);
		}
		stmt.bindLong(19, entity.getActive());

		String areaStartTime = entity.getAreaStartTime();
		if (areaStartTime != null) {
			stmt.bindString(20, areaStartTime);
		}

		String areaEndTime = entity.getAreaEndTime();
		if (areaEndTime != null) {
			stmt.bindString(21, areaEndTime);
		}
		stmt.bindLong(22, entity.getCompleteDay());
		stmt.bindLong(23, entity.getShowNote());
		stmt.bindLong(24, entity.getNoteSize());

		Long memoTagId = entity.getMemoTagId();
		if (memoTagId != null) {
			stmt.bindLong(25, memoTagId);
		}
	}

	/**
	 * Returns null both for a null entity and for one whose id has not been set.
	 */
	@Override
	public Long getKey(MemoTodo entity) {
		if (entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	/**
	 * Builds a new MemoTodo from the row starting at offset; with offset 0, the id comes from
	 * column 0 and memoTagId from column 24. Nullable columns are checked with isNull first, so a
	 * stored NULL becomes a Java null.
	 */
	@Override
	public MemoTodo readEntity(Cursor cursor, int offset) {
		// Constructor arguments are positional, so their order must match the MemoTodo constructor
		// as well as the column order.
		MemoTodo entity = new MemoTodo(
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
				cursor.getLong(offset + 1), // groupId
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // detail
				cursor.getInt(offset + 4), // status
				cursor.getInt(offset + 5), // orderNum
				cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // createDate
				cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // updateDate
				cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // startDate
				cursor.getInt(offset + 9), // priority
				cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // color
				cursor.getInt(offset + 11), // repeatType
				cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // repeatRule
				cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // excuteDate
				cursor.getInt(offset + 14), // conditionsType
				cursor.getInt(offset + 15), // conditionsTimes
				cursor.getInt(offset + 16), // conditionsMinite
				cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // icon
				cursor.getInt(offset + 18), // active
				cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // areaStartTime
				cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // areaEndTime
				cursor.getInt(offset + 21), // completeDay
				cursor.getInt(offset + 22), // showNote
				cursor.getInt(offset + 23), // noteSize
				cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24) // memoTagId
		);
		return entity;
	}

	/**
	 * Refreshes an existing entity in place with the same column mapping as the constructor-based
	 * readEntity; the two must be kept in step.
	 */
	@Override
	public void readEntity(Cursor cursor, MemoTodo entity, int offset) {
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		// getLong without isNull relies on GROUP_ID being NOT NULL.
		entity.setGroupId(cursor.getLong(offset + 1));
		entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setDetail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setStatus(cursor.getInt(offset + 4));
		entity.setOrderNum(cursor.getInt(offset + 5));
		entity.setCreateDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
		entity.setUpdateDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
		entity.setStartDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
		entity.setPriority(cursor.getInt(offset + 9));
		entity.setColor(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
		entity.setRepeatType(cursor.getInt(offset + 11));
		entity.setRepeatRule(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
		entity.setExcuteDate(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
		entity.setConditionsType(cursor.getInt(offset + 14));
		entity.setConditionsTimes(cursor.getInt(offset + 15));
		entity.setConditionsMinite(cursor.getInt(offset + 16));
		entity.setIcon(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
		entity.setActive(cursor.getInt(offset + 18));
		entity.setAreaStartTime(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
		entity.setAreaEndTime(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
		entity.setCompleteDay(cursor.getInt(offset + 21));
		entity.setShowNote(cursor.getInt(offset + 22));
		entity.setNoteSize(cursor.getInt(offset + 23));
		entity.setMemoTagId(cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24));
	}

	/**
	 * Stores the row id SQLite assigned on insert into the entity and returns it; an entity
	 * inserted with a null id that becomes row 12 then reports getId() == 12.
	 */
	@Override
	protected final Long updateKeyAfterInsert(MemoTodo entity, long rowId) {
		entity.setId(rowId);
		return rowId;
	}

	/**
	 * Reads just the key column at offset and gives null when the row's _id is NULL, without
	 * building an entity.
	 */
	@Override
	public Long readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	/**
	 * An entity whose id is null is treated as having no key.
	 */
	@Override
	public boolean hasKey(MemoTodo entity) {
		return entity.getId() != null;
	}

	/**
	 * Returns true; readEntity into an existing entity and updateKeyAfterInsert both change
	 * entities through their setters.
	 */
	@Override
	protected final boolean isEntityUpdateable() {
		return true;
	}

}
