package com.tencent.msfqq2011.im.data.db;

/**
 * A column and its value: a "?" argument of a where clause, or a column to write.
 */
public class DataValue
{
  public String name;
  public Object value;

  public DataValue(String name, Object value)
  {
    this.name = name;
    this.value = value;
  }

  /**
   * The value as a query argument: booleans as 1/0, everything else as its string.
   */
  String toArg()
  {
    if (this.value instanceof Boolean)
      return ((Boolean)this.value).booleanValue() ? "1" : "0";
    return String.valueOf(this.value);
  }
}
