/*
 * Classifies and converts two-byte character codes that carry a script number in lang alongside
 * the code value held by the superclass. judge sorts a code by its byte ranges, and judgeZone and
 * zoneSeq split the byte space into four rectangles and number codes across them in one run.
 * checkT picks a range table by script and names the code's kind. getCharsetCode ties these
 * together: it takes the kind from checkT, turns the code into row and cell numbers or a sequence,
 * and writes bytes for a named Java Charset into the caller's array, falling back to a fixed
 * JIS0208 code. getTL and setTL convert lang to and from an array of short marker words.
 */
package solradex;

import java.nio.charset.Charset;

public class TC extends UH implements Tlang,Tcode,TCkind
{
        /**
         * Categories returned by judge; NON has the same value as the 0 that judge returns when no
         * range matches, and judge never returns SPECIAL or ESCAPE.
         */
        public static final int NON = 0;
        public static final int CONTROL = 1;
        public static final int CHARACTER = 2;
        public static final int LANGUAGE = 3;
        public static final int SPECIAL = 4;
        public static final int ESCAPE = 5;
        public static final int TEOF = 6;

        /**
         * Zone numbers returned by judgeZone, which returns -1 for a code outside all four;
         * zoneSeq lays the zones out one after another in this order.
         */
        public static final int A_ZONE = 0;
        public static final int B_ZONE = 1;
        public static final int C_ZONE = 2;
        public static final int D_ZONE = 3;

        /**
         * getTL and lengthTL read the upper byte of this script number as a count and the lower
         * byte as a tag, while checkT and getUnicode compare the whole value with the TSC_
         * constants.
         */
        private  int lang = TSC_SYS;

