/*
 * Maps entities to SQLite tables by reflection. columns() picks an entity's public, non-static,
 * non-transient fields; ensureTable and sqlType turn them into a table, and toValues and put turn
 * an entity into ContentValues. read and cursorToEntities build new instances back from cursor
 * rows, matching columns to fields by name, never by position. persist and persistOrReplace create
 * the table before writing, while updates, deletes and table-named queries first ask tableExists.
 * DataValue lists reach SQLite through args(), one per "?", in list order.
 */
package com.tencent.msfqq2011.im.data.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes entities and plain rows of one account database. An entity's table is made
 * when the entity is first written: _id integer primary key, then one column per public field; an
 * entity's unique columns make a key, and a row written with the key of another replaces it.
 * Conditions come as where clauses with "?" and DataValue arguments. Closing the manager leaves
 * the database and the cursors it returned open.
 */
public class EntityManager
{
  private SQLiteDatabase db;

  EntityManager(SQLiteDatabase db)
  {
    this.db = db;
  }

  public void close()
  {
  }

  public EntityTransaction getTransaction()
  {
    return new EntityTransaction(this.db);
  }

  /**
   * getFields includes inherited public fields but not Entity's package-private _id, which
   * ensureTable adds and cursorToEntities reads on their own.
   */
  private static List<Field> columns(Class entityClass)
  {
    ArrayList localArrayList = new ArrayList();
    for (Field field : entityClass.getFields())
      if ((!Modifier.isStatic(field.getModifiers())) && (!Modifier.isTransient(field.getModifiers())))
        localArrayList.add(field);
    return localArrayList;
  }

  /**
   * Every other field type maps to INTEGER, booleans, bytes, shorts, ints and longs included; for
   * example Card.shAge becomes an INTEGER column.
   */
  private static String sqlType(Class fieldType)
  {
    if (fieldType == String.class)
      return "TEXT";
    if (fieldType == byte[].class)
      return "BLOB";
    if ((fieldType == float.class) || (fieldType == double.class))
      return "REAL";
    return "INTEGER";
  }

  /**
   * For FriendMore this creates a table FriendMore with _id, uin TEXT, signature TEXT and
   * UNIQUE(uin) ON CONFLICT REPLACE; an existing table is never altered, so its columns stay those
   * of its first write.
   */
  void ensureTable(Entity entity)
  {
    StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(entity.getTableName()).append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT");
    for (Field field : columns(entity.getClass()))
      sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
    // With REPLACE, SQLite deletes the row holding the same unique values and inserts a new one,
    // and since toValues never sets _id the new row gets a new id.
    if (entity.getUniqueColumns() != null)
      sql.append(", UNIQUE(").append(TextUtils.join(", ", entity.getUniqueColumns())).append(") ON CONFLICT REPLACE");
    this.db.execSQL(sql.append(')').toString());
  }

  private static ContentValues toValues(Entity entity)
  {
    ContentValues contentValues = new ContentValues();
    for (Field field : columns(entity.getClass()))
    {
      try
      {
        put(contentValues, field.getName(), field.get(entity));
      }
      catch (IllegalAccessException localIllegalAccessException)
      {
        throw new IllegalStateException(localIllegalAccessException);
      }
    }
    return contentValues;
  }

  /**
   * Booleans become 1 or 0, floats are widened to double, and any other non-null value is cast to
   * Number and stored as a long, so a Byte -5 becomes -5L; a Character throws ClassCastException.
   */
  private static void put(ContentValues values, String column, Object value)
  {
    if (value == null)
      values.putNull(column);
    else if (value instanceof String)
      values.put(column, (String)value);
    else if (value instanceof byte[])
      values.put(column, (byte[])value);
    else if (value instanceof Boolean)
      values.put(column, Integer.valueOf(((Boolean)value).booleanValue() ? 1 : 0));
    else if ((value instanceof Float) || (value instanceof Double))
      values.put(column, Double.valueOf(((Number)value).doubleValue()));
    else
      values.put(column, Long.valueOf(((Number)value).longValue()));
  }

  /**
   * Only the values are used, in list order; each element must be a DataValue, and a null list
   * means no arguments.
   */
  private static String[] args(List values)
  {
    if (values == null)
      return null;
    String[] arrayOfString = new String[values.size()];
    for (int i = 0; i < arrayOfString.length; i++)
      arrayOfString[i] = ((DataValue)values.get(i)).toArg();
    return arrayOfString;
  }

