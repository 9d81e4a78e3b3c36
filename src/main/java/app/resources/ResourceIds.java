/*
 * Defines two kinds of public static constants and nothing else: int positions named INDEX_* and
 * int arrays of attribute ids named ATTR_SET_*. An index has meaning only against the order of the
 * array it is read with, and nothing in this class records which array each index belongs to. The
 * arrays do not refer to one another, so their textual order has no effect on class
 * initialization. Every caller reads the same array objects, which are created once when the class
 * is initialized.
 */
package app.resources;

/**
 * Attribute id sets used when reading styled attributes, together with the
 * position of single attributes inside those sets.
 */
public final class ResourceIds {

  /**
   * These ints are initialized with literals, so Java treats them as compile-time constants and
   * copies their values into any class that reads them when that class is compiled. Changing a
   * value here therefore has no effect on already compiled users until they are recompiled too.
   * Each value is a zero-based array position, running from 0 up to 66, and the declarations are
   * in no sorted order.
   */
  public static final int INDEX_6_1 = 6;
  /**
   * Position 0 is the first entry, so it is in bounds for every non-empty set below but throws
   * ArrayIndexOutOfBoundsException against ATTR_SET_4, which has length 0.
   */
  public static final int INDEX_0_1 = 0;
  public static final int INDEX_10_1 = 10;
  public static final int INDEX_9_1 = 9;
  public static final int INDEX_1_1 = 1;
  public static final int INDEX_17_1 = 17;
  public static final int INDEX_26_1 = 26;
  public static final int INDEX_7_1 = 7;
  /**
   * Same value as INDEX_1_1, and many other pairs here also share a value. Java allows that for
   * fields, but two of them used as case labels in one switch are a compile error, and an == test
   * cannot tell them apart.
   */
  public static final int INDEX_1_2 = 1;
  public static final int INDEX_11_1 = 11;
  public static final int INDEX_10_2 = 10;
  public static final int INDEX_2_1 = 2;
  public static final int INDEX_0_2 = 0;
  public static final int INDEX_18_1 = 18;
  public static final int INDEX_27_1 = 27;
  public static final int INDEX_8_1 = 8;
  public static final int INDEX_2_2 = 2;
  public static final int INDEX_12_1 = 12;
  public static final int INDEX_11_2 = 11;
  public static final int INDEX_19_1 = 19;
  /**
   * ATTR_SET_1 has 29 entries at positions 0 to 28, so 28 is its last valid position, and this
   * constant reads 2130969927 from it.
   */
  public static final int INDEX_28_1 = 28;
  public static final int INDEX_9_2 = 9;
  public static final int INDEX_3_1 = 3;
  public static final int INDEX_15_1 = 15;
  public static final int INDEX_12_2 = 12;
  public static final int INDEX_20_1 = 20;
  /**
   * One past the end of ATTR_SET_1, so reading ATTR_SET_1 with this constant throws. It is only
   * usable with a set of at least 30 entries, such as ATTR_SET_18 or ATTR_SET_35.
   */
  public static final int INDEX_29_1 = 29;
  public static final int INDEX_0_3 = 0;
  public static final int INDEX_10_3 = 10;
  public static final int INDEX_4_1 = 4;
  public static final int INDEX_16_1 = 16;
  public static final int INDEX_13_1 = 13;
  public static final int INDEX_0_4 = 0;
  public static final int INDEX_0_5 = 0;
  public static final int INDEX_21_1 = 21;
  public static final int INDEX_30_1 = 30;
  public static final int INDEX_1_3 = 1;
  public static final int INDEX_11_3 = 11;
  public static final int INDEX_5_1 = 5;
  public static final int INDEX_14_1 = 14;
  public static final int INDEX_1_4 = 1;
  public static final int INDEX_1_5 = 1;
  public static final int INDEX_22_1 = 22;
  public static final int INDEX_31_1 = 31;
  public static final int INDEX_2_3 = 2;
  public static final int INDEX_12_3 = 12;
  public static final int INDEX_6_2 = 6;
  public static final int INDEX_0_6 = 0;
  public static final int INDEX_15_2 = 15;
  public static final int INDEX_2_4 = 2;
  public static final int INDEX_2_5 = 2;
  public static final int INDEX_23_1 = 23;
  /**
   * An index of 32 needs a set of 33 or more entries. Any set with fewer, including ATTR_SET_1 and
   * all the short sets such as ATTR_SET_2 or ATTR_SET_9, throws ArrayIndexOutOfBoundsException
   * when read at this index.
   */
  public static final int INDEX_32_1 = 32;
  public static final int INDEX_3_2 = 3;
  public static final int INDEX_13_2 = 13;
  public static final int INDEX_7_2 = 7;
  public static final int INDEX_16_2 = 16;
  public static final int INDEX_3_3 = 3;
  public static final int INDEX_3_4 = 3;
  public static final int INDEX_24_1 = 24;
  public static final int INDEX_33_1 = 33;
  public static final int INDEX_4_2 = 4;
  public static final int INDEX_14_2 = 14;
  public static final int INDEX_8_2 = 8;
  public static final int INDEX_0_7 = 0;
  public static final int INDEX_19_2 = 19;
  public static final int INDEX_4_3 = 4;
  public static final int INDEX_4_4 = 4;
  public static final int INDEX_25_1 = 25;
  public static final int INDEX_34_1 = 34;
  public static final int INDEX_5_2 = 5;
  public static final int INDEX_15_3 = 15;
  public static final int INDEX_9_3 = 9;
  public static final int INDEX_1_6 = 1;
  public static final int INDEX_20_2 = 20;
  public static final int INDEX_5_3 = 5;
  public static final int INDEX_35_1 = 35;
  public static final int INDEX_6_3 = 6;
  public static final int INDEX_16_3 = 16;
  public static final int INDEX_10_4 = 10;
  public static final int INDEX_6_4 = 6;
  public static final int INDEX_0_8 = 0;
  public static final int INDEX_36_1 = 36;
  public static final int INDEX_7_3 = 7;
  public static final int INDEX_17_2 = 17;
  public static final int INDEX_11_4 = 11;
  public static final int INDEX_0_9 = 0;
  public static final int INDEX_7_4 = 7;
  public static final int INDEX_1_7 = 1;
  public static final int INDEX_37_1 = 37;
  public static final int INDEX_8_3 = 8;
  public static final int INDEX_18_2 = 18;
  public static final int INDEX_12_4 = 12;
  public static final int INDEX_1_8 = 1;
  public static final int INDEX_8_4 = 8;
  public static final int INDEX_2_6 = 2;
  public static final int INDEX_38_1 = 38;
  public static final int INDEX_9_4 = 9;
  public static final int INDEX_19_3 = 19;
  public static final int INDEX_13_3 = 13;
  /**
   * Like the other INDEX_0 constants it selects the first entry, so it gives the same result as
   * INDEX_0_1 on any array. Only the array it is paired with makes the two uses differ.
   */
  public static final int INDEX_0_10 = 0;
  public static final int INDEX_2_7 = 2;
  public static final int INDEX_9_5 = 9;
  public static final int INDEX_3_5 = 3;
  public static final int INDEX_39_1 = 39;
  public static final int INDEX_10_5 = 10;
  public static final int INDEX_20_3 = 20;
  public static final int INDEX_14_3 = 14;
  public static final int INDEX_1_9 = 1;
  public static final int INDEX_4_5 = 4;
  public static final int INDEX_40_1 = 40;
  public static final int INDEX_11_5 = 11;
  public static final int INDEX_21_2 = 21;
  public static final int INDEX_15_4 = 15;
  public static final int INDEX_2_8 = 2;
  public static final int INDEX_1_10 = 1;
  public static final int INDEX_5_4 = 5;
  public static final int INDEX_41_1 = 41;
  public static final int INDEX_22_2 = 22;
  public static final int INDEX_16_4 = 16;
  public static final int INDEX_2_9 = 2;
  public static final int INDEX_6_5 = 6;
  public static final int INDEX_42_1 = 42;
  public static final int INDEX_23_2 = 23;
  public static final int INDEX_17_3 = 17;
  public static final int INDEX_3_6 = 3;
  public static final int INDEX_7_5 = 7;
  public static final int INDEX_43_1 = 43;
  public static final int INDEX_24_2 = 24;
  public static final int INDEX_18_3 = 18;
  public static final int INDEX_4_6 = 4;
  public static final int INDEX_0_11 = 0;
  public static final int INDEX_8_5 = 8;
  public static final int INDEX_44_1 = 44;
  public static final int INDEX_0_12 = 0;
  public static final int INDEX_25_2 = 25;
  public static final int INDEX_19_4 = 19;
  public static final int INDEX_6_6 = 6;
  public static final int INDEX_0_13 = 0;
  public static final int INDEX_1_11 = 1;
  public static final int INDEX_9_6 = 9;
  /**
   * Out of bounds for ATTR_SET_1, whose last position is 28, but inside longer sets. ATTR_SET_125
   * has 67 entries, for example.
   */
  public static final int INDEX_45_1 = 45;
  public static final int INDEX_1_12 = 1;
  public static final int INDEX_26_2 = 26;
  public static final int INDEX_20_4 = 20;
  public static final int INDEX_7_6 = 7;
  public static final int INDEX_1_13 = 1;
  public static final int INDEX_2_10 = 2;
  public static final int INDEX_10_6 = 10;
  public static final int INDEX_46_1 = 46;
  public static final int INDEX_27_2 = 27;
  public static final int INDEX_21_3 = 21;
  public static final int INDEX_8_6 = 8;
  public static final int INDEX_2_11 = 2;
  public static final int INDEX_3_7 = 3;
  public static final int INDEX_12_5 = 12;
  public static final int INDEX_47_1 = 47;
  public static final int INDEX_0_14 = 0;
  public static final int INDEX_28_2 = 28;
  public static final int INDEX_22_3 = 22;
  public static final int INDEX_9_7 = 9;
  public static final int INDEX_3_8 = 3;
  public static final int INDEX_4_7 = 4;
  public static final int INDEX_14_4 = 14;
  public static final int INDEX_48_1 = 48;
  public static final int INDEX_1_14 = 1;
  public static final int INDEX_29_2 = 29;
  public static final int INDEX_4_8 = 4;
  public static final int INDEX_5_5 = 5;
  public static final int INDEX_49_1 = 49;
  public static final int INDEX_2_12 = 2;
  public static final int INDEX_30_2 = 30;
  public static final int INDEX_0_15 = 0;
  public static final int INDEX_0_16 = 0;
  public static final int INDEX_6_7 = 6;
  public static final int INDEX_0_17 = 0;
  /**
   * Values of 50 and above only fit the long sets, such as ATTR_SET_18, ATTR_SET_35, ATTR_SET_36,
   * ATTR_SET_38, ATTR_SET_63 and ATTR_SET_125. Removing entries from one of those could push a
   * reference like this past the end.
   */
  public static final int INDEX_50_1 = 50;
  public static final int INDEX_3_9 = 3;
  public static final int INDEX_31_2 = 31;
  public static final int INDEX_1_15 = 1;
  public static final int INDEX_1_16 = 1;
  public static final int INDEX_0_18 = 0;
  public static final int INDEX_7_7 = 7;
  public static final int INDEX_51_1 = 51;
  public static final int INDEX_4_9 = 4;
  public static final int INDEX_32_2 = 32;
  public static final int INDEX_2_13 = 2;
  public static final int INDEX_1_17 = 1;
  public static final int INDEX_0_19 = 0;
  public static final int INDEX_52_1 = 52;
  public static final int INDEX_5_6 = 5;
  public static final int INDEX_33_2 = 33;
  public static final int INDEX_3_10 = 3;
  public static final int INDEX_2_14 = 2;
  public static final int INDEX_1_18 = 1;
  public static final int INDEX_53_1 = 53;
  public static final int INDEX_6_8 = 6;
  public static final int INDEX_34_2 = 34;
  public static final int INDEX_4_10 = 4;
  public static final int INDEX_3_11 = 3;
  public static final int INDEX_2_15 = 2;
  public static final int INDEX_54_1 = 54;
  public static final int INDEX_7_8 = 7;
  public static final int INDEX_35_2 = 35;
  public static final int INDEX_5_7 = 5;
  public static final int INDEX_4_11 = 4;
  public static final int INDEX_3_12 = 3;
  public static final int INDEX_55_1 = 55;
  public static final int INDEX_8_7 = 8;
  public static final int INDEX_36_2 = 36;
  public static final int INDEX_6_9 = 6;
  public static final int INDEX_5_8 = 5;
  public static final int INDEX_4_12 = 4;
  public static final int INDEX_56_1 = 56;
  public static final int INDEX_9_8 = 9;
  public static final int INDEX_37_2 = 37;
  public static final int INDEX_7_9 = 7;
  public static final int INDEX_6_10 = 6;
  public static final int INDEX_5_9 = 5;
  /**
   * Needs a set of at least 60 entries. Shortening a long set below that length turns a read at
   * this position into an ArrayIndexOutOfBoundsException at run time rather than a compile error.
   */
  public static final int INDEX_59_1 = 59;
  public static final int INDEX_10_7 = 10;
  public static final int INDEX_39_2 = 39;
  public static final int INDEX_8_8 = 8;
  public static final int INDEX_7_10 = 7;
  public static final int INDEX_6_11 = 6;
  public static final int INDEX_60_1 = 60;
  public static final int INDEX_11_6 = 11;
  public static final int INDEX_40_2 = 40;
  public static final int INDEX_0_20 = 0;
  public static final int INDEX_9_9 = 9;
  public static final int INDEX_8_9 = 8;
  public static final int INDEX_7_11 = 7;
  public static final int INDEX_61_1 = 61;
  public static final int INDEX_12_6 = 12;
  public static final int INDEX_41_2 = 41;
  public static final int INDEX_1_19 = 1;
  public static final int INDEX_9_10 = 9;
  public static final int INDEX_8_10 = 8;
  public static final int INDEX_62_1 = 62;
  public static final int INDEX_13_4 = 13;
  public static final int INDEX_2_16 = 2;
  public static final int INDEX_10_8 = 10;
  public static final int INDEX_0_21 = 0;
  public static final int INDEX_9_11 = 9;
  public static final int INDEX_63_1 = 63;
  public static final int INDEX_14_5 = 14;
  public static final int INDEX_0_22 = 0;
  public static final int INDEX_3_13 = 3;
  public static final int INDEX_0_23 = 0;
  public static final int INDEX_11_7 = 11;
  public static final int INDEX_1_20 = 1;
  public static final int INDEX_10_9 = 10;
  /**
   * Indexes are plain ints with no bounds check of their own. Whether 64 is valid is decided only
   * when an array is read at that position.
   */
  public static final int INDEX_64_1 = 64;
  public static final int INDEX_0_24 = 0;
  public static final int INDEX_15_5 = 15;
  public static final int INDEX_1_21 = 1;
  public static final int INDEX_1_22 = 1;
  public static final int INDEX_12_7 = 12;
  public static final int INDEX_2_17 = 2;
  public static final int INDEX_11_8 = 11;
  public static final int INDEX_65_1 = 65;
  public static final int INDEX_1_23 = 1;
  public static final int INDEX_16_5 = 16;
  public static final int INDEX_2_18 = 2;
  public static final int INDEX_2_19 = 2;
  public static final int INDEX_13_5 = 13;
  public static final int INDEX_3_14 = 3;
  public static final int INDEX_12_8 = 12;
  /**
   * The largest index value here. ATTR_SET_125 has exactly 67 entries, so 66 is its final position
   * and reads 2130969768. Appending to that set keeps this valid, but inserting before position 66
   * makes it read a different id.
   */
  public static final int INDEX_66_1 = 66;
  public static final int INDEX_2_20 = 2;
  public static final int INDEX_17_4 = 17;
  public static final int INDEX_3_15 = 3;
  public static final int INDEX_0_25 = 0;
  public static final int INDEX_0_26 = 0;
  public static final int INDEX_4_13 = 4;
  public static final int INDEX_13_6 = 13;
  public static final int INDEX_3_16 = 3;
  public static final int INDEX_18_4 = 18;
  public static final int INDEX_4_14 = 4;
  public static final int INDEX_1_24 = 1;
  public static final int INDEX_1_25 = 1;
  public static final int INDEX_5_10 = 5;
  public static final int INDEX_14_6 = 14;
  public static final int INDEX_0_27 = 0;
  public static final int INDEX_4_15 = 4;
  public static final int INDEX_19_5 = 19;
  public static final int INDEX_5_11 = 5;
  public static final int INDEX_2_21 = 2;
  public static final int INDEX_0_28 = 0;
  public static final int INDEX_6_12 = 6;
  public static final int INDEX_15_6 = 15;
  public static final int INDEX_1_26 = 1;
  public static final int INDEX_5_12 = 5;
  public static final int INDEX_20_5 = 20;
  public static final int INDEX_6_13 = 6;
  public static final int INDEX_0_29 = 0;
  public static final int INDEX_1_27 = 1;
  public static final int INDEX_7_12 = 7;
  public static final int INDEX_16_6 = 16;
  public static final int INDEX_2_22 = 2;
  public static final int INDEX_6_14 = 6;
  public static final int INDEX_1_28 = 1;
  public static final int INDEX_0_30 = 0;
  public static final int INDEX_8_11 = 8;
  public static final int INDEX_17_5 = 17;
  public static final int INDEX_7_13 = 7;
  public static final int INDEX_2_23 = 2;
  public static final int INDEX_1_29 = 1;
  public static final int INDEX_0_31 = 0;
  public static final int INDEX_9_12 = 9;
  public static final int INDEX_18_5 = 18;
  public static final int INDEX_0_32 = 0;
  public static final int INDEX_3_17 = 3;
  public static final int INDEX_2_24 = 2;
  public static final int INDEX_1_30 = 1;
  public static final int INDEX_10_10 = 10;
  public static final int INDEX_19_6 = 19;
  public static final int INDEX_0_33 = 0;
  public static final int INDEX_1_31 = 1;
  public static final int INDEX_4_16 = 4;
  public static final int INDEX_3_18 = 3;
  public static final int INDEX_11_9 = 11;
  public static final int INDEX_20_6 = 20;
  public static final int INDEX_0_34 = 0;
  public static final int INDEX_1_32 = 1;
  public static final int INDEX_5_13 = 5;
  public static final int INDEX_4_17 = 4;
  public static final int INDEX_0_35 = 0;
  public static final int INDEX_0_36 = 0;
  public static final int INDEX_12_9 = 12;
  public static final int INDEX_21_4 = 21;
  public static final int INDEX_1_33 = 1;
  public static final int INDEX_2_25 = 2;
  public static final int INDEX_0_37 = 0;
  public static final int INDEX_6_15 = 6;
  public static final int INDEX_5_14 = 5;
  public static final int INDEX_1_34 = 1;
  public static final int INDEX_13_7 = 13;
  public static final int INDEX_22_4 = 22;
  public static final int INDEX_2_26 = 2;
  public static final int INDEX_3_19 = 3;
  public static final int INDEX_1_35 = 1;
  public static final int INDEX_7_14 = 7;
  public static final int INDEX_6_16 = 6;
  public static final int INDEX_2_27 = 2;
  public static final int INDEX_14_7 = 14;
  public static final int INDEX_23_3 = 23;
  public static final int INDEX_4_18 = 4;
  public static final int INDEX_2_28 = 2;
  public static final int INDEX_8_12 = 8;
  public static final int INDEX_7_15 = 7;
  public static final int INDEX_15_7 = 15;
  public static final int INDEX_24_3 = 24;
  public static final int INDEX_5_15 = 5;
  public static final int INDEX_9_13 = 9;
  public static final int INDEX_8_13 = 8;
  public static final int INDEX_0_38 = 0;
  public static final int INDEX_16_7 = 16;
  /**
   * Same value as INDEX_25_1 and INDEX_25_2. Against ATTR_SET_1 it reads 2130969758, the 26th
   * entry.
   */
  public static final int INDEX_25_3 = 25;

