/*
 * Publishes a fixed set of int arrays through 211 public static final fields of a class that
 * declares no methods, so other code reads the values straight from the fields. The JVM runs the
 * single static block when the class is first initialised, and that block builds every array and
 * assigns each field exactly once. After the block finishes, nothing in this class writes to the
 * fields or to their elements. Some arrays are empty, and several hold identical contents in
 * separate objects. Many values recur in more than one array at different positions, so an index
 * that is valid for one array means nothing for another.
 */
package app.ids;

// Attribute id arrays of the app's styleable resources.
public final class StyleableIds {
   /**
    * Like every field below, this is a blank final with no initializer, so Java requires the
    * static block to assign it exactly once on every path. Declaring a new field here without
    * assigning it there, or assigning one twice, is rejected at build time. The final modifier
    * fixes only the reference: the elements stay writable. Any write through one reader would be
    * seen by every other reader, because they all share the one array object.
    */
   public static final int[] resourceIdsA;
   public static final int[] resourceIdsB;
   public static final int[] resourceIdsC;
   /**
    * Ends up as a zero-length array rather than null, so callers can take its length or loop over
    * it without a null check. Reading index 0 from it throws ArrayIndexOutOfBoundsException.
    */
   public static final int[] resourceIdsD;
   public static final int[] resourceIdsE;
   public static final int[] resourceIdsF;
   public static final int[] resourceIdsG;
   public static final int[] resourceIdsH;
   public static final int[] resourceIdsI;
   public static final int[] resourceIdsJ;
   public static final int[] resourceIdsK;
   public static final int[] resourceIdsL;
   public static final int[] resourceIdsM;
   public static final int[] resourceIdsN;
   public static final int[] resourceIdsO;
   /**
    * Also assigned a zero-length array, and a distinct object from resourceIdsD. The two compare
    * equal with Arrays.equals but not with ==.
    */
   public static final int[] resourceIdsP;
   public static final int[] resourceIdsQ;
   public static final int[] resourceIdsR;
   public static final int[] resourceIdsS;
   public static final int[] resourceIdsT;
   /**
    * Receives the longest array in the class: 127 values, indexed 0 to 126.
    */
   public static final int[] resourceIdsU;
   public static final int[] resourceIdsV;
   public static final int[] resourceIdsW;
   public static final int[] resourceIdsX;
   public static final int[] resourceIdsY;
   public static final int[] resourceIdsZ;
   public static final int[] resourceIdsUpperA;
   public static final int[] resourceIdsUpperB;
   public static final int[] resourceIdsUpperC;
   public static final int[] resourceIdsUpperD;
   public static final int[] resourceIdsUpperE;
   public static final int[] resourceIdsUpperF;
   public static final int[] resourceIdsUpperG;
   public static final int[] resourceIdsUpperH;
   public static final int[] resourceIdsUpperI;
   public static final int[] resourceIdsUpperJ;
   public static final int[] resourceIdsUpperK;
   public static final int[] resourceIdsUpperL;
   public static final int[] resourceIdsUpperM;
   public static final int[] resourceIdsUpperN;
   public static final int[] resourceIdsUpperO;
   public static final int[] resourceIdsUpperP;
   public static final int[] resourceIdsUpperQ;
   public static final int[] resourceIdsUpperR;
   public static final int[] resourceIdsUpperS;
   public static final int[] resourceIdsUpperT;
   public static final int[] resourceIdsUpperU;
   public static final int[] resourceIdsUpperV;
   public static final int[] resourceIdsUpperW;
   public static final int[] resourceIdsUpperX;
   public static final int[] resourceIdsUpperY;
   public static final int[] resourceIdsUpperZ;
   public static final int[] resourceIdsA0;
   public static final int[] resourceIdsB0;
   public static final int[] resourceIdsC0;
   public static final int[] resourceIdsD0;
   public static final int[] resourceIdsE0;
   public static final int[] resourceIdsF0;
   public static final int[] resourceIdsG0;
   public static final int[] resourceIdsH0;
   public static final int[] resourceIdsI0;
   public static final int[] resourceIdsJ0;
   public static final int[] resourceIdsK0;
   public static final int[] resourceIdsL0;
   public static final int[] resourceIdsM0;
   public static final int[] resourceIdsN0;
   public static final int[] resourceIdsO0;
   public static final int[] resourceIdsP0;
   public static final int[] resourceIdsQ0;
   public static final int[] resourceIdsR0;
   public static final int[] resourceIdsS0;
   public static final int[] resourceIdsT0;
   public static final int[] resourceIdsU0;
   public static final int[] resourceIdsV0;
   public static final int[] resourceIdsW0;
   public static final int[] resourceIdsX0;
   public static final int[] resourceIdsY0;
   public static final int[] resourceIdsZ0;
   public static final int[] resourceIdsUpperA0;
   public static final int[] resourceIdsUpperB0;
   public static final int[] resourceIdsUpperC0;
   public static final int[] resourceIdsUpperD0;
   public static final int[] resourceIdsUpperE0;
   public static final int[] resourceIdsUpperF0;
   public static final int[] resourceIdsUpperG0;
   /**
    * This field and the next two are each assigned their own empty array in the static block, so
    * all three have length 0.
    */
   public static final int[] resourceIdsUpperH0;
   public static final int[] resourceIdsUpperI0;
   public static final int[] resourceIdsUpperJ0;
   public static final int[] resourceIdsUpperK0;
   public static final int[] resourceIdsUpperL0;
   public static final int[] resourceIdsUpperM0;
   public static final int[] resourceIdsUpperN0;
   public static final int[] resourceIdsUpperO0;
   public static final int[] resourceIdsUpperP0;
   public static final int[] resourceIdsUpperQ0;
   public static final int[] resourceIdsUpperR0;
   public static final int[] resourceIdsUpperS0;
   public static final int[] resourceIdsUpperT0;
   public static final int[] resourceIdsUpperU0;
   public static final int[] resourceIdsUpperV0;
   public static final int[] resourceIdsUpperW0;
   public static final int[] resourceIdsUpperX0;
   public static final int[] resourceIdsUpperY0;
   public static final int[] resourceIdsUpperZ0;
   /**
    * Unlike the other fields, this one is filled slot by slot into a pre-sized array rather than
    * from an array literal. The result is still an ordinary 10-element array.
    */
   public static final int[] resourceIdsA1;
   public static final int[] resourceIdsB1;
   public static final int[] resourceIdsC1;
   public static final int[] resourceIdsD1;
   public static final int[] resourceIdsE1;
   public static final int[] resourceIdsF1;
   public static final int[] resourceIdsG1;
   public static final int[] resourceIdsH1;
   public static final int[] resourceIdsI1;
   public static final int[] resourceIdsJ1;
   public static final int[] resourceIdsK1;
   public static final int[] resourceIdsL1;
   public static final int[] resourceIdsM1;
   public static final int[] resourceIdsN1;
   public static final int[] resourceIdsO1;
   public static final int[] resourceIdsP1;
   public static final int[] resourceIdsQ1;
   public static final int[] resourceIdsR1;
   public static final int[] resourceIdsS1;
   public static final int[] resourceIdsT1;
   public static final int[] resourceIdsU1;
   public static final int[] resourceIdsV1;
   public static final int[] resourceIdsW1;
   public static final int[] resourceIdsX1;
   public static final int[] resourceIdsY1;
   public static final int[] resourceIdsZ1;
   public static final int[] resourceIdsUpperA1;
   public static final int[] resourceIdsUpperB1;
   public static final int[] resourceIdsUpperC1;
   public static final int[] resourceIdsUpperD1;
   public static final int[] resourceIdsUpperE1;
   public static final int[] resourceIdsUpperF1;
   public static final int[] resourceIdsUpperG1;
   public static final int[] resourceIdsUpperH1;
   public static final int[] resourceIdsUpperI1;
   public static final int[] resourceIdsUpperJ1;
   public static final int[] resourceIdsUpperK1;
   public static final int[] resourceIdsUpperL1;
   public static final int[] resourceIdsUpperM1;
   public static final int[] resourceIdsUpperN1;
   public static final int[] resourceIdsUpperO1;
   public static final int[] resourceIdsUpperP1;
   public static final int[] resourceIdsUpperQ1;
   public static final int[] resourceIdsUpperR1;
   /**
    * This field and the next receive arrays with identical contents, {16842994, 16843049,
    * 16843050, 2130968644}, but as two separate objects. Writing into one does not change the
    * other.
    */
   public static final int[] resourceIdsUpperS1;
   public static final int[] resourceIdsUpperT1;
   public static final int[] resourceIdsUpperU1;
   public static final int[] resourceIdsUpperV1;
   public static final int[] resourceIdsUpperW1;
   public static final int[] resourceIdsUpperX1;
   public static final int[] resourceIdsUpperY1;
   public static final int[] resourceIdsUpperZ1;
   public static final int[] resourceIdsA2;
   public static final int[] resourceIdsB2;
   public static final int[] resourceIdsC2;
   public static final int[] resourceIdsD2;
   public static final int[] resourceIdsE2;
   public static final int[] resourceIdsF2;
   public static final int[] resourceIdsG2;
   public static final int[] resourceIdsH2;
   public static final int[] resourceIdsI2;
   public static final int[] resourceIdsJ2;
   public static final int[] resourceIdsK2;
   public static final int[] resourceIdsL2;
   public static final int[] resourceIdsM2;
   public static final int[] resourceIdsN2;
   public static final int[] resourceIdsO2;
   public static final int[] resourceIdsP2;
   public static final int[] resourceIdsQ2;
   public static final int[] resourceIdsR2;
   public static final int[] resourceIdsS2;
   public static final int[] resourceIdsT2;
   public static final int[] resourceIdsU2;
   public static final int[] resourceIdsV2;
   public static final int[] resourceIdsW2;
   public static final int[] resourceIdsX2;
   public static final int[] resourceIdsY2;
   public static final int[] resourceIdsZ2;
   public static final int[] resourceIdsUpperA2;
   /**
    * Paired with the next field: both get the same ten values in the same order, each in its own
    * array object.
    */
   public static final int[] resourceIdsUpperB2;
   public static final int[] resourceIdsUpperC2;
   public static final int[] resourceIdsUpperD2;
   public static final int[] resourceIdsUpperE2;
   public static final int[] resourceIdsUpperF2;
   public static final int[] resourceIdsUpperG2;
   public static final int[] resourceIdsUpperH2;
   public static final int[] resourceIdsUpperI2;
   public static final int[] resourceIdsUpperJ2;
   public static final int[] resourceIdsUpperK2;
   public static final int[] resourceIdsUpperL2;
   public static final int[] resourceIdsUpperM2;
   public static final int[] resourceIdsUpperN2;
   public static final int[] resourceIdsUpperO2;
   public static final int[] resourceIdsUpperP2;
   public static final int[] resourceIdsUpperQ2;
   public static final int[] resourceIdsUpperR2;
   public static final int[] resourceIdsUpperS2;
   public static final int[] resourceIdsUpperT2;
   public static final int[] resourceIdsUpperU2;
   public static final int[] resourceIdsUpperV2;
   public static final int[] resourceIdsUpperW2;
   public static final int[] resourceIdsUpperX2;
   public static final int[] resourceIdsUpperY2;
   public static final int[] resourceIdsUpperZ2;
   public static final int[] resourceIdsA3;
   public static final int[] resourceIdsB3;
   /**
    * Last field; it receives 19 consecutive values, 2130969621 through 2130969639, so index i
    * holds 2130969621 + i.
    */
   public static final int[] resourceIdsC3;