        public TC(){
                super(0);
                lang = TSC_SYS;
        }
    /**
     * Takes both the code value and the script from tc through set, so tc must not be null.
     */
    public TC(TC tc){
        set(tc);
    }
        public TC(int tc){
            super(tc);
            lang = TSC_SYS;
        }
    public TC(short tc){
        super(tc);
        lang = TSC_SYS;
    }
       public TC(int script,int tc){
                super(tc);
                lang = script;
        }
       public TC(short script,short tc ){
           super(tc);
           lang = script;
       }
       public void set(TC tc){
                super.set(tc);
                this.setLang(tc.getLang());
        }
        public void setLang(int _lang){
                lang = _lang;
        }
        public void setLang(SCRIPT script){
                lang = script.getInteger();
        }
        public int getLang(){
                return lang;
        }
        /**
         * The parameter type is TC, so this overloads Object.equals(Object) and is chosen only
         * when the argument's static type is TC; both the script and the code value must match.
         */
        public boolean equals(TC tc){
                if(tc == null) return false;
                if(getLang() == tc.getLang() && get()==tc.get())
                        return true;
        return false;
    };
    public boolean equals(short lang, short tc){
        if(getLang() == lang && get()== tc ){
            return true;
        }
        return false;
    }
    /**
     * Puts the masked script in the upper 16 bits and ORs in the code value; for example, lang
     * 0x22 with code 0x3021 gives 0x00223021, provided the code value fits in 16 bits.
     */
    public int towtc(){
        int ucs4 = (lang & 0x07FFFF) << 16;
        return  ucs4 | getInteger();
    };
    /**
     * The upper byte of lang is a count cnt, and the result is (cnt+1)/2 words of 0xFEFE plus two;
     * cnt 0 gives 2, cnt 2 gives 3 and cnt 3 gives 4.
     */
    public int lengthTL(){
                int cnt = _upperByte(lang);
                return ((cnt+1)/2 + 2);
        }
        /**
         * Fills tl with lengthTL() words and returns that length. For lang 0x0241 it writes
         * tl[0]=0xFE41 and tl[1]=tl[2]=0xFEFE, zeroes the rest of the array, and returns 3.
         */
        public int getTL(short[] tl){
                int t = _lowerByte(lang);
                int cnt = _upperByte(lang);
                // If the array is too short, it returns 0 and writes nothing.
                if(tl.length < lengthTL())return 0;
                for(int i=1;i<tl.length;i++){
                        if(i<lengthTL())tl[i]= (short)0xfefe;
                        else tl[i] = 0;
                }
                // An even count puts 0xFE into the upper byte of the first word, so that word
                // carries one more marker byte than an odd count would.
                if(cnt%2 == 1 )tl[0] = (short)t;
                else tl[0] = (short)(t| 0xfe00);
                return lengthTL();
        }
        /**
         * Rebuilds lang from marker words, reading only up to the first zero word. For tl =
         * {0xFE41, 0xFEFE, 0}, the 0xFEFE word adds 2 and the 0xFE half of tl[0] adds 1, giving 3.
         * The upper byte becomes 3-1 and the lower byte 0x41, so lang = 0x0241.
         */
        public void setTL(short[] tl){
                if(tl == null) return;
        int sh_cnt = 0;
        // sh_cnt ends as the number of words before the first zero word, or as tl.length if there
        // is none.
        for(int i=0;i<tl.length && tl[i] != 0;i++){
            sh_cnt = i+1;
        }
        int fe_cnt = 0;
        for(int i=1;i<sh_cnt;i++){
            int value = tl[i] & 0xFFFF;
            // Each 0xFEFE word after the first counts two marker bytes; words with any other value
            // add nothing.
            if(value == 0xFEFE) fe_cnt = fe_cnt + 2;
        }
        short t = (short)(tl[0] & 0xFF);
        short half_byte = (short)((tl[0]>>8) & 0xFF);
        if( half_byte == 0xFE) fe_cnt++;
        // With no markers at all, the script falls back to TSC_SYS instead of storing a count of
        // -1.
        if(fe_cnt<=0){
            lang = TSC_SYS;
            return;
        }
        short upper_byte =(short)(( ((short)(fe_cnt-1)) << 8) & 0xFF00);
        lang = (short)((upper_byte)|t);
    } 
    /**
     * Checks the upper and lower bytes against fixed ranges in order. Upper 0 with lower up to
     * 0xFE is CONTROL, for example 0x0041. Both bytes in 0x21-0x7E or 0x80-0xFD give CHARACTER,
     * for example 0x3021. Upper 0xFE or 0xFF with lower in those ranges, including 0xFE, gives
     * LANGUAGE, for example 0xFE41. Upper 0xFF with any other lower byte up to 0xFE gives TEOF,
     * for example 0xFF00. Anything else gives 0.
     */
    public int judge(){
        int lower = super.lowerByte();
        int upper = super.upperByte();
        if(upper == 0 && lower <= 0x00FE){
            return CONTROL;
        }
        if( (0x21  <= lower && lower <= 0x7E) ){
            if( (0x21 <= upper && upper <= 0x7E) ){
                return CHARACTER;
            }else if( (0x80 <= upper && upper <=0xFD) ){
                return CHARACTER;
            }
        }
        if( (0x80  <= lower && lower <= 0xFD) ){
            if( (0x21 <= upper && upper <= 0x7E) ){
                return CHARACTER;
            }else if((0x80 <= upper && upper <=0xFD)  )
                return CHARACTER;
        }
        if(upper == 0xFE && (0x21<= lower && lower<=0x7E)  ){
            return LANGUAGE;
        }else if(upper == 0xFE && (0x80 <= lower && lower <=0xFE)  ){
            return LANGUAGE;
        }else if(upper == 0xFF &&  (0x21<= lower && lower<=0x7E)  ){
            return LANGUAGE;
        }else if(upper == 0xFF &&  (0x80 <= lower && lower <=0xFE)  ){
            return LANGUAGE;
        }else if(upper == 0xFF && lower<=0x00FE){
            return TEOF;
        }
        return 0;
    }
    private static int _upperByte(int value){
        return (value>>8) &0xFF;
    }
    private static int _lowerByte(int value){
        return value & 0xFF;
    }
    private static int _upperByte(TC tc){
        return (tc.getInteger()>>8) &0xFF;
    }
    private static int _lowerByte(TC tc){
        return tc.getInteger() & 0xFF;
    }

