/*
 * Writes an R12-style DXF text file as pairs of lines: a right-aligned group code, then its value.
 * All instances share one static PrintWriter. table_s opens the file and writes the TABLES section
 * with the linetype table, and file_e writes EOF and closes it. Between them, callers add the
 * layer table, close sections with table_ke and section_e, open ENTITIES with entit_s, and write
 * entities. Each entity method writes isw in hex as group 5 (the handle); the polyline vertex and
 * solid methods return the advanced counter so numbering can continue.
 */
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UncheckedIOException;

/** DXFファイル R12 書き込みクラス
 *
 */
public class DxfR12 {
	/**
	 * Static and shared by every instance: assigned only by table_s and closed by file_e, so every
	 * other method must run between those two calls.
	 */
	protected static PrintWriter pw;

	// TABLE section
	/**
	 * TABLEセクションの書き出し
	 * @param str ファイル名
	 */
	public void table_s(String str){
		try {
			// Opening an existing file truncates it.
			FileOutputStream fos = new FileOutputStream(str);
			// Text is encoded as Shift_JIS so Japanese layer names and strings are written in that
			// encoding; an unsupported charset name throws UnsupportedEncodingException, an
			// IOException caught below.
			OutputStreamWriter out = new OutputStreamWriter(fos,"SJIS");
			pw = new PrintWriter(out);

			pw.println("  0");
			pw.println("SECTION");
			pw.println("  2");
			pw.println("TABLES");

			pw.println("  0");
			pw.println("TABLE");
			pw.println("  2");
			pw.println("LTYPE");
			pw.println(" 70");
			pw.println("    3");

			pw.println("  0");
			pw.println("LTYPE");
			pw.println("  2");
			pw.println("CONTINUOUS");
			pw.println(" 70");
			pw.println("    0");
			pw.println("  3");
			pw.println("Solid line");
			// Group 72 is the alignment code (65), 73 the dash count, 40 the total pattern length
			// and 49 each dash (positive) or gap (negative); here the pattern is empty with length
			// 0.0.
			pw.println(" 72");
			pw.println("   65");
			pw.println(" 73");
			pw.println("    0");
			pw.println(" 40");
			pw.println("0.0");

			pw.println("  0");
			pw.println("LTYPE");
			pw.println("  2");
			pw.println("CENTER");
			pw.println(" 70");
			pw.println("    0");
			pw.println("  3");
			pw.println("Center ____ _ ____ _ ____ _ ____ _ ____ _ ____");
			pw.println(" 72");
			pw.println("   65");
			pw.println(" 73");
			pw.println("    4");
			pw.println(" 40");
			// Total length matches the dashes: 1.25 + 0.25 + 0.25 + 0.25 = 2.0.
			pw.println("2.0");
			pw.println(" 49");
			pw.println("1.25");
			pw.println(" 49");
			pw.println("-0.25");
			pw.println(" 49");
			pw.println("0.25");
			pw.println(" 49");
			pw.println("-0.25");

			pw.println("  0");
			pw.println("LTYPE");
			pw.println("  2");
			pw.println("HIDDEN");
			pw.println(" 70");
			pw.println("    0");
			pw.println("  3");
			pw.println("Hidden __ __ __ __ __ __ __ __ __ __ __ __ __ _");
			pw.println(" 72");
			pw.println("   65");
			pw.println(" 73");
			pw.println("    2");
			pw.println(" 40");
			// 0.25 + 0.125 = 0.375.
			pw.println("0.375");
			pw.println(" 49");
			pw.println("0.25");
			pw.println(" 49");
			pw.println("-0.125");

			pw.println("  0");
			pw.println("LTYPE");
			pw.println("  2");
			pw.println("PHANTOM");
			pw.println(" 70");
			pw.println("    0");
			pw.println("  3");
			pw.println("Phantom ______  __  __  ______  __  __  ______");
			pw.println(" 72");
			pw.println("   65");
			pw.println(" 73");
			pw.println("    6");
			pw.println(" 40");
			// 1.25 + five segments of 0.25 = 2.5.
			pw.println("2.5");
			pw.println(" 49");
			pw.println("1.25");
			pw.println(" 49");
			pw.println("-0.25");
			pw.println(" 49");
			pw.println("0.25");
			pw.println(" 49");
			pw.println("-0.25");
			pw.println(" 49");
			pw.println("0.25");
			pw.println(" 49");
			pw.println("-0.25");

			// Closes only the LTYPE table; the TABLES section stays open so the caller can add the
			// layer table before section_e.
			table_ke();

		}
		catch (IOException e) {
			System.out.println("Error");
			// Prints a console message and rethrows unchecked so the caller can stop creation
			// without declaring IOException.
			throw new UncheckedIOException(e);	// 開けない時は書き出しを中止する
		}
	}
	// TABLE section end
	/**
	 * TABLEの終了
	 */
	public void table_ke(){
		// Ends whichever TABLE is currently open; it does not end the section.
		pw.println("  0");
		pw.println("ENDTAB");
	}