  /**
   * Integer fields are narrowed from getLong by a cast, so a stored 300 read into a byte field
   * gives 44; any non-zero value reads as true for a boolean.
   */
  private static Object read(Cursor cursor, int column, Class fieldType)
  {
    if (fieldType == String.class)
      return cursor.getString(column);
    if (fieldType == byte[].class)
      return cursor.getBlob(column);
    if (fieldType == boolean.class)
      return Boolean.valueOf(cursor.getLong(column) != 0L);
    if (fieldType == byte.class)
      return Byte.valueOf((byte)cursor.getLong(column));
    if (fieldType == short.class)
      return Short.valueOf((short)cursor.getLong(column));
    if (fieldType == int.class)
      return Integer.valueOf((int)cursor.getLong(column));
    if (fieldType == float.class)
      return Float.valueOf(cursor.getFloat(column));
    if (fieldType == double.class)
      return Double.valueOf(cursor.getDouble(column));
    return Long.valueOf(cursor.getLong(column));
  }

  /**
   * One entity per row; columns of the cursor without a field of the class are skipped.
   */
  private static List cursorToEntities(Class entityClass, Cursor cursor)
  {
    ArrayList localArrayList = new ArrayList();
    try
    {
      while (cursor.moveToNext())
      {
        // Needs a no-argument constructor the class can reach; a failure here, or in field.set,
        // ends the loop as an IllegalStateException.
        Entity localEntity = (Entity)entityClass.newInstance();
        // A cursor without _id, such as a raw query naming a few columns, leaves the id at -1, so
        // update on that entity returns false.
        int idColumn = cursor.getColumnIndex("_id");
        if (idColumn >= 0)
          localEntity._id = cursor.getLong(idColumn);
        for (Field field : columns(entityClass))
        {
          int column = cursor.getColumnIndex(field.getName());
          // A NULL column leaves the field's initial value; for example Friends.groupid stays -1.
          if ((column >= 0) && (!cursor.isNull(column)))
            field.set(localEntity, read(cursor, column, field.getType()));
        }
        localArrayList.add(localEntity);
      }
    }
    catch (Exception localException)
    {
      throw new IllegalStateException(localException);
    }
    finally
    {
      cursor.close();
    }
    return localArrayList;
  }

  public boolean tableExists(String table)
  {
    Cursor cursor = this.db.rawQuery("select count(*) from sqlite_master where type='table' and name=?", new String[] { table });
    try
    {
      return (cursor.moveToFirst()) && (cursor.getInt(0) > 0);
    }
    finally
    {
      cursor.close();
    }
  }

  public boolean dropTable(String table)
  {
    this.db.execSQL("DROP TABLE IF EXISTS " + table);
    return true;
  }

  public void clearTable(String table)
  {
    // Deleting with no where clause empties the table but keeps the AUTOINCREMENT counter, so
    // later rows get higher ids than the deleted ones.
    if (tableExists(table))
      this.db.delete(table, null, null);
  }

  public void deleteAll(String table)
  {
    clearTable(table);
  }

  public void persist(Entity entity)
  {
    ensureTable(entity);
    // insertOrThrow throws SQLException rather than returning -1; the returned rowid becomes the
    // entity's id.
    entity._id = this.db.insertOrThrow(entity.getTableName(), null, toValues(entity));
  }

  public void insert(Entity entity)
  {
    persist(entity);
  }

  /**
   * Replaces the row with the same unique columns (or the same id), else inserts.
   */
  public void persistOrReplace(Entity entity)
  {
    ensureTable(entity);
    String[] uniqueColumns = entity.getUniqueColumns();
    if ((entity._id < 0L) && (uniqueColumns != null))
    {
      ArrayList selectionArgs = new ArrayList();
      StringBuilder selection = new StringBuilder();
      try
      {
        // For GrpMemberInfo this builds "grpID=? and mId=?" with the two field values; a unique
        // column that is no public field makes getField fail.
        for (String column : uniqueColumns)
        {
          if (selection.length() > 0)
            selection.append(" and ");
          selection.append(column).append("=?");
          // toArg turns a null field into the text null, so the lookup finds no row holding SQL
          // NULL and the entity is inserted.
          selectionArgs.add(new DataValue(column, entity.getClass().getField(column).get(entity)));
        }
      }
      catch (Exception localException)
      {
        throw new IllegalStateException(localException);
      }
      // Example: a Card with uin "123" matching row 7 takes _id 7, so the update below rewrites
      // row 7 in place.
      List found = query(entity.getClass(), false, selection.toString(), selectionArgs, null, null, null, "1");
      if ((found != null) && (found.size() > 0))
        entity._id = ((Entity)found.get(0))._id;
    }
    // Update comes first so a known row keeps its id; when update finds no row, such as one
    // deleted since it was read, persist inserts it under a new id.
    if ((entity._id < 0L) || (!update(entity)))
      persist(entity);
  }