    /**
     * Tests the upper and lower bytes separately, so the zone is a rectangle; 0x2180 is not inside
     * 0x2121..0x7E7E because its lower byte 0x80 is above 0x7E.
     */
    public static boolean inZone(int c, int lt, int rb){
        int c1 = _upperByte(c);
        int c2 = _lowerByte(c);
        if( c1 >= _upperByte(lt) && c1 <= _upperByte(rb)
                && c2 >= _lowerByte(lt) && c2 <= _lowerByte(rb) ){
            return true;
        }
        return false;
    }
    public static boolean isAzone(int c){
        return inZone(c, 0x2121,0x7E7E);
    }
    public static boolean isBzone(int c){
                return inZone(c, 0x8021, 0xFD7E);
    }
    public static boolean isCzone(int c){
                return inZone(c,0x2180,0x7EFD);
    }
    public static boolean isDzone(int c){
    	return inZone(c,0x8080,0xFDFD);
    }
    /**
     * Accepts both bytes anywhere in 0x21-0xFD except 0x7F, which covers the union of zones A to
     * D.
     */
    public static boolean isADzone(int c){
        int c1 = _upperByte(c);
        int c2 = _lowerByte(c);
        if(c1 >= 0x21 && c1 != 0x7F && c1 <= 0xfd &&
              c2 >= 0x21 && c2 != 0x7F && c2 <= 0xfd)  return true;
        return false;
    }
    public static int judgeZone(int c){
        if(isAzone(c)) return A_ZONE;
        if(isBzone(c)) return B_ZONE;
        if(isCzone(c)) return C_ZONE;
        if(isDzone(c)) return D_ZONE;
        return -1;
    }
    /**
     * Gives zones A, B and C sizes of 8836 (94x94), 11844 (126x94) and 11844 (94x126), and D
     * starts after them at 32524. For example, 0x2121 gives 0, 0x8021 gives 8836, 0x2180 gives
     * 20680 and 0x8080 gives 32524; a code outside every zone gives -1.
     */
    public static int zoneSeq(int c){
    	int c1 = _upperByte(c);
        int c2 = _lowerByte(c);
        int seq = -1;
        switch(judgeZone(c)){
        	case A_ZONE:
            	seq = (c1-0x21)*94+(c2-0x21) ;
            	break;
            case B_ZONE:
            	seq = (c1-0x80)*94+(c2-0x21)  + 8836;
            	break;
            case C_ZONE:
            	seq = (c1-0x21)*126+(c2-0x80) + 8836 + 11844;
            	break;
            case D_ZONE:
            	seq = (c1-0x80)*126+(c2-0x80) + 8836 + 11844 + 11844;
            	break;
        }
        return seq;
    }
    /**
     * Writes two big-endian bytes derived from the zone sequence and returns false for other
     * scripts or when code has fewer than two entries.
     */
    public static boolean getUnicode(TC tc, byte[] code){
    	int seq = zoneSeq(tc.getInteger());
        int ans = 0;
        if(code.length<2) return false;
        switch(tc.getLang()){
        	case TSC_UNI1:
        		// TSC_UNI1 writes the sequence itself, so 0x8021 (seq 8836 = 0x2284) gives bytes
        		// 0x22 0x84.
        		code[0] = (byte)_upperByte(seq);
        		code[1] = (byte)_lowerByte(seq);
        		return true;
            case TSC_UNI2:
            	// Sequences 20680..21311, the first 632 codes of zone C, map from 0xFCC8 upward;
            	// other sequences up to 63743 are shifted by 0xAC00, so seq 0 gives 0xAC00.
            	if(seq >= 20680 && seq <= 21311){
                	ans = seq -20680 + 0xfcc8;
                	code[0] = (byte)_upperByte(ans);
                    code[1] = (byte)_lowerByte(ans);
                	return true;
            	}else if( seq <= 63743 ){
                	ans = seq + 0xac00;
                	code[0] = (byte)_upperByte(ans);
                	code[1] = (byte)_lowerByte(ans);
                	return true;
            	}
            	break;
        }
        return false;
    }
    /**
     * Holds only for TSC_SYS codes in zone B with upper byte 0xA1-0xEC, or with upper byte 0xED
     * and lower byte 0x21-0x63.
     */
    public static boolean isHojoKanji(TC tc){
        if(tc.getLang() != TSC_SYS) return false;
        if(tc.isBzone() == false) return false;
        int c1 = _upperByte(tc.getInteger());
        int c2 = _lowerByte(tc.getInteger());
        if(c1>=0xa1 && c1 <= 0xec && c2 >=0x21  && c2 <= 0x7e) return true;
        if(c1==0xed && c2 >=0x21  && c2 <= 0x63) return true;
        return false;
    }
    private static boolean checkZone(int hx,int h, int hy,int lx,int l, int ly){
        if(h >= hx && h<=hy && l>=lx && l<=ly)  return true;
        return false;
    }
    private static boolean checkLine(int h, int hv,int lx,int l, int ly){
        if(h != hv) return false;
        if(l>=lx && l<=ly) return true;
        return false;
    }
    /**
     * Range test on one value only; the i-mode helpers use it on a lower byte or a sequence
     * number.
     */
    private static boolean checkLine(int lx,int l, int ly){
        if(l>=lx && l<=ly) return true;
        return false;
    }
    /**
     * Order matters. The single-row and narrow ranges returning TC_JIS3 must come before the
     * broad 0x21-0x74 rectangle that returns TC_JIS, or they would be taken as TC_JIS. Likewise
     * rows 0x30-0x4F and 0x50-0x74 are picked out before that rectangle. checkZone takes (low upper, upper, high
     * upper, low lower, lower, high lower); checkLine takes (upper, expected upper, low, lower,
     * high).
     */
    public static int checkSystemScript(int tc){
        int h = _upperByte(tc);
        int l = _lowerByte(tc);
        if(checkLine(h,0x22,0x2F,l,0x39))return TC_JIS3;
        if(checkLine(h,0x22,0x42,l,0x49))return TC_JIS3;
        if(checkLine(h,0x22,0x51,l,0x5B))return TC_JIS3;
        if(checkLine(h,0x22,0x6B,l,0x71))return TC_JIS3;
        if(checkLine(h,0x22,0x7A,l,0x7D))return TC_JIS3;
        if(checkLine(h,0x23,0x21,l,0x2F))return TC_JIS3;
        if(checkLine(h,0x23,0x3A,l,0x40))return TC_JIS3;
        if(checkLine(h,0x23,0x5B,l,0x60))return TC_JIS3;
        if(checkLine(h,0x23,0x7B,l,0x7E))return TC_JIS3;
        if(checkLine(h,0x24,0x74,l,0x7E))return TC_JIS3;
        if(checkLine(h,0x25,0x77,l,0x7E))return TC_JIS3;
        if(checkLine(h,0x26,0x39,l,0x40))return TC_JIS3;
        if(checkLine(h,0x26,0x59,l,0x7E))return TC_JIS3;
        if(checkLine(h,0x27,0x42,l,0x50))return TC_JIS3;
        if(checkLine(h,0x27,0x72,l,0x7E))return TC_JIS3;
        if(checkLine(h,0x28,0x41,l,0x7E))return TC_JIS3;
        // Rows 0x29-0x2F are TC_JIS3 for their whole width, so the TC_JIS rectangle below can only
        // be reached from rows 0x21-0x28.
        if(checkZone(0x29,h,0x2f,0x21,l,0x7E))return TC_JIS3;
        // For example, 0x4F60 is TC_JIS3 here, while 0x4F30 goes on to TC_JIS1; likewise, row 0x74
        // from 0x27 is TC_JIS3, so 0x7421 is TC_JIS2 but 0x7430 is not.
        if(checkLine(h,0x4f,0x54,l,0x7E))return TC_JIS3;
        if(checkLine(h,0x74,0x27,l,0x7E))return TC_JIS3;

        if(checkZone(0x75,h,0x7E,0x21,l,0x7E))return TC_JIS3;
        // Unlike the other rectangles, this one lets the lower byte reach 0x7F.
        if(checkZone(0x87,h,0xA0,0x21,l,0x7F))return TC_JIS4;
        if(checkZone(0x30,h,0x4F,0x21,l,0x7E))return TC_JIS1;
        if(checkZone(0x50,h,0x74,0x21,l,0x7E))return TC_JIS2;
        // For example, 0x2121 lands here, but 0x222F does not, because the row-0x22 line from 0x2F
        // to 0x39 already took it as TC_JIS3.
        if(checkZone(0x21,h,0x74,0x21,l,0x7E))return TC_JIS;
        if(checkZone(0xA1,h,0xED,0x21,l,0x7E))return TC_HOJO;
        // Rows 0x80 and 0x81 are matched on their own, and other rows from 0x82 to 0xA0 outside
        // the TC_JIS4 band give 0.
        if(checkLine(h,0x80,0x21,l,0x7E))return TC_6TEN;
        if(checkLine(h,0x81,0x21,l,0x7E))return TC_8TEN;
        // These are the only ranges here with a lower byte in 0x80-0xFD, in the layout that
        // getSysKT renumbers into rows of 94.
        if(checkZone(0x21,h,0x61,0x80,l,0xFD))return TC_GB;
        if(checkZone(0xB7,h,0xFC,0x80,l,0xFD))return TC_KSX;
        return 0;
    }
    /**
     * For upper byte 0x35, lower bytes up to 0x3a are caught first as TC_DK9. The next test can
     * therefore only add 0x3b as TC_DKh.
     */
    public static int checkT9(int tc){
        int h = _upperByte(tc);
        int l = _lowerByte(tc);
        if(checkZone(0x21, h, 0x34, 0x21, l, 0x7e)) return TC_DK9;
        // With a lower bound of 0x00, row 0x35 also accepts lower bytes below 0x21.
        if(checkLine(h,0x35,0x00,l, 0x3a ) ) return TC_DK9;
        if(checkZone(0x36, h, 0x3c, 0x21, l, 0x7e)) return TC_DKh;
        if(checkLine(h,0x35,0x00,l, 0x3b ) ) return TC_DKh;
        if(checkLine(h,0x3d,0x00,l, 0x6e ) ) return TC_DKh;
        // Upper bytes 0x8B-0x90 and anything above 0x98 match no line and give 0.
        if(checkZone(0x80, h, 0x81, 0x21, l, 0x7e)) return TC_dakukana;
        if(checkLine(h, 0x82,0x21, l, 0x3f )) return TC_dakukana;
        if(checkLine(h, 0x83,0x21, l, 0x7e )) return TC_JKhenkana;
        if(checkLine(h, 0x84,0x21, l, 0x6f )) return TC_JKhenkana;
        if(checkZone(0x85, h, 0x89, 0x21, l, 0x7e)) return TC_henkana;
        if(checkLine(h, 0x8a,0x21, l, 0x6b )) return TC_henkana;
        if(checkZone(0x91, h, 0x93, 0x21, l, 0x7e)) return TC_imode;
        if(checkLine(h, 0x94,0x21, l, 0x7e )) return TC_hotsuma;
        if(checkLine(h, 0x95,0x21, l, 0x62 )) return TC_hotsuma;
        if(checkLine(h, 0x96,0x21, l, 0x77 )) return TC_YingYang;
        if(checkLine(h, 0x97,0x21, l, 0x7e )) return TC_josukigo;
        if(checkLine(h, 0x98,0x21, l, 0x7e )) return TC_arth;
        return 0;
    }
    /**
     * Recognises a single rectangle, rows 0x21-0x2E by cells 0x21-0x7E; all other codes give 0.
     */
    public static int checkT10(int tc){
        int h = _upperByte(tc);
        int l = _lowerByte(tc);
        if(checkZone(0x21,h,0x2e, 0x21, l,0x7e )) return TC_tompa;
        return 0;
    }
    /**
     * Only rows up to 0xDD are classified, so codes that get_CNS_KT would put in plane 3 give 0
     * here.
     */
    public static int checkT6(int tc){
            int h = _upperByte(tc);
            int l = _lowerByte(tc);
            if(checkZone(0x21,h,0x7e, 0x21, l, 0x7e )) return TC_CNS1;
            if(checkZone(0x80,h,0xdd, 0x21, l, 0x7e )) return TC_CNS2;
            return 0;
    }
    /**
     * Returns 0 for any script without a case. TSC_JPN1, TSC_JPN2, TSC_UNI1 and TSC_UNI2 give a
     * fixed kind whatever the code is.
     */
    public static int checkT(int script,int tc){
            int kind = 0;
            switch(script){
                case TSC_SYS:
                    kind = checkSystemScript(tc);
                    break;
                case TSC_JPN1:
                case TSC_JPN2:
                    kind = TC_GT;
                    break;
                case TSC_CNS1:
                    kind = checkT6(tc);
                    break;
                case 0x29:
                    kind = checkT9(tc);
                    break;
                case TSC_T10:
                    kind = checkT10(tc);
                    break;
                case TSC_UNI1:
                    kind = TC_U2_16;
                    break;
                case TSC_UNI2:
                    kind = TC_U2_17;
                    break;
            }
            return kind;
    }
    public int CheckT(){
                return checkT(getLang(),getInteger());
    }
    /**
     * Upper bytes are mapped to row numbers that skip gaps: 0x87 gives 1, 0x88-0x8A give 3-5, 0x8B
     * gives 8, 0x8C-0x8F give 12-15, and the rest count from 0x90 as 78, so 0xA0 gives 94.
     */
    public static int jis4ku(int hb){
        int ku = 0;
        switch(hb){
            case 0x87: ku = hb - 0x87 + 1;break;
            case 0x88: case 0x89: case 0x8A : ku = hb - 0x88 + 3;break;
            case 0x8b : ku = hb -0x8b + 8;break;
            case 0x8c: case 0x8d: case 0x8e: case 0x8f: ku = hb - 0x8c + 12;break;
            default: ku = hb - 0x90 + 78;break;
            }
            return ku;
    }