	/**
	 * Sectionセクション終了
	 */
	public void section_e(){
		pw.println("  0");
		pw.println("ENDSEC");
	}
	/**
	 * ファイル終了
	 */
	public void file_e(){
		pw.println("  0");
		pw.println("EOF");
		// Closing flushes the buffered writer; until then, output may not yet be on disk.
		pw.close();
	}

	/**
	 * Layerセクションの開始
	 */
	public void table_layer_s(){
		pw.println("  0");
		pw.println("TABLE");
		pw.println("  2");
		pw.println("LAYER");
		pw.println(" 70");
		// Group 70 holds the value 1 for the layer table header; layer entries follow from
		// table_layer.
		pw.println("    1");
	}
	/**
	 * Layerセクション
	 * @param aname
	 * @param noc
	 * @param nol
	 */
	public void table_layer(String aname,int noc,int nol){
		// Group 62 writes the colour number noc as given, and group 6 the linetype name chosen by
		// nol: 0 CONTINUOUS, 1 CENTER, 2 HIDDEN, 3 PHANTOM, matching the names defined by table_s.
		pw.println("  0");
		pw.println("LAYER");
		pw.println("  2");
		pw.println(aname);
		pw.println(" 70");
		pw.println("    0");
		pw.println(" 62");
		pw.println(noc);
		pw.println("  6");
		if ( nol == 0 ) {
			pw.println("CONTINUOUS");
		}
		else {
			if ( nol == 1 ) {
				pw.println("CENTER");
			}
			else {
				if ( nol == 2 ) {
					pw.println("HIDDEN");
				}
				else {
					if ( nol == 3 ) {
						pw.println("PHANTOM");
					}
				}
			}
		}
	}


	// ENTITIES section
	/**
	 * ENTITYセクションの開始
	 */
	public void entit_s(){
		pw.println("  0");
		pw.println("SECTION");
		pw.println("  2");
		pw.println("ENTITIES");
	}

	// entities section
	/**
	 * entityセクション
	 * @param isw
	 * @param aname
	 * @param xs
	 * @param ys
	 * @param zs
	 * @param th
	 * @param amoji
	 * @param iyoko
	 * @param itate
	 */
	public void entit_text(int isw,String aname,double xs,double ys,double zs,
			double th,String amoji,int iyoko, int itate){
		pw.println("  0");
		pw.println("TEXT");
		pw.println("  5");
		// The handle is written in lower-case hex, e.g. isw 255 gives "ff".
		String hex = Integer.toHexString(isw);
		pw.println(hex);
		pw.println("  8");
		pw.println(aname);
		pw.println(" 10");
		pw.println(xs);
		pw.println(" 20");
		pw.println(ys);
		pw.println(" 30");
		pw.println(zs);
		pw.println(" 40");
		pw.println(th);
		pw.println("  1");
		pw.println(amoji);
		pw.println(" 72");
		// printf %5d right-aligns the justification value in five columns, e.g. 1 becomes "    1".
		pw.printf("%5d%n",iyoko);
		pw.println(" 11");
		// The alignment point (11/21/31) is set to the insertion point, so justified text is
		// placed at xs, ys, zs.
		pw.println(xs);
		pw.println(" 21");
		pw.println(ys);
		pw.println(" 31");
		pw.println(zs);
		pw.println(" 73");
		pw.printf("%5d%n",itate);
	}

	/**
	 * entityセクション
	 * @param isw
	 * @param aname
	 * @param xs
	 * @param ys
	 * @param zs
	 * @param ha
	 */
	public void entit_circle(int isw,String aname,double xs,double ys,double zs,
			double ha){
		pw.println("  0");
		pw.println("CIRCLE");
		pw.println("  5");
		String hex = Integer.toHexString(isw);
		pw.println(hex);
		pw.println("  8");
		pw.println(aname);
		pw.println(" 10");
		pw.println(xs);
		pw.println(" 20");
		pw.println(ys);
		pw.println(" 30");
		pw.println(zs);
		pw.println(" 40");
		// Group 40 is the circle's radius ha.
		pw.println(ha);
	}

