/*
 * Loads an entire TAD file into memory and walks it cell by cell, drawing text and figures onto a
 * DisplayObject. Each cell is either a character code or an escape that opens a variable-length
 * segment. A character code is drawn at the current character position, with line wrapping and
 * underline/overline tracking. A segment's length moves the next_segment offset, and its ID
 * selects a read_TS_* handler. read_tad makes two passes: preread_tad collects mask definitions
 * first, then the drawing pass reads pattern definitions and primitives, so masks may appear
 * anywhere but a pattern must come before the primitives that use it. Text and figure start
 * segments push a TadProperty onto a stack and the end segments pop it; text and primitive
 * handlers act on the top entry and return early when the stack is empty.
 */
package solradex;

import java.io.File;
import java.io.IOException;

import javax.imageio.stream.FileImageInputStream;

/**
 * tadストリームを解析して，DisplayObjectへdrawによる文字列などを描画する.
 *
 *
 */
public class TadStream implements Btype, TadSegment, DrawingCopyMode,
        ImageCompactionMethod, Tlang, Tcode, CharacterDirection,
        Tstyle{

    /**
     * TADファイルをバイナリとして格納.
     */
    private byte[] shashin;
    /**
     * セグメント識別子.
     */
    private byte segment_id;
    /**
     * SUB_ID.
     */
    private short subid;
    /**
     * ATTR.
     */
    private short attr;
    /**
     * 次のセグメントの開始点.
     */
    private int next_segment = 0;
    /**
     * 最終のセグメントの開始点.
     */
    private int last_segment = 0;
    /**
     * セグメント開始点.
     */
    private int head = 0;
    /**
     * 属性部開始点.
     */
    private int body = 0;
    /**
     * 1文字ずつ読み進んでいた時のセグメントの大きさ.
     */
    private int vcount = 0;
    /**
     * セグメントの大きさ.
     */
    private int segment_size = 0;
    /**
     * 入れ子カウンタ.
     */
    private int _nest = 0;
    /**
     * プロパティスタック.
     */
    private TadPropertyStack _tad_stack = new TadPropertyStack();
    /*
     * 写真のバイナリ化できたどうかのフラグ.
     */
    private boolean shashin_ok;
    /**
     * 扱いやすくしたshashin.
     */
    private DataArray sha = new DataArray();
    /**
     * FileImageInputStream.
     */
    private FileImageInputStream fis;
    /**
     * 描画オブジェクト.
     */
    private DisplayObject dp = new DisplayObject();
    /**
     * マスクパターンマップ.
     */
    private TF_MASK tf_mask = new TF_MASK();
    /**
     * パターンマップ.
     */
    private TF_PAT tf_pat = new TF_PAT();
    /**
     * DUMMY_TCODE.
     */
    private final short DUMMY_TCODE = TK_KSP;
    /**
     * 文字コード.
     */
    private TC _tc = new TC(DUMMY_TCODE);
    /**
     * 描画モード.
     */
    private DCM _mode = new DCM(G_STORE);
    /**
     * フィグ領域の高さ.
     */
    private int fig_height = 0;
    /**
     * 描画用スクリプト.
     */
    private SCRIPT _scr = new SCRIPT();
    /**
     * フォントコード/名称変換.
     */
    private FontNameConstant _fnc = new FontNameConstant();

    /**
     * FileImageInputStreamからbyte[]型へ強制的に変換する.
     *
     * @return FileImageInputStreamからbyte[]へ変換できたらtrue. そうでなければfalse.
     * @throws IOException 既知の例外.
     */
    private boolean create_shashin() throws IOException {
        // fis is closed on every path, once the file has been read into shashin.
        try {
            shashin = null;
            // The whole file must fit in one Java array, whose length is an int, so a longer file
            // is rejected before anything is allocated.
            if (fis.length() > Integer.MAX_VALUE) {
                return false;
            }
            final int size = (int) fis.length();
            shashin = new byte[size];
            // A single read call is made; ImageInputStream.read may return fewer bytes than
            // requested (or -1 at end of file), and any count other than the full size counts as a
            // failed load.
            final int read_size = fis.read(shashin, 0, size);
            if (size == read_size) {
            } else {
                // The partial buffer is dropped and sha is never given it, so read_tad later stops
                // at its shashin_ok check instead of parsing truncated data.
                shashin = null;
                return false;
            }
            // sha is given the loaded array; every later parse step reads through sha's position
            // and its typed readers, not through shashin directly.
            sha.setArray(shashin);
            return true;
        } finally {
            fis.close();
        }
    }

    /**
     * コンストラクタ.
     *
     * @param file 内部dataimageとしてTADファイルをFileImageInputStream()から読み込む.
     * @param ufr フォント定義レコード.
     * @throws IOException 呼び出し元へ渡す例外.
     */
    public TadStream(File file, UserFontRecord ufr) throws IOException {
        // The stream is read completely and closed inside create_shashin. A failed load is
        // recorded in shashin_ok rather than thrown, so callers can check getShashinOk(), and
        // read_tad draws nothing in that case.
        fis = new FileImageInputStream(file);
        shashin_ok = create_shashin();
        if (!shashin_ok) {
            System.out.println("create shashin fail");
        }

        // Counters are reset only after loading, so the first read_cell starts from the beginning
        // of the loaded data.
        init_control_val();
        dp.setUserFontRecord(ufr);
    }

    /**
     * コンストラクタ.
     *
     * @param name 内部dataimageとしてTADファイルをFileImageInputStream()から読み込む.
     * @param ufr フォント定義レコード.
     * @throws IOException : 呼び出し元へ渡す例外.
     */
    public TadStream(String name, UserFontRecord ufr) throws IOException {
        // Unlike the File overload, this one prints nothing when loading fails; the outcome is
        // only visible through getShashinOk().
        fis = new FileImageInputStream(new File(name));
        shashin_ok = create_shashin();
        init_control_val();
        dp.setUserFontRecord(ufr);
    }

    /**
     * コンストラクタ.
     *
     * @param file 内部dataimageとしてTADファイルをFileImageInputStream()から読み込む.
     * @param screen スクリーンimage.
     * @param off_screen オフスクリーンimage.
     * @param ufr フォント定義レコード.
     * @throws IOException : 呼び出し元へ渡す例外.
     */
    public TadStream(File file, java.awt.Image screen,
            java.awt.Image off_screen, UserFontRecord ufr) throws IOException {
        fis = new FileImageInputStream(file);
        shashin_ok = create_shashin();
        if (!shashin_ok) {
            System.out.println("create shashin fail");
        }

        init_control_val();
        // The target images are attached after the counters are reset; this only forwards them to
        // the shared DisplayObject that all scopes draw through.
        setImage(screen, off_screen);
        dp.setUserFontRecord(ufr);
    }

    /**
     * コンストラクタ.
     *
     * @param name 内部dataimageとしてTADファイルをFileImageInputStream()から読み込む.
     * @param screen スクリーンimage.
     * @param off_screen オフスクリーンimage.
     * @param ufr フォント定義レコード.
     * @throws IOException : 呼び出し元へ渡す例外.
     */
    public TadStream(String name, java.awt.Image screen,
            java.awt.Image off_screen, UserFontRecord ufr) throws IOException {
        // Same load sequence as the File overload with images, but a failed load is reported only
        // through shashin_ok, with no message printed.
        fis = new FileImageInputStream(new File(name));
        shashin_ok = create_shashin();
        init_control_val();
        setImage(screen, off_screen);
        dp.setUserFontRecord(ufr);
    }

    /**
     * 写真の読み込みに成功したかどうか.
     *
     * @return 読み込みに成功するとtrue .
     */
    public boolean getShashinOk() {
        return shashin_ok;
    }

    /**
     * 書き込み先のImageを設定する.
     *
     * @param screen スクリーンimage.
     * @param off_screen オフスクリーンimage.
     */
    public void setImage(java.awt.Image screen, java.awt.Image off_screen) {
        dp.setImage(screen, off_screen);
    }

    /**
     * 現在書き込み先となっているImageを返す.
     *
     * @return 今現在書き込み先となっているオフスクリーンImage.
     */
    public java.awt.Image getImage() {
        return dp.getImage();
    }

    /**
     * 破棄.
     */
    public void destroy() {
        // Delegates to dp.resetG(); the loaded bytes, the mask and pattern maps and the property
        // stack are not changed here.
        dp.resetG();
    }

    /**
     * 塗りつぶす.
     *
     * @param c ColorObject.
     */
    public void cls(java.awt.Color c) {
        if (dp == null) {
            return;
        }
        dp.cls(c);
    }

    /**
     * 背景色を設定する.
     *
     * @param c ColorObject.
     */
    public void setBackgroundColor(java.awt.Color c) {
        if (dp == null) {
            return;
        }
        dp.setBackgroundColor(c);
    }

    /**
     * 背景色を返す.
     *
     * @return 背景色をjava.awt.Colorで返す.
     */
    public java.awt.Color getBackgroundColor() {
        if (dp == null) {
            // With no DisplayObject to ask, white is reported as the background color.
            return java.awt.Color.white;
        }
        return dp.getBackgroundColor();
    }

    /**
     * 開始点を設定.
     */
    private void init_control_val() {
        // 先頭に移動.
        sha.init();
        // Rewinds to the start of the data and clears every per-segment counter. segment_id, the
        // property stack and the mask and pattern maps are left as they are, so their contents
        // carry over from any earlier pass.
        next_segment = 0;
        last_segment = 0;
        vcount = 0;
        segment_size = 0;
        head = 0;
        body = 0;
        subid = 0;
        attr = 0;
        // Clearing _nest here means the nesting depth counted during preread_tad is discarded when
        // the drawing pass restarts the walk.
        _nest = 0;

    }

    /**
     * 次のセグメントへ移動.
     */
    private void next_segment() {
        // next_segment holds the absolute offset just past the segment being handled, so this
        // skips any body bytes that a handler did not consume.
        sha.seek(next_segment);
    }

    /**
     * 現在読み込んでいるポインタの位置を返す.
     *
     * @return 現在読み込んでいるポインタの位置.
     *
     */
    public int position() {
        return sha.position();
    }

    /**
     * 残り読み込めるポインタの数を返す.
     *
     * @return 残り読み込める大きさ.
     */
    public int remain() {
        // Once the pointer has passed the end of the current segment nothing is left, and
        // returning 0 keeps remainNums from going negative.
        if (position() > next_segment) {
            return 0;
        }
        // While a segment handler runs, next_segment is that segment's end, so this is the number
        // of unread bytes left in its body.
        return next_segment - position();
    }

    /**
     * 型から残り読み込める値の数を算出する.
     *
     * @param type sizeOfTypeで使う値.
     * @return 残り読み込める値の数.
     * @see DataArray#sizeOfType(int)
     */
    public int remainNums(final int type) {
        final int size = DataArray.sizeOfType(type);
        // A type with no known size yields 0 items instead of dividing by zero.
        if (size == 0) {
            return 0;
        }
        // Integer division drops a trailing partial item: 7 bytes left with a 2-byte type gives 3.
        return remain() / size;
    }

    /**
     * 配列からコピーする.
     *
     * @param dst 格納先.
     * @param size コピーするバイト数.
     */
    public void copy(byte[] dst, int size) {
        sha.copy(dst, size);
    }

    /**
     * 読み込み位置の指定.
     *
     * @param offset 移動.
     * @return offsetの値が無効ならfalse.
     */
    public boolean seek(int offset) {
        return sha.seek(offset);
    }

    /**
     * 属性部の先頭へ移動.
     */
    public void bodySeek() {
        // 属性部の値の先頭に移動
        sha.seek(body);
    }

    /**
     * SUB_ID,ATTRをセットする.
     */
    public void readFusen() {
        // SUB-IDとATTR
        final int pos = position();
        // SUB_ID and ATTR are the two bytes of a single half-word; getEndian chooses which byte
        // offset holds each one for the file's byte order, and readB keeps them signed.
        subid = sha.readB(pos + sha.getEndian(TYPE_H, 0));
        attr = sha.readB(pos + sha.getEndian(TYPE_H, 1));
        // The two reads above use explicit offsets, so the position is set past the half here to
        // reach the parameters that follow SUB_ID and ATTR.
        sha.seek(pos + DataArray.sizeOfType(TYPE_H));

    }

    /**
     * SUB_ID 読み込み.
     *
     * @return SUB_ID .
     * @see TadStream#readFusen()
     */
    public int getSUBID() {
        return subid;
    }

    /**
     * ATTR 読み込み.
     *
     * @return ATTR .
     * @see TadStream#readFusen()
     */
    public int getATTR() {
        return attr;
    }

    /**
     * byte読み込み.
     *
     * @return byte .
     */
    public byte readB() {
        return sha.readB();
    }

    /**
     * unsigned byte読み込み.
     *
     * @return unsigned byte .
     */
    public short readUB() {
        return sha.readUB();
    }

    /**
     * half読み込み.
     *
     * @return half .
     */
    public short readH() {
        return sha.readH();
    }

    /**
     * unsigned half読み込み.
     *
     * @return unsigned half .
     */
    public int readUH() {
        return sha.readUH();
    }

    /**
     * word読み込み.
     *
     * @return word .
     */
    public int readW() {
        return sha.readW();
    }

    /**
     * color読み込み.
     *
     * @return color .
     */
    public int readCOLOR() {
        // A color is read as a plain signed word; the COLOR wrapper built by callers decides how
        // it is interpreted.
        return sha.readW();
    }

    /**
     * unsigned word読み込み.
     *
     * @return unsigned word .
     */
    public long readUW() {
        return sha.readUW();
    }

    /**
     * セグメントの大きさを取得する.
     */
    private void get_length() {
        // Character cells read since the previous segment were counted in vcount but never added
        // to next_segment. Adding one half per cell brings next_segment up to head, the start of
        // this segment. Example, with 2-byte halves: next_segment 100 and 3 characters gives 106.
        next_segment += (vcount * DataArray.sizeOfType(TYPE_H));
        // last_segment keeps this segment's start offset; set_TSTYLE_sw stores it along with a
        // style switch.
        last_segment = next_segment;
        // head(セグメントの開始地点)から1half読み込み(ラージセグメントの判定)
        final short segment_large = sha.readH(head + DataArray.sizeOfType(TYPE_H));
        // head(セグメントの開始地点)から1half読み込み(セグメント長)
        final int segment_length = sha.readUH(head + DataArray.sizeOfType(TYPE_UH));

        // A length half of -1 (all bits set) marks a large segment, whose real length is the
        // unsigned word that follows that half.
        if (segment_large == -1) {
            // The body of a large segment starts after the escape half, the -1 half and the length
            // word: head + 8 with 2-byte halves and 4-byte words.
            body = head + (DataArray.sizeOfType(TYPE_H) * 2) + DataArray.sizeOfType(TYPE_W);
            long large_size = sha.readUW(head + (DataArray.sizeOfType(TYPE_UH) * 2));
            if (large_size > Integer.MAX_VALUE) {
                // Integer.MAX_VALUEより大きい場合は，処理しない.
                segment_size = 0;
                // Moving next_segment to the end of the data makes the coming next_segment() seek
                // land at the end, so the walk resumes there. The handler for this segment is
                // still called by the caller.
                next_segment = shashin.length;
                vcount = 0;
                return;
            }
            // The segment size counts the 4-byte header plus the word that holds the length.
            // Example: with sizeOfType(TYPE_H)=2 and sizeOfType(TYPE_W)=4, a large_size of 100
            // gives 100 + 4 + 4 = 108.
            segment_size = ((int) large_size + (DataArray.sizeOfType(TYPE_H) * 2) + DataArray.sizeOfType(TYPE_W));
        } else {
            // A normal segment's body follows the escape half and the length half.
            body = head + (DataArray.sizeOfType(TYPE_H) * 2);
            // The length field counts body bytes only, so the two header halves are added: a
            // length of 10 gives a segment_size of 14 with 2-byte halves.
            segment_size = segment_length + (DataArray.sizeOfType(TYPE_H) * 2);
        }
        //次のセグメントへの開始地点の設定
        next_segment += segment_size;
        // vcount has just been folded into next_segment, so counting restarts for the characters
        // that follow this segment.
        vcount = 0;
    }

    /**
     * TRON-KEYを発見する.
     *
     * @return 発見するとtrue.
     * @see #read_tad()
     */
    private boolean discover_TRONesc() {
        // head(セグメントの開始地点)からbyte読み込み＝esc
        if (sha.readB(head + sha.getEndian(TYPE_H, 0)) != TRON_ESC) {
            return false;
        }
        // head(セグメントの開始地点)からunsigned byte読み込み.
        final int segment_id = sha.readUB(head + sha.getEndian(TYPE_H, 1));
        // The second byte must be a segment ID between 0x80 and 0xfe; with any other value the
        // cell is not a segment, and the caller handles it as a character code.
        if (segment_id >= 0x80 && segment_id <= 0xfe) {
            return true;
        }
        return false;
    }

    /**
     * 1hprimitiveを読み込む.
     *
     * @return 読み込みに成功したらtrue .
     */
    private boolean read_cell() {
        // ストリームポインタの位置を返す.
        head = sha.position();
        // ポインタを1セル分進める.
        return sha.seekByType(TYPE_TC);
    }

    /**
     * SEGMENTを選択する.
     */
    private void read_varseg() {
        // head(セグメントの開始地点)からセグメントIDを読み込む.
        segment_id = sha.readB(head + sha.getEndian(TYPE_H, 1));
        // Only segments listed here do anything. Other IDs, including TS_INFO, are skipped whole
        // because next_segment() below moves past their bodies.
        switch (segment_id) {
            case TS_TPAGE:
                read_TS_TPAGE();
                break;
            case TS_TRULER:
                read_TS_TRULER();
                break;
            case TS_TFONT:
                read_TS_TFONT();
                break;
            case TS_TATTR:
                read_TS_TATTR();
                break;
            case TS_TSTYLE:
                read_TS_TSTYLE();
                break;
            case TS_FPRIM:
                read_TS_FPRIM();
                break;
            case TS_FDEF:
                read_TS_FDEF();
                break;
            case TS_FATTR:
                read_TS_FATTR();
                break;
            case TS_TEXT:
                read_TS_TEXT();
                break;
            case TS_TEXTEND:
                read_TS_TEXTEND();
                break;
            case TS_FIG:
                read_TS_FIG();
                break;
            case TS_FIGEND:
                read_TS_FIGEND();
                break;
            case TS_IMAGE:
                read_TS_IMAGE();
                break;
            default:
                // 上記以外のセグメントは，処理しない.
                break;
        }
        //次のセグメントへ進む.
        next_segment();
        vcount = 0;

    }

    /**
     * Maps a segment ID to the name of its constant for diagnostic output; an ID without a case,
     * including an unknown one, gives an empty string.
     */
    private String getSegmentName(int segment_id) {
        String segment_name = "";
        switch (segment_id) {
            case TS_TPAGE:
                segment_name = "TS_TPAGE";
                break;
            case TS_TRULER:
                segment_name = "TS_TRULER";
                break;
            case TS_TFONT:
                segment_name = "TS_TFONT";
                break;
            case TS_TATTR:
                segment_name = "TS_TATTR";
                break;
            case TS_TSTYLE:
                segment_name = "TS_TSTYLE";
                break;
            case TS_FPRIM:
                segment_name = "TS_FPRIM";
                break;
            case TS_FDEF:
                segment_name = "TS_FDEF";
                break;
            case TS_FATTR:
                segment_name = "TS_FATTR";
                break;
            case TS_INFO:
                segment_name = "TS_INFO";
                break;
            case TS_TEXT:
                segment_name = "TS_TEXT";
                break;
            case TS_TEXTEND:
                segment_name = "TS_TEXTEND";
                break;
            case TS_FIG:
                segment_name = "TS_FIG";
                break;
            case TS_FIGEND:
                segment_name = "TS_FIGEND";
                break;
            case TS_IMAGE:
                segment_name = "TS_IMAGE";
                break;
        }

        return segment_name;
    }

    /**
     * CONTROL コードを判断.
     *
     * @param pr TadProperty.
     * @param ch 入力文字コード.
     */
    private void judge_CONTROL(TadProperty pr, final TC ch) {
        // Only NL and CR start a new line; every other control code is ignored and draws nothing.
        switch (ch.get()) {
            case TK_NL:     // NL
            case 0x0d:      // CR
                // page_new_line forces the break even in a scope where TT_FORM set page_op, unlike
                // the automatic wrap done before each character.
                page_new_line(pr);
                break;
        }
    }

    /**
     * 文字コードを出力する.
     */
    private void read_tcode() {
        // Character codes outside any text or figure scope have no property to draw into and are
        // skipped, although select_tad still counts the cell in vcount.
        TadProperty pr = _tad_stack.Tos();
        if (pr == null) {
            return;
        }
        // head(セグメントの開始地点)からhalf読み込み.
        _tc.set(sha.getH(head));

        // The code is taken from the half at head, not from the current pointer, because read_cell
        // has already moved the pointer one cell past it.
        switch (_tc.judge()) { // 文字コードを判断.
            case TC.CONTROL: // コントロール文字か?
                judge_CONTROL(pr, _tc);
                break;
            case TC.CHARACTER: // 次行への処理.
                // Before drawing, the position is tested against the scope's view and wrapped if
                // the character would overflow; a wrap also flushes any open underline or
                // overline.
                tstyle_new_line(pr, false); // 指定の線の描画.
                pr.set_end_point(); // txt_end_pのバックアップ.
                dp.gget_scr(_scr);
                // The DisplayObject's current script is attached to the code so the character is
                // drawn in that script.
                _tc.setLang(_scr);
                dp.gdra_chr(_tc, _mode); // 実際の文字描画.
                break;
            case TC.LANGUAGE: // 文字描画等他のメソッド呼び出しへの処理.
                // Language codes go straight to gdra_chr with no wrap test and no change to the
                // end point kept for style lines.
                dp.gdra_chr(_tc, _mode); // 実際の文字描画.
                break;
            default: // なにもしない.
                break;
        }
    }

    /**
     * TAD、または文字コードを選択する.
     *
     * @return セグメントを選択し終わったらtrue. 残りのセルが存在しなければfalse.
     */
    private boolean select_tad() {
        if (read_cell() == false) { // 残りのセルが存在しないか.
            return false;
        }
        if (discover_TRONesc()) { // TRON-KEYの発見.
            // get_length must run before the handler, because it sets body and next_segment, which
            // bodySeek, remain and next_segment() depend on.
            get_length();
            read_varseg();
        } else { // 文字コードの処理.
            read_tcode();
            // Each character cell adds one to vcount so that get_length can later add its half to
            // next_segment.
            vcount++; // 残りセルの数をカウントアップ.
        }
        return true;
    }

    /**
     * SEGMENTの識別子を取得し，次のセグメントへ進む.
     */
    private void check_varseg() {
        // head(セグメントの開始地点)からセグメントIDを読み込む.
        segment_id = sha.readB(head + sha.getEndian(TYPE_H, 1));
        //次のセグメントへ進む.
        next_segment();
        vcount = 0;
    }

    /**
     * セグメントを1つ読み飛ばして識別子を確認する.
     *
     * @return セグメントを選択し終わったらtrue. 残りのセルが存在しなければfalse.
     */
    private boolean check_tad() {
        if (read_cell() == false) { // 残りのセルが存在しないか.
            return false;
        }
        // Walks cells exactly as select_tad does, but a segment only has its ID recorded and is
        // then skipped; nothing is drawn and no handler runs.
        if (discover_TRONesc()) {
            get_length();
            check_varseg();
        } else { // 文字コードは数えるだけ.
            vcount++; // 残りセルの数をカウントアップ.
        }
        return true;
    }

    /**
     * 図形セグメントで始まるレコードかどうかを確認する.
     *
     * @return FRECを含んでいたらtrue.
     */
    public boolean check_tadRec() {
        // Resets the walk so that the check always looks at the first cells of the data, whatever
        // was read before.
        init_control_val(); // カウンタのリセット.

        if (!check_tad()) {
            return false;
        }
        // A leading TS_INFO segment is skipped once, so a record that starts with it is judged by
        // the segment after it.
        if (segment_id == TS_INFO) {
            if (!check_tad()) {
                return false;
            }
        }
        // True only when the record's first (or second, after TS_INFO) segment is a figure start
        // (TS_FIG).
        if (segment_id == TS_FIG) {
            return true;
        }
        return false;
    }

    /**
     * TADを読み込み, 描画する.
     */
    public void read_tad() {
        // Nothing is drawn when the file failed to load.
        if (shashin_ok == false) {
            return;
        }
        // preread_tad fills tf_mask before drawing; as written it always returns true, so this
        // check never stops the drawing pass.
        if (preread_tad() == false) {
            return;
        }
        boolean success;
        // The preread pass left the pointer at the end of the data, so the walk is restarted from
        // the beginning before drawing.
        init_control_val(); // カウンタのリセット.
        do { // セルがなくなるまで繰り返し読み込み.
            success = select_tad(); // TAD、または文字コードを選択する.
        } while (success);
    }

    /**
     * システム定義マスクパターンの作成.
     */
    private void create_system_mask() {
        // IDs 1 through 7 are filled with Mask objects built from their number before any mask
        // definition in the file is read.
        for (int i = 1; i <= 7; i++) {
            Mask mask = new Mask(i);
            tf_mask.put(i, mask);
        }
    }

    /**
     * 描画前にマスク定義とネストを読み込む.
     *
     * @return 成功するとtrue.
     */
    private boolean preread_tad() {
        boolean success;
        // Both maps are emptied so that a repeated read_tad starts again from the built-in masks
        // only; patterns are refilled later, during the drawing pass.
        tf_mask.clear();
        tf_pat.clear();
        create_system_mask();
        init_control_val();
        // The whole file is walked once here; only mask definitions and the text and figure
        // nesting are acted on.
        do {
            success = preselect_tad();
        } while (success);
        return true;
    }

    /**
     * 先読み時にセグメント、または文字コードを選択する.
     *
     * @return セグメントを選択し終わったらtrue. 残りのセルが存在しなければfalse.
     */
    private boolean preselect_tad() {
        if (read_cell() == false) {
            return false;
        }
        if (discover_TRONesc()) {
            get_length();
            preread_varseg();
        } else {
            // Character cells are only counted, so that segment offsets stay correct while nothing
            // is drawn.
            vcount++;
        }
        return true;
    }

    /**
     * ネストカウンタを1増やす.
     *
     */
    private void PushNest() {
        _nest++;
    }

    /**
     * ネストカウンタを1減らす.
     *
     */
    private void PopNest() {
        _nest--;
    }

    /**
     * ネストカウンタの値を返す.
     *
     * @return ネストカウンタの値.
     */
    private int Nest() {
        return _nest;
    }

    /**
     * 先読み時のSEGMENTを選択する.
     */
    private void preread_varseg() {
        // head(セグメントの開始地点)からunsigned byte読み込み(セグメントIDを取得)
        segment_id = sha.readB(head + sha.getEndian(TYPE_H, 1));
        // In this pass only mask definitions are stored. Text and figure start and end segments
        // move _nest up and down, and every other segment is skipped by the seek below.
        switch (segment_id) {
            case TS_FDEF:
                preread_TS_FDEF();
                break;
            case TS_TEXT:
                PushNest();
                break;
            case TS_TEXTEND:
                PopNest();
                break;
            case TS_FIG:
                PushNest();
                break;
            case TS_FIGEND:
                PopNest();
                break;
            default:
                break;
        }
        //次のセグメントへ進む.
        next_segment();
        vcount = 0;

    }

    /**
     * 先読み時のデータ定義セグメントを読み込む.
     */
    private void preread_TS_FDEF() {
        bodySeek(); // 属性部先頭に移動.
        readFusen(); // SUB-ID,ATTR読み込み.
        // SUB-ID 1 is a mask definition. Pattern definitions, SUB-ID 2, are left for read_TS_FDEF
        // in the drawing pass.
        switch (subid) { // SUB-IDにより分岐.
            case 1: // マスク定義.
                read_TF_MASK();
                break;
        }
    }

    /**
     * データ定義セグメントを読み込む.
     */
    private void read_TS_FDEF() {
        bodySeek(); // 属性部先頭に移動.
        readFusen(); // SUB-ID,ATTR読み込み.
        // Masks were already collected during preread, so only pattern definitions are read here,
        // in file order, before the primitives that follow them.
        switch (subid) { // SUB-IDにより分岐
            case 2: // パターン定義.
                read_TF_PAT();
                break;
        }
    }

    /**
     * マスク定義を読み込む.
     */
    private void read_TF_MASK() {
        // TF_MASK reads its parameters from this stream's current position, just past SUB-ID and
        // ATTR.
        tf_mask.set(this);
    }

    /**
     * パターン定義を読み込む.
     */
    private void read_TF_PAT() {
        // tf_mask is passed so that a pattern can refer to any mask collected in the preread pass,
        // including masks defined later in the file.
        tf_pat.set(this, tf_mask);
    }

    /**
     * 画像セグメントを読み込み描画する.
     */
    private void read_TS_IMAGE() {
        // bcs is given to TS_IMAGE and, in the physical-color branch below, filled from the image
        // header.
        final CSPEC bcs = dp.gget_bcs();
        TS_IMAGE tsi = new TS_IMAGE(bcs);
        int mode = 0;
        bodySeek();
        tsi.set(this);
        // Only uncompressed images are drawn; any other compaction method returns without drawing
        // anything.
        if (tsi.compac.getInteger() != NOCOMPAC) {
            return;
        }
        // A color_I of 1 selects drawing mode 1 for grst_bmp; any other value leaves mode 0.
        if (tsi.color_I() == 1) {
            mode = 1;
        }
        switch (tsi.color_P()) {              // 色パレットがあるか.
            case 0:                        // 物理色.
                if (tsi.color_R() == 1) {
                    // Only the low four bits of the image's color field go into the spec
                    // attribute. The three color-info values fill info[0] to info[2], and info[3]
                    // is set to 0.
                    bcs.attr.set((short) (tsi.color.get() & 0x000f));
                    for (int i = 0; i < 3; i++) {
                        bcs.info[i].set(tsi.cinfo[i].get());
                    }
                    bcs.info[3].set(0);
                }
                break;
            case 1:                        // パレットの数値をまるごと利用.
                // A zero first color-info entry means no palette is set. Otherwise get_col reports
                // how many entries it filled in icv, and those cnt colors are set starting at
                // palette index 0.
                if (tsi.cinfo[0].getInteger() != 0) {
                    int cnt;
                    int[] icv = new int[DisplayPrimitive.BASE_COLORS];
                    cnt = tsi.get_col(this, icv);
                    COLOR[] cv = new COLOR[DisplayPrimitive.BASE_COLORS];
                    for (int c = 0; c < cnt; c++) {
                        cv[c] = new COLOR(icv[c]);
                    }
                    dp.gset_col(new UW(0), cv, new UW(cnt));
                }
                break;
        }
        // The bitmap is drawn with its view, draw area and mask whichever palette branch ran,
        // using the mode chosen from color_I.
        dp.grst_bmp(tsi.view, tsi.bmp, tsi.draw, tsi.bmpMsk, new DCM(mode));
    }

    /**
     * 図形要素セグメントを読み込み描画する.
     */
    private void read_TS_FPRIM() {
        bodySeek(); // 属性部の先頭に移動.
        readFusen(); // SUB-ID,ATTR読み込み.
        // SUB-ID selects the primitive, and any value not listed draws nothing. Each reader below
        // takes its parameters in record order, starting just after SUB-ID and ATTR.
        switch (subid) {
            case 0: // 矩形.
                read_RECT();
                break;
            case 1: // 角丸矩形.
                read_RRECT();
                break;
            case 2: // 楕円.
                read_OVAL();
                break;
            case 3: // 扇形.
                read_SEC();
                break;
            case 4: // 弓.
                read_CHORD();
                break;
            case 5: // 多角形.
                read_POLYGON();
                break;
            case 6: // 線.
                read_LINE();
                break;
            case 7: // 円弧.
                read_ARC();
                break;
            case 8: // 連続線.
                read_POLYLINE();
                break;
            case 9: // スプライン曲線.
                read_SPLINE();
                break;
        }
    }

    /**
     * 矩形を読み込み描画する.
     */
    private void read_RECT() {
        // Primitives are drawn through the top scope's DisplayObject; with no open text or figure
        // scope the segment is skipped and none of its parameters are read.
        final TadProperty pr = _tad_stack.Tos();
        if (pr == null) {
            return;
        }
        // The ATTR byte read by readFusen is used as the overlay mode for this primitive.
        final DCM mode = new DCM(attr); // 重ね合わせ属性.
        final LATTR l_atr = new LATTR(readUH()); // 線属性.
        final UH l_pat_id = new UH(readUH()); // 線パターン.
        final UH f_pat_id = new UH(readUH()); // 面パターン.
        final DEG angle = new DEG(readUH()); // 回転角.
        // Java evaluates constructor arguments from left to right, so the four halves of the frame
        // are consumed in file order.
        final RECT frame = new RECT(readH(), readH(),
                readH(), readH());  // 原像フレーム.
        PAT f_pat;
        PAT l_pat;
        // pattern mapを元に面パターンを取得する.
        f_pat = tf_pat.get(f_pat_id.getInteger());
        // pattern mapを元に線パターンを取得する.
        l_pat = tf_pat.get(l_pat_id.getInteger());

        // 矩形を塗りつぶす.
        pr.DP().gfil_rec(frame, f_pat, angle, mode);
        // 矩形の枠線を描く.
        pr.DP().gfra_rec(frame, l_atr, l_pat, angle, mode);

    }

    /**
     * 角丸矩形を読み込み描画する.
     */
    private void read_RRECT() {
        final TadProperty pr = _tad_stack.Tos();
        if (pr == null) {
            return;
        }
        final DCM mode = new DCM(attr); // 重ね合わせ属性.
        final LATTR l_atr = new LATTR(readUH()); // 線属性.
        final UH l_pat_id = new UH(readUH()); // 線パターン.
        final UH f_pat_id = new UH(readUH()); // 面パターン.
        final DEG angle = new DEG(readUH()); // 回転角.
        // The corner radii are unsigned halves, widened into UW values before drawing.
        final UW rh = new UW(readUH()); // 角丸半径(水平方向).
        final UW rv = new UW(readUH()); // 角丸半径(垂直方向)
        final RECT frame = new RECT(readH(), readH(),
                readH(), readH()); // 原像フレーム.
        PAT f_pat;
        PAT l_pat;
        f_pat = tf_pat.get(f_pat_id.getInteger());
        l_pat = tf_pat.get(l_pat_id.getInteger());

        // 角丸矩形を塗りつぶす.
        pr.DP().gfil_rrec(frame, rh, rv, f_pat, angle, mode);
        // 角丸矩形の枠線を描く.
        pr.DP().gfra_rrec(frame, rh, rv, l_atr, l_pat, angle, mode);

    }

    /**
     * 楕円を読み込み描画する.
     */
    private void read_OVAL() {
        final TadProperty pr = _tad_stack.Tos();
        if (pr == null) {
            return;
        }
        final DCM mode = new DCM(attr); // 重ね合わせ属性.
        final LATTR l_atr = new LATTR(readUH()); // 線属性.
        final UH l_pat_id = new UH(readUH()); // 線パターン.
        final UH f_pat_id = new UH(readUH()); // 面パターン.
        final DEG angle = new DEG(readUH()); // 回転角.
        final RECT frame = new RECT(readH(), readH(),
                readH(), readH()); // 原像フレーム.

        PAT f_pat;
        PAT l_pat;
        f_pat = tf_pat.get(f_pat_id.getInteger());
        l_pat = tf_pat.get(l_pat_id.getInteger());

        // 楕円を塗りつぶす.
        pr.DP().gfil_ovl(frame, f_pat, angle, mode);
        // 楕円の枠線を描く.
        pr.DP().gfra_ovl(frame, l_atr, l_pat, angle, mode);
    }

    /**
     * 扇形を読み込み描画する.
     */
    private void read_SEC() {
        final TadProperty pr = _tad_stack.Tos();
        if (pr == null) {
            return;
        }
        final DCM mode = new DCM(attr); // 重ね合わせ属性.
        final LATTR l_atr = new LATTR(readUH()); // 線属性.
        final UH l_pat_id = new UH(readUH()); // 線パターン.
        final UH f_pat_id = new UH(readUH()); // 面パターン.
        final DEG angle = new DEG(readUH()); // 回転角.
        final RECT frame = new RECT(readH(), readH(),
                readH(), readH()); // 原像フレーム.        
        final PNT start = new PNT(readH(), readH()); // 始点.
        final PNT end = new PNT(readH(), readH()); // 終点.

        // pattern mapを元に面パターンを取得する.
        final PAT f_pat = tf_pat.get(f_pat_id.getInteger());
        // pattern mapを元に線パターンを取得する.
        final PAT l_pat = tf_pat.get(l_pat_id.getInteger());
        // 扇形を塗りつぶす.        
        pr.DP().gfil_sec(frame, start, end, f_pat, angle, mode);
        // 扇形の枠線を描く.
        pr.DP().gfra_sec(frame, start, end, l_atr, l_pat, angle, mode);

    }

    /**
     * 弓を読み込み描画する.
     */
    private void read_CHORD() {
        final TadProperty pr = _tad_stack.Tos();
        if (pr == null) {
            return;
        }
        final DCM mode = new DCM(attr); // 重ね合わせ属性.
        final LATTR l_atr = new LATTR(readUH()); // 線属性.
        final UH l_pat_id = new UH(readUH()); // 線パターン.
        final UH f_pat_id = new UH(readUH()); // 面パターン.
        final DEG angle = new DEG(readUH()); // 回転角.
        final RECT frame = new RECT(readH(), readH(),
                readH(), readH());  // 原像フレーム.        
        final PNT start = new PNT(readH(), readH()); // 始点.
        final PNT end = new PNT(readH(), readH()); // 終点.

        // 面パターンをpattern mapから引き入れる.
        final PAT f_pat = tf_pat.get(f_pat_id.getInteger());
        // 線パターンをpattern mapから引き入れる.            
        final PAT l_pat = tf_pat.get(l_pat_id.getInteger());

        // 弓を塗りつぶす.
        pr.DP().gfil_cho(frame, start, end, f_pat, angle, mode);
        // 弓の枠線を描く.
        pr.DP().gfra_cho(frame, start, end, l_atr, l_pat, angle, mode);

    }

    /**
     * 線を読み込み描画する.
     */
    private void read_LINE() {
        final TadProperty pr = _tad_stack.Tos();
        if (pr == null) {
            return;
        }
        final DCM mode = new DCM(attr); // 重ね合わせ属性.
        final LATTR l_atr = new LATTR(readUH()); // 線属性.
        final UH l_pat_id = new UH(readUH()); // 線パターン.
        final PNT start = new PNT(readH(), readH()); // 始点.
        final PNT end = new PNT(readH(), readH()); // 終点.
        // 線パターンをpattern mapから引き入れる.
        final PAT l_pat = tf_pat.get(l_pat_id.getInteger());

        // 線を描画する.
        pr.DP().gdra_lin(start, end, l_atr, l_pat, mode);
        // 矢印を描画する.
        pr.DP().gdra_arr(pr.arrow_attr, start, end, l_atr, l_pat, mode);
        // An arrow set by a preceding TF_MODIFY applies to this one line only and is cleared after
        // drawing.
        pr.arrow_attr.clear();

    }

    /**
     * 円弧を読み込み描画する.
     */
    private void read_ARC() {
        final TadProperty pr = _tad_stack.Tos();
        if (pr == null) {
            return;
        }
        final DCM mode = new DCM(attr); // 重ね合わせ属性.
        final LATTR l_atr = new LATTR(readUH()); // 線属性.
        final UH l_pat_id = new UH(readUH()); // 線パターン.
        final DEG angle = new DEG(readUH()); // 回転角.
        final RECT frame = new RECT(readH(), readH(),
                readH(), readH());  // 原像フレーム.        
        final PNT start = new PNT(readH(), readH()); // 始点.
        final PNT end = new PNT(readH(), readH()); // 終点.
        // 線パターンをpattern mapから引き入れる.
        final PAT l_pat = tf_pat.get(l_pat_id.getInteger());

        // 弧を描く.
        pr.DP().gdra_arc(frame, start, end, l_atr, l_pat, angle, mode);
    }

    /**
     * 多角形を読み込み描画する.
     */
    private void read_POLYGON() {
        final TadProperty pr = _tad_stack.Tos();
        if (pr == null) {
            return;
        }
        final DCM mode = new DCM(attr); // 重ね合わせ属性.
        final LATTR l_atr = new LATTR(readUH()); // 線属性.
        final UH l_pat_id = new UH(readUH()); // 線パターン.
        final UH f_pat_id = new UH(readUH()); // 面パターン.
        final UH round = new UH(readUH()); // 丸め半径.
        final UH np = new UH(readUH()); // 点の数.
        // The point count np both sizes the polygon and drives the loop below; each point is two
        // halves, x then y.
        final POLY poly = new POLY(round, np);
        for (int i = 0; i < np.getInteger(); i++) {
            poly.set_pnt(i, readH(), readH());
        }
        // Marked closed, unlike the open shapes built by the polyline and spline readers.
        poly.setOpen(false);

        // 面パターンをpattern mapから引き入れる.
        final PAT f_pat = tf_pat.get(f_pat_id.getInteger());
        // pattern mapを元に線パターンを取得する.
        final PAT l_pat = tf_pat.get(l_pat_id.getInteger());

        // 多角形を塗りつぶす.
        pr.DP().gfil_pol(poly, f_pat, mode);
        // 多角形の枠線を描く.
        pr.DP().gfra_pol(poly, l_atr, l_pat, mode);
    }

    /**
     * 連続線を読み込み描画する.
     */
    private void read_POLYLINE() {
        final TadProperty pr = _tad_stack.Tos();
        if (pr == null) {
            return;
        }
        final DCM mode = new DCM(attr); // 重ね合わせ属性.
        final LATTR l_atr = new LATTR(readUH()); // 線属性.
        final UH l_pat_id = new UH(readUH()); // 線パターン.
        final UH round = new UH(readUH()); // 丸め半径.
        final UH np = new UH(readUH()); // 点の数.
        final POLY poly = new POLY(round, np);
        for (int i = 0; i < np.getInteger(); i++) {
            poly.set_pnt(i, readH(), readH());
        }
        // Marked open; this primitive is only stroked, with no fill pattern read or used.
        poly.setOpen(true);

        // pattern mapを元に線パターンを取得する.
        final PAT l_pat = tf_pat.get(l_pat_id.getInteger());
        // 連続線を描く.
        pr.DP().gdra_pln(poly, l_atr, l_pat, mode);

    }

    /**
     * スプライン曲線を読み込み描画する.
     */
    private void read_SPLINE() {
        final TadProperty pr = _tad_stack.Tos();
        if (pr == null) {
            return;
        }
        final DCM mode = new DCM(attr); // 重ね合わせ属性.
        final LATTR l_atr = new LATTR(readUH()); // 線属性.
        final UH l_pat_id = new UH(readUH()); // 線パターン.
        final UH f_pat_id = new UH(readUH()); // 面パターン.
        final H tension = new H(readH()); // テンションパラメータ.
        final UH np = new UH(readUH()); // 点の数.
        final UH round = new UH(0); //  dummy, rounding.
        final POLY poly = new POLY(round, np);
        for (int i = 0; i < np.getInteger(); i++) {
            poly.set_pnt(i, readH(), readH());
        }
        poly.setOpen(true);

        // pattern mapを元に線パターンを取得する.
        final PAT l_pat = tf_pat.get(l_pat_id.getInteger());
        if (poly.isOpen()) {
            // スプライン曲線を描く.
            pr.DP().gdra_pln(poly, l_atr, l_pat, mode);
        } else {
            // 面パターンをpattern mapから引き入れる.
            final PAT f_pat = tf_pat.get(f_pat_id.getInteger());
            // 多角形を塗りつぶす.
            pr.DP().gfil_pol(poly, f_pat, mode);
            // 多角形の枠線を描く.
            pr.DP().gfra_pol(poly, l_atr, l_pat, mode);
        }
    }

    /**
     * 文章開始セグメントを読み込む.
     */
    private void read_TS_TEXT() {
        bodySeek(); // 属性部先頭に移動.
        // Nest is raised before the property is built, so the new scope records a depth one
        // greater than the scope that encloses it.
        PushNest(); // ネストカウンタのインクリメント.
        final RECT view = new RECT(readH(), readH(),
                readH(), readH()); // 表示枠.
        final RECT draw = new RECT(readH(), readH(),
                readH(), readH()); // TAD領域.
        final UNITS h = new UNITS(readH()); // ユーザ単位.
        final UNITS v = new UNITS(readH()); // ユーザ単位.
        // The script code is applied to the DisplayObject before any character of this text is
        // drawn.
        final UH lang = new UH(readUH()); // 文字系コード
        dp.gset_scr(new SCRIPT(lang.getInteger()));
        final UH bgpat = new UH(readUH()); // 背景パターン.
        final TadProperty pr
                = new TadProperty(Nest(), dp, true, view, draw);
        // The start position is set on pr from its own view before pr is pushed.
        set_start_chp(pr);
        // Background pattern 0 means no background fill. Any other ID is looked up in tf_pat and
        // fills the whole TAD area in store mode.
        if (bgpat.getInteger() != 0) {
            final PAT pat = tf_pat.get(bgpat.getInteger());
            pr.DP().gfil_rec(draw, pat, new DEG(0), new DCM(G_STORE));
        }

        _tad_stack.Push(pr);

    }

    /**
     * テキストの開始点を設定する.
     *
     * @param pr 対象プロパティ.
     */
    private void set_start_chp(TadProperty pr) {
        if (pr == null) {
            return;
        }
        // Called with null, where new_line passes a CGAP to receive the gap settings; only the
        // direction is needed here.
        final int dir = pr.DP().gget_chd(null);
        // Only directions TORIGHT and TODOWN have a start point set here. Other directions keep
        // the current character position.
        switch (dir) {
            case TORIGHT:
                // TORIGHT starts at the top-left of the view.
                pr.DP().gset_chp((int) pr.view.x, (int) pr.view.y, true);
                break;
            case TODOWN:
                // TODOWN starts at the top-right of the view.
                pr.DP().gset_chp((int) pr.view.getRight(), (int) pr.view.y, true);
                break;
        }
        pr.set_start_point(); // txt_start_pを設定.
    }

    /**
     * 文章終了セグメントを読み込む.
     */
    private void read_TS_TEXTEND() {
        bodySeek(); // 属性部先頭に移動.
        TadProperty pr;
        pr = _tad_stack.Tos();
        // With no open scope the segment is ignored, and _nest is then not decremented.
        if (pr == null) {
            return;
        }
        // Style number 10 matches both the underline and the overline in draw_TSTYLE, so every
        // open line is drawn before the scope closes.
        draw_TSTYLE(pr, 10);
        _tad_stack.Pop();
        PopNest(); // ネストカウンタのデクリメント.
    }

    /**
     * 図形開始セグメントを読み込む.
     */
    private void read_TS_FIG() {
        bodySeek();                                             // 属性部先頭に移動.
        PushNest();
        final RECT view = new RECT(readH(), readH(),
                readH(), readH()); // 表示枠.
        final RECT draw = new RECT(readH(), readH(),
                readH(), readH()); // TAD領域.
        final UNITS h = new UNITS(readH()); // ユーザ単位.
        final UNITS v = new UNITS(readH()); // ユーザ単位.
        final TadProperty pr;
        // false marks a figure scope; it draws through the same DisplayObject as text scopes.
        pr = new TadProperty(Nest(), dp, false, view, draw);
        _tad_stack.Push(pr);
    }

    /**
     * 図形終了セグメントを読み込む.
     */
    private void read_TS_FIGEND() {
        bodySeek(); // 属性部先頭に移動.
        // Unlike read_TS_TEXTEND, no pending style lines are drawn before the scope is popped, and
        // no empty-stack check is made first.
        _tad_stack.Pop();
        PopNest(); // ネストカウンタのデクリメント.
    }

    /**
     * ページ割付け指定付箋を読み込む.
     */
    private void read_TS_TPAGE() {
        bodySeek(); // 属性部先頭に移動.
        readFusen(); // SUB-ID,ATTR読み込み.
        // Only SUB-ID 0, the form specification, is handled; other page settings are skipped.
        switch (subid) {
            case 0:
                read_TT_FORM();
                break;
        }
    }

    /**
     * 用紙指定を読み込む.
     */
    private void read_TT_FORM() {
        TadProperty pr;
        pr = _tad_stack.Tos();
        if (pr == null) {
            return;
        }
        // page_op makes new_line refuse automatic wraps, so only NL or CR move to a new line in
        // this scope.
        pr.page_op = true;
    }

    /**
     * 特殊文字指定付箋を読み込む.
     */
    private void read_TS_TATTR() {
        bodySeek(); // 属性部先頭に移動.
        readFusen(); // SUB-ID,ATTR読み込み.    
    }

    /**
     * 行書式指定付箋を読み込む.
     */
    private void read_TS_TRULER() {
        bodySeek(); // 属性部先頭に移動.
        readFusen(); // SUB-ID,ATTR読み込み.
        // SUB-ID 0 sets line spacing and SUB-ID 4 sets text direction; other ruler settings are
        // ignored.
        switch (subid) {
            case 0: // 改行.
                read_TT_LGAP();
                break;
            case 4: // 文字列の方向.
                read_TT_TXDIR();
                break;
        }

    }

    /**
     * 行間隔指定を読み込む.
     */
    private void read_TT_LGAP() {
        TadProperty pr;
        pr = _tad_stack.Tos();
        if (pr == null) {
            return;
        }
        // ATTR carries the line-gap options, and the following unsigned half, narrowed to short,
        // is the pitch.
        final TT_LGAP_attr lgap_attr = new TT_LGAP_attr(attr);
        final SCALE pitch = new SCALE((short) readUH());
        // tt_lgap records that an explicit line gap is in force for this scope.
        pr.tt_lgap = true;
        pr.set_lgap(lgap_attr, pitch);
    }

    /**
     * 文字方向指定を読み込む.
     */
    private void read_TT_TXDIR() {
        TadProperty pr;
        pr = _tad_stack.Tos();
        if (pr == null) {
            return;
        }
        int dir = attr;
        // ATTR 2 maps to TODOWN. Any value not listed is passed on unchanged.
        switch (attr) {
            case 0:
                dir = TORIGHT;
                break;
            case 1:
                dir = TOLEFT;
                break;
            case 2:
                dir = TODOWN;
                break;
        }
        pr.DP().gset_chd(dir, null);
        // A direction change restarts the text at the corner of the view that matches the new
        // direction.
        set_start_chp(pr);
    }

    /**
     * 図形要素修飾セグメントを読み込む.
     */
    private void read_TS_FATTR() {
        bodySeek(); // 属性部先頭に移動.
        readFusen(); // SUB-ID,ATTR読み込み.
        // Only SUB-ID 0, the arrow modifier, is read; other figure modifiers are skipped.
        switch (subid) {
            case 0:
                read_TF_MODIFY();
                break;
        }

    }

    /**
     * 図形修飾(矢印)を読み込む.
     */
    private void read_TF_MODIFY() {
        TadProperty pr;
        pr = _tad_stack.Tos();
        if (pr == null) {
            return;
        }
        // An arrow value is stored only when ATTR is 0; the next line primitive uses it and then
        // clears it.
        if (attr == 0x00) {
            pr.arrow_attr.set(readUH());
        }
    }

    /**
     * 文字修飾指定付箋を読み込む.
     */
    private void read_TS_TSTYLE() {
        bodySeek(); // 属性部先頭に移動.
        readFusen(); // SUB-ID,ATTR読み込み.
        // SUB-ID packs a style number and a switch: an even value turns the style on and an odd
        // value turns it off. Example: SUB-ID 4 turns style 2 on, and SUB-ID 5 turns it off.
        final int no = subid / 2;
        final int remain = subid % 2;
        boolean sw = false;
        if (remain == 0) {
            // ON指定.
            sw = true;
        }
        set_TSTYLE_sw(no, sw);
    }

    /**
     * TSTYLEのスイッチをON/OFFする.
     *
     * @param no スタイル番号.
     * @param sw スイッチ.
     */
    private void set_TSTYLE_sw(int no, boolean sw) {
        TadProperty pr;
        pr = _tad_stack.Tos();
        if (pr == null) {
            return;
        }
        // Turning a style off draws its line up to the last drawn character before the switch
        // itself is recorded.
        if (sw == false) {
            // off指定なので、線を描画する.
            draw_TSTYLE(pr, no);
        }
        // The start offset of the current segment is stored together with the style number and the
        // switch.
        pr.set_tstyle(no, last_segment, sw);
    }

    /**
     * 文字指定付箋を読み込む.
     */
    private void read_TS_TFONT() {
        bodySeek(); // 属性部先頭に移動.
        readFusen(); // SUB-ID,ATTR読み込み.
        // Font name, attributes, size, ratio, character gap and foreground color are handled;
        // other SUB-IDs are ignored.
        switch (subid) {
            case 0: // 文字列のフォント名.
                read_TT_FONT();
                break;
            case 1: // 文字属性.
                read_TT_FATR();
                break;
            case 2: // 文字枠の大きさ.
                read_TT_SIZE();
                break;
            case 3: // 文字枠と文字原文の大きさの比率.
                read_TT_RATIO();
                break;
            case 4: // 文字列間隔.
                read_TT_CGAP();
                break;
            case 6: // 前景色.
                read_TT_COLOR();
                break;
        }

    }

    /**
     * フォント指定を読み込む.
     */
    private void read_TT_FONT() {
        TadProperty pr;
        pr = _tad_stack.Tos();
        if (pr == null) {
            return;
        }
        final FSSPEC spec = pr.DP().gget_fsspec();
        if (spec == null) {
            return;
        }

        // The font class half comes first, followed by the name as TC units that fill the rest of
        // the segment.
        spec.fclass.set(readUH());

        // The name length is the number of TC units left in the segment, capped at L_FONTFAMNM;
        // with 2-byte TC units and 10 bytes left, that is 5 units.
        int fnt_name_nums
                = Math.min(FSSPEC.L_FONTFAMNM, remainNums(TYPE_TC));
        // The previous name is cleared first, so a shorter name keeps none of the old units.
        spec.name.clear();
        for (int i = 0; i < fnt_name_nums; i++) {
            spec.name.add(readUH());
        }

        // The font code and the display name are both derived from the newly read name units.
        spec.name_code
                = _fnc.checkFontCode(spec.name);
        spec.nameStr
                = _fnc.checkFontName(spec.name);
    }

    /**
     * フォント属性指定を読み込む.
     */
    private void read_TT_FATR() {
        TadProperty pr;
        pr = _tad_stack.Tos();
        if (pr == null) {
            return;
        }
        final FSSPEC spec = pr.DP().gget_fsspec();
        if (spec == null) {
            return;
        }
        spec.attr.set(readUH());
    }

    /**
     * 文字サイズ指定を読み込む.
     */
    private void read_TT_SIZE() {
        TadProperty pr;
        pr = _tad_stack.Tos();
        if (pr == null) {
            return;
        }
        pr.charsize.set(readUH());
        // A size of 0 means inherit: the size is copied from the enclosing text scope.
        if (pr.charsize.get_chsz() == 0) {
            TadProperty[] upr = {null};
            // If no enclosing text scope is found, the method returns before chsz and the font
            // spec are updated, so the zero is kept only in charsize.
            if (!_tad_stack.searchUpperScope(Nest(), true, upr)) {
                return;
            }
            if (upr[0] != null) {
                pr.charsize.set(upr[0].charsize);
            }
        }
        // chsz caches the resolved size that set_spec_size scales by the ratios.
        pr.chsz = pr.charsize.get_chsz();
        set_spec_size(pr);
    }

    /**
     * 文字拡大/縮小指定を読み込む.
     */
    private void read_TT_RATIO() {
        TadProperty pr;
        pr = _tad_stack.Tos();
        if (pr == null) {
            return;
        }
        // The height ratio is read before the width ratio, matching the record layout.
        final RATIO h_ratio = new RATIO((short) readUH());
        final RATIO w_ratio = new RATIO((short) readUH());
        pr.set_ratio(h_ratio, w_ratio);
        pr.tt_ratio = true;
        // Character and line gaps are reset after a ratio change, and the font size is then
        // recomputed from chsz.
        pr.reset_cgap();
        pr.reset_lgap();
        set_spec_size(pr);
    }

    /**
     * fsspec sizeの設定.
     */
    private void set_spec_size(TadProperty pr) {
        if (pr == null) {
            return;
        }
        final FSSPEC spec = pr.DP().gget_fsspec();

        final int x;
        // Width is chsz scaled by the width ratio A/B using integer division, and a B of 0 leaves
        // chsz unscaled. Example: chsz 25 and ratio 1/2 give 12.
        if (pr.get_w_ratio().getB() == 0) {
            x = pr.chsz;
        } else {
            x = pr.chsz * pr.get_w_ratio().getA() / pr.get_w_ratio().getB();
        }
        final int y;
        if (pr.get_h_ratio().getB() == 0) {
            y = pr.chsz;
        } else {
            y = pr.chsz * pr.get_h_ratio().getA() / pr.get_h_ratio().getB();
        }
        // fig_height keeps the tallest character height seen since the last line break; new_line
        // uses it as the minimum line advance and then resets it.
        final int chh = pr.DP().gget_chh((short) DUMMY_TCODE);
        fig_height = Math.max(fig_height, chh);

        // Without a spec, fig_height is still updated, but no size is stored.
        if (spec == null) {
            return;
        }
        spec.size.set(x, y);

    }

    /**
     * 文字間隔指定を読み込む.
     */
    private void read_TT_CGAP() {
        TadProperty pr;
        pr = _tad_stack.Tos();
        if (pr == null) {
            return;
        }
        // ATTR carries the character-gap options, and the following unsigned half, narrowed to
        // short, is the pitch; tt_cgap marks the gap as explicitly set.
        final TT_CGAP_attr cgap_attr = new TT_CGAP_attr(attr);
        final SCALE pitch = new SCALE((short) readUH());

        pr.tt_cgap = true;
        pr.set_cgap(cgap_attr, pitch);
    }

    /**
     * 文字カラー指定を読み込む.
     */
    private void read_TT_COLOR() {
        TadProperty pr;
        pr = _tad_stack.Tos();
        if (pr == null) {
            return;
        }
        final COLOR c = new COLOR(readW());
        final COLOR fgc = new COLOR();
        final COLOR bgc = new COLOR();
        // The current colors are fetched so that the background can be passed back unchanged; only
        // the foreground is replaced.
        pr.DP().gget_chc(fgc, bgc);
        pr.DP().gset_chc(c, bgc);
    }

    /**
     * 改行する.
     *
     * @param pr 対象プロパティ.
     * @param r 枠線.
     * @param onoff 改行のオンオフ指定.
     *
     * @return 成功するとtrue.
     */
    private boolean new_line(TadProperty pr, RECT r, boolean onoff) {
        // A null property or frame leaves the position unchanged and reports that no wrap
        // happened.
        if (pr == null | r == null) {
            return false;
        }

        // Automatic wraps (onoff false) are suppressed in a scope marked by TT_FORM, while forced
        // breaks still go ahead.
        if (onoff == false) {
            if (pr.page_op) {
                return false;
            }
        }
        final PNT p = new PNT();
        final CGAP px = new CGAP();
        // px receives the current gap settings along with the returned direction.
        pr.DP().gget_chp(p);
        final int dir = pr.DP().gget_chd(px);

        // Line metrics are taken from the size of DUMMY_TCODE, not from the character about to be
        // drawn.
        final int chh = pr.DP().gget_chh((short) DUMMY_TCODE);
        final int chw = pr.DP().gget_chw((short) DUMMY_TCODE);

        // Space gaps count only when the last drawn code is that system space code; otherwise they
        // are zeroed for this calculation.
        if (!pr.DP().last_TC().equals(TSC_SYS, TK_SP0)) {
            px.hspgap.set(dir, 0);
            px.vspgap.set(dir, 0);
        }

        int h = (int) p.x;
        int v = (int) p.y;
        double pw = (p.x + chw);
        double ph = (p.y + chh);
        // Adding 1 makes the right and bottom edges exclusive. Example: right 99, x 90 and
        // character width 12 give 102 > 100, so the line wraps.
        double right = r.getRight() + 1;
        double bottom = r.getBottom() + 1;
        boolean result = false;

        // 枠の外かどうかの判定.
        if (pw > right || ph > bottom || onoff) {
            // 文字方向に応じて次行の開始位置を求める.
            switch (dir) {
                case TORIGHT:
                    h = (int) r.getLeft();
                    // The line advance is the character height plus the line gap and the space
                    // gap, or fig_height if that is larger. Example: chh 16, gap 4 and fig_height
                    // 24 give 24.
                    v = (int) (p.y
                            + Math.max(chh
                                    + px.vgap.gap_pixels(chw)
                                    + px.vspgap.gap_pixels(chw),
                                    fig_height));
                    break;
                case TOLEFT:
                    // TOLEFT starts the next line at the right edge, one character width in.
                    h = (int) (r.getRight() - chw);
                    v = (int) (p.y
                            + Math.max(chh
                                    + px.vgap.gap_pixels(chw)
                                    + px.vspgap.gap_pixels(chw),
                                    fig_height));
                    break;
                case TOUP:
                    // TOUP moves one column to the right by the width plus gaps, and starts one
                    // character height above the bottom of the frame.
                    h = (int) (p.x
                            + chw
                            + px.hgap.gap_pixels(chh)
                            + px.hspgap.gap_pixels(chh));
                    v = (int) (r.getBottom() - chh);
                    break;
                case TODOWN:
                    // TODOWN moves the column to the left by one character width plus the gaps.
                    h = (int) (p.x
                            - chw
                            - px.hgap.gap_pixels(chh)
                            - px.hspgap.gap_pixels(chh));
                    v = (int) r.getTop();
                    break;
                // TOARB moves right by the horizontal gap only and returns to the top of the
                // frame.
                case TOARB:
                    h = (int) (p.x
                            + px.hgap.gap_pixels(chw));
                    v = (int) r.getTop();
                    break;
            }
            // fig_height restarts from 0 for the new line, so only characters sized after the
            // break raise it again.
            fig_height = 0;
            pr.DP().gset_chp(h, v, true);

            result = true;
        }
        // set_gap runs whether or not the line wrapped.
        pr.set_gap();

        return result;
    }

    /**
     * 改行する.
     *
     * @param pr 対象プロパティ.
     */
    private void page_new_line(TadProperty pr) {
        // The break is forced, and its result is ignored, so the style flush and restart below
        // always happen.
        new_line(pr, pr.view, true);
        // Open underline and overline spans are drawn up to the end of the line before their start
        // is moved to the new line.
        draw_TSTYLE(pr, 10);
        pr.set_start_point(); // txt_start_pを設定.
        pr.set_start_TT_STYLE(); // tstylenum_start, tstylenum_last, tstyle_size を設定.
    }

    /**
     * 改行する.
     *
     * @param pr 対象プロパティ.
     * @param onoff 改行のオンオフ指定.
     */
    private void tstyle_new_line(TadProperty pr, boolean onoff) {
        // Styles are flushed only when new_line actually moved the position.
        if (new_line(pr, pr.view, onoff)) {
            draw_TSTYLE(pr, 10);
            pr.set_start_point(); // txt_start_pを設定.
            pr.set_start_TT_STYLE(); // tstylenum_start, tstylenum_last, tstyle_size を設定.
        }
    }

    /**
     * 文字修飾の線の描画を行う.
     *
     * @param pr 対象プロパティ.
     * @param shushoku 描きたいスタイル.
     */
    private void draw_TSTYLE(TadProperty pr, int shushoku) {
        final PNT p1 = new PNT();
        final PNT p2 = new PNT();
        int chh = pr.DP().gget_chh((short) DUMMY_TCODE);
        int chw = pr.DP().gget_chw((short) DUMMY_TCODE);
        // tstyle_kind[i] is true while style i is switched on; shushoku selects one style, or 10
        // for both.
        if (pr.tstyle_kind[TSTYLE_KASEN]) {
            // The underline is drawn at the bottom row of the character, chh-1.
            if (shushoku == TSTYLE_KASEN || shushoku == 10) {
                p1.set(pr.tstyle_sta_p[TSTYLE_KASEN]);
                // The line ends at chr_end_p, the last drawn character, extended to its right edge
                // by chw - 1. Example: start x 10, last character at 40 and chw 16 give a line
                // from 10 to 55.
                p2.set(pr.chr_end_p);
                p1.y += (chh - 1);
                p2.y += (chh - 1);
                p2.x += (chw - 1);
                // A line is drawn only when its start and end share a row; line breaks call this
                // method before the position moves on.
                if (p1.y == p2.y) {
                    pr.DP()._gdra_lin(p1, p2, new LATTR(1), pr.DP().gget_chc_fgc());
                }
            }
        }
        if (pr.tstyle_kind[TSTYLE_UESEN]) {
            if (shushoku == TSTYLE_UESEN || shushoku == 10) {
                p1.set(pr.tstyle_sta_p[TSTYLE_UESEN]);
                p2.set(pr.chr_end_p);
                // The overline is drawn along the top row of the character, with no vertical offset.
                p2.x += (chw - 1);
                if (p1.y == p2.y) {
                    pr.DP()._gdra_lin(p1, p2, new LATTR(1), pr.DP().gget_chc_fgc());
                }

            }
        }

    }

    /**
     * Debug helper that prints the read position and the top scope's text direction; it prints
     * nothing when no scope is open.
     */
    private void dumpDir(String msg) {
        TadProperty pr = _tad_stack.Tos();
        if (pr != null) {
            System.out.printf("%s : seek[%d] dir=%d\n",
                    msg, sha.position(), pr.DP().gget_chd(null));
        }
    }
}
