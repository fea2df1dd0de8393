/*
 * XML resource handles, type byte 0x13, readable through Resources.getXml as an XmlResourceParser.
 */
package com.velnovex.shijian;

public final class R$xml {
  public static final int backup_rules = 0x7f130000;

  public static final int data_extraction_rules = 0x7f130001;

  public static final int file_paths = 0x7f130002;

  public static final int timezones = 0x7f130009;

  private R$xml() {}
}
