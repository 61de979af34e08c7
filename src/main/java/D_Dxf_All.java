/*
 * Shows an SWT window where the user picks an input file, chooses whether elements are filled, and
 * enters up to three material-number ranges to delete, then starts DXF creation. The constructor
 * lays out the widgets and runs the event loop until the shell is disposed, and widgetSelected
 * handles all button clicks. The file button fills pathn, filem, filename and filework, then runs
 * FileRead. The create button fills nuri, sakz and sakzs, then runs Dxf_Proud. Choices are kept in
 * static fields.
 */
import java.io.UncheckedIOException;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class D_Dxf_All extends SelectionAdapter {

	private Display display;

	/**
	 * Twenty slots each, but only field 0 to 6, button 0 to 2 and label 1 to 4 and 6 to 8 are
	 * filled.
	 */
	private Text field[]= new Text[20];
	private Button button[]= new Button[20];
	private Label label[]= new Label[20];

	static String pathn;             // ディレクトリ名
	static String filem;            // 対象ファイル名
	static String filename;            // 出力ファイル名
	static String filework;            // ワークファイル名

	private Button rbun1,rbun2;           // ボタン
	private Group gr1;

	/**
	 * Set from the radio buttons each time the create button is clicked; stays 1 by default
	 * because rbun2 starts selected.
	 */
	static int nuri;                 // 塗りつぶしの有無　0:有り 1:無し
	/**
	 * Row i holds one range: [i][0] is parsed from field[2i+1] and [i][1] from field[2i+2].
	 */
	static int[][] sakz = new int[3][2]; // 削除材料番号の範囲　開始/終了
	static int sakzs;				 // 削除範囲の数
	static Color red;                  // 文字色1


	/**
	 * メイン処理
	 * @param args 実行引数
	 */
	public static void main(String[] args){
		// The constructor itself opens the window and blocks in the event loop, so main returns
		// only after the shell is disposed.
		new D_Dxf_All();
	}

	/**
	 * コンストラクタ
	 */
	D_Dxf_All () {
	    int hstart = 10;
	    int hy0 = 25;
	    int hy1 = 5;
	    int hy2 = 20;
	    // Row tops spaced 30 pixels apart (hy0 + hy1): he[0]=10, he[1]=40, he[3]=100, he[4]=130,
	    // he[5]=160; the layout uses only indexes 0, 1, 3, 4 and 5.
	    int[] he = new int[40];
	    for (int i = 0; i < 40; i++) {
	        if (i == 0)	he[i] = hstart;
	        else	he[i] = he[i-1] + hy0 + hy1;
	    }

	    display= new Display();
	    Shell shell = new Shell(display);
	    shell.setText("dxfファイル作成");


	    red   = new Color(display, 255, 0, 0);        // 文字色1


	    /* 部品の作成 */

	    // ファイル選択
	    button[0] = new Button(shell, SWT.PUSH);
	    button[0].setText("#dファイル選択");
	    button[0].setBounds(10,  he[0], 110, hy0);
	    button[0].addSelectionListener(this);

	    field[0] = new Text(shell, SWT.MULTI|SWT.BORDER|SWT.WRAP);
	    field[0].setTextLimit(200);
	    field[0].setBounds(20,  he[1], 460, 55);

	    gr1 = new Group(shell,SWT.NULL);
	    gr1.setText("要素の塗りつぶし");
	    gr1.setBounds(20,  he[3] - 5, 160, 45);
	    rbun1 = new Button(gr1,SWT.RADIO);
	    rbun1.setText("つぶす");
	    rbun1.setBounds(15,  15, 55, hy0);
	    rbun1.setParent(gr1);
	    rbun2 = new Button(gr1,SWT.RADIO);
	    rbun2.setText("しない");
	    rbun2.setBounds(90,  15,  55, hy0);
	    // rbun2 starts selected, so creating without touching the group gives nuri = 1.
	    rbun2.setSelection(true);
	    rbun2.setParent(gr1);
	    rbun1.addSelectionListener(this);
	    rbun2.addSelectionListener(this);

	    label[6] = new Label(shell, SWT.NONE);
	    label[6].setText("画層B00000番台の有無(つぶす：有)");
	    label[6].setForeground(red);
	    label[6].setBounds(190,  he[3] + 15, 240, hy2);

	    label[7] = new Label(shell, SWT.NONE);
	    label[7].setText("FLIPGENの材料タイプ番号：");
	    label[7].setForeground(red);
	    label[7].setBounds(190,  he[5] - 5, 160, 15);
	    label[8] = new Label(shell, SWT.NONE);
	    label[8].setText("　　　　4,5,6,7,8を除く場合");
	    label[8].setForeground(red);
	    label[8].setBounds(190,  he[5] + 10, 170, 15);

	    // Offsets the second and third range rows by 25 and 50 pixels below the first row at he[5]
	    // + 5.
	    int rowGap = 25;
	    // 削除材料番号
	    label[1] = new Label(shell, SWT.NONE);
	    label[1].setText("削除材料番号");
	    label[1].setBounds(30,  he[4] + 15, 100, hy2);

	    label[2] = new Label(shell, SWT.NONE);
	    label[2].setText("～");
	    label[2].setBounds(110,  he[5] + 5, 10, hy2);
	    label[3] = new Label(shell, SWT.NONE);
	    label[3].setText("～");
	    label[3].setBounds(110,  he[5] + 5 + rowGap, 10, hy2);
	    label[4] = new Label(shell, SWT.NONE);
	    label[4].setText("～");
	    label[4].setBounds(110,  he[5] + 5 + rowGap * 2, 10, hy2);

	    field[1] = new Text(shell,SWT.BORDER|SWT.RIGHT);
	    field[1].setBounds(50,  he[5] + 5, 50, hy2);
	    // Only the first range has defaults, 500 to 69999; the other four fields start empty and
	    // parse to 0.
	    field[1].setText("500");
	    field[1].setParent(shell);
	    field[2] = new Text(shell,SWT.BORDER|SWT.RIGHT);
	    field[2].setBounds(130, he[5] + 5, 50, hy2);
	    field[2].setText("69999");
	    field[2].setParent(shell);

	    field[3] = new Text(shell,SWT.BORDER|SWT.RIGHT);
	    field[3].setBounds(50,  he[5] + 5 + rowGap, 50, hy2);
	    field[3].setParent(shell);
	    field[4] = new Text(shell,SWT.BORDER|SWT.RIGHT);
	    field[4].setBounds(130, he[5] + 5 + rowGap, 50, hy2);
	    field[4].setParent(shell);

	    field[5] = new Text(shell,SWT.BORDER|SWT.RIGHT);
	    field[5].setBounds(50,  he[5] + 5 + rowGap * 2, 50, hy2);
	    field[5].setParent(shell);
	    field[6] = new Text(shell,SWT.BORDER|SWT.RIGHT);
	    field[6].setBounds(130, he[5] + 5 + rowGap * 2, 50, hy2);
	    field[6].setParent(shell);

	    // 作成
	    button[1] = new Button(shell, SWT.PUSH);
	    button[1].setText("作　成");
	    button[1].setBounds(390, he[5] + rowGap - 10, 80, hy0);
	    button[1].addSelectionListener(this);

	    // 終了
	    button[2] = new Button(shell, SWT.PUSH);
	    button[2].setText("終　了");
	    button[2].setBounds(390,  he[5] + rowGap * 2, 80, hy0);
	    button[2].addSelectionListener(this);


	    /* ウィンドウオープン */

	    shell.setBounds(0, 0, 500, 285);
	    shell.open();
	    // Standard SWT loop: dispatch pending events, sleep when none, until the window is closed.
	    while (!shell.isDisposed()) {
	        if (!display.readAndDispatch())
	            display.sleep();
	    }
	}

	/**
	 * イベントの受信処理
	 * @param e SelectionEvent
	 */
	public void widgetSelected(SelectionEvent e) {
		// Compares the event source by identity; radio button clicks also arrive here but match
		// none of the three checks.
		if (e.getSource() == button[0]) {
			Shell shell2 = new Shell(display);
			FileDialog dialog = new FileDialog (shell2, SWT.OPEN);
			// FileDialog.open returns the full selected path, or null when the dialog is
			// cancelled.
			filem = dialog.open ();
			// キャンセル時は何もしない
			if (filem == null) {
				shell2.dispose();
				return;
			}
			// After open, the filter path is the chosen file's directory; a backslash is appended
			// as the separator.
			pathn = dialog.getFilterPath() + "\\";                       // "ディレクトリ"
			field[0].setText(filem);
			int msu = filem.length();
			// Drops the last two characters of the full path and appends "-j2.dxf", e.g.
			// "C:\w\data12" becomes "C:\w\data-j2.dxf"; a path shorter than two characters makes
			// substring throw.
			filename = filem.substring(0, msu - 2) + "-j2.dxf";
			// The work file always sits in the selected directory under the same fixed name, so
			// each run overwrites it.
			filework = pathn + "work1.txt";
			shell2.dispose();

			// Reading starts right after selection, before the create button is used.
			FileRead fileRead = new FileRead();
			fileRead.main();

		}

		if (e.getSource() == button[1]) {
		    if (rbun1.getSelection()) {
		        nuri = 0;
		    }
			if (rbun2.getSelection()) {
			    nuri = 1;
			}

		    try {
		        // Parses as float and truncates toward zero, so "500.9" gives 500 and "1e3" gives
		        // 1000; blank or non-numeric text gives 0.
		        sakz[0][0] = (int) Float.parseFloat(field[1].getText());
		    } catch(NumberFormatException error) {
		        sakz[0][0] = 0;
		    }

            try {
                sakz[0][1] = (int) Float.parseFloat(field[2].getText());
            } catch(NumberFormatException error) {
                sakz[0][1] = 0;
            }

            try {
                sakz[1][0] = (int) Float.parseFloat(field[3].getText());
            } catch(NumberFormatException error) {
                sakz[1][0] = 0;
            }

            try {
                sakz[1][1] = (int) Float.parseFloat(field[4].getText());
            } catch(NumberFormatException error) {
                sakz[1][1] = 0;
            }

            try {
                sakz[2][0] = (int) Float.parseFloat(field[5].getText());
            } catch(NumberFormatException error) {
                sakz[2][0] = 0;
            }

            try {
                sakz[2][1] = (int) Float.parseFloat(field[6].getText());
            } catch(NumberFormatException error) {
                sakz[2][1] = 0;
            }

            // sakzs is the highest row whose end value is nonzero, not a count: if only row 3 has
            // an end value, sakzs is 3.
            sakzs = 0;
			if (sakz[0][1] != 0) sakzs = 1;
			if (sakz[1][1] != 0) sakzs = 2;
            if (sakz[2][1] != 0) sakzs = 3;

			// A new writer is made on each click, so repeated clicks rebuild the output from the
			// current settings.
			Dxf_Proud dxfProud = new Dxf_Proud();
			try {
				dxfProud.main();
			} catch (UncheckedIOException error) {
				// 出力ファイルが開けない時は作成を中止する（DxfR12がErrorを表示）
			}

		}


		if (e.getSource() == button[2]) {
			menuFileExit();
		}
	}


	/**
	 * 終了処理
	 */
	public void menuFileExit(){
		// Ends the JVM at once; the shell and display are not disposed first.
		System.exit(0);
	}
}