   static {
      // The local ids holds an array only until its reference is stored in a field. Reassigning
      // ids later points the variable at a new array and leaves every field that already took the
      // old one unchanged. This first literal has 29 entries, indices 0 to 28, in ascending order.
      int[] ids = new int[]{
         2130968673,
         2130968680,
         2130968681,
         2130968896,
         2130968897,
         2130968898,
         2130968899,
         2130968900,
         2130968901,
         2130968940,
         2130968972,
         2130968975,
         2130969011,
         2130969130,
         2130969137,
         2130969145,
         2130969146,
         2130969150,
         2130969170,
         2130969194,
         2130969331,
         2130969496,
         2130969557,
         2130969574,
         2130969575,
         2130969758,
         2130969762,
         2130969927,
         2130969940
      };
      // From here resourceIdsA and ids share one object until ids is reassigned a few steps below.
      // Worked position: 2130969011 sits at index 12 here, but at index 3 in resourceIdsM and
      // index 0 in resourceIdsH0.
      resourceIdsA = ids;
      // A single-element array. The same value also opens resourceIdsB0, resourceIdsUpperP0 and
      // resourceIdsUpperI1, always at index 0.
      resourceIdsB = new int[]{16842931};
      // Holds one value, which reappears as the first element of resourceIdsUpperG and at index 3
      // of resourceIdsUpperI2.
      resourceIdsC = new int[]{16843071};
      // new int[0] builds a fresh empty array each time it runs. Every later int[0] in this block
      // is therefore a separate object with length 0.
      resourceIdsD = new int[0];
      // ids now refers to a new 6-element array, and resourceIdsA keeps the 29-element one built
      // above. Five of these values also occur in resourceIdsA, at different positions. For
      // example, 2130969130 is index 13 there and index 3 here, because 2130968820, absent from A,
      // fills index 2.
      ids = new int[]{2130968673, 2130968680, 2130968820, 2130969130, 2130969762, 2130969940};
      resourceIdsE = ids;
      resourceIdsF = new int[]{2130969040, 2130969176};
      // The smaller value comes first and the larger ones follow in ascending order. The leading
      // 16842755 is also the first element of resourceIdsE0, resourceIdsU0, resourceIdsV0,
      // resourceIdsW0 and resourceIdsZ1.
      resourceIdsG = new int[]{16842755, 2130968593, 2130968944, 2130968945, 2130969836};
      resourceIdsH = new int[]{2130968631, 2130968632, 2130968633};
      resourceIdsI = new int[]{16842994, 2130968737, 2130968738, 2130969320, 2130969321, 2130969491, 2130969696, 2130969711};
      // The same six values, in the same order, are later given to resourceIdsS2 as a separate
      // array. Arrays.equals reports the two as equal, while == does not.
      resourceIdsJ = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
      resourceIdsK = new int[]{16842960, 16843161};
      resourceIdsL = new int[]{16843161, 16843849, 16843850, 16843851};
      // Eight ascending values: three smaller ones at indices 0 to 2, then five larger ones
      // starting with 2130969011 at index 3.
      resourceIdsM = new int[]{16842964, 16843919, 16844096, 2130969011, 2130969041, 2130969309, 2130969310, 2130969746};
      resourceIdsN = new int[]{2130969740, 2130969741, 2130969743, 2130969744};
      resourceIdsO = new int[]{2130969304, 2130969305, 2130969306};
      // A second empty array, separate from the one in resourceIdsD.
      resourceIdsP = new int[0];
      resourceIdsQ = new int[]{16843033, 2130969730, 2130969925, 2130969926};
      resourceIdsR = new int[]{16843074, 2130969919, 2130969920, 2130969921};
      resourceIdsS = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
      // 22 entries in ascending order. The first, 16842804, also opens resourceIdsS,
      // resourceIdsUpperL, resourceIdsJ1, resourceIdsUpperJ2 and resourceIdsUpperM2.
      resourceIdsT = new int[]{
         16842804,
         2130968666,
         2130968667,
         2130968668,
         2130968669,
         2130968670,
         2130968990,
         2130968991,
         2130968992,
         2130968993,
         2130968995,
         2130968996,
         2130968997,
         2130968998,
         2130969015,
         2130969070,
         2130969104,
         2130969113,
         2130969223,
         2130969312,
         2130969840,
         2130969895
      };
      // 127 ascending entries, the longest array here, with two smaller values at indices 0 and 1.
      // The run is not contiguous: 2130968606 is followed directly by 2130968608, and the skipped
      // 2130968607 occurs in resourceIdsN1 instead. The last ten entries, indices 117 to 126, run
      // 2130970027 through 2130970036 without a gap.
      resourceIdsU = new int[]{
         16842839,
         16842926,
         2130968594,
         2130968595,
         2130968596,
         2130968597,
         2130968598,
         2130968599,
         2130968600,
         2130968601,
         2130968602,
         2130968603,
         2130968604,
         2130968605,
         2130968606,
         2130968608,
         2130968609,
         2130968610,
         2130968611,
         2130968612,
         2130968613,
         2130968614,
         2130968615,
         2130968616,
         2130968617,
         2130968618,
         2130968619,
         2130968620,
         2130968621,
         2130968622,
         2130968623,
         2130968624,
         2130968625,
         2130968626,
         2130968630,
         2130968637,
         2130968638,
         2130968639,
         2130968640,
         2130968665,
         2130968711,
         2130968730,
         2130968731,
         2130968732,
         2130968733,
         2130968734,
         2130968740,
         2130968741,
         2130968768,
         2130968778,
         2130968833,
         2130968834,
         2130968835,
         2130968838,
         2130968839,
         2130968840,
         2130968841,
         2130968858,
         2130968860,
         2130968871,
         2130968911,
         2130968962,
         2130968967,
         2130968968,
         2130968980,
         2130968985,
         2130969002,
         2130969003,
         2130969007,
         2130969008,
         2130969010,
         2130969145,
         2130969164,
         2130969315,
         2130969316,
         2130969317,
         2130969319,
         2130969322,
         2130969323,
         2130969324,
         2130969325,
         2130969326,
         2130969327,
         2130969328,
         2130969329,
         2130969330,
         2130969526,
         2130969527,
         2130969528,
         2130969556,
         2130969558,
         2130969582,
         2130969584,
         2130969585,
         2130969586,
         2130969642,
         2130969645,
         2130969650,
         2130969651,
         2130969722,
         2130969723,
         2130969803,
         2130969863,
         2130969865,
         2130969866,
         2130969867,
         2130969869,
         2130969870,
         2130969871,
         2130969872,
         2130969883,
         2130969884,
         2130969942,
         2130969943,
         2130969945,
         2130969946,
         2130969992,
         2130970027,
         2130970028,
         2130970029,
         2130970030,
         2130970031,
         2130970032,
         2130970033,
         2130970034,
         2130970035,
         2130970036
      };
      // One value, 2130969597, which also occurs inside resourceIdsUpperO1 and resourceIdsX2.
      resourceIdsV = new int[]{2130969597};
      // Holds exactly the single values of resourceIdsUpperA0 and resourceIdsUpperB0, in that
      // order. resourceIdsUpperX2 holds the same two with 2130969128 between them, so 2130969606
      // is index 1 here, index 0 in UpperB0 and index 2 in UpperX2.
      resourceIdsW = new int[]{2130968662, 2130969606};
      resourceIdsX = new int[]{16843534, 2130969650};
      // Twelve ascending values with no smaller entry.
      resourceIdsY = new int[]{2130968674, 2130968684, 2130968685, 2130968687, 2130968688, 2130968689, 2130969147, 2130969148, 2130969397, 2130969504, 2130969990, 2130969991};
      resourceIdsZ = new int[]{16843065, 2130969135, 2130969171, 2130969412, 2130969685, 2130969687, 2130969955, 2130969958, 2130969960};
      // Twelve entries. The last three, 2130969519, 2130969521 and 2130969522, also appear
      // consecutively in resourceIdsUpperC and resourceIdsUpperD0.
      resourceIdsUpperA = new int[]{2130968682, 2130969011, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969138, 2130969495, 2130969519, 2130969521, 2130969522};
      resourceIdsUpperB = new int[]{16843072, 2130969188};
      // 22 ascending entries written on one line. Indices 13 to 19 hold, in order, exactly the
      // seven values of resourceIdsUpperD0, so index i there matches index i + 13 here. For
      // example, 2130969525 is index 6 in UpperD0 and index 19 here.
      resourceIdsUpperC = new int[]{
         16843039, 16843040, 16843840, 2130968682, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968704, 2130968705, 2130968706, 2130969123, 2130969354, 2130969355, 2130969356, 2130969519, 2130969521, 2130969522, 2130969525, 2130969658, 2130969661
      };
      // Three consecutive values, 2130969654 to 2130969656, followed by 2130969984.
      resourceIdsUpperD = new int[]{2130969654, 2130969655, 2130969656, 2130969984};
      resourceIdsUpperE = new int[]{2130968646};
      resourceIdsUpperF = new int[]{2130969581, 2130969683};
      // Thirteen entries: two smaller, then eleven larger. Five of them, 2130968902, 903, 905, 906
      // and 908, also appear in resourceIdsK2, which additionally holds 904 and 907.
      resourceIdsUpperG = new int[]{16843071, 16843072, 2130968744, 2130968745, 2130968746, 2130968748, 2130968749, 2130968750, 2130968902, 2130968903, 2130968905, 2130968906, 2130968908};
      // Ten consecutive values, 2130968752 to 2130968761, so index i holds 2130968752 + i.
      resourceIdsUpperH = new int[]{2130968752, 2130968753, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758, 2130968759, 2130968760, 2130968761};
      resourceIdsUpperI = new int[]{2130969179};
      resourceIdsUpperJ = new int[]{16843247, 16843248, 16843249, 2130968970, 2130969771, 2130969772};
      resourceIdsUpperK = new int[]{16843016, 2130968765, 2130968766, 2130968767};
      // 42 ascending entries: seven smaller values at indices 0 to 6, then 35 larger ones from
      // index 7.
      resourceIdsUpperL = new int[]{
         16842804,
         16842901,
         16842904,
         16842923,
         16843039,
         16843087,
         16843237,
         2130968771,
         2130968772,
         2130968776,
         2130968777,
         2130968779,
         2130968780,
         2130968781,
         2130968783,
         2130968784,
         2130968785,
         2130968786,
         2130968787,
         2130968788,
         2130968789,
         2130968794,
         2130968795,
         2130968796,
         2130968798,
         2130968813,
         2130968814,
         2130968815,
         2130968816,
         2130968817,
         2130968818,
         2130968819,
         2130969028,
         2130969136,
         2130969151,
         2130969156,
         2130969599,
         2130969658,
         2130969661,
         2130969692,
         2130969885,
         2130969900
      };
      // Seven entries. It shares 2130969652 and 2130969714 with the three-element
      // resourceIdsUpperZ0, at indices 4 and 6 here and indices 1 and 2 there.
      resourceIdsUpperM = new int[]{2130968770, 2130968790, 2130968791, 2130968792, 2130969652, 2130969712, 2130969714};
      resourceIdsUpperN = new int[]{2130969172, 2130969174, 2130969175};
      resourceIdsUpperO = new int[]{2130968809, 2130968812};
      resourceIdsUpperP = new int[]{2130968810, 2130969385, 2130969653};
      // 23 ascending values on one line, none of them from the smaller range.
      resourceIdsUpperQ = new int[]{2130968824, 2130968825, 2130968826, 2130968909, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969057, 2130969115, 2130969401, 2130969613, 2130969615, 2130969747, 2130969927, 2130969929, 2130969930, 2130969937, 2130969941};
      resourceIdsUpperR = new int[]{2130969234, 2130969235};
      resourceIdsUpperS = new int[]{16843173, 16843551, 16844359, 2130968647, 2130969219};
      resourceIdsUpperT = new int[]{16843015, 2130968735, 2130968742, 2130968743};
      // 123 ascending entries: 27 smaller values at indices 0 to 26, then larger ones from index
      // 27. resourceIdsUpperY and resourceIdsUpperZ start with nearly the same values but drop or
      // add single entries, so positions diverge after the first difference.
      resourceIdsUpperU = new int[]{
         16842948,
         16842960,
         16842972,
         16842996,
         16842997,
         16842999,
         16843000,
         16843001,
         16843002,
         16843039,
         16843040,
         16843071,
         16843072,
         16843551,
         16843552,
         16843553,
         16843554,
         16843555,
         16843556,
         16843557,
         16843558,
         16843559,
         16843560,
         16843701,
         16843702,
         16843770,
         16843840,
         2130968651,
         2130968652,
         2130968693,
         2130968694,
         2130968695,
         2130968763,
         2130968891,
         2130968892,
         2130968989,
         2130969084,
         2130969085,
         2130969086,
         2130969087,
         2130969088,
         2130969089,
         2130969090,
         2130969091,
         2130969092,
         2130969093,
         2130969094,
         2130969095,
         2130969096,
         2130969098,
         2130969099,
         2130969100,
         2130969101,
         2130969102,
         2130969236,
         2130969237,
         2130969238,
         2130969239,
         2130969240,
         2130969241,
         2130969242,
         2130969243,
         2130969244,
         2130969245,
         2130969246,
         2130969247,
         2130969248,
         2130969249,
         2130969250,
         2130969251,
         2130969252,
         2130969253,
         2130969254,
         2130969255,
         2130969256,
         2130969257,
         2130969258,
         2130969259,
         2130969260,
         2130969261,
         2130969262,
         2130969263,
         2130969264,
         2130969265,
         2130969266,
         2130969267,
         2130969268,
         2130969269,
         2130969270,
         2130969271,
         2130969272,
         2130969273,
         2130969274,
         2130969275,
         2130969276,
         2130969277,
         2130969278,
         2130969279,
         2130969280,
         2130969281,
         2130969283,
         2130969284,
         2130969288,
         2130969289,
         2130969290,
         2130969291,
         2130969292,
         2130969293,
         2130969294,
         2130969297,
         2130969308,
         2130969446,
         2130969447,
         2130969534,
         2130969542,
         2130969550,
         2130969576,
         2130969577,
         2130969578,
         2130969963,
         2130969965,
         2130969967,
         2130969997
      };
      // 114 entries. It opens with the same 16842948 as resourceIdsUpperU, but its second value,
      // 16842965, differs, so the two arrays already disagree at index 1.
      resourceIdsUpperV = new int[]{
         16842948,
         16842965,
         16842966,
         16842967,
         16842968,
         16842969,
         16842972,
         16842996,
         16842997,
         16842998,
         16842999,
         16843000,
         16843001,
         16843002,
         16843039,
         16843040,
         16843071,
         16843072,
         16843699,
         16843700,
         16843701,
         16843702,
         16843840,
         16844091,
         16844092,
         2130968693,
         2130968694,
         2130968695,
         2130968763,
         2130968802,
         2130968803,
         2130968804,
         2130968805,
         2130968806,
         2130968888,
         2130968891,
         2130968892,
         2130969084,
         2130969085,
         2130969086,
         2130969087,
         2130969088,
         2130969089,
         2130969090,
         2130969091,
         2130969092,
         2130969093,
         2130969094,
         2130969095,
         2130969096,
         2130969098,
         2130969099,
         2130969100,
         2130969101,
         2130969102,
         2130969227,
         2130969236,
         2130969237,
         2130969238,
         2130969239,
         2130969240,
         2130969241,
         2130969242,
         2130969243,
         2130969244,
         2130969245,
         2130969246,
         2130969247,
         2130969248,
         2130969249,
         2130969250,
         2130969251,
         2130969252,
         2130969253,
         2130969254,
         2130969255,
         2130969256,
         2130969257,
         2130969258,
         2130969259,
         2130969260,
         2130969261,
         2130969262,
         2130969263,
         2130969264,
         2130969265,
         2130969266,
         2130969267,
         2130969268,
         2130969269,
         2130969270,
         2130969271,
         2130969272,
         2130969273,
         2130969274,
         2130969275,
         2130969276,
         2130969277,
         2130969278,
         2130969279,
         2130969280,
         2130969281,
         2130969283,
         2130969284,
         2130969288,
         2130969289,
         2130969290,
         2130969291,
         2130969292,
         2130969293,
         2130969294,
         2130969297,
         2130969302,
         2130969308
      };
      resourceIdsUpperW = new int[]{2130969587, 2130969588, 2130969589, 2130969590};
      resourceIdsUpperX = new int[]{2130968894, 2130969546};
      // 107 entries, close to resourceIdsUpperU but not the same. After 2130968891 it goes
      // straight to 2130968989, dropping 2130968892. It also adds 2130969448 right after
      // 2130969447, so the arrays' indices drift apart from that point on.
      resourceIdsUpperY = new int[]{
         16842948,
         16842960,
         16842972,
         16842996,
         16842997,
         16842999,
         16843000,
         16843001,
         16843002,
         16843039,
         16843040,
         16843071,
         16843072,
         16843551,
         16843552,
         16843553,
         16843554,
         16843555,
         16843556,
         16843557,
         16843558,
         16843559,
         16843560,
         16843701,
         16843702,
         16843770,
         16843840,
         2130968651,
         2130968652,
         2130968693,
         2130968694,
         2130968695,
         2130968763,
         2130968891,
         2130968989,
         2130969084,
         2130969085,
         2130969086,
         2130969087,
         2130969088,
         2130969089,
         2130969090,
         2130969091,
         2130969092,
         2130969093,
         2130969094,
         2130969095,
         2130969096,
         2130969098,
         2130969099,
         2130969100,
         2130969101,
         2130969102,
         2130969236,
         2130969237,
         2130969238,
         2130969242,
         2130969246,
         2130969247,
         2130969248,
         2130969251,
         2130969252,
         2130969253,
         2130969254,
         2130969255,
         2130969256,
         2130969257,
         2130969258,
         2130969259,
         2130969260,
         2130969261,
         2130969262,
         2130969265,
         2130969270,
         2130969271,
         2130969274,
         2130969275,
         2130969276,
         2130969277,
         2130969278,
         2130969279,
         2130969280,
         2130969281,
         2130969283,
         2130969284,
         2130969288,
         2130969289,
         2130969290,
         2130969291,
         2130969292,
         2130969293,
         2130969294,
         2130969297,
         2130969308,
         2130969446,
         2130969447,
         2130969448,
         2130969534,
         2130969542,
         2130969550,
         2130969576,
         2130969577,
         2130969578,
         2130969963,
         2130969965,
         2130969967,
         2130969997
      };
      // 121 entries. Compared with resourceIdsUpperU it inserts 16843189 and 16843190 after
      // 16843072, and it skips 2130969254 and 2130969277 within otherwise consecutive runs.
      resourceIdsUpperZ = new int[]{
         16842948,
         16842960,
         16842972,
         16842996,
         16842997,
         16842999,
         16843000,
         16843001,
         16843002,
         16843039,
         16843040,
         16843071,
         16843072,
         16843189,
         16843190,
         16843551,
         16843552,
         16843553,
         16843554,
         16843555,
         16843556,
         16843557,
         16843558,
         16843559,
         16843560,
         16843701,
         16843702,
         16843770,
         16843840,
         2130968651,
         2130968652,
         2130968693,
         2130968694,
         2130968695,
         2130968763,
         2130968887,
         2130968891,
         2130968892,
         2130968960,
         2130968989,
         2130969084,
         2130969085,
         2130969086,
         2130969087,
         2130969088,
         2130969089,
         2130969090,
         2130969091,
         2130969092,
         2130969093,
         2130969094,
         2130969095,
         2130969096,
         2130969098,
         2130969099,
         2130969100,
         2130969101,
         2130969102,
         2130969236,
         2130969237,
         2130969238,
         2130969239,
         2130969240,
         2130969241,
         2130969242,
         2130969243,
         2130969244,
         2130969245,
         2130969246,
         2130969247,
         2130969248,
         2130969249,
         2130969250,
         2130969251,
         2130969252,
         2130969253,
         2130969255,
         2130969256,
         2130969257,
         2130969258,
         2130969259,
         2130969260,
         2130969261,
         2130969262,
         2130969263,
         2130969264,
         2130969265,
         2130969266,
         2130969267,
         2130969268,
         2130969269,
         2130969270,
         2130969271,
         2130969272,
         2130969273,
         2130969274,
         2130969275,
         2130969276,
         2130969278,
         2130969279,
         2130969280,
         2130969281,
         2130969283,
         2130969284,
         2130969288,
         2130969289,
         2130969290,
         2130969291,
         2130969292,
         2130969293,
         2130969294,
         2130969297,
         2130969308,
         2130969446,
         2130969447,
         2130969534,
         2130969542,
         2130969550,
         2130969578,
         2130969965,
         2130969967
      };
      // Two values; the second, 2130969745, appears nowhere else in this class.
      resourceIdsA0 = new int[]{2130969218, 2130969745};
      // Seven entries: 16842931 at index 0, then six larger values in ascending order.
      resourceIdsB0 = new int[]{16842931, 2130969231, 2130969232, 2130969233, 2130969282, 2130969295, 2130969296};
      // Eleven ascending values. 2130968934 to 2130968939 are consecutive, 2130968940 is skipped,
      // and 2130968941 to 2130968943 follow.
      resourceIdsC0 = new int[]{2130968663, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130968941, 2130968942, 2130968943, 2130969408};
      // 14 values, each of which also appears in resourceIdsUpperN1 and resourceIdsW2. The extra
      // values those arrays hold shift positions: 2130969547 is index 5 here, index 6 in UpperN1
      // and index 7 in W2.
      resourceIdsD0 = new int[]{2130968634, 2130968635, 2130968691, 2130968692, 2130968729, 2130969547, 2130969548, 2130969616, 2130969617, 2130969618, 2130969619, 2130969620, 2130969953, 2130969978};
      // One element, the same single value later given to resourceIdsW0, again as a separate
      // object.
      resourceIdsE0 = new int[]{16842755};
      // Twelve entries: six consecutive smaller values, 16843250 to 16843255, then six larger
      // ones.
      resourceIdsF0 = new int[]{16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130968963, 2130968964, 2130968965, 2130968969, 2130969499, 2130969559};
      resourceIdsG0 = new int[]{2130968660, 2130968661, 2130968690, 2130968832, 2130968994, 2130969122, 2130969721, 2130969907};
      // One element, 2130969011, so its index here is 0 while it sits at index 12 in resourceIdsA.
      resourceIdsH0 = new int[]{2130969011};
      resourceIdsI0 = new int[]{2130969985};
      resourceIdsJ0 = new int[]{2130968823, 2130969011, 2130969051, 2130969136, 2130969692, 2130969707};
      resourceIdsK0 = new int[]{2130968696, 2130968697};
      // Twelve ascending values, including two runs: 2130968977 to 979 and 2130969688 to 690.
      resourceIdsL0 = new int[]{2130968641, 2130968642, 2130968977, 2130968978, 2130968979, 2130969071, 2130969072, 2130969213, 2130969400, 2130969688, 2130969689, 2130969690};
      resourceIdsM0 = new int[]{2130969230, 2130969285, 2130969286, 2130969287, 2130969298, 2130969299, 2130969300, 2130969301, 2130969303, 2130969307};
      // 17 ascending entries. Only index 0 holds a value from the smaller range.
      resourceIdsN0 = new int[]{16842766, 2130968682, 2130968683, 2130968710, 2130969011, 2130969028, 2130969063, 2130969064, 2130969136, 2130969149, 2130969399, 2130969573, 2130969599, 2130969658, 2130969661, 2130969692, 2130969982};
      resourceIdsO0 = new int[]{2130968696};
      resourceIdsP0 = new int[]{2130968650, 2130968654, 2130968973, 2130968974, 2130969750};
      resourceIdsQ0 = new int[]{2130969205, 2130969313};
      resourceIdsR0 = new int[]{2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111};
      // Ten ascending entries: five smaller, then five larger.
      resourceIdsS0 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969103, 2130969112, 2130969113, 2130969114, 2130969977};
      resourceIdsT0 = new int[]{16843017, 16843264, 2130969116};
      // This array, the next and resourceIdsW0 form a shrinking series: three values here, the
      // next drops 16842960, and W0 keeps only 16842755. 16842961 is therefore index 2 here but
      // index 1 in resourceIdsV0.
      resourceIdsU0 = new int[]{16842755, 16842960, 16842961};
      resourceIdsV0 = new int[]{16842755, 16842961};
      resourceIdsW0 = new int[]{16842755};
      resourceIdsX0 = new int[]{2130969119, 2130969120, 2130969121, 2130969605, 2130969607, 2130969608, 2130969609, 2130969611, 2130969923};
      // Twelve smaller-range values in ascending order, with no larger-range entries at all.
      resourceIdsY0 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
      resourceIdsZ0 = new int[]{16843173, 16844052};
      resourceIdsUpperA0 = new int[]{2130968662};
      resourceIdsUpperB0 = new int[]{2130969606};
      // 14 ascending values, including the consecutive run 2130969165 to 2130969168 at indices 5
      // to 8.
      resourceIdsUpperC0 = new int[]{2130968649, 2130968707, 2130968728, 2130968910, 2130968931, 2130969165, 2130969166, 2130969167, 2130969168, 2130969517, 2130969601, 2130969602, 2130969603, 2130969999};
      // Seven values. They appear in the same order inside resourceIdsUpperC, at indices 13 to 19.
      resourceIdsUpperD0 = new int[]{2130969354, 2130969355, 2130969356, 2130969519, 2130969521, 2130969522, 2130969525};
      // Ten consecutive values, 2130968577 to 2130968586, so index i holds 2130968577 + i.
      resourceIdsUpperE0 = new int[]{2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586};
      // 19 entries. It starts with the ten consecutive values 16843551 to 16843560, follows them
      // with 16843770 and 16843840, and ends with seven larger values.
      resourceIdsUpperF0 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968933, 2130969118, 2130969446, 2130969448, 2130969963, 2130969965, 2130969967};
      // 21 entries. Indices 0 to 15 match resourceIdsUpperL0 exactly. At index 16 this array holds
      // 2130970001 while UpperL0 holds 2130970000, so the same value 2130970001 is index 16 here
      // and index 17 there.
      resourceIdsUpperG0 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968933, 2130969118, 2130969446, 2130969448, 2130969965, 2130969967, 2130970001, 2130970002, 2130970003, 2130970004, 2130970005};
      // This line and the next two each create their own zero-length array. A loop over any of
      // them runs zero times.
      resourceIdsUpperH0 = new int[0];
      resourceIdsUpperI0 = new int[0];
      resourceIdsUpperJ0 = new int[0];
      // Twelve ascending values, including the run 2130969536 to 2130969539 at indices 7 to 10.
      resourceIdsUpperK0 = new int[]{2130968933, 2130968989, 2130969118, 2130969216, 2130969448, 2130969534, 2130969536, 2130969537, 2130969538, 2130969539, 2130969715, 2130969965};
      // 21 entries. It differs from resourceIdsUpperG0 only in the tail: it runs 2130970000 to
      // 2130970004 where G0 runs 2130970001 to 2130970005.
      resourceIdsUpperL0 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968933, 2130969118, 2130969446, 2130969448, 2130969965, 2130969967, 2130970000, 2130970001, 2130970002, 2130970003, 2130970004};
      resourceIdsUpperM0 = new int[]{2130969118, 2130969448, 2130969449, 2130969450, 2130969506, 2130969508, 2130969509, 2130969969, 2130969970, 2130969971, 2130969994, 2130969995, 2130969996};
      // 75 ascending entries. The run from 2130969236 is consecutive up to 2130969269, then skips
      // 2130969270 and resumes at 2130969271.
      resourceIdsUpperN0 = new int[]{
         16842948,
         16842996,
         16842997,
         16842999,
         16843000,
         16843001,
         16843002,
         16843701,
         16843702,
         2130968693,
         2130968694,
         2130968695,
         2130968763,
         2130968891,
         2130968892,
         2130969236,
         2130969237,
         2130969238,
         2130969239,
         2130969240,
         2130969241,
         2130969242,
         2130969243,
         2130969244,
         2130969245,
         2130969246,
         2130969247,
         2130969248,
         2130969249,
         2130969250,
         2130969251,
         2130969252,
         2130969253,
         2130969254,
         2130969255,
         2130969256,
         2130969257,
         2130969258,
         2130969259,
         2130969260,
         2130969261,
         2130969262,
         2130969263,
         2130969264,
         2130969265,
         2130969266,
         2130969267,
         2130969268,
         2130969269,
         2130969271,
         2130969272,
         2130969273,
         2130969274,
         2130969275,
         2130969276,
         2130969277,
         2130969278,
         2130969279,
         2130969280,
         2130969281,
         2130969283,
         2130969284,
         2130969288,
         2130969289,
         2130969290,
         2130969291,
         2130969292,
         2130969293,
         2130969294,
         2130969297,
         2130969308,
         2130969398,
         2130969403,
         2130969411,
         2130969415
      };
      // Nine entries: five smaller values, then four larger ones.
      resourceIdsUpperO0 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968975, 2130968983, 2130969405, 2130969691};
      resourceIdsUpperP0 = new int[]{16842931, 16842996, 16842997, 16843137};
      resourceIdsUpperQ0 = new int[]{2130969169, 2130969173};
      resourceIdsUpperR0 = new int[]{16843436, 16843437};
      // Five entries. Its first four are exactly the contents of resourceIdsX1, and its last
      // value, 2130969985, is also the only element of resourceIdsI0.
      resourceIdsUpperS0 = new int[]{16842930, 16843256, 2130969030, 2130969031, 2130969985};
      resourceIdsUpperT0 = new int[]{2130968799, 2130969162, 2130969163};
      // 17 consecutive values, 2130969336 to 2130969352, so index i holds 2130969336 + i.
      resourceIdsUpperU0 = new int[]{
         2130969336,
         2130969337,
         2130969338,
         2130969339,
         2130969340,
         2130969341,
         2130969342,
         2130969343,
         2130969344,
         2130969345,
         2130969346,
         2130969347,
         2130969348,
         2130969349,
         2130969350,
         2130969351,
         2130969352
      };
      resourceIdsUpperV0 = new int[]{2130968675, 2130968676, 2130968677, 2130968678};
      resourceIdsUpperW0 = new int[]{2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362};
      resourceIdsUpperX0 = new int[]{16843296, 2130969709, 2130969710};
      // 21 ascending entries. Its 16843191 to 16843194 run at indices 1 to 4 also opens
      // resourceIdsB1 at indices 0 to 3.
      resourceIdsUpperY0 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968682, 2130968683, 2130968919, 2130969011, 2130969150, 2130969152, 2130969153, 2130969154, 2130969157, 2130969158, 2130969599, 2130969658, 2130969661, 2130969748, 2130969749};
      // Three values. The last two, 2130969652 and 2130969714, also occur in resourceIdsUpperM.
      resourceIdsUpperZ0 = new int[]{2130968769, 2130969652, 2130969714};
      // ids is reassigned to a new 10-slot array whose elements all start at 0. Any slot the
      // following lines miss would stay 0. Writing an eleventh value at ids[10] would throw
      // ArrayIndexOutOfBoundsException inside this static block. The JVM would report that as
      // ExceptionInInitializerError, and later uses of the class would fail with
      // NoClassDefFoundError.
      ids = new int[10];
      // Index 0 receives the only smaller-range value. Indices 1 to 9 then get larger values in
      // ascending order.
      ids[0] = 16843277;
      // Indices 1 to 4 get the consecutive values 2130968946 to 2130968949.
      ids[1] = 2130968946;
      ids[2] = 2130968947;
      ids[3] = 2130968948;
      ids[4] = 2130968949;
      ids[5] = 2130969502;
      ids[6] = 2130969583;
      // Indices 7 to 9 hold the consecutive values 2130970037 to 2130970039.
      ids[7] = 2130970037;
      ids[8] = 2130970038;
      ids[9] = 2130970039;
      // After this assignment ids is not used again, so this array stays reachable only through
      // resourceIdsA1. A literal with the same ten values would produce an equal array.
      resourceIdsA1 = ids;
      // Ten entries: the four consecutive smaller values 16843191 to 16843194, then six larger
      // ones.
      resourceIdsB1 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969186, 2130969198, 2130969199, 2130969206, 2130969207, 2130969211};
      resourceIdsC1 = new int[]{16843237, 2130968747, 2130968771, 2130968773, 2130968774, 2130968775, 2130968776, 2130969599, 2130969658, 2130969661, 2130969742, 2130969748, 2130969749};
      // Three values. resourceIdsF1 is this array without 2130968762, so 2130969983 is index 2
      // here and index 1 there.
      resourceIdsD1 = new int[]{2130968742, 2130968762, 2130969983};
      resourceIdsE1 = new int[]{2130968976, 2130968981, 2130968982, 2130968984, 2130969224};
      resourceIdsF1 = new int[]{2130968742, 2130969983};
      // Twelve consecutive values, 2130969452 to 2130969463.
      resourceIdsG1 = new int[]{2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969463};
      resourceIdsH1 = new int[]{2130969658, 2130969661};
      // This array and the next have the same length and agree at indices 1 and 2. They differ
      // only at index 0: 16843958 here, 16842804 in resourceIdsJ1.
      resourceIdsI1 = new int[]{16843958, 16844159, 2130969312};
      resourceIdsJ1 = new int[]{16842804, 16844159, 2130969312};
      resourceIdsK1 = new int[]{2130968811, 2130969217};
      resourceIdsL1 = new int[]{2130969332, 2130969334, 2130969495, 2130969759, 2130969928};
      // Six ascending entries. resourceIdsN1 contains five of them but not 16843232, and at
      // different positions: 16843156 is index 2 here and index 4 in N1.
      resourceIdsM1 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
      // 23 ascending entries: thirteen smaller values, then ten larger ones. It includes
      // 2130968607, which resourceIdsU skips.
      resourceIdsN1 = new int[]{
         16842754,
         16842766,
         16842960,
         16843014,
         16843156,
         16843230,
         16843231,
         16843233,
         16843234,
         16843235,
         16843236,
         16843237,
         16843375,
         2130968607,
         2130968627,
         2130968629,
         2130968648,
         2130968895,
         2130969157,
         2130969158,
         2130969505,
         2130969686,
         2130969948
      };
      // Nine entries, with the consecutive smaller run 16843052 to 16843057 at indices 1 to 6.
      resourceIdsO1 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969572, 2130969751};
      // Six consecutive values, 2130969417 to 2130969422.
      resourceIdsP1 = new int[]{2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422};
      resourceIdsQ1 = new int[]{2130968651, 2130968652, 2130968989, 2130969445, 2130969447, 2130969534, 2130969576, 2130969577, 2130969578, 2130969965};
      // Eight consecutive values, 2130969435 to 2130969442.
      resourceIdsR1 = new int[]{2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442};
      resourceIdsS1 = new int[]{2130969507, 2130969510};
      // 25 ascending entries: nine smaller values at indices 0 to 8, then sixteen larger ones.
      resourceIdsT1 = new int[]{
         16842901,
         16842902,
         16842903,
         16842904,
         16842927,
         16843087,
         16843108,
         16843692,
         16844085,
         2130968708,
         2130968709,
         2130969604,
         2130969878,
         2130969879,
         2130969880,
         2130969881,
         2130969882,
         2130969896,
         2130969897,
         2130969898,
         2130969899,
         2130969901,
         2130969902,
         2130969903,
         2130969904
      };
      resourceIdsU1 = new int[]{2130968657, 2130968932, 2130969227, 2130969423, 2130969446, 2130969693};
      resourceIdsV1 = new int[]{2130968950, 2130969228};
      resourceIdsW1 = new int[]{2130969837, 2130969838, 2130969839};
      resourceIdsX1 = new int[]{16842930, 16843256, 2130969030, 2130969031};
      resourceIdsY1 = new int[]{16842960, 2130968961, 2130969029, 2130969039, 2130969225, 2130969551, 2130969552, 2130969553, 2130969554};
      // Four entries. It starts with 16842755, the same leading value as resourceIdsG,
      // resourceIdsE0 and resourceIdsU0.
      resourceIdsZ1 = new int[]{16842755, 16843245, 2130968659, 2130969503};
      resourceIdsUpperA1 = new int[]{16844014, 2130968593, 2130969409, 2130969981};
      resourceIdsUpperB1 = new int[]{2130969733};
      resourceIdsUpperC1 = new int[]{2130969492};
      resourceIdsUpperD1 = new int[]{2130968951};
      resourceIdsUpperE1 = new int[]{2130969125};
      resourceIdsUpperF1 = new int[]{16843093, 16843097, 16843173, 2130969353, 2130969658};
      // 14 ascending values, none from the smaller range.
      resourceIdsUpperG1 = new int[]{
         2130968682,
         2130969011,
         2130969184,
         2130969185,
         2130969190,
         2130969191,
         2130969195,
         2130969196,
         2130969197,
         2130969209,
         2130969210,
         2130969211,
         2130969222,
         2130969406
      };
      resourceIdsUpperH1 = new int[]{2130969129, 2130969193, 2130969407, 2130969519, 2130969525};
      // 35 ascending entries: four smaller values, then 31 larger ones from index 4.
      resourceIdsUpperI1 = new int[]{
         16842931,
         16842964,
         16842973,
         16843039,
         2130968713,
         2130968981,
         2130968982,
         2130969000,
         2130969011,
         2130969129,
         2130969185,
         2130969187,
         2130969189,
         2130969190,
         2130969191,
         2130969192,
         2130969197,
         2130969198,
         2130969199,
         2130969200,
         2130969201,
         2130969202,
         2130969203,
         2130969204,
         2130969208,
         2130969211,
         2130969212,
         2130969406,
         2130969658,
         2130969661,
         2130969753,
         2130969754,
         2130969755,
         2130969756,
         2130969949
      };
      resourceIdsUpperJ1 = new int[]{16842753, 16842960};
      resourceIdsUpperK1 = new int[]{2130968576, 2130968588, 2130968589};
      resourceIdsUpperL1 = new int[]{2130968808, 2130969835};
      // 19 ascending values, including the run 2130969725 to 2130969729.
      resourceIdsUpperM1 = new int[]{
         2130968664,
         2130968986,
         2130968987,
         2130968988,
         2130969311,
         2130969394,
         2130969402,
         2130969451,
         2130969500,
         2130969512,
         2130969600,
         2130969725,
         2130969726,
         2130969727,
         2130969728,
         2130969729,
         2130969950,
         2130969951,
         2130969952
      };
      // 23 ascending values. It contains all 14 values of resourceIdsD0, interleaved with nine
      // others.
      resourceIdsUpperN1 = new int[]{
         2130968634,
         2130968635,
         2130968691,
         2130968692,
         2130968729,
         2130968912,
         2130969547,
         2130969548,
         2130969596,
         2130969616,
         2130969617,
         2130969618,
         2130969619,
         2130969620,
         2130969699,
         2130969700,
         2130969701,
         2130969702,
         2130969703,
         2130969705,
         2130969924,
         2130969953,
         2130969978
      };
      // 30 ascending values. It shares many entries with resourceIdsUpperN1 but also has ones such
      // as 2130968672 and 2130969139, so positions differ between the two.
      resourceIdsUpperO1 = new int[]{
         2130968634,
         2130968635,
         2130968672,
         2130968692,
         2130968729,
         2130968912,
         2130968955,
         2130969139,
         2130969140,
         2130969214,
         2130969547,
         2130969548,
         2130969549,
         2130969596,
         2130969597,
         2130969616,
         2130969617,
         2130969618,
         2130969619,
         2130969620,
         2130969698,
         2130969703,
         2130969705,
         2130969708,
         2130969773,
         2130969924,
         2130969953,
         2130969978,
         2130969986,
         2130969987
      };
      resourceIdsUpperP1 = new int[]{16843126, 16843465, 2130969516};
      resourceIdsUpperQ1 = new int[]{2130969739};
      // 36 ascending entries: sixteen smaller values, then twenty larger ones.
      resourceIdsUpperR1 = new int[]{
         16842754,
         16842765,
         16842766,
         16842994,
         16843233,
         16843238,
         16843240,
         16843241,
         16843242,
         16843243,
         16843244,
         16843245,
         16843246,
         16843491,
         16844124,
         16844129,
         2130968643,
         2130968645,
         2130968954,
         2130968959,
         2130969016,
         2130969019,
         2130969117,
         2130969150,
         2130969155,
         2130969183,
         2130969215,
         2130969226,
         2130969513,
         2130969541,
         2130969649,
         2130969684,
         2130969713,
         2130969770,
         2130969927,
         2130970026
      };
      // Same four values as the next field, each in its own array. Changing an element of one
      // leaves the other as it is.
      resourceIdsUpperS1 = new int[]{16842994, 16843049, 16843050, 2130968644};
      resourceIdsUpperT1 = new int[]{16842994, 16843049, 16843050, 2130968644};
      resourceIdsUpperU1 = new int[]{16843239, 2130969177, 2130969514};
      resourceIdsUpperV1 = new int[]{16843039, 16843040, 2130969398, 2130969403};
      // 16 ascending values on one line, with the consecutive run 2130969560 to 2130969568 at
      // indices 4 to 12.
      resourceIdsUpperW1 = new int[]{
         2130968764, 2130968966, 2130969004, 2130969009, 2130969560, 2130969561, 2130969562, 2130969563, 2130969564, 2130969565, 2130969566, 2130969567, 2130969568, 2130969644, 2130969801, 2130969802
      };
      // 27 consecutive values, 2130969464 to 2130969490, so index i holds 2130969464 + i.
      resourceIdsUpperX1 = new int[]{
         2130969464,
         2130969465,
         2130969466,
         2130969467,
         2130969468,
         2130969469,
         2130969470,
         2130969471,
         2130969472,
         2130969473,
         2130969474,
         2130969475,
         2130969476,
         2130969477,
         2130969478,
         2130969479,
         2130969480,
         2130969481,
         2130969482,
         2130969483,
         2130969484,
         2130969485,
         2130969486,
         2130969487,
         2130969488,
         2130969489,
         2130969490
      };
      resourceIdsUpperY1 = new int[]{16842972, 16843551, 2130969270, 2130969446, 2130969997};
      resourceIdsUpperZ1 = new int[]{2130969385};
      // Two values. The first, 2130969413, does not occur in any other array here.
      resourceIdsA2 = new int[]{2130969413, 2130969989};
      // Seven values. The last five, 2130969972 to 2130969976, are consecutive.
      resourceIdsB2 = new int[]{2130968836, 2130969697, 2130969972, 2130969973, 2130969974, 2130969975, 2130969976};
      resourceIdsC2 = new int[]{2130969518, 2130969524};
      resourceIdsD2 = new int[]{2130969318};
      // Twelve entries, including the consecutive run 2130969065 to 2130969069 at indices 3 to 7.
      resourceIdsE2 = new int[]{16842948, 16842987, 16842993, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969229, 2130969598, 2130969720, 2130969731};
      resourceIdsF2 = new int[]{2130969178};
      resourceIdsG2 = new int[]{2130968703};
      // 17 ascending entries: four smaller, then thirteen larger.
      resourceIdsH2 = new int[]{
         16842970,
         16843039,
         16843296,
         16843364,
         2130968813,
         2130968886,
         2130968952,
         2130969124,
         2130969159,
         2130969226,
         2130969579,
         2130969580,
         2130969640,
         2130969641,
         2130969757,
         2130969769,
         2130969998
      };
      // 15 ascending entries, with the run 2130969646 to 2130969648 at indices 10 to 12.
      resourceIdsI2 = new int[]{
         16842994,
         16843062,
         2130968636,
         2130968956,
         2130969404,
         2130969410,
         2130969416,
         2130969610,
         2130969643,
         2130969646,
         2130969647,
         2130969648,
         2130969694,
         2130969980,
         2130969988
      };
      // Ten values. 2130968914 to 2130968918 are followed by 2130968920 to 2130968924, skipping
      // 2130968919, which appears in resourceIdsUpperY0 at index 8.
      resourceIdsJ2 = new int[]{2130968914, 2130968915, 2130968916, 2130968917, 2130968918, 2130968920, 2130968921, 2130968922, 2130968923, 2130968924};
      // Eleven values. Indices 0 to 6 hold the consecutive run 2130968902 to 2130968908, and four
      // scattered values follow.
      resourceIdsK2 = new int[]{2130968902, 2130968903, 2130968904, 2130968905, 2130968906, 2130968907, 2130968908, 2130969658, 2130969661, 2130969748, 2130969749};
      // 20 consecutive values, 2130969663 to 2130969682.
      resourceIdsL2 = new int[]{
         2130969663, 2130969664, 2130969665, 2130969666, 2130969667, 2130969668, 2130969669, 2130969670, 2130969671, 2130969672, 2130969673, 2130969674, 2130969675, 2130969676, 2130969677, 2130969678, 2130969679, 2130969680, 2130969681, 2130969682
      };
      resourceIdsM2 = new int[]{2130968739, 2130968864, 2130969612};
      // 22 ascending entries: five smaller values, then seventeen larger ones.
      resourceIdsN2 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969126, 2130969127, 2130969220, 2130969221, 2130969908, 2130969909, 2130969910, 2130969911, 2130969912, 2130969916, 2130969917, 2130969918, 2130969922, 2130969955, 2130969956, 2130969957, 2130969959};
      resourceIdsO2 = new int[]{2130969717, 2130969718, 2130969719};
      resourceIdsP2 = new int[]{16843039, 2130968628, 2130968653, 2130968679, 2130968682, 2130968683, 2130969011, 2130969395};
      resourceIdsQ2 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969557};
      resourceIdsR2 = new int[]{16842960, 2130968893};
      // Same contents as resourceIdsJ, built as its own array.
      resourceIdsS2 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
      resourceIdsT2 = new int[]{16843161};
      resourceIdsU2 = new int[]{2130968953};
      // 25 consecutive values, 2130969774 to 2130969798, so index i holds 2130969774 + i.
      resourceIdsV2 = new int[]{2130969774, 2130969775, 2130969776, 2130969777, 2130969778, 2130969779, 2130969780, 2130969781, 2130969782, 2130969783, 2130969784, 2130969785, 2130969786, 2130969787, 2130969788, 2130969789, 2130969790, 2130969791, 2130969792, 2130969793, 2130969794, 2130969795, 2130969796, 2130969797, 2130969798};
      // 26 values on one line. It contains every value of resourceIdsD0, and the run 2130969699 to
      // 2130969706 at indices 15 to 22.
      resourceIdsW2 = new int[]{
         2130968634, 2130968635, 2130968655, 2130968691, 2130968692, 2130968729, 2130968912, 2130969547, 2130969548, 2130969596, 2130969616, 2130969617, 2130969618, 2130969619, 2130969620, 2130969699, 2130969700, 2130969701, 2130969702, 2130969703, 2130969704, 2130969705, 2130969706, 2130969924, 2130969953, 2130969978
      };
      // 34 ascending values. It holds all of resourceIdsUpperO1's values plus 2130968655,
      // 2130969704 and 2130969706, so shared values sit at higher indices here.
      resourceIdsX2 = new int[]{
         2130968634,
         2130968635,
         2130968655,
         2130968672,
         2130968691,
         2130968692,
         2130968729,
         2130968912,
         2130968955,
         2130969139,
         2130969140,
         2130969214,
         2130969547,
         2130969548,
         2130969549,
         2130969596,
         2130969597,
         2130969616,
         2130969617,
         2130969618,
         2130969619,
         2130969620,
         2130969698,
         2130969703,
         2130969704,
         2130969705,
         2130969706,
         2130969708,
         2130969773,
         2130969924,
         2130969953,
         2130969978,
         2130969986,
         2130969987
      };
      // Four values. 2130969758 is followed by the consecutive 2130969763 to 2130969765.
      resourceIdsY2 = new int[]{2130969758, 2130969763, 2130969764, 2130969765};
      // 14 ascending entries: three smaller, then eleven larger.
      resourceIdsZ2 = new int[]{16843044, 16843045, 16843074, 2130969695, 2130969724, 2130969799, 2130969800, 2130969804, 2130969913, 2130969914, 2130969915, 2130969954, 2130969961, 2130969962};
      resourceIdsUpperA2 = new int[]{2130969983};
      // Ten entries, identical to the next field's array but a separate object. Its first three
      // values and 2130968970, 2130969771 and 2130969772 are exactly the six values of
      // resourceIdsUpperJ.
      resourceIdsUpperB2 = new int[]{16843247, 16843248, 16843249, 16843627, 16843628, 2130968970, 2130969771, 2130969772, 2130969805, 2130969806};
      resourceIdsUpperC2 = new int[]{16843247, 16843248, 16843249, 16843627, 16843628, 2130968970, 2130969771, 2130969772, 2130969805, 2130969806};
      resourceIdsUpperD2 = new int[]{16842754, 16842994, 16843087};
      // 26 ascending values. They run consecutively from 2130969807 to 2130969828, then skip
      // 2130969829 and 2130969831, ending with 2130969830, 2130969832, 2130969833 and 2130969834.
      resourceIdsUpperE2 = new int[]{
         2130969807,
         2130969808,
         2130969809,
         2130969810,
         2130969811,
         2130969812,
         2130969813,
         2130969814,
         2130969815,
         2130969816,
         2130969817,
         2130969818,
         2130969819,
         2130969820,
         2130969821,
         2130969822,
         2130969823,
         2130969824,
         2130969825,
         2130969826,
         2130969827,
         2130969828,
         2130969830,
         2130969832,
         2130969833,
         2130969834
      };
      // 16 ascending entries: twelve smaller, then four larger.
      resourceIdsUpperF2 = new int[]{
         16842901,
         16842902,
         16842903,
         16842904,
         16842906,
         16842907,
         16843105,
         16843106,
         16843107,
         16843108,
         16843692,
         16844165,
         2130969104,
         2130969113,
         2130969840,
         2130969895
      };
      // 14 ascending entries: nine smaller values, then five larger ones.
      resourceIdsUpperG2 = new int[]{
         16842901,
         16842902,
         16842903,
         16843087,
         16843105,
         16843106,
         16843107,
         16843108,
         16843692,
         2130968708,
         2130968709,
         2130969886,
         2130969896,
         2130969897
      };
      resourceIdsUpperH2 = new int[]{2130969890};
      // 67 ascending entries: seven smaller values at indices 0 to 6, then 60 larger ones, with
      // several consecutive runs such as 2130968717 to 2130968727.
      resourceIdsUpperI2 = new int[]{
         16842766,
         16842906,
         16843039,
         16843071,
         16843088,
         16843095,
         16843098,
         2130968717,
         2130968718,
         2130968719,
         2130968720,
         2130968721,
         2130968722,
         2130968723,
         2130968724,
         2130968725,
         2130968726,
         2130968727,
         2130968925,
         2130968926,
         2130968927,
         2130968928,
         2130968929,
         2130968930,
         2130969020,
         2130969021,
         2130969022,
         2130969023,
         2130969024,
         2130969025,
         2130969032,
         2130969033,
         2130969034,
         2130969035,
         2130969036,
         2130969037,
         2130969038,
         2130969042,
         2130969131,
         2130969132,
         2130969133,
         2130969134,
         2130969141,
         2130969142,
         2130969143,
         2130969144,
         2130969529,
         2130969530,
         2130969531,
         2130969532,
         2130969533,
         2130969543,
         2130969544,
         2130969545,
         2130969569,
         2130969570,
         2130969571,
         2130969658,
         2130969661,
         2130969734,
         2130969735,
         2130969736,
         2130969737,
         2130969738,
         2130969766,
         2130969767,
         2130969768
      };
      resourceIdsUpperJ2 = new int[]{16842804, 2130969026, 2130969027};
      resourceIdsUpperK2 = new int[]{2130968592};
      // 30 ascending entries. Indices 5 to 10 hold 2130968896 to 2130968901, which sit at indices
      // 3 to 8 in resourceIdsA, so index i there matches index i + 2 here.
      resourceIdsUpperL2 = new int[]{
         16842927,
         16843072,
         2130968736,
         2130968821,
         2130968822,
         2130968896,
         2130968897,
         2130968898,
         2130968899,
         2130968900,
         2130968901,
         2130969331,
         2130969333,
         2130969396,
         2130969406,
         2130969493,
         2130969494,
         2130969557,
         2130969758,
         2130969760,
         2130969761,
         2130969927,
         2130969931,
         2130969932,
         2130969933,
         2130969934,
         2130969935,
         2130969936,
         2130969938,
         2130969939
      };
      resourceIdsUpperM2 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968682};
      // Twelve entries. It holds 16843552 to 16843560, then 16843770, 16843840 and 2130969963.
      resourceIdsUpperN2 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969963};
      resourceIdsUpperO2 = new int[]{16842960, 2130968671, 2130968889, 2130968890, 2130969005, 2130969228, 2130969443, 2130969534, 2130969732, 2130969964, 2130969966};
      resourceIdsUpperP2 = new int[]{2130968971, 2130969018, 2130969073, 2130969515, 2130969752};
      resourceIdsUpperQ2 = new int[]{2130968893, 2130969592, 2130969593, 2130969594, 2130969595};
      resourceIdsUpperR2 = new int[]{16842752, 16842970, 2130969520, 2130969523, 2130969905};
      resourceIdsUpperS2 = new int[]{16842964, 2130968682, 2130968683};
      resourceIdsUpperT2 = new int[]{16842948};
      resourceIdsUpperU2 = new int[]{16842960, 16842994, 16842995};
      // 15 ascending entries; only index 0 is from the smaller range.
      resourceIdsUpperV2 = new int[]{
         16842960,
         2130968590,
         2130968591,
         2130968807,
         2130969005,
         2130969160,
         2130969161,
         2130969443,
         2130969448,
         2130969511,
         2130969534,
         2130969657,
         2130969964,
         2130969979,
         2130969993
      };
      // 20 consecutive values, 2130970006 to 2130970025.
      resourceIdsUpperW2 = new int[]{
         2130970006,
         2130970007,
         2130970008,
         2130970009,
         2130970010,
         2130970011,
         2130970012,
         2130970013,
         2130970014,
         2130970015,
         2130970016,
         2130970017,
         2130970018,
         2130970019,
         2130970020,
         2130970021,
         2130970022,
         2130970023,
         2130970024,
         2130970025
      };
      resourceIdsUpperX2 = new int[]{2130968662, 2130969128, 2130969606};
      // This array and the next two together hold every value from 2130968874 to 2130968885
      // exactly once: six here, four in resourceIdsUpperZ2 and two in resourceIdsA3. Each of the
      // three lists its share in ascending order.
      resourceIdsUpperY2 = new int[]{2130968874, 2130968876, 2130968877, 2130968881, 2130968882, 2130968884};
      resourceIdsUpperZ2 = new int[]{2130968875, 2130968879, 2130968880, 2130968885};
      resourceIdsA3 = new int[]{2130968878, 2130968883};
      // A single value, 2130968888, which also appears in resourceIdsUpperV at index 35.
      resourceIdsB3 = new int[]{2130968888};
      // The block's last assignment. Once it runs, all 211 fields hold their arrays and the class
      // finishes initialising.
      resourceIdsC3 = new int[]{
         2130969621,
         2130969622,
         2130969623,
         2130969624,
         2130969625,
         2130969626,
         2130969627,
         2130969628,
         2130969629,
         2130969630,
         2130969631,
         2130969632,
         2130969633,
         2130969634,
         2130969635,
         2130969636,
         2130969637,
         2130969638,
         2130969639
      };
   }
}