    /**
     * kt receives row and cell, both counted from 1. TC_GB and TC_KSX renumber a 126-wide layout
     * into rows of 94. For example, 0x2180 under TC_GB gives seq 0, which is row 1, cell 1. An unknown
     * kind returns false with kt zeroed.
     */
    public static boolean getSysKT(int kind,int tc, int[] kt){
        if(kt.length < 2) return false;
        int hb = _upperByte(tc);
        int lb = _lowerByte(tc);
        int seq = 0;
        kt[0] = 0;
        kt[1] = 0;
        switch(kind){
            // The row and cell are the byte offsets from 0x21 plus one, so 0x3021 gives row 16,
            // cell 1.
            case TC_JIS: case TC_JIS1: case TC_JIS2: case TC_JIS3: kt[0] = hb - 0x21+1; kt[1] = lb - 0x21 + 1; break;
            case TC_JIS4: kt[0] = jis4ku(hb); kt[1] = lb - 0x21 + 1; break;
            case TC_GB:
                seq = (hb - 0x21)*126 + (lb - 0x80);
                kt[0] = seq/94 + 1;
                kt[1] = seq%94 + 1;
                break;
            case TC_KSX:
                seq = (hb - 0xb7)*126 + (lb - 0x80);
                kt[0] = seq/94 + 1;
                kt[1] = seq%94 + 1;
                break;
            // Rows start at 16 for upper byte 0xB0, so 0xB021 gives row 16, cell 1.
            case TC_HOJO: kt[0] = hb - 0xB0 + 16; kt[1] = lb - 0x21 + 1;break;
            // Subtracting 0x8020 from the whole code gives the cell, so 0x8021 gives cell 1 in row
            // 1.
            case TC_6TEN: kt[0] = 1; kt[1] = tc - 0x8020;break;
            case TC_8TEN:
                // Row 0x81 is counted from 0x21, so 0x8121 gives row 1, cell 1.
                seq = (hb - 0x81)*94 + (lb - 0x21);
                kt[0] = seq/94 + 1;
                kt[1] = seq%94 + 1;
                break;
            default: return false;
        }
        return true;
    }
    /**
     * Adds 0xA0 to the row and the cell and packs them as high and low bytes; row 1, cell 1 gives
     * 0xA1A1.
     */
    public static int euc_cnkr(int ku, int ten){
        int first = ku + 0xa0;
        int second = ten + 0xa0;
        return ((first << 8)&0xFF00) | second;
    }

