/*
 * Parses a fixed-column text input file, decoded as MS932, into static arrays for materials,
 * nodes, elements, constraints, MPC records and node/element output lists. It reads forward only
 * through one shared BufferedReader, so the sections must appear in the order MATE, COOR, ELEM,
 * BOUN, MPC, OUTN, OUTE. Each section is found by scanning for its label and then read line by
 * line until a stop condition. Read() is the common line source: it skips lines starting with "#"
 * and writes each line to the shared msg field, which the yous* helpers also use to consume extra
 * material lines. The constructor must run before main() so the arrays exist. After main() each
 * count field holds the number of records read, not the last index.
 */
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileRead {

	/**
	 * Holds the current line and is shared by main() and the yous* helpers; each helper overwrites
	 * it as it reads.
	 */
	private String msg;

	private String amsg1, amsg2, amsg3, amsg4, amsg5, amsg6, amsg7;
	/**
	 * Scratch fields for Read(): qsg is the raw line and qsg1 its first character.
	 */
	private String qsg, qsg1;

	/**
	 * Capacity of every per-node, per-element, constraint, MPC and output array; a section with
	 * more records than this overflows its array.
	 */
	static int dims;
	/**
	 * Each count is set to the last filled index plus one after its section. jk0 and jl0 first
	 * hold the header's output counts, which decide whether the OUTN/OUTE sections are read at
	 * all, and are then replaced by the number of entries actually read.
	 */
	static int numnp, numel, numma, mspc0, mpck0, jk0, jl0;
	static int[] nodep;
	/**
	 * Holds x and y for each node, at the same index as its number in nodep.
	 */
	static float[][] node;
	static int[] elemn;
	static int[] elemz;
	/**
	 * Up to four node numbers per element; slots not present on the line stay 0, which the shape
	 * test relies on.
	 */
	static int[][] element;
	/**
	 * Shape code 1 to 4 derived from how many distinct node slots are filled.
	 */
	static int[] pkou;
	static int[] msp0;
	/**
	 * Five integer values per constraint record, at the same index as the node number in msp0.
	 */
	static int[][] mspw0;
	static int[] mpc10;
	static int[] mpc20;
	static int[] mpc30;
	static int[] jutn0;
	static int[] jute0;

	/**
	 * Shared by every reader method, so calls must happen in file order while main() runs.
	 */
	static BufferedReader br;
	static String[][] name1;
	static String[][] name2;
	static String[][] name3;
	/**
	 * Per material: [0] is the number from columns 0-5, [1] is the type from columns 5-10, which
	 * selects the yous* reader.
	 */
	static int[][] numm1;
	static int[][] numm2;
	static int[][] numm3;
	/**
	 * Per-material flag returned by the yous* reader; 0 for types with no reader.
	 */
	static int[] kill1;


	/**
	 * Allocates the arrays with fixed sizes (40000 records, 1000 materials) and resets only numnp
	 * and numel; the other counts keep their values from any earlier run.
	 */
	FileRead(){

		dims = 40000;
		nodep = new int[dims];
		node = new float[dims][2];
		elemn = new int[dims];
		elemz = new int[dims];
		element = new int[dims][4];
		pkou = new int[dims];
		msp0 = new int[dims];
		mspw0 = new int[dims][5];
		mpc10 = new int[dims];
		mpc20 = new int[dims];
		mpc30 = new int[dims];
		jutn0 = new int[dims];
		jute0 = new int[dims];
		name1 = new String[1000][2];
		numm1 = new int[1000][2];
		kill1 = new int[1000];

		numnp = 0;
		numel = 0;
	}

	void main() {

		String[] words = new String[20];
		String[] nameParts = new String[20];

		// try-with-resources closes the stream on exit; a parse failure (NumberFormatException or
		// StringIndexOutOfBoundsException) is not caught here and leaves main().
		try(FileInputStream fis = new FileInputStream(D_Dxf_All.filem)){
			InputStreamReader in = new InputStreamReader(fis,"MS932");
			br = new BufferedReader(in);

			//1行目
			msg = Read();

			//2行目
			msg = Read();
			// Header line layout: 5-column fields, node count at 0-5, element count at 5-10,
			// output counts at 60-65 and 65-70.
			amsg1 = msg.substring(0,5);  //節点数を引き出す
			amsg2 = msg.substring(5,10);  //要素数を引き出す
			amsg4 = msg.substring(60,65);  //出力節点数を引き出す
			amsg5 = msg.substring(65,70);  //出力要素数を引き出す

			float c1 = Float.parseFloat(amsg1);
			float c2 = Float.parseFloat(amsg2);
			float c4 = Float.parseFloat(amsg4);
			float c5 = Float.parseFloat(amsg5);

			// Values are parsed as float and truncated, so "  12." and "   12" both give 12.
			int dc1 = (int)c1;
			int dc2 = (int)c2;
			jk0 = (int)c4;
			jl0 = (int)c5;


			//**** 材料領域の取得と数取得 ******************************************************

			for(int i=0;i<30000;i++){
				// Skips everything up to the MATE label; lines shorter than 2 characters are
				// ignored.
				msg = Read();

				if(msg == null)  break;  //ファイルが終わったら終了する

				if(msg.length() >= 2){
					amsg1 = msg.substring(0,4);  //材料ラベルを読み出す

					if(amsg1.equals("MATE")){
						break;
					}
				}
			}

			int nonNumeric = 0;
			int k = -1;

			// Reads material lines until COOR. Only lines that contain a character outside the
			// numeric set start a new material; purely numeric lines are passed over.
			for(int i=0;i<30000;i++){
				msg = Read();

				if(msg == null)  break;  //ファイルが終わったら終了する

				if(msg.length() >= 2){
					nonNumeric = this.hant(msg);
					amsg1 = msg.substring(0,4);  //節点ラベルを読み出す

					if(amsg1.equals("COOR")){
						break;
					}

					// Each material header carries a name, so any non-numeric character marks a
					// new entry; the type's data lines are consumed by the yous* call below.
					if(nonNumeric >= 1){  //数値以外の文字が入っていたら材料ラベルがある。

						k = k + 1;  

						amsg1 = msg.substring(0,5);
						amsg2 = msg.substring(5,10);						
						numm1[k][0] = (int)Float.parseFloat(amsg1);
						numm1[k][1] = (int)Float.parseFloat(amsg2);

						// s8 and s7 are the positions of "#" and ":" (-1 if absent or at column
						// 0), s6 is the end of the text without trailing blanks, s5 is the start
						// of the last word and s4 is the start of the word before it.
						int s8 = index1f(msg);
						int s7 = index2f(msg);
						int s6 = index3f(msg);
						int s5 = index4f(msg,s6);
						int s4 = index4f(msg,(s5-1));
						words = msg.split(" ");
						int ka8 = words.length;

						// "#" after any ":" and the last word not at column 11: the text from
						// column 11 to the trimmed end is split on "###" into two names.
						if(s8 > s7 && s5 != 11){
							nameParts = msg.substring(11,s6).split("###");
							name1[k][0] = nameParts[0];
							name1[k][1] = nameParts[1];

						}else if(s8 < 0 && s7 < 0 && s5 == 11){
							// No markers and the last word starts at column 11: that single word
							// is used for both names.
							String nam1 = msg.substring(s5,s6);
							name1[k][0] = nam1;
							name1[k][1] = nam1;

						}else if(s8 < 0 && s7 < 0 && s4 == 11){
							// No markers and the second-to-last word starts at column 11: s5-1 is
							// the blank before the last word, so the two words become the two
							// names.
							String nam1 = msg.substring(s4,s5-1);
							String nam2 = msg.substring(s5,s6);
							name1[k][0] = nam1;
							name1[k][1] = nam2;

						}else if(s8 < s7){
							// ":" after "#" (or no "#"): the last space-separated token is split
							// on ":", e.g. "a:b" gives "a" and "b".
							nameParts = words[ka8-1].split(":");
							name1[k][0] = nameParts[0];
							name1[k][1] = nameParts[1];

						}else if(s8 > s7){
							// "#" after ":" with the last word at column 11: the last token is
							// split on "###".
							nameParts = words[ka8-1].split("###");
							name1[k][0] = nameParts[0];
							name1[k][1] = nameParts[1];
						}


						// Each reader consumes the type's following data line(s) from br before
						// the loop reads on, so the wrong reader for a type would misalign all
						// later parsing.
						kill1[k] = 0;
						if(numm1[k][1] == 2){
							kill1[k] = this.yous2();
						}else if(numm1[k][1] == 3){
							kill1[k] = this.yous3();
						}else if(numm1[k][1] == 5){
							kill1[k] = this.yous5();
						}else if(numm1[k][1] == 9){
							kill1[k] = this.yous9();
						}else if(numm1[k][1] == 13){
							kill1[k] = this.yous13();
						}else if(numm1[k][1] == 14){
							kill1[k] = this.yous14();
						}else if(numm1[k][1] == 16){
							kill1[k] = this.yous16();
						}else if(numm1[k][1] == 17){
							kill1[k] = this.yous17();
						}else if(numm1[k][1] == 18){
							kill1[k] = this.yous18();
						}else if(numm1[k][1] == 19){
							kill1[k] = this.yous19();
						}else if(numm1[k][1] == 50){
							kill1[k] = this.yous50();
						}else{
							kill1[k] = 0;
						}

						numma = k;
					}
				}
			}
			// Converts the last index into a count.
			numma = numma + 1;

			k = -1;
			//***** 節点の配列----------------------------------

			for(int i=0;i<dc1 + 1000;i++){   //節点数を上限の目安にする
				// The loop limit is the header node count plus 1000; reading normally stops at the
				// ELEM label.
				msg = Read();  //1行読み込む

				if(msg == null) break;        //ファイルが終わったら終了する

				if(msg.length() >= 2){	

					amsg7 = msg.substring(0,4);
					if(amsg7.equals("ELEM")){
						break;
					}

					// Node line layout: number at 0-5, x at 10-20, y at 20-30.
					amsg1 = msg.substring(0,5);
					amsg2 = msg.substring(10,20);
					amsg3 = msg.substring(20,30);

					c1 = Float.parseFloat(amsg1);
					c2 = Float.parseFloat(amsg2);
					float c3 = Float.parseFloat(amsg3);

					k = k + 1;

					nodep[k] = (int)c1;
					node[k][0] = c2;
					node[k][1] = c3;

					numnp = k;
				}
			}
			numnp = numnp + 1;
			//***** FIN 節点の配列----------------------------------

			//***** 要素の配列----------------------------------
			int ec1 = 0;
			int ec2 = 0;
			int ec3 = 0;
			int ec4 = 0;
			int ec5 = 0;
			int ec6 = 0;
			int ecc = 0;


			k = -1;

			// Reads elements until a blank line, end of file, or the header count plus 100.
			for(int i=0;i<dc2+100;i++){	

				msg = Read();  //1行読み込む
				// Only the first element line's length is kept; it fixes the column layout for
				// every later element line.
				if(i == 0){
					ecc = msg.length();
				}
				if(msg == null)  break;      //ファイルが終わったら終了する
				if(msg.length() == 0)  break;  //空行で終了する

				amsg1 = msg.substring(0,5);       //要素番号
				amsg2 = msg.substring(5,10);      //材料番号
				amsg3 = msg.substring(10,15);      //節点1

				c1 = Float.parseFloat(amsg1);     //要素番号
				c2 = Float.parseFloat(amsg2);     //材料番号
				float c3 = Float.parseFloat(amsg3);     //節点1

				ec1 = (int)c1;
				ec2 = (int)c2;
				ec3 = (int)c3;
				ec4 = 0;
				ec5 = 0;
				ec6 = 0;

				// 最初の行の長さが60かどうかで残りの節点の読み方を変える
				if(ecc != 60){

					// With a first line whose length is not 60, each line decides for itself: node
					// 2 is read if its length is over 16, and nodes 3 and 4 only if its length is
					// exactly 30.
					if(msg.length() > 16){
						amsg4 = msg.substring(15,20);	
						c4 = Float.parseFloat(amsg4);
						ec4 = (int)c4;
					}

					if(msg.length() == 30){
						amsg5 = msg.substring(20,25);	
						amsg6 = msg.substring(25,30);	
						c5 = Float.parseFloat(amsg5);
						float c6 = Float.parseFloat(amsg6);
						ec5 = (int)c5;
						ec6 = (int)c6;
					}

				}else if(ecc == 60){

					// With a 60-column first line, all four node fields are always read.
					amsg4 = msg.substring(15,20);	
					amsg5 = msg.substring(20,25);	
					amsg6 = msg.substring(25,30);	
					c4 = Float.parseFloat(amsg4);
					c5 = Float.parseFloat(amsg5);
					float c6 = Float.parseFloat(amsg6);

					ec4 = (int)c4;
					ec5 = (int)c5;
					ec6 = (int)c6;

				}

				k = k + 1;

				elemn[k] = ec1;
				elemz[k] = ec2;
				element[k][0] = ec3;
				element[k][1] = ec4;
				element[k][2] = ec5;
				element[k][3] = ec6;

				numel = k; 

				//節点の入り方から要素の形状を判定する

				if(ec4 == 0){
					// Shape from the filled slots: nodes 5,6,0,0 give 2; 5,6,7,7 give 3 because
					// the fourth repeats the third; 5,6,7,8 give 4.
					pkou[k] = 1;
				}else if(ec5 == 0){
					pkou[k] = 2;
				}else if(ec6 == 0 || ec5 == ec6 || ec3 == ec6){
					pkou[k] = 3;
				}else{
					pkou[k] = 4;
				}
			}
			//***** FIN 要素の配列----------------------------------
			numel = numel + 1;


			//***** 拘束の配列----------------------------------				

			for(int i=0;i<30000;i++){
				// Skips to the BOUN label.
				msg = Read();

				if(msg.length() >= 2){
					amsg7 = msg.substring(0,4);  //拘束ラベルを読み出す

					if(amsg7.equals("BOUN")){
						break;
					}
				}
			}	

			k = -1;
			mspc0 = -1;

			for(int i=0;i<30000;i++){
				msg = Read();

				if(msg == null)  break;
				if(msg.length() == 0)  break;

				if(msg.length() >= 2){

					// Constraint line layout: node at 0-5, then five 5-column values from column
					// 10 to 35.
					amsg1 = msg.substring(0,5);
					amsg2 = msg.substring(10,15);
					amsg3 = msg.substring(15,20);
					amsg4 = msg.substring(20,25);			
					amsg5 = msg.substring(25,30);	
					amsg6 = msg.substring(30,35);				

					c1 = Float.parseFloat(amsg1);
					c2 = Float.parseFloat(amsg2);
					float c3 = Float.parseFloat(amsg3);
					c4 = Float.parseFloat(amsg4);
					c5 = Float.parseFloat(amsg5);
					float c6 = Float.parseFloat(amsg6);

					k = k + 1;

					msp0[k] = (int)c1;
					mspw0[k][0] = (int)c2;
					mspw0[k][1] = (int)c3;
					mspw0[k][2] = (int)c4;
					mspw0[k][3] = (int)c5;
					mspw0[k][4] = (int)c6;

					mspc0 = k;
				}
			}
			// Converts the last index into a count; 0 when the section is empty.
			mspc0 = mspc0+1;

			//***** FIN 拘束の配列----------------------------------
			for(int i=0;i<30000;i++){
				// Skips to the MPC label, matched on three characters.
				msg = Read();

				if(msg.length() >= 2){
					amsg6 = msg.substring(0,3);   //MPCラベルを読み出す

					if(amsg6.equals("MPC")){
						break;
					}
				}
			}	

			//***** MPCの配列----------------------------------
			k = -1;
			mpck0 = -1;

			for(int i=0;i<30000;i++){
				msg = Read();

				if(msg == null)  break;
				if(msg.length() == 0)  break;

				if(msg.length() >= 2){

					// MPC line: four 5-column fields; the first, third and fourth are stored.
					amsg1 = msg.substring(0,5);
					amsg2 = msg.substring(5,10);
					amsg3 = msg.substring(10,15);
					amsg4 = msg.substring(15,20);

					c1 = Float.parseFloat(amsg1);
					c2 = Float.parseFloat(amsg2);
					float c3 = Float.parseFloat(amsg3);
					c4 = Float.parseFloat(amsg4);

					k = k + 1;

					mpc10[k] = (int)c1;
					mpc20[k] = (int)c3;
					mpc30[k] = (int)c4;

					mpck0 = k;

				}
			}	
			mpck0 = mpck0 + 1;

			//***** FIN MPCの配列----------------------------------






			//***** 出力の配列------------------------------

			//*****  節点出力

			if(jk0 != 0){

				// Runs only when the header gave a nonzero node output count; skips to OUTN.
				for(int i=0;i<30000;i++){
					msg = Read();


					if(msg.length() >= 2){
						amsg7 = msg.substring(0,4);   //節点出力ラベルを読み出す

						if(amsg7.equals("OUTN")){
							break;
						}
					}
				}	

				k = -1;
				for(int i=0;i<30000;i++){
					msg = Read();

					if(msg == null)  break;
					if(msg.length() == 0)  break;

					if(msg.length() >= 2){

						// Up to eight 10-column node numbers per line, each read only if the line
						// reaches that field's end; a 25-character line yields two entries.
						if(msg.length() >= 10){
							k = k + 1;
							amsg1 = msg.substring(0,10);
							c1 = Float.parseFloat(amsg1);
							jutn0[k] = (int)c1;
						}
						if(msg.length() >= 20){
							k = k + 1;
							amsg1 = msg.substring(10,20);
							c1 = Float.parseFloat(amsg1);
							jutn0[k] = (int)c1;
						}
						if(msg.length() >= 30){
							k = k + 1;
							amsg1 = msg.substring(20,30);
							c1 = Float.parseFloat(amsg1);
							jutn0[k] = (int)c1;
						}
						if(msg.length() >= 40){
							k = k + 1;
							amsg1 = msg.substring(30,40);
							c1 = Float.parseFloat(amsg1);
							jutn0[k] = (int)c1;
						}
						if(msg.length() >= 50){
							k = k + 1;
							amsg1 = msg.substring(40,50);
							c1 = Float.parseFloat(amsg1);
							jutn0[k] = (int)c1;
						}
						if(msg.length() >= 60){
							k = k + 1;
							amsg1 = msg.substring(50,60);
							c1 = Float.parseFloat(amsg1);
							jutn0[k] = (int)c1;
						}
						if(msg.length() >= 70){
							k = k + 1;
							amsg1 = msg.substring(60,70);

							c1 = Float.parseFloat(amsg1);
							jutn0[k] = (int)c1;
						}
						if(msg.length() >= 80){
							k = k + 1;
							amsg1 = msg.substring(70,80);
							c1 = Float.parseFloat(amsg1);
							jutn0[k] = (int)c1;
						}

						jk0 = k;

					}
				}		
				// Converts the last index into a count; a section with no entries leaves jk0 at -1
				// + 1 = 0.
				jk0 = jk0 + 1;
			}



			//*****  要素出力

			if(jl0 != 0){

				// Runs only when the header gave a nonzero element output count; skips to OUTE.
				for(int i=0;i<30000;i++){
					msg = Read();
					if(msg.length() >= 2){

						amsg7 = msg.substring(0,4);  //要素出力ラベルを読み出す

						if(amsg7.equals("OUTE")){
							break;
						}
					}

				}	


				k = -1;
				for(int i=0;i<30000;i++){
					msg = Read();

					if(msg == null)  break;
					if(msg.length() == 0)  break;

					if(msg.length() >= 2){

						if(msg.length() >= 10){
							k = k + 1;
							// Element output fields are taken as 9 characters at 10-column steps
							// (0-9, 10-19, ...), read under the same length tests as node output.
							amsg1 = msg.substring(0,9);

							c1 = Float.parseFloat(amsg1);
							jute0[k] = (int)c1;
						}
						if(msg.length() >= 20){
							k = k + 1;
							amsg1 = msg.substring(10,19);

							c1 = Float.parseFloat(amsg1);
							jute0[k] = (int)c1;
						}
						if(msg.length() >= 30){
							k = k + 1;
							amsg1 = msg.substring(20,29);

							c1 = Float.parseFloat(amsg1);
							jute0[k] = (int)c1;
						}
						if(msg.length() >= 40){
							k = k + 1;
							amsg1 = msg.substring(30,39);

							c1 = Float.parseFloat(amsg1);
							jute0[k] = (int)c1;
						}
						if(msg.length() >= 50){
							k = k + 1;
							amsg1 = msg.substring(40,49);

							c1 = Float.parseFloat(amsg1);
							jute0[k] = (int)c1;
						}
						if(msg.length() >= 60){
							k = k + 1;
							amsg1 = msg.substring(50,59);

							c1 = Float.parseFloat(amsg1);
							jute0[k] = (int)c1;
						}
						if(msg.length() >= 70){
							k = k + 1;
							amsg1 = msg.substring(60,69);
							c1 = Float.parseFloat(amsg1);
							jute0[k] = (int)c1;
						}
						if(msg.length() >= 80){
							k = k + 1;
							amsg1 = msg.substring(70,79);
							c1 = Float.parseFloat(amsg1);
							jute0[k] = (int)c1;
						}

						jl0 = k;

					}
				}		
				jl0 = jl0 + 1;
			}
			//***** FIN 出力の配列----------------------------------

			br.close();


		}catch(FileNotFoundException e){
			// Both handlers only print a message; arrays and counts keep whatever was filled
			// before the error.
			System.out.println("ファイルがありません");

		}catch(IOException e){
			System.out.println("入出力エラーです");
		}


	}


	/**
	 *@return　"#"（先頭以外）と":"のうち後ろにある位置をint型で返します
	 */
	public int indexOf(String nox1){
		// Returns the later of the "#" and ":" positions, ignoring a "#" at column 0; -1 when
		// neither is found.
		int amax = 0;
		String s1 = "#";
		String s2 = ":";
		int a1 = nox1.indexOf(s1);
		int a2 = nox1.indexOf(s2);

		if(a1 == 0){
			a1 = -1;
		}
		amax = Math.max(a1,a2);

		return amax;
	}

	/**
	 *@return　"#"の位置をint型で返します（先頭の場合は-1）
	 */
	public int index1f(String nox1){
		// -1 both when "#" is absent and when it is the first character.
		String s1 = "#";
		int a1 = nox1.indexOf(s1);

		if(a1 == 0){
			a1 = -1;
		}

		return a1;
	}


	/**
	 *@return　":"の位置をint型で返します（先頭の場合は-1）
	 */
	public int index2f(String nox1){
		String s2 = ":";
		int a2 = nox1.indexOf(s2);

		if(a2 == 0){
			a2 = -1;
		}

		return a2;
	}



	/**
	 *@return　末尾の空白を除いた文字列の長さをint型で返します
	 */
	public int index3f(String nox1){
		// Scans from the end for the first non-blank character; "ab  " gives 2, an all-blank line
		// gives 0.
		String s3 = " ";
		int nags = nox1.length();
		String[] nam = nox1.split("");
		int a3 = 0;

		for(int l=nags - 1; l >= 0; l--){
			if(s3.equals(nam[l]) == false){
				a3 = l+1;
				break;
			}
		}

		return a3;
	}


	/**
	 *@return　nags より前で最後にある空白の次の位置をint型で返します
	 */
	public int index4f(String nox1,int nags){
		// Scans backwards from nags-1 for a blank and returns the position after it; "ab cd" with
		// nags 5 gives 3, and 0 when no blank is found.
		String s3 = " ";
		String[] nam = nox1.split("");
		int a3 = 0;

		for(int l=nags - 1; l >= 0; l--){
			if(s3.equals(nam[l]) == true){
				a3 = l+1;
				break;
			}
		}

		return a3;
	}



	/**
	 * 材料タイプ２の削除フラグを読み込む
	 * @throws IOException 
	 * @return　削除フラグ
	 */
	public int yous2() throws IOException{
		// Skips one line and reads the flag from columns 30-35 of the second.
		msg=Read();
		msg=Read();
		amsg1 = msg.substring(30,35);
		int kill = (int)Float.parseFloat(amsg1);

		return kill;
	}

	/**
	 * 材料タイプ３の削除フラグを読み込む
	 * @throws IOException 
	 * @return　削除フラグ
	 */
	public int yous3() throws IOException{
		int kill =0;
		msg=Read();

		// Lines shorter than 70 have no flag field, so the flag is 0.
		if(msg.length() < 70){
			kill = 0;
		}else{
			amsg1 = msg.substring(65,70);
			kill = (int)Float.parseFloat(amsg1);
		}

		return kill;
	}

	/**
	 * 材料タイプ５の削除フラグを読み込む
	 * @throws IOException 
	 * @return　削除フラグ
	 */
	public int yous5() throws IOException{
		msg=Read();
		msg=Read();
		amsg1 = msg.substring(60,65);
		int kill = (int)Float.parseFloat(amsg1);

		return kill;
	}

	/**
	 * 材料タイプ９の削除フラグを読み込む
	 * @throws IOException 
	 * @return　削除フラグ
	 */
	public int yous9() throws IOException{
		int kill = 0;
		msg = Read();
		msg = Read();

		// Reads the second following line; the flag at columns 75-80 applies only when that line
		// is at least 80 long.
		if(msg.length() < 80){
			kill = 0;
		}else{
			amsg1 = msg.substring(75,80);
			kill = (int)Float.parseFloat(amsg1);		
		}

		return kill;
	}


	/**
	 * 材料タイプ１３の削除フラグを読み込む
	 * @throws IOException 
	 * @return　削除フラグ
	 */
	public int yous13() throws IOException{
		msg=Read();
		amsg1 = msg.substring(30,35);
		int kill = (int)Float.parseFloat(amsg1);

		return kill;
	}

	/**
	 * 材料タイプ１４の削除フラグを読み込む（先頭2値がともに0なら削除）
	 * @throws IOException 
	 * @return　削除フラグ
	 */
	public int yous14() throws IOException{
		int kill = 0;
		msg=Read();
		float value1;
		float value2;

		amsg1 = msg.substring(0,10);
		amsg2 = msg.substring(10,20);

		value1 = Float.parseFloat(amsg1);
		value2 = Float.parseFloat(amsg2);

		// The flag comes from values, not a column: it is 1 only when the first two 10-column
		// values both parse to zero.
		if(value1==0f && value2==0f){
			kill = 1;
		}

		return kill;
	}

	/**
	 * 材料タイプ１６の削除フラグを読み込む
	 * @throws IOException 
	 * @return　削除フラグ
	 */
	public int yous16() throws IOException{
		int kill = 0;
		msg=Read();
		// Reads the flag from columns 75-80 of the next line.
		amsg1 = msg.substring(75,80);
		kill = (int)Float.parseFloat(amsg1);

		return kill;
	}

	/**
	 * 材料タイプ１７の削除フラグを読み込む
	 * @throws IOException 
	 * @return　削除フラグ
	 */
	public int yous17() throws IOException{
		msg=Read();
		// Reads the flag from columns 45-50 of the next line.
		amsg1 = msg.substring(45,50);
		int kill = (int)Float.parseFloat(amsg1);

		return kill;
	}

	/**
	 * 材料タイプ１８の削除フラグを読み込む
	 * @throws IOException 
	 * @return　削除フラグ
	 */
	public int yous18() throws IOException{
		msg=Read();
		// Reads the flag from columns 35-40 of the next line.
		amsg1 = msg.substring(35,40);
		int kill = (int)Float.parseFloat(amsg1);

		return kill;
	}

	/**
	 * 材料タイプ１９の削除フラグを読み込む
	 * @throws IOException 
	 * @return　削除フラグ
	 */
	public int yous19() throws IOException{
		msg=Read();
		msg=Read();
		// Skips one line and reads the flag from columns 75-80 of the second.
		amsg1 = msg.substring(75,80);
		int kill = (int)Float.parseFloat(amsg1);

		return kill;
	}

	/**
	 * 材料タイプ５０の削除フラグを読み込む
	 * @throws IOException 
	 * @return　削除フラグ
	 */
	public int yous50() throws IOException{
		// Reads with br directly rather than Read(), so a following "#" line is not skipped here.
		msg   = br.readLine();
		amsg1 = msg.substring(75,80);
		int kill = (int)Float.parseFloat(amsg1);

		return kill;
	}


	/**
	 * @throws IOException 
	 * @return　"#"で始まる注釈行を読み飛ばして1行を返す（ファイル終端ではnull）
	 */
	public String Read() throws IOException{

		// Returns null at end of file, "" for a blank line, or the first line not starting with
		// "#". After ten consecutive "#" lines it returns the tenth, which still starts with "#".
		for(int n=0; n < 10; n++){
			qsg = br.readLine();
			if(qsg == null || qsg.length() == 0){
				break;
			}
			qsg1 = qsg.substring(0,1);

			if(qsg1.equals("#") == false){
				break;
			}
		}

		return qsg;
	}


	/**
	 * 
	 * @param line
	 * @return　数値に使われない文字の個数をint型で返す
	 */
	public int hant(String line) throws IOException{


		// Characters that may occur in a number field (blank, digits, e, E, signs, point); "   12
		// ab" counts 2, while a name made only of e, E or digits counts 0.
		char[] kmoj = {' ','1','2','3','4','5','6','7','8','9','0','e','E','-','+','.'};
		int kmojs = kmoj.length;
		int mojh = 0;

		int mojs = line.length();
		char[] charArray = line.toCharArray();
		int[] hyan = new int[mojs];

		//初期値
		for(int l=0; l<mojs; l++){
			hyan[l] = 1;
		}

		for(int l=0; l<mojs; l++){

			char am1 = charArray[l];
			int code1 = am1;

			for(int j=0; j<kmojs; j++){

				int code2 = kmoj[j];
				if(code1 == code2){
					hyan[l] = 0;
					break;
				}
			}
		}

		//個数を集計
		for(int l=0; l<mojs; l++){
			mojh = mojh + hyan[l];
		}

		return mojh;
	}

}