  /**
   * final fixes only the field's reference. Elements can still be assigned, and such a write would
   * be seen by every reader of this field, so the contents are treated as fixed data. The entries
   * ascend. Inserting one shifts every later position by one, so an index meant for an entry after
   * the insertion point would then read its neighbour. For example, adding a value between
   * 2130968681 and 2130968896 would make position 3 read the new value.
   */
  public static final int[] ATTR_SET_1 = {2130968673, 2130968680, 2130968681, 2130968896, 2130968897, 2130968898, 2130968899, 2130968900,
      2130968901, 2130968940, 2130968972, 2130968975, 2130969011, 2130969130, 2130969137, 2130969145,
      2130969146, 2130969150, 2130969170, 2130969194, 2130969331, 2130969496, 2130969557, 2130969574,
      2130969575, 2130969758, 2130969762, 2130969927, 2130969940};
  /**
   * With one entry, only position 0 is in bounds. The same id is position 0 of ATTR_SET_40,
   * ATTR_SET_65 and ATTR_SET_96, so INDEX_0 constants give the same value for all four.
   */
  public static final int[] ATTR_SET_2 = {16842931};
  /**
   * The single id here is position 0 of ATTR_SET_25 but position 11 of ATTR_SET_35. The position
   * of an id depends on which set it is looked up in.
   */
  public static final int[] ATTR_SET_3 = {16843071};
  /**
   * Length 0, not null. Loops over it run zero times and a length check sees 0, but any indexed
   * read throws ArrayIndexOutOfBoundsException.
   */
  public static final int[] ATTR_SET_4 = new int[0];
  /**
   * Positions 0 and 1 hold the same ids as in ATTR_SET_1, so INDEX_0 and INDEX_1 constants agree
   * across the two sets. They part at position 2, which holds 2130968820 here and 2130968681 in
   * ATTR_SET_1.
   */
  public static final int[] ATTR_SET_5 = {2130968673, 2130968680, 2130968820, 2130969130, 2130969762, 2130969940};
  /**
   * A two-entry set, so only positions 0 and 1 are valid, and INDEX_1 constants select 2130969176.
   */
  public static final int[] ATTR_SET_6 = {2130969040, 2130969176};
  public static final int[] ATTR_SET_7 = {16842994, 2130968737, 2130968738, 2130969320, 2130969321, 2130969491, 2130969696, 2130969711};
  /**
   * ATTR_SET_116 lists the same six ids in the same order, but each initializer creates its own
   * array. == between the two fields is false while java.util.Arrays.equals is true, and a write
   * into one would not show in the other.
   */
  public static final int[] ATTR_SET_8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
  /**
   * 16843161 sits at position 1 here, but at position 0 in ATTR_SET_10 and ATTR_SET_117. An index
   * chosen for one of these sets does not carry over to the others.
   */
  public static final int[] ATTR_SET_9 = {16842960, 16843161};
  /**
   * Starts with the id that is the second entry of ATTR_SET_9. Its other three entries are larger
   * and keep the ascending order.
   */
  public static final int[] ATTR_SET_10 = {16843161, 16843849, 16843850, 16843851};
  /**
   * Position 3 holds 2130969011, the same id found at position 12 of ATTR_SET_1 and position 1 of
   * ATTR_SET_44.
   */
  public static final int[] ATTR_SET_11 = {16842964, 16843919, 16844096, 2130969011, 2130969041, 2130969309, 2130969310, 2130969746};
  public static final int[] ATTR_SET_12 = {2130969740, 2130969741, 2130969743, 2130969744};
  public static final int[] ATTR_SET_13 = {2130969304, 2130969305, 2130969306};
  public static final int[] ATTR_SET_14 = {16843033, 2130969730, 2130969925, 2130969926};
  public static final int[] ATTR_SET_15 = {16843074, 2130969919, 2130969920, 2130969921};
  public static final int[] ATTR_SET_16 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
  /**
   * Opens with 16842804, as do ATTR_SET_16, ATTR_SET_26, ATTR_SET_81, ATTR_SET_126 and
   * ATTR_SET_128. An INDEX_0 constant therefore yields that id for each of them.
   */
  public static final int[] ATTR_SET_17 = {16842804, 2130968666, 2130968667, 2130968668, 2130968669, 2130968670, 2130968990, 2130968991,
      2130968992, 2130968993, 2130968995, 2130968996, 2130968997, 2130968998, 2130969015, 2130969070,
      2130969104, 2130969113, 2130969223, 2130969312, 2130969840, 2130969895};
  /**
   * One of the long sets. The two smaller ids come first, then the larger ones in ascending order.
   * Positions into it past the first few are easy to shift by accident, so new ids are best added
   * at the point their value belongs and index constants recounted past that point.
   */
  public static final int[] ATTR_SET_18 = {16842839, 16842926, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599,
      2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968608,
      2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968614, 2130968615, 2130968616,
      2130968617, 2130968618, 2130968619, 2130968620, 2130968621, 2130968622, 2130968623, 2130968624,
      2130968625, 2130968626, 2130968630, 2130968637, 2130968638, 2130968639, 2130968640, 2130968665,
      2130968711, 2130968730, 2130968731, 2130968732, 2130968733, 2130968734, 2130968740, 2130968741,
      2130968768, 2130968778, 2130968833, 2130968834, 2130968835, 2130968838, 2130968839, 2130968840,
      2130968841, 2130968858, 2130968860, 2130968871, 2130968911, 2130968962, 2130968967, 2130968968,
      2130968980, 2130968985, 2130969002, 2130969003, 2130969007, 2130969008, 2130969010, 2130969145,
      2130969164, 2130969315, 2130969316, 2130969317, 2130969319, 2130969322, 2130969323, 2130969324,
      2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969526, 2130969527,
      2130969528, 2130969556, 2130969558, 2130969582, 2130969584, 2130969585, 2130969586, 2130969642,
      2130969645, 2130969650, 2130969651, 2130969722, 2130969723, 2130969803, 2130969863, 2130969865,
      2130969866, 2130969867, 2130969869, 2130969870, 2130969871, 2130969872, 2130969883, 2130969884,
      2130969942, 2130969943, 2130969945, 2130969946, 2130969992, 2130970027, 2130970028, 2130970029,
      2130970030, 2130970031, 2130970032, 2130970033, 2130970034, 2130970035, 2130970036};
  public static final int[] ATTR_SET_19 = {2130968674, 2130968684, 2130968685, 2130968687, 2130968688, 2130968689, 2130969147, 2130969148,
      2130969397, 2130969504, 2130969990, 2130969991};
  public static final int[] ATTR_SET_20 = {16843065, 2130969135, 2130969171, 2130969412, 2130969685, 2130969687, 2130969955, 2130969958,
      2130969960};
  public static final int[] ATTR_SET_21 = {2130968682, 2130969011, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969138,
      2130969495, 2130969519, 2130969521, 2130969522};
  public static final int[] ATTR_SET_22 = {16843072, 2130969188};
  /**
   * The ids 2130969519, 2130969521 and 2130969522 appear here at positions 16 to 18, but at
   * positions 3 to 5 in ATTR_SET_57. The same ids need different indexes in the two sets.
   */
  public static final int[] ATTR_SET_23 = {16843039, 16843040, 16843840, 2130968682, 2130968698, 2130968699, 2130968700, 2130968701,
      2130968702, 2130968704, 2130968705, 2130968706, 2130969123, 2130969354, 2130969355, 2130969356,
      2130969519, 2130969521, 2130969522, 2130969525, 2130969658, 2130969661};
  public static final int[] ATTR_SET_24 = {2130968646};
  /**
   * Begins with the single id of ATTR_SET_3 followed by the single-entry ATTR_SET_22 value at
   * position 1 (16843072). Reading either set at position 0 gives the same first id.
   */
  public static final int[] ATTR_SET_25 = {16843071, 16843072, 2130968744, 2130968745, 2130968746, 2130968748, 2130968749, 2130968750,
      2130968902, 2130968903, 2130968905, 2130968906, 2130968908};
  public static final int[] ATTR_SET_26 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968771, 2130968772,
      2130968776, 2130968777, 2130968779, 2130968780, 2130968781, 2130968783, 2130968784, 2130968785,
      2130968786, 2130968787, 2130968788, 2130968789, 2130968794, 2130968795, 2130968796, 2130968798,
      2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818, 2130968819, 2130969028,
      2130969136, 2130969151, 2130969156, 2130969599, 2130969658, 2130969661, 2130969692, 2130969885,
      2130969900};
  /**
   * Shares 2130969652 and 2130969714 with ATTR_SET_72. They are at positions 4 and 6 here and at
   * positions 1 and 2 there.
   */
  public static final int[] ATTR_SET_27 = {2130968770, 2130968790, 2130968791, 2130968792, 2130969652, 2130969712, 2130969714};
  public static final int[] ATTR_SET_28 = {2130969172, 2130969174, 2130969175};
  public static final int[] ATTR_SET_29 = {2130968809, 2130968812};
  public static final int[] ATTR_SET_30 = {2130968810, 2130969385, 2130969653};
  public static final int[] ATTR_SET_31 = {2130968824, 2130968825, 2130968826, 2130968909, 2130969043, 2130969044, 2130969045, 2130969046,
      2130969047, 2130969048, 2130969049, 2130969050, 2130969057, 2130969115, 2130969401, 2130969613,
      2130969615, 2130969747, 2130969927, 2130969929, 2130969930, 2130969937, 2130969941};
  public static final int[] ATTR_SET_32 = {2130969234, 2130969235};
  public static final int[] ATTR_SET_33 = {16843173, 16843551, 16844359, 2130968647, 2130969219};
  public static final int[] ATTR_SET_34 = {16843015, 2130968735, 2130968742, 2130968743};
  /**
   * Close to ATTR_SET_38 but not equal. Both run identically up to position 12. ATTR_SET_38 then
   * inserts 16843189 and 16843190, so 16843551 is at position 13 here and at 15 there, and every
   * later shared id is offset by two.
   */
  public static final int[] ATTR_SET_35 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
      16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
      16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968651, 2130968652,
      2130968693, 2130968694, 2130968695, 2130968763, 2130968891, 2130968892, 2130968989, 2130969084,
      2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092,
      2130969093, 2130969094, 2130969095, 2130969096, 2130969098, 2130969099, 2130969100, 2130969101,
      2130969102, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242,
      2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250,
      2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258,
      2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266,
      2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274,
      2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969283,
      2130969284, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294,
      2130969297, 2130969308, 2130969446, 2130969447, 2130969534, 2130969542, 2130969550, 2130969576,
      2130969577, 2130969578, 2130969963, 2130969965, 2130969967, 2130969997};
  /**
   * Differs from ATTR_SET_35 already at position 1, which holds 16842965 here and 16842960 there.
   * No index can be assumed to mean the same id in both.
   */
  public static final int[] ATTR_SET_36 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
      16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
      16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968693, 2130968694, 2130968695,
      2130968763, 2130968802, 2130968803, 2130968804, 2130968805, 2130968806, 2130968888, 2130968891,
      2130968892, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090,
      2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969098, 2130969099,
      2130969100, 2130969101, 2130969102, 2130969227, 2130969236, 2130969237, 2130969238, 2130969239,
      2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247,
      2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255,
      2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263,
      2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271,
      2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279,
      2130969280, 2130969281, 2130969283, 2130969284, 2130969288, 2130969289, 2130969290, 2130969291,
      2130969292, 2130969293, 2130969294, 2130969297, 2130969302, 2130969308};
  public static final int[] ATTR_SET_37 = {2130968894, 2130969546};
  /**
   * The two extra ids at positions 13 and 14 are what separate this set from ATTR_SET_35. Removing
   * them would bring later positions back in line with that set and change what every index past
   * 12 reads here.
   */
  public static final int[] ATTR_SET_38 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
      16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
      16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
      2130968651, 2130968652, 2130968693, 2130968694, 2130968695, 2130968763, 2130968887, 2130968891,
      2130968892, 2130968960, 2130968989, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088,
      2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096,
      2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969236, 2130969237, 2130969238,
      2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246,
      2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969255,
      2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263,
      2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271,
      2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969278, 2130969279, 2130969280,
      2130969281, 2130969283, 2130969284, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292,
      2130969293, 2130969294, 2130969297, 2130969308, 2130969446, 2130969447, 2130969534, 2130969542,
      2130969550, 2130969578, 2130969965, 2130969967};
  public static final int[] ATTR_SET_39 = {2130969218, 2130969745};
  /**
   * Position 0 holds the only id of ATTR_SET_2. Positions 1 to 6 hold larger ids in ascending
   * order.
   */
  public static final int[] ATTR_SET_40 = {16842931, 2130969231, 2130969232, 2130969233, 2130969282, 2130969295, 2130969296};
  public static final int[] ATTR_SET_41 = {2130968663, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130968941,
      2130968942, 2130968943, 2130969408};
  public static final int[] ATTR_SET_42 = {2130968660, 2130968661, 2130968690, 2130968832, 2130968994, 2130969122, 2130969721, 2130969907};
  /**
   * Single entry, so only position 0 is valid. The same id is at position 1 of ATTR_SET_44 and
   * position 12 of ATTR_SET_1.
   */
  public static final int[] ATTR_SET_43 = {2130969011};
  public static final int[] ATTR_SET_44 = {2130968823, 2130969011, 2130969051, 2130969136, 2130969692, 2130969707};
  /**
   * Two consecutive ids. ATTR_SET_47 is its first entry alone, so position 0 reads the same in
   * both while position 1 exists only here.
   */
  public static final int[] ATTR_SET_45 = {2130968696, 2130968697};
  public static final int[] ATTR_SET_46 = {16842766, 2130968682, 2130968683, 2130968710, 2130969011, 2130969028, 2130969063, 2130969064,
      2130969136, 2130969149, 2130969399, 2130969573, 2130969599, 2130969658, 2130969661, 2130969692,
      2130969982};
  /**
   * A one-entry array holding the first id of ATTR_SET_45. It is a separate array object, so
   * identity tests against that set fail.
   */
  public static final int[] ATTR_SET_47 = {2130968696};
  public static final int[] ATTR_SET_48 = {2130969205, 2130969313};
  public static final int[] ATTR_SET_49 = {2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111};
  public static final int[] ATTR_SET_50 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969103, 2130969112, 2130969113, 2130969114,
      2130969977};
  public static final int[] ATTR_SET_51 = {16843017, 16843264, 2130969116};
  /**
   * Holds 16842961 at position 2, while ATTR_SET_53, which drops the middle id, holds it at
   * position 1. Only position 0 reads the same in both.
   */
  public static final int[] ATTR_SET_52 = {16842755, 16842960, 16842961};
  /**
   * Two entries, so INDEX_2 constants are out of bounds here even though they are valid for
   * ATTR_SET_52.
   */
  public static final int[] ATTR_SET_53 = {16842755, 16842961};
  public static final int[] ATTR_SET_54 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
      16844049, 16844050, 16844051};
  public static final int[] ATTR_SET_55 = {16843173, 16844052};
  public static final int[] ATTR_SET_56 = {2130968649, 2130968707, 2130968728, 2130968910, 2130968931, 2130969165, 2130969166, 2130969167,
      2130969168, 2130969517, 2130969601, 2130969602, 2130969603, 2130969999};
  public static final int[] ATTR_SET_57 = {2130969354, 2130969355, 2130969356, 2130969519, 2130969521, 2130969522, 2130969525};
  /**
   * Starts with ten consecutive ids from 16843551 to 16843560. ATTR_SET_59 and ATTR_SET_61 skip
   * 16843552 and 16843553, so position 1 reads 16843552 here but 16843554 in those two sets.
   */
  public static final int[] ATTR_SET_58 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
      16843560, 16843770, 16843840, 2130968933, 2130969118, 2130969446, 2130969448, 2130969963, 2130969965,
      2130969967};
  /**
   * Positions 0 to 15 match ATTR_SET_61. At position 16 this set holds 2130970001 while
   * ATTR_SET_61 holds 2130970000, and from there the two are offset by one, so index 16 and above
   * must not be shared between them.
   */
  public static final int[] ATTR_SET_59 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
      16843840, 2130968933, 2130969118, 2130969446, 2130969448, 2130969965, 2130969967, 2130970001,
      2130970002, 2130970003, 2130970004, 2130970005};
  public static final int[] ATTR_SET_60 = {2130968933, 2130968989, 2130969118, 2130969216, 2130969448, 2130969534, 2130969536, 2130969537,
      2130969538, 2130969539, 2130969715, 2130969965};
  /**
   * Ends one id earlier than ATTR_SET_59 in value. Its last entry is 2130970004, whereas
   * ATTR_SET_59 ends at 2130970005.
   */
  public static final int[] ATTR_SET_61 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
      16843840, 2130968933, 2130969118, 2130969446, 2130969448, 2130969965, 2130969967, 2130970000,
      2130970001, 2130970002, 2130970003, 2130970004};
  public static final int[] ATTR_SET_62 = {2130969118, 2130969448, 2130969449, 2130969450, 2130969506, 2130969508, 2130969509, 2130969969,
      2130969970, 2130969971, 2130969994, 2130969995, 2130969996};
  /**
   * Shares a long run of ids with ATTR_SET_35 and ATTR_SET_36, but its positions differ from both
   * because it lacks several of their leading entries. It opens with 16842948 followed directly by
   * 16842996.
   */
  public static final int[] ATTR_SET_63 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
      2130968693, 2130968694, 2130968695, 2130968763, 2130968891, 2130968892, 2130969236, 2130969237,
      2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245,
      2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253,
      2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261,
      2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269,
      2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278,
      2130969279, 2130969280, 2130969281, 2130969283, 2130969284, 2130969288, 2130969289, 2130969290,
      2130969291, 2130969292, 2130969293, 2130969294, 2130969297, 2130969308, 2130969398, 2130969403,
      2130969411, 2130969415};
  /**
   * 16842948 is at position 1 here, not at position 0 as in ATTR_SET_134, because 16842927
   * precedes it.
   */
  public static final int[] ATTR_SET_64 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968975, 2130968983, 2130969405, 2130969691};
  public static final int[] ATTR_SET_65 = {16842931, 16842996, 16842997, 16843137};
  public static final int[] ATTR_SET_66 = {2130969169, 2130969173};
  public static final int[] ATTR_SET_67 = {16843436, 16843437};
  public static final int[] ATTR_SET_68 = {2130968675, 2130968676, 2130968677, 2130968678};
  public static final int[] ATTR_SET_69 = {2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362};
  public static final int[] ATTR_SET_70 = {16843296, 2130969709, 2130969710};
  public static final int[] ATTR_SET_71 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968682, 2130968683, 2130968919,
      2130969011, 2130969150, 2130969152, 2130969153, 2130969154, 2130969157, 2130969158, 2130969599,
      2130969658, 2130969661, 2130969748, 2130969749};
  /**
   * A shorter relative of ATTR_SET_27. Position 0 holds 2130968769, and the two shared ids follow
   * at positions 1 and 2.
   */
  public static final int[] ATTR_SET_72 = {2130968769, 2130969652, 2130969714};
  public static final int[] ATTR_SET_73 = {16843277, 2130968946, 2130968947, 2130968948, 2130968949, 2130969502, 2130969583, 2130970037,
      2130970038, 2130970039};
  public static final int[] ATTR_SET_74 = {16843191, 16843192, 16843193, 16843194, 2130969186, 2130969198, 2130969199, 2130969206,
      2130969207, 2130969211};
  public static final int[] ATTR_SET_75 = {16843237, 2130968747, 2130968771, 2130968773, 2130968774, 2130968775, 2130968776, 2130969599,
      2130969658, 2130969661, 2130969742, 2130969748, 2130969749};
  /**
   * 2130969983 is at position 2 here, at position 1 in ATTR_SET_78 and at position 0 in
   * ATTR_SET_120. The index needed for that id shifts as each preceding entry is dropped.
   */
  public static final int[] ATTR_SET_76 = {2130968742, 2130968762, 2130969983};
  public static final int[] ATTR_SET_77 = {2130968976, 2130968981, 2130968982, 2130968984, 2130969224};
  /**
   * Same as ATTR_SET_76 with the middle id removed, so position 1 reads 2130969983 here but
   * 2130968762 there.
   */
  public static final int[] ATTR_SET_78 = {2130968742, 2130969983};
  /**
   * This pair also sits inside larger sets, for example at positions 7 and 8 of ATTR_SET_110.
   * Reads there need those higher indexes, not 0 and 1.
   */
  public static final int[] ATTR_SET_79 = {2130969658, 2130969661};
  /**
   * Differs from ATTR_SET_81 only at position 0. Positions 1 and 2 hold 16844159 and 2130969312 in
   * both sets.
   */
  public static final int[] ATTR_SET_80 = {16843958, 16844159, 2130969312};
  public static final int[] ATTR_SET_81 = {16842804, 16844159, 2130969312};
  public static final int[] ATTR_SET_82 = {2130968811, 2130969217};
  public static final int[] ATTR_SET_83 = {2130969332, 2130969334, 2130969495, 2130969759, 2130969928};
  /**
   * 16842766 is at position 0 here but at position 1 in ATTR_SET_85, which has 16842754 in front
   * of it. The two sets also differ after 16843156, so their later positions do not line up.
   */
  public static final int[] ATTR_SET_84 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
  public static final int[] ATTR_SET_85 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
      16843235, 16843236, 16843237, 16843375, 2130968607, 2130968627, 2130968629, 2130968648, 2130968895,
      2130969157, 2130969158, 2130969505, 2130969686, 2130969948};
  public static final int[] ATTR_SET_86 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969572, 2130969751};
  public static final int[] ATTR_SET_87 = {2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422};
  public static final int[] ATTR_SET_88 = {2130968651, 2130968652, 2130968989, 2130969445, 2130969447, 2130969534, 2130969576, 2130969577,
      2130969578, 2130969965};
  public static final int[] ATTR_SET_89 = {2130969507, 2130969510};
  public static final int[] ATTR_SET_90 = {2130968657, 2130968932, 2130969227, 2130969423, 2130969446, 2130969693};
  public static final int[] ATTR_SET_91 = {2130968950, 2130969228};
  public static final int[] ATTR_SET_92 = {2130969837, 2130969838, 2130969839};
  public static final int[] ATTR_SET_93 = {16843093, 16843097, 16843173, 2130969353, 2130969658};
  public static final int[] ATTR_SET_94 = {2130968682, 2130969011, 2130969184, 2130969185, 2130969190, 2130969191, 2130969195, 2130969196,
      2130969197, 2130969209, 2130969210, 2130969211, 2130969222, 2130969406};
  public static final int[] ATTR_SET_95 = {2130969129, 2130969193, 2130969407, 2130969519, 2130969525};
  public static final int[] ATTR_SET_96 = {16842931, 16842964, 16842973, 16843039, 2130968713, 2130968981, 2130968982, 2130969000,
      2130969011, 2130969129, 2130969185, 2130969187, 2130969189, 2130969190, 2130969191, 2130969192,
      2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204,
      2130969208, 2130969211, 2130969212, 2130969406, 2130969658, 2130969661, 2130969753, 2130969754,
      2130969755, 2130969756, 2130969949};
  public static final int[] ATTR_SET_97 = {2130968808, 2130969835};
  public static final int[] ATTR_SET_98 = {2130968664, 2130968986, 2130968987, 2130968988, 2130969311, 2130969394, 2130969402, 2130969451,
      2130969500, 2130969512, 2130969600, 2130969725, 2130969726, 2130969727, 2130969728, 2130969729,
      2130969950, 2130969951, 2130969952};
  public static final int[] ATTR_SET_99 = {16843126, 16843465, 2130969516};
  /**
   * Single-entry sets such as this one, ATTR_SET_102, ATTR_SET_106 and ATTR_SET_107 accept only
   * index 0.
   */
  public static final int[] ATTR_SET_100 = {2130969739};
  public static final int[] ATTR_SET_101 = {16842972, 16843551, 2130969270, 2130969446, 2130969997};
  public static final int[] ATTR_SET_102 = {2130969385};
  public static final int[] ATTR_SET_103 = {2130969413, 2130969989};
  public static final int[] ATTR_SET_104 = {2130969518, 2130969524};
  public static final int[] ATTR_SET_105 = {16842948, 16842987, 16842993, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069,
      2130969229, 2130969598, 2130969720, 2130969731};
  public static final int[] ATTR_SET_106 = {2130969178};
  public static final int[] ATTR_SET_107 = {2130968703};
  public static final int[] ATTR_SET_108 = {16842970, 16843039, 16843296, 16843364, 2130968813, 2130968886, 2130968952, 2130969124,
      2130969159, 2130969226, 2130969579, 2130969580, 2130969640, 2130969641, 2130969757, 2130969769,
      2130969998};
  public static final int[] ATTR_SET_109 = {2130968914, 2130968915, 2130968916, 2130968917, 2130968918, 2130968920, 2130968921, 2130968922,
      2130968923, 2130968924};
  public static final int[] ATTR_SET_110 = {2130968902, 2130968903, 2130968904, 2130968905, 2130968906, 2130968907, 2130968908, 2130969658,
      2130969661, 2130969748, 2130969749};
  public static final int[] ATTR_SET_111 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969126, 2130969127, 2130969220, 2130969221,
      2130969908, 2130969909, 2130969910, 2130969911, 2130969912, 2130969916, 2130969917, 2130969918,
      2130969922, 2130969955, 2130969956, 2130969957, 2130969959};
  public static final int[] ATTR_SET_112 = {2130969717, 2130969718, 2130969719};
  public static final int[] ATTR_SET_113 = {16843039, 2130968628, 2130968653, 2130968679, 2130968682, 2130968683, 2130969011, 2130969395};
  public static final int[] ATTR_SET_114 = {16842930, 16843126, 16843131, 16843362, 2130969557};
  public static final int[] ATTR_SET_115 = {16842960, 2130968893};
  /**
   * Equal in content to ATTR_SET_8 but a distinct array, as described there. Editing one set does
   * not change the other.
   */
  public static final int[] ATTR_SET_116 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
  /**
   * Its only id is at position 1 of ATTR_SET_9 and position 0 of ATTR_SET_10.
   */
  public static final int[] ATTR_SET_117 = {16843161};
  public static final int[] ATTR_SET_118 = {2130968953};
  public static final int[] ATTR_SET_119 = {16843044, 16843045, 16843074, 2130969695, 2130969724, 2130969799, 2130969800, 2130969804,
      2130969913, 2130969914, 2130969915, 2130969954, 2130969961, 2130969962};
  /**
   * The third of the sets holding 2130969983, here at position 0 because it is the only entry.
   */
  public static final int[] ATTR_SET_120 = {2130969983};
  public static final int[] ATTR_SET_121 = {16842754, 16842994, 16843087};
  public static final int[] ATTR_SET_122 = {2130969807, 2130969808, 2130969809, 2130969810, 2130969811, 2130969812, 2130969813, 2130969814,
      2130969815, 2130969816, 2130969817, 2130969818, 2130969819, 2130969820, 2130969821, 2130969822,
      2130969823, 2130969824, 2130969825, 2130969826, 2130969827, 2130969828, 2130969830, 2130969832,
      2130969833, 2130969834};
  public static final int[] ATTR_SET_123 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
      16843108, 16843692, 16844165, 2130969104, 2130969113, 2130969840, 2130969895};
  public static final int[] ATTR_SET_124 = {2130969890};
  /**
   * Has exactly 67 entries, positions 0 to 66. INDEX_66_1 reads its final id, 2130969768, and no
   * index constant reaches past it.
   */
  public static final int[] ATTR_SET_125 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968717, 2130968718,
      2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726,
      2130968727, 2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130969020,
      2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969032, 2130969033, 2130969034,
      2130969035, 2130969036, 2130969037, 2130969038, 2130969042, 2130969131, 2130969132, 2130969133,
      2130969134, 2130969141, 2130969142, 2130969143, 2130969144, 2130969529, 2130969530, 2130969531,
      2130969532, 2130969533, 2130969543, 2130969544, 2130969545, 2130969569, 2130969570, 2130969571,
      2130969658, 2130969661, 2130969734, 2130969735, 2130969736, 2130969737, 2130969738, 2130969766,
      2130969767, 2130969768};
  /**
   * Starts with 16842804, the same first id as ATTR_SET_17 and ATTR_SET_128, followed by two
   * larger ids.
   */
  public static final int[] ATTR_SET_126 = {16842804, 2130969026, 2130969027};
  public static final int[] ATTR_SET_127 = {16842927, 16843072, 2130968736, 2130968821, 2130968822, 2130968896, 2130968897, 2130968898,
      2130968899, 2130968900, 2130968901, 2130969331, 2130969333, 2130969396, 2130969406, 2130969493,
      2130969494, 2130969557, 2130969758, 2130969760, 2130969761, 2130969927, 2130969931, 2130969932,
      2130969933, 2130969934, 2130969935, 2130969936, 2130969938, 2130969939};
  public static final int[] ATTR_SET_128 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968682};
  /**
   * Each position k from 0 to 10 here holds the id found at position k + 1 of ATTR_SET_58, so an
   * index taken from one of these two sets is off by one in the other.
   */
  public static final int[] ATTR_SET_129 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
      16843770, 16843840, 2130969963};
  /**
   * Position 0 holds 16842960, the same first id as ATTR_SET_115 and ATTR_SET_135. The following
   * ids differ between the three sets.
   */
  public static final int[] ATTR_SET_130 = {16842960, 2130968671, 2130968889, 2130968890, 2130969005, 2130969228, 2130969443, 2130969534,
      2130969732, 2130969964, 2130969966};
  public static final int[] ATTR_SET_131 = {2130968893, 2130969592, 2130969593, 2130969594, 2130969595};
  public static final int[] ATTR_SET_132 = {16842752, 16842970, 2130969520, 2130969523, 2130969905};
  public static final int[] ATTR_SET_133 = {16842964, 2130968682, 2130968683};
  /**
   * The single id here is position 0 of ATTR_SET_35, ATTR_SET_36, ATTR_SET_38, ATTR_SET_63 and
   * ATTR_SET_105, and position 1 of ATTR_SET_64.
   */
  public static final int[] ATTR_SET_134 = {16842948};
  /**
   * The last set. 16842994 is at position 1 here, position 0 of ATTR_SET_7 and position 1 of
   * ATTR_SET_121, so reading it takes INDEX_1 here and there but INDEX_0 against ATTR_SET_7.
   */
  public static final int[] ATTR_SET_135 = {16842960, 16842994, 16842995};
}