	/**
	 * entityセクション
	 * @param isw
	 * @param aname
	 * @param xs
	 * @param ys
	 * @param zs
	 * @param xe
	 * @param ye
	 * @param ze
	 */
	public void entit_line(int isw,String aname,double xs,double ys,double zs,
			double xe,double ye,double ze){
		pw.println("  0");
		pw.println("LINE");
		pw.println("  5");
		String hex = Integer.toHexString(isw);
		pw.println(hex);
		pw.println("  8");
		pw.println(aname);
		pw.println(" 10");
		pw.println(xs);
		pw.println(" 20");
		pw.println(ys);
		pw.println(" 30");
		pw.println(zs);
		pw.println(" 11");
		// Groups 11/21/31 hold the end point; 10/20/30 hold the start.
		pw.println(xe);
		pw.println(" 21");
		pw.println(ye);
		pw.println(" 31");
		pw.println(ze);
	}

	/**
	 * polylineセクション(スタート部)
	 * @param isw
	 * @param aname
	 * @param tj
	 */
	public void entit_polyline_h(int isw,String aname,int tj){
		double zero = 0.00000000000000;
		pw.println("  0");
		pw.println("POLYLINE");
		pw.println("  5");
		String hex = Integer.toHexString(isw);
		pw.println(hex);
		pw.println("  8");
		pw.println(aname);
		// Group 66 with value 1 marks that VERTEX records follow; the polyline's own point is
		// written as 0, 0, 0.
		pw.println(" 66");
		pw.println("    1");
		pw.println(" 10");
		pw.println(zero);
		pw.println(" 20");
		pw.println(zero);
		pw.println(" 30");
		pw.println(zero);
		pw.println(" 70");
		// Group 70 carries the polyline flag tj; the handle isw is written unchanged, so the
		// caller supplies a fresh one.
		pw.printf("%5d%n",tj);
	}

	/**
	 * polylineセクション(中間部)
	 * @param isw
	 * @param aname
	 * @param nn
	 * @param tj
	 * @param xp
	 * @param yp
	 * @param zp
	 * @return 最後に書き出したハンドル番号
	 */
	public int entit_polyline(int isw,String aname,int nn,int tj,
			double[] xp,double[] yp,double[] zp){
		// Increments before each vertex, so isw 16 with nn 3 writes handles 11, 12, 13 in hex and
		// returns 19; xp, yp and zp need at least nn entries.
		for (int i=0; i<nn; i++) {
			isw = isw + 1;
			pw.println("  0");
			pw.println("VERTEX");
			pw.println("  5");
			String hex = Integer.toHexString(isw);
			pw.println(hex);
			pw.println("  8");
			pw.println(aname);
			pw.println(" 10");
			pw.println(xp[i]);
			pw.println(" 20");
			pw.println(yp[i]);
			pw.println(" 30");
			pw.println(zp[i]);
		}
		return isw;
	}

	/**
	 * polylineセクション(エンド部)
	 * @param isw
	 * @param aname
	 */
	public void entit_polyline_e(int isw,String aname){
		pw.println("  0");
		pw.println("SEQEND");
		pw.println("  5");
		// The SEQEND handle is isw unchanged, so its uniqueness depends on the value the caller
		// passes.
		String hex = Integer.toHexString(isw);
		pw.println(hex);
		pw.println("  8");
		pw.println(aname);
	}

	/**
	 * solidセクション
	 * @param isw
	 * @param aname
	 * @param nn
	 * @param xp
	 * @param yp
	 * @param zp
	 * @return 書き出したハンドル番号
	 */
	public int entit_solid(int isw,String aname,int nn,
			double[] xp,double[] yp,double[] zp){
		// One increment per solid; the returned value is the handle just written.
		isw = isw + 1;
		pw.println("  0");
		pw.println("SOLID");
		pw.println("  5");
		String hex = Integer.toHexString(isw);
		pw.println(hex);
		pw.println("  8");
		pw.println(aname);
		pw.println(" 10");
		pw.println(xp[0]);
		pw.println(" 20");
		pw.println(yp[0]);
		pw.println(" 30");
		pw.println(zp[0]);
		pw.println(" 11");
		pw.println(xp[1]);
		pw.println(" 21");
		pw.println(yp[1]);
		pw.println(" 31");
		pw.println(zp[1]);
		if ( nn == 3 ) {
			pw.println(" 12");
			pw.println(xp[2]);
			pw.println(" 22");
			pw.println(yp[2]);
			pw.println(" 32");
			pw.println(zp[2]);
		}
		else {
			// SOLID orders its third and fourth corners crosswise, so a quad given in perimeter
			// order 0, 1, 2, 3 is written as 0, 1, 3, 2; for nn 3, point 2 fills both the third
			// and fourth corners. Any nn other than 3 reads index 3, so the arrays then need four
			// entries.
			pw.println(" 12");
			pw.println(xp[3]);
			pw.println(" 22");
			pw.println(yp[3]);
			pw.println(" 32");
			pw.println(zp[3]);
		}
		pw.println(" 13");
		pw.println(xp[2]);
		pw.println(" 23");
		pw.println(yp[2]);
		pw.println(" 33");
		pw.println(zp[2]);
		return isw;
	}


}