    /**
     * Zeroes all of kt, then returns the plane number 1-3 chosen by upper-byte band, or 0. The row
     * counts from that band's first byte, so 0x8021 gives plane 2, row 1, cell 1. When a plane
     * matches, kt needs at least two entries.
     */
    public static int get_CNS_KT(int script, int tc, int[] kt){
        int hb = _upperByte(tc);
        int lb = _lowerByte(tc);
        int k=0;
        for(k=0;k<kt.length;k++) kt[k] = 0;
        switch(script){
           case TSC_CNS1:
              if(checkZone(0x21,hb,0x7e,0x21,lb,0x7e)){ kt[0] = hb - 0x21 + 1; kt[1] = lb - 0x21 + 1;return 1;}
              if(checkZone(0x80,hb,0xdd,0x21,lb,0x7e)){ kt[0] = hb - 0x80 + 1; kt[1] = lb - 0x21 + 1;return 2;}
              if(checkZone(0xde,hb,0xfd,0x21,lb,0x7e)){ kt[0] = hb - 0xde + 1; kt[1] = lb - 0x21 + 1;return 3;}
              return 0;
           default: return 0;
        }
    }
    /**
     * Numbers i-mode codes from 1. Row 0x91 gives lower-0x20, that is 1..94. Row 0x92 is split
     * into separate lower-byte runs, and cells outside them, such as 0x2B-0x30, give 0. Row 0x93
     * covers 0x21-0x32 here and leaves the rest to get_imode_xseq.
     */
    private static int get_imode_seq(int tc){
        int up = _upperByte(tc);
        int lw = _lowerByte(tc);
        switch(up){
            case 0x91:
                return lw - 0x20;
            case 0x92:
                if(checkLine(0x21,lw,0x2a)){
                    // 0x9221..0x922A continue row 0x91, as 95..104.
                    return lw - 0x20 + 94;
                }
                if(checkLine(0x53,lw,0x70)){
                    return lw - 0x53 + 105;
                }
                if(checkLine(0x71,lw,0x7e)){
                    // 0x9271 gives 136 and 0x927E gives 149, and row 0x93 continues from 150.
                    return lw - 0x70 + 135;
                }
                if(checkLine(0x31,lw,0x33)){
                    return lw - 0x31 + 167;
                }
                if(checkLine(0x36,lw,0x38)){
                    return lw - 0x36 + 170;

                }
                if(checkLine(0x3c,lw,0x3f)){
                    return lw - 0x3c + 173;
                }
                if(checkLine(0x40,lw,0x52)){
                    return lw - 0x40 + 178;
                }
                return 0;
            case 0x93:
                if(checkLine(0x21,lw,0x31)){
                    return lw - 0x20 + 149;
                }
                // 0x9332 is numbered 135, filling the gap between the 0x9253..0x9270 run
                // (105..134) and 0x9271 (136).
                if(lw == 0x32){
                   return 135;
                 }
                return 0;
            default:
                return 0;
        }
    }
    /**
     * Only 0x9333..0x937E are numbered, as 1..76; any other row, or a failed test in row 0x93,
     * falls through to the default and gives 0.
     */
    private static int get_imode_xseq(int tc){
        int up = _upperByte(tc);
        int lw = _lowerByte(tc);
        switch(up){
            case 0x93:
                if(checkLine(0x33,lw,0x7e))return lw - 0x33 + 1;
        default: return 0;
        }
    }
    /**
     * Turns a sequence into a code value in runs. For example, seq 1 gives 0xE63E, seq 105 gives
     * 0xE6CE, seq 135 gives 0xE70B and seq 156 gives 0xE700; unlisted sequences give 0.
     */
    private static int get_imode_uc(int seq){
        int up = 0;
        int dw = 0;
        if(seq >=1 && seq <= 104){up = 0xe6; dw = 0x3e + seq - 1;}
        else if(seq >=105 && seq <= 134){up = 0xe6; dw= 0xce + seq - 105;}
        else if(seq == 135) {up = 0xe7; dw = 0x0b;}
        else if(seq >=136 && seq <= 155){up = 0xe6; dw= 0xec + seq - 136;}
        else if(seq >=156 && seq <= 166){up = 0xe7; dw= 0x00 + seq - 156;}
        else if(seq >=167 && seq <= 169){up = 0xe6; dw= 0xac + seq - 167;}
        else if(seq >=170 && seq <= 172){up = 0xe6; dw= 0xb1 + seq - 170;}
        else if(seq >=173 && seq <= 176){up = 0xe6; dw= 0xb7 + seq - 173;}
        else {up = 0;dw = 0; }
        return (up << 8)|dw;
    }
    private static int get_imode_xuc(int xseq){
        // xseq 1 gives 0xE70C, and xseq 0 gives 0, which makes the caller fall back.
        if(checkLine(0x01,xseq,0xb0)) return 0xe70C + xseq -1;
        return 0;
    }
    public static int gtSeqT(TC tc){
        // Only scripts that checkT classes as TC_GT (0x22 and 0x23) are numbered; everything else
        // gives -1, as does a code outside all four zones.
        if(checkT(tc.getLang(),tc.getInteger()) != TC_GT) return -1;
        // area_sum is the distance of lang from TSC_JPN1.
        int area_sum = tc.getLang() - TSC_JPN1;
        int local_sum = 0;
        int y = tc.upperByte();
        int x = tc.lowerByte();
        int width = 0;
        int zone = judgeZone(tc.getInteger());
        switch(zone){
            case A_ZONE: x = x - 0x21; y = y-0x21; width = 94; local_sum = 0; break;
            case B_ZONE: x = x - 0x21; y = y-0x80; width = 94;local_sum = 0x2284; break;
            case C_ZONE: x = x - 0x80; y = y-0x21; width=126;local_sum = 0x50C8; break;
            case D_ZONE: x = x - 0x80; y = y-0x80; width = 126;local_sum = 0x7F0C; break;
            default: return -1;
        }
        // 48400 is the size of all four zones, 8836+11844+11844+15876. local_sum is each zone's
        // start, and the +1 makes the result count from 1, so it equals zoneSeq plus 1 plus
        // area_sum*48400; 0x2121 under TSC_JPN1 gives 1.
        return area_sum*48400+ local_sum + y*width + x + 1;
    }
    public int GtSeqT(){
        return gtSeqT(this);
    }
    /**
     * Clears code and sets sz[0] to 2 before choosing a branch by kind. code needs two entries,
     * and four for CNS plane 2, where sz[0] becomes 4. Charset.forName throws if the named charset
     * is not available in the running JVM.
     */
    public static Charset getCharsetCode(TC tc, byte[] code, int[] sz, int table_value){
        int k = 0;
        for(k=0;k<code.length;k++) code[k] = 0;
        int kind = checkT(tc.getLang(),tc.getInteger());
        sz[0] = 2;
        Charset cs = null;
        switch(kind){
            // TC_JIS3, TC_JIS4 and any kind without a case go to the fallback below.
            case TC_JIS: case TC_JIS1: case TC_JIS2:
		code[0]= (byte)_upperByte(tc);
                code[1]= (byte)_lowerByte(tc);
                cs = Charset.forName("JIS0208");
                return cs;
            case TC_GB:
                int[] kt = new int[2];
                // For example, 0x2180 gives row 1, cell 1, written as 0xA1 0xA1.
                if(getSysKT(kind,tc.getInteger(),kt)){
                    int euc = euc_cnkr(kt[0],kt[1]);
                    code[0] = (byte)_upperByte(euc); code[1] = (byte)_lowerByte(euc);
                    cs = Charset.forName("EUC_CN");
                    return cs;
                }
                break;
            case TC_KSX:
                kt = new int[2];
                if(getSysKT(kind,tc.getInteger(),kt)){
                    int euc = euc_cnkr(kt[0],kt[1]);
                    code[0] = (byte)_upperByte(euc); code[1] = (byte)_lowerByte(euc);
                    cs = Charset.forName("EUC_KR");
                    return cs;
                }
                break;
            case TC_HOJO:
                int up = (tc.get() >> 8)&0xFF;
                // Both branches subtract 0x80 from the upper byte, so 0xB021 is written as 0x30
                // 0x21 and 0xA221 as 0x22 0x21.
                if(up >= 0xb0){
                    code[0] = (byte)(_upperByte(tc) - 0xb0 + 0x30);
                }else{
                    code[0] = (byte)(_upperByte(tc) - 0xa2 + 0x22);
                }
                code[1] = (byte)(_lowerByte(tc));
                cs = Charset.forName("JIS0212");
                return cs;
	        case TC_imode:
                    int imode_seq = get_imode_seq(tc.getInteger());
                    int imode_uc = 0;
                    // When the first table has no entry, the second sequence replaces imode_seq.
                    // A code of 0 means neither table has a character, and falls back.
                    if(imode_seq == 0){
                        imode_seq = get_imode_xseq(tc.getInteger());
                        imode_uc = get_imode_xuc(imode_seq);
                    }else{
                        imode_uc = get_imode_uc(imode_seq);
                    }
                    if(imode_uc != 0){
                        code[0] = (byte)_upperByte(imode_uc);
                        code[1] = (byte)_lowerByte(imode_uc);
                        cs = Charset.forName("UTF-16BE");
                        return cs;
                    }
                    break;
                case TC_CNS1: case TC_CNS2:
                    kt = new int[2];
                    // Planes 0 and 3 go to the fallback, so only planes 1 and 2 are encoded.
                    int plane = get_CNS_KT(tc.getLang(),tc.getInteger(),kt);
                    if(plane == 0) break;
                    if(plane > 2) break;
                     int euc_tw = euc_cnkr(kt[0],kt[1]);
                     switch(plane){
                        case 1:
                            code[0] = (byte)_upperByte(euc_tw);
                            code[1] = (byte)_lowerByte(euc_tw);
                            cs = Charset.forName("EUC_TW");
                            return cs;
                        default:
                            // plane 2 needs the SS2 prefix, four bytes in total
                            cs = Charset.forName("EUC_TW");
                            // For example, 0x8021 is written as 0x8E 0xA2 0xA1 0xA1.
                            code[0] = (byte)0x8e;
                            code[1] = (byte)(0xa0|plane);
                            code[2] = (byte)_upperByte(euc_tw);
                            code[3] = (byte)_lowerByte(euc_tw);
                            sz[0] = 4;
                            return cs;
                     }
                case TC_U2_16: case TC_U2_17:
                      // When getUnicode returns false, as for a sequence above 63743, this branch
                      // goes to the fallback.
                      if(getUnicode(tc,code)){
                                cs = Charset.forName("UTF-16BE");
                                return cs;
                        }
			break;
            case TC_GT:
            {
            	// For TC_GT the bytes come from the caller's table_value; a negative value means
            	// no mapping and falls back.
            	if(table_value < 0) break;
                code[0] = (byte)((table_value>>8)&0xFF);
                code[1] = (byte)(table_value & 0xFF);
                cs = Charset.forName("MS932");
                return cs;
            }
        }
            // fallback: JIS X 0208 code 0x222E
            for(k=0;k<code.length;k++)code[k] = 0;
            code[0] = 0x22;
            code[1] = 0x2e;
            cs = Charset.forName("JIS0208");
            return cs;
    }
    /**
     * These instance methods pass this object's code value to the static methods of the same name,
     * and where a script is needed they pass getLang().
     */
    public boolean inZone(int lt, int rb){
        return inZone(getInteger(),lt,rb);
    }
    public boolean isAzone(){
        return isAzone(getInteger());
    }
    public boolean isBzone(){
                return isBzone(getInteger());
    }
    public boolean isCzone(){
                return isCzone(getInteger());
    }
    public boolean isDzone(){
    	return isDzone(getInteger());
    }
    public boolean isADzone(){
        return isADzone(getInteger());
    }
    public int judgeZone(){
        return judgeZone(getInteger());
    }
    public boolean isHojoKanji(){
        return isHojoKanji(this);
    }
    public Charset getCharsetCode(byte[] code, int[] sz, int value){
        return getCharsetCode(this,code,sz,value);
    }
    public int checkT(){
            return checkT(getLang(),getInteger());
    }
    /**
     * Prints the code value and the script in hex to standard output, after the caller's label.
     */
    public void dump(String str){
        System.out.printf("%s TC value=%x,lang=%x\n",str,getInteger(),getLang());
    }
    /**
     * Ignores this object's value and always fills code with 0x23 0x18 0x00 0x00, so code needs at
     * least four entries; it reports a size of 2.
     */
    public Charset testCC(byte[] code,int[] sz){
            int k = 0;
            for(k=0;k<code.length;k++) code[k] = 0;
            code[0] = 0x23;
            code[1] = 0x18;
            code[2] = 0x00;
            code[3] = 0x00;
            Charset cs = null;
            sz[0] = 2;
            cs = Charset.forName("UTF_16BE");
            return cs;
    }
}