  /**
   * Writes all columns of the entity's row; false when no row has its id.
   */
  public boolean update(Entity entity)
  {
    // Every column is written, nulls included, so fields left unset in the entity overwrite stored
    // values.
    if ((entity._id < 0L) || (!tableExists(entity.getTableName())))
      return false;
    return this.db.update(entity.getTableName(), toValues(entity), "_id=?", new String[] { String.valueOf(entity._id) }) > 0;
  }

  public int updateValues(String table, List values, String whereClause, List whereArgs)
  {
    if (!tableExists(table))
      return 0;
    ContentValues contentValues = new ContentValues();
    for (Object value : values)
      put(contentValues, ((DataValue)value).name, ((DataValue)value).value);
    // Returns the number of rows changed; a null whereClause updates every row.
    return this.db.update(table, contentValues, whereClause, args(whereArgs));
  }

  public int updateColumns(String table, List values, String whereClause, List whereArgs)
  {
    return updateValues(table, values, whereClause, whereArgs);
  }

  public int delete(String table, String whereClause, List whereArgs)
  {
    if (!tableExists(table))
      return 0;
    return this.db.delete(table, whereClause, args(whereArgs));
  }

  /**
   * The first entity whose columns equal all the given values, or null.
   */
  public <T extends Entity> T find(Class<T> entityClass, List values)
  {
    // The list both names the columns and binds them, in order; an empty list gives no WHERE
    // clause, so the table's first row comes back.
    StringBuilder selection = new StringBuilder();
    for (Object value : values)
    {
      if (selection.length() > 0)
        selection.append(" and ");
      selection.append(((DataValue)value).name).append("=?");
    }
    List found = query(entityClass, false, selection.toString(), values, null, null, null, "1");
    // A missing table and no match both come back from query as null, and both give null here.
    return (found == null) || (found.isEmpty()) ? null : (T)found.get(0);
  }

  public <T extends Entity> T findById(Class<T> entityClass, long id)
  {
    ArrayList localArrayList = new ArrayList();
    localArrayList.add(new DataValue("_id", Long.valueOf(id)));
    return find(entityClass, localArrayList);
  }

  public List findAll(Class entityClass)
  {
    return query(entityClass, false, null, null, null, null, null, null);
  }

  /**
   * Entities of the class's table; an empty list while the table does not exist.
   */
  public List query(Class entityClass, boolean distinct, String selection, List selectionArgs, String groupBy, String having, String orderBy, String limit)
  {
    try
    {
      // A fresh instance is made only for its table name; for MessageRecord that is mr_0_null,
      // since istroop is 0 and frienduin null, so conversation tables need queryEntities with
      // their name.
      return queryEntities(entityClass, ((Entity)entityClass.newInstance()).getTableName(), distinct, selection, selectionArgs, groupBy, having, orderBy, limit);
    }
    catch (ReflectiveOperationException localReflectiveOperationException)
    {
      throw new IllegalStateException(localReflectiveOperationException);
    }
  }

  public List queryList(Class entityClass, boolean distinct, String selection, List selectionArgs, String groupBy, String having, String orderBy, String limit)
  {
    return query(entityClass, distinct, selection, selectionArgs, groupBy, having, orderBy, limit);
  }

  /**
   * The entities of the rows found; null when there are none (the facades test for null before
   * they take the first).
   */
  public List queryEntities(Class entityClass, String table, boolean distinct, String selection, List selectionArgs, String groupBy, String having, String orderBy, String limit)
  {
    if (!tableExists(table))
      return null;
    List localList = cursorToEntities(entityClass, this.db.query(distinct, table, null, selection, args(selectionArgs), groupBy, having, orderBy, limit));
    return localList.isEmpty() ? null : localList;
  }

  /**
   * A cursor over the rows of a table, or null while the table does not exist.
   */
  public DBSecretCursor query(boolean distinct, String table, String[] columns, String selection, List selectionArgs, String groupBy, String having, String orderBy, String limit)
  {
    if (!tableExists(table))
      return null;
    return new DBSecretCursor(this.db.query(distinct, table, columns, selection, args(selectionArgs), groupBy, having, orderBy, limit));
  }

  public DBSecretCursor queryCursor(boolean distinct, String table, String[] columns, String selection, List selectionArgs, String groupBy, String having, String orderBy, String limit)
  {
    return query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
  }

  public DBSecretCursor rawQuery(String sql, List selectionArgs)
  {
    return new DBSecretCursor(this.db.rawQuery(sql, args(selectionArgs)));
  }

  public List rawQueryEntities(Class entityClass, String sql, List selectionArgs)
  {
    // Unlike queryEntities, no rows give an empty list, not null, and the cursor is closed before
    // returning.
    return cursorToEntities(entityClass, this.db.rawQuery(sql, args(selectionArgs)));
  }
}
