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

  EntityManager(SQLiteDatabase paramSQLiteDatabase)
  {
    this.db = paramSQLiteDatabase;
  }

  public void close()
  {
  }

  public EntityTransaction getTransaction()
  {
    return new EntityTransaction(this.db);
  }

  private static List<Field> columns(Class paramClass)
  {
    ArrayList localArrayList = new ArrayList();
    for (Field localField : paramClass.getFields())
      if ((!Modifier.isStatic(localField.getModifiers())) && (!Modifier.isTransient(localField.getModifiers())))
        localArrayList.add(localField);
    return localArrayList;
  }

  private static String sqlType(Class paramClass)
  {
    if (paramClass == String.class)
      return "TEXT";
    if (paramClass == byte[].class)
      return "BLOB";
    if ((paramClass == float.class) || (paramClass == double.class))
      return "REAL";
    return "INTEGER";
  }

  void ensureTable(Entity paramEntity)
  {
    StringBuilder localStringBuilder = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(paramEntity.getTableName()).append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT");
    for (Field localField : columns(paramEntity.getClass()))
      localStringBuilder.append(", ").append(localField.getName()).append(' ').append(sqlType(localField.getType()));
    if (paramEntity.getUniqueColumns() != null)
      localStringBuilder.append(", UNIQUE(").append(TextUtils.join(", ", paramEntity.getUniqueColumns())).append(") ON CONFLICT REPLACE");
    this.db.execSQL(localStringBuilder.append(')').toString());
  }

  private static ContentValues toValues(Entity paramEntity)
  {
    ContentValues localContentValues = new ContentValues();
    for (Field localField : columns(paramEntity.getClass()))
    {
      try
      {
        put(localContentValues, localField.getName(), localField.get(paramEntity));
      }
      catch (IllegalAccessException localIllegalAccessException)
      {
        throw new IllegalStateException(localIllegalAccessException);
      }
    }
    return localContentValues;
  }

  private static void put(ContentValues paramContentValues, String paramString, Object paramObject)
  {
    if (paramObject == null)
      paramContentValues.putNull(paramString);
    else if (paramObject instanceof String)
      paramContentValues.put(paramString, (String)paramObject);
    else if (paramObject instanceof byte[])
      paramContentValues.put(paramString, (byte[])paramObject);
    else if (paramObject instanceof Boolean)
      paramContentValues.put(paramString, Integer.valueOf(((Boolean)paramObject).booleanValue() ? 1 : 0));
    else if ((paramObject instanceof Float) || (paramObject instanceof Double))
      paramContentValues.put(paramString, Double.valueOf(((Number)paramObject).doubleValue()));
    else
      paramContentValues.put(paramString, Long.valueOf(((Number)paramObject).longValue()));
  }

  private static String[] args(List paramList)
  {
    if (paramList == null)
      return null;
    String[] arrayOfString = new String[paramList.size()];
    for (int i = 0; i < arrayOfString.length; i++)
      arrayOfString[i] = ((DataValue)paramList.get(i)).toArg();
    return arrayOfString;
  }

  private static Object read(Cursor paramCursor, int paramInt, Class paramClass)
  {
    if (paramClass == String.class)
      return paramCursor.getString(paramInt);
    if (paramClass == byte[].class)
      return paramCursor.getBlob(paramInt);
    if (paramClass == boolean.class)
      return Boolean.valueOf(paramCursor.getLong(paramInt) != 0L);
    if (paramClass == byte.class)
      return Byte.valueOf((byte)paramCursor.getLong(paramInt));
    if (paramClass == short.class)
      return Short.valueOf((short)paramCursor.getLong(paramInt));
    if (paramClass == int.class)
      return Integer.valueOf((int)paramCursor.getLong(paramInt));
    if (paramClass == float.class)
      return Float.valueOf(paramCursor.getFloat(paramInt));
    if (paramClass == double.class)
      return Double.valueOf(paramCursor.getDouble(paramInt));
    return Long.valueOf(paramCursor.getLong(paramInt));
  }

  /**
   * One entity per row; columns of the cursor without a field of the class are skipped.
   */
  private static List cursorToEntities(Class paramClass, Cursor paramCursor)
  {
    ArrayList localArrayList = new ArrayList();
    try
    {
      while (paramCursor.moveToNext())
      {
        Entity localEntity = (Entity)paramClass.newInstance();
        int i = paramCursor.getColumnIndex("_id");
        if (i >= 0)
          localEntity._id = paramCursor.getLong(i);
        for (Field localField : columns(paramClass))
        {
          int j = paramCursor.getColumnIndex(localField.getName());
          if ((j >= 0) && (!paramCursor.isNull(j)))
            localField.set(localEntity, read(paramCursor, j, localField.getType()));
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
      paramCursor.close();
    }
    return localArrayList;
  }

  public boolean tableExists(String paramString)
  {
    Cursor localCursor = this.db.rawQuery("select count(*) from sqlite_master where type='table' and name=?", new String[] { paramString });
    try
    {
      return (localCursor.moveToFirst()) && (localCursor.getInt(0) > 0);
    }
    finally
    {
      localCursor.close();
    }
  }

  public boolean dropTable(String paramString)
  {
    this.db.execSQL("DROP TABLE IF EXISTS " + paramString);
    return true;
  }

  public void clearTable(String paramString)
  {
    if (tableExists(paramString))
      this.db.delete(paramString, null, null);
  }

  public void deleteAll(String paramString)
  {
    clearTable(paramString);
  }

  public void persist(Entity paramEntity)
  {
    ensureTable(paramEntity);
    paramEntity._id = this.db.insertOrThrow(paramEntity.getTableName(), null, toValues(paramEntity));
  }

  public void insert(Entity paramEntity)
  {
    persist(paramEntity);
  }

  /**
   * Replaces the row with the same unique columns (or the same id), else inserts.
   */
  public void persistOrReplace(Entity paramEntity)
  {
    ensureTable(paramEntity);
    String[] arrayOfString = paramEntity.getUniqueColumns();
    if ((paramEntity._id < 0L) && (arrayOfString != null))
    {
      ArrayList localArrayList = new ArrayList();
      StringBuilder localStringBuilder = new StringBuilder();
      try
      {
        for (String str : arrayOfString)
        {
          if (localStringBuilder.length() > 0)
            localStringBuilder.append(" and ");
          localStringBuilder.append(str).append("=?");
          localArrayList.add(new DataValue(str, paramEntity.getClass().getField(str).get(paramEntity)));
        }
      }
      catch (Exception localException)
      {
        throw new IllegalStateException(localException);
      }
      List localList = query(paramEntity.getClass(), false, localStringBuilder.toString(), localArrayList, null, null, null, "1");
      if ((localList != null) && (localList.size() > 0))
        paramEntity._id = ((Entity)localList.get(0))._id;
    }
    if ((paramEntity._id < 0L) || (!update(paramEntity)))
      persist(paramEntity);
  }

  /**
   * Writes all columns of the entity's row; false when no row has its id.
   */
  public boolean update(Entity paramEntity)
  {
    if ((paramEntity._id < 0L) || (!tableExists(paramEntity.getTableName())))
      return false;
    return this.db.update(paramEntity.getTableName(), toValues(paramEntity), "_id=?", new String[] { String.valueOf(paramEntity._id) }) > 0;
  }

  public int updateValues(String paramString1, List paramList1, String paramString2, List paramList2)
  {
    if (!tableExists(paramString1))
      return 0;
    ContentValues localContentValues = new ContentValues();
    for (Object localObject : paramList1)
      put(localContentValues, ((DataValue)localObject).name, ((DataValue)localObject).value);
    return this.db.update(paramString1, localContentValues, paramString2, args(paramList2));
  }

  public int updateColumns(String paramString1, List paramList1, String paramString2, List paramList2)
  {
    return updateValues(paramString1, paramList1, paramString2, paramList2);
  }

  public int delete(String paramString1, String paramString2, List paramList)
  {
    if (!tableExists(paramString1))
      return 0;
    return this.db.delete(paramString1, paramString2, args(paramList));
  }

  /**
   * The first entity whose columns equal all the given values, or null.
   */
  public <T extends Entity> T find(Class<T> paramClass, List paramList)
  {
    StringBuilder localStringBuilder = new StringBuilder();
    for (Object localObject : paramList)
    {
      if (localStringBuilder.length() > 0)
        localStringBuilder.append(" and ");
      localStringBuilder.append(((DataValue)localObject).name).append("=?");
    }
    List localList = query(paramClass, false, localStringBuilder.toString(), paramList, null, null, null, "1");
    return (localList == null) || (localList.isEmpty()) ? null : (T)localList.get(0);
  }

  public <T extends Entity> T findById(Class<T> paramClass, long paramLong)
  {
    ArrayList localArrayList = new ArrayList();
    localArrayList.add(new DataValue("_id", Long.valueOf(paramLong)));
    return find(paramClass, localArrayList);
  }

  public List findAll(Class paramClass)
  {
    return query(paramClass, false, null, null, null, null, null, null);
  }

  /**
   * Entities of the class's table; an empty list while the table does not exist.
   */
  public List query(Class paramClass, boolean paramBoolean, String paramString1, List paramList, String paramString2, String paramString3, String paramString4, String paramString5)
  {
    try
    {
      return queryEntities(paramClass, ((Entity)paramClass.newInstance()).getTableName(), paramBoolean, paramString1, paramList, paramString2, paramString3, paramString4, paramString5);
    }
    catch (ReflectiveOperationException localReflectiveOperationException)
    {
      throw new IllegalStateException(localReflectiveOperationException);
    }
  }

  public List queryList(Class paramClass, boolean paramBoolean, String paramString1, List paramList, String paramString2, String paramString3, String paramString4, String paramString5)
  {
    return query(paramClass, paramBoolean, paramString1, paramList, paramString2, paramString3, paramString4, paramString5);
  }

  /**
   * The entities of the rows found; null when there are none (the facades test for null before
   * they take the first).
   */
  public List queryEntities(Class paramClass, String paramString1, boolean paramBoolean, String paramString2, List paramList, String paramString3, String paramString4, String paramString5, String paramString6)
  {
    if (!tableExists(paramString1))
      return null;
    List localList = cursorToEntities(paramClass, this.db.query(paramBoolean, paramString1, null, paramString2, args(paramList), paramString3, paramString4, paramString5, paramString6));
    return localList.isEmpty() ? null : localList;
  }

  /**
   * A cursor over the rows of a table, or null while the table does not exist.
   */
  public DBSecretCursor query(boolean paramBoolean, String paramString1, String[] paramArrayOfString, String paramString2, List paramList, String paramString3, String paramString4, String paramString5, String paramString6)
  {
    if (!tableExists(paramString1))
      return null;
    return new DBSecretCursor(this.db.query(paramBoolean, paramString1, paramArrayOfString, paramString2, args(paramList), paramString3, paramString4, paramString5, paramString6));
  }

  public DBSecretCursor queryCursor(boolean paramBoolean, String paramString1, String[] paramArrayOfString, String paramString2, List paramList, String paramString3, String paramString4, String paramString5, String paramString6)
  {
    return query(paramBoolean, paramString1, paramArrayOfString, paramString2, paramList, paramString3, paramString4, paramString5, paramString6);
  }

  public DBSecretCursor rawQuery(String paramString, List paramList)
  {
    return new DBSecretCursor(this.db.rawQuery(paramString, args(paramList)));
  }

  public List rawQueryEntities(Class paramClass, String paramString, List paramList)
  {
    return cursorToEntities(paramClass, this.db.rawQuery(paramString, args(paramList)));
  }
}
