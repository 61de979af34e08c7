/*
 * Drives the D_Dxf_All window from the JUnit thread: start runs the program's main on its own
 * thread and polls until that thread's display has a shell, and every widget access then goes
 * through display.syncExec, since SWT widgets may only be touched on their display's thread. The
 * static thread, display, shell and output path are shared by all tests, and open reads the test
 * model through FileRead before any test runs, so every test relies on that model and on filename
 * pointing into the temporary folder. create fills the range fields, presses the create button and
 * parses the written DXF into one group-code map per entity, which of, layers and corners then
 * filter and project. exitEndsTheProgram runs this class's main in a child JVM so that the exit
 * button can end a whole process.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The window of D_Dxf_All, one for all these tests: GTK allows one display a process. */
class D_Dxf_AllTest {

	/**
	 * The thread that runs D_Dxf_All.main, so its Display belongs to it and the test thread stays
	 * free to drive the window; close joins it.
	 */
	static Thread ui;
	static Display display;
	/**
	 * Stays null until start finds the program's first shell, which ends start's polling loop.
	 */
	static Shell shell;
	@TempDir
	static Path dir;

	/** runs D_Dxf_All.main on its own thread and waits for its window */
	static void start() throws Exception {
		ui = new Thread(() -> D_Dxf_All.main(null));
		ui.start();
		// Each pass checks that the thread is still alive, so a program that dies before opening
		// its window fails the test instead of looping forever.
		while (shell == null) {
			assertTrue(ui.isAlive(), "the window did not open");
			// findDisplay returns null until the ui thread has created its Display.
			display = Display.findDisplay(ui);
			try {
				// Once the display exists but has no shell yet, getShells()[0] is out of range and
				// syncExec rethrows that exception on this thread; it is caught below and the loop
				// tries again after 50 ms.
				if (display != null) display.syncExec(() -> shell = display.getShells()[0]);
			} catch (RuntimeException notReady) {
				// the display is still being built
			}
			Thread.sleep(50);
		}
	}

	@BeforeAll
	static void open() throws Exception {
		start();
		// what #dファイル選択 does once its dialog has answered
		D_Dxf_All.filem = FileReadTest.model();
		// The output path lies in the temporary folder, and create reads the DXF back from this
		// path.
		D_Dxf_All.filename = dir.resolve("model-j2.dxf").toString();
		// Fills FileRead's static arrays from filem; the drawings checked below are built from
		// them.
		new FileRead().main();
	}

	@AfterAll
	static void close() throws Exception {
		// Dispose must run on the UI thread; join then waits for the program's thread to finish.
		display.syncExec(shell::dispose);
		ui.join();
	}

	/**
	 * Depth-first walk: each child is tested for the type and, if it is a Composite, searched in
	 * turn, so matches come in getChildren order with a parent before its children; create relies
	 * on that order to pick the Text fields by index.
	 */
	static <T> List<T> widgets(Composite parent, Class<T> type) {
		List<T> list = new ArrayList<>();
		for (Control c : parent.getChildren()) {
			if (type.isInstance(c)) list.add(type.cast(c));
			if (c instanceof Composite) list.addAll(widgets((Composite) c, type));
		}
		return list;
	}

	static Button button(String text) {
		// get() throws NoSuchElementException when no button has exactly this text, which fails
		// the calling test.
		return widgets(shell, Button.class).stream().filter(b -> b.getText().equals(text)).findFirst().get();
	}

	/** sets the fill choice and the range fields, presses 作成, and reads the DXF: one map of group code to value an entry */
	static List<Map<String, String>> create(boolean fill, String... ranges) throws Exception {
		// syncExec blocks until the create button's listeners have returned, so the file is
		// written before it is read below.
		display.syncExec(() -> {
			List<Text> fields = widgets(shell, Text.class);
			// Field 0 shows the chosen file and is skipped; fields 1 to 6 take the ranges in
			// order, and any field past the given ranges is cleared, so create(false) leaves all
			// six empty.
			for (int i = 0; i < 6; i++) fields.get(i + 1).setText(i < ranges.length ? ranges[i] : "");
			// SWT does not clear the other radio button when setSelection is called from code, so
			// both are set explicitly.
			button("つぶす").setSelection(fill);
			button("しない").setSelection(!fill);
			button("作　成").notifyListeners(SWT.Selection, new Event());
		});
		List<String> dxf = Files.readAllLines(Paths.get(D_Dxf_All.filename), Charset.forName("MS932"));
		List<Map<String, String>> entries = new ArrayList<>();
		// A DXF file is pairs of lines, a group code then its value; i + 1 < size drops an odd
		// last line.
		for (int i = 0; i + 1 < dxf.size(); i += 2) {
			// Code 0 opens a new entity map; a later pair with the same code overwrites the
			// earlier value in that map. Codes are trimmed and values kept as written, and the
			// first pair must have code 0 or get(-1) below throws.
			if (dxf.get(i).trim().equals("0")) entries.add(new HashMap<>());
			entries.get(entries.size() - 1).put(dxf.get(i).trim(), dxf.get(i + 1));
		}
		return entries;
	}

	/**
	 * A null layer matches any layer; group code 8 holds the entity's layer.
	 */
	static List<Map<String, String>> of(List<Map<String, String>> entries, String type, String layer) {
		return entries.stream().filter(m -> m.get("0").equals(type) && (layer == null || layer.equals(m.get("8"))))
				.collect(Collectors.toList());
	}

	/** the names of the LAYER table's entries that start with the letter */
	static Set<String> layers(List<Map<String, String>> entries, String letter) {
		// Group code 2 of a LAYER entry is its name; the TreeSet sorts the names and drops
		// repeats.
		return of(entries, "LAYER", null).stream().map(m -> m.get("2")).filter(n -> n.startsWith(letter))
				.collect(Collectors.toCollection(TreeSet::new));
	}

	static List<String> corners(Map<String, String> m) {
		List<String> list = new ArrayList<>();
		// Codes 10 to 13 and 20 to 23 hold the x and y of up to four points, and the loop stops at
		// the first missing x, so a CIRCLE or TEXT gives one point, a LINE two and a SOLID four;
		// for example {"10": "2.0", "20": "0.0"} gives ["2.0,0.0"].
		for (int i = 0; i < 4 && m.containsKey("1" + i); i++) list.add(m.get("1" + i) + "," + m.get("2" + i));
		return list;
	}

	@Test
	void startOpensTheWindow() {
		display.syncExec(() -> {
			assertEquals("dxfファイル作成", shell.getText());
			assertTrue(shell.isVisible());
			for (String b : new String[] {"#dファイル選択", "つぶす", "しない", "作　成", "終　了"}) assertNotNull(button(b));
			assertTrue(button("しない").getSelection());
		});
	}

	@Test
	void cancellingTheFileDialogDoesNothing() {
		String output = D_Dxf_All.filename;
		// A one-element array, so the anonymous Runnable can see the change made after the dialog
		// returns.
		boolean[] open = {true};
		display.syncExec(() -> {
			// The file dialog is modal and notifyListeners blocks until it closes, so this timer
			// posts an Escape press and release every 500 ms until the dialog answers.
			Runnable escape = new Runnable() {
				public void run() {
					if (!open[0]) return;
					for (int type : new int[] {SWT.KeyDown, SWT.KeyUp}) {
						Event e = new Event();
						e.type = type;
						e.keyCode = SWT.ESC;
						e.character = SWT.ESC;
						display.post(e);
					}
					display.timerExec(500, this);
				}
			};
			display.timerExec(500, escape);
			button("#dファイル選択").notifyListeners(SWT.Selection, new Event());
			// From here on the timer no longer re-posts keys or rearms itself.
			open[0] = false;
			assertEquals("", widgets(shell, Text.class).get(0).getText());
		});
		// After a cancel the output path stays unchanged and the model read in open is kept.
		assertEquals(output, D_Dxf_All.filename);
		assertEquals(7, FileRead.numel);
	}

	@Test
	void createWritesTheDrawing() throws Exception {
		// Range 500 to 69999 leaves out material 501, so its layer a00501 must not appear below.
		List<Map<String, String>> e = create(false, "500", "69999");
		List<String> start = e.stream().limit(9).map(m -> m.get("0") + " " + m.getOrDefault("2", "")).collect(Collectors.toList());
		assertEquals(List.of("SECTION TABLES", "TABLE LTYPE", "LTYPE CONTINUOUS", "LTYPE CENTER", "LTYPE HIDDEN",
				"LTYPE PHANTOM", "ENDTAB ", "TABLE LAYER", "LAYER a00001"), start);
		List<Map<String, String>> layer = of(e, "LAYER", null);
		// The entity after the last LAYER entry must be the ENDTAB that closes the layer table.
		assertEquals("ENDTAB", e.get(e.indexOf(layer.get(layer.size() - 1)) + 1).get("0"));
		assertEquals(Set.of("a00001", "a00002", "a00003", "a00004"), layers(e, "a"));
		assertTrue(e.stream().noneMatch(m -> "a00501".equals(m.get("8"))));

		List<Map<String, String>> vertices = of(e, "VERTEX", null);
		assertEquals(2, of(e, "POLYLINE", null).size());
		assertEquals(4, of(e, "VERTEX", "a00001").size());
		// Vertices 4 to 6 belong to the second POLYLINE, the three-node element whose first points
		// are checked here.
		assertEquals(List.of("2.0,0.0", "4.0,0.0", "4.0,2.0"), vertices.subList(4, 7).stream().map(D_Dxf_AllTest::corners)
				.map(c -> c.get(0)).collect(Collectors.toList()));

		Set<String> numbers = of(e, "TEXT", null).stream().filter(m -> m.get("40").startsWith("0.2") && m.get("8").startsWith("a"))
				.map(m -> m.get("1")).collect(Collectors.toCollection(TreeSet::new));
		// Element 6 is of material 501, which the range leaves out, so its number is absent.
		assertEquals(Set.of("1", "2", "3", "4", "5", "7"), numbers);
		assertEquals(List.of("SAND", "CLAY", "ROCK", "BEAM"),
				of(e, "TEXT", "99_mate").stream().map(m -> m.get("1")).collect(Collectors.toList()));
		// a material's name stands in the middle of all its elements: ROCK's two beams
		assertEquals(List.of("5.0,1.0", "5.0,1.0"), corners(of(e, "TEXT", "99_mate").get(2)));
		assertEquals("EOF", e.get(e.size() - 1).get("0"));
	}

	@Test
	void createStopsWhenTheOutputCannotBeOpened() {
		String output = D_Dxf_All.filename;
		D_Dxf_All.filename = dir.toString();	// a folder: no file can be opened there
		DxfR12.pw = null;						// as when the program has just started
		List<RuntimeException> thrown = new ArrayList<>();
		display.syncExec(() -> display.setRuntimeExceptionHandler(thrown::add));	// not to end the window
		display.syncExec(() -> button("作　成").notifyListeners(SWT.Selection, new Event()));
		// Restores a handler that rethrows, so errors in later tests reach them.
		display.syncExec(() -> display.setRuntimeExceptionHandler(error -> { throw error; }));
		D_Dxf_All.filename = output;
		// No runtime exception reached the handler while pressing create with an output that
		// cannot be opened.
		assertEquals(List.of(), thrown);
	}

	@Test
	void leavesOutTheRangesOfMaterials() throws Exception {
		assertEquals(Set.of("a00001", "a00002", "a00003", "a00004", "a00501"), layers(create(false), "a"));
		// The fields pair up into ranges: "2", "3" leaves out materials 2 and 3, so a00002 and
		// a00003 are gone.
		assertEquals(Set.of("a00001", "a00004", "a00501"), layers(create(false, "2", "3"), "a"));
		assertEquals(Set.of("a00001", "a00501"), layers(create(false, "2", "3", "4", "4"), "a"));
		assertEquals(Set.of("a00001"), layers(create(false, "2", "3", "4", "4", "500", "600"), "a"));
		// With "x" as a range's start, material 1 is still left out and the other four stay.
		assertEquals(Set.of("a00002", "a00003", "a00004", "a00501"), layers(create(false, "x", "1"), "a"));
	}

	@Test
	void fillsElementsOnlyWhenChosen() throws Exception {
		List<Map<String, String>> plain = create(false, "500", "69999");
		assertEquals(Set.of(), layers(plain, "b"));
		assertEquals(List.of(), of(plain, "SOLID", null));

		List<Map<String, String>> filled = create(true, "500", "69999");
		assertEquals(Set.of("b00001", "b00002", "b00003", "b00004"), layers(filled, "b"));
		assertEquals(2, of(filled, "SOLID", null).size());
		assertEquals(List.of("0.0,0.0", "2.0,0.0", "0.0,2.0", "2.0,2.0"), corners(of(filled, "SOLID", "b00001").get(0)));
		// The three-node element's SOLID repeats its last corner to fill the fourth point.
		assertEquals(List.of("2.0,0.0", "4.0,0.0", "4.0,2.0", "4.0,2.0"), corners(of(filled, "SOLID", "b00002").get(0)));
	}

	@Test
	void drawsBeamsButNotThoseOfType18() throws Exception {
		List<Map<String, String>> e = create(false, "500", "69999");
		assertEquals(List.of(List.of("4.0,0.0", "6.0,0.0"), List.of("4.0,2.0", "6.0,2.0")),
				of(e, "LINE", "a00003").stream().map(D_Dxf_AllTest::corners).collect(Collectors.toList()));
		// The two LINE entities counted above are the only ones in the drawing.
		assertEquals(2, of(e, "LINE", null).size());
		// type 18: its element number only, no line and no node numbers
		assertEquals(List.of("3"), of(e, "TEXT", "a00004").stream().map(m -> m.get("1")).collect(Collectors.toList()));
	}

	@Test
	void marksConstraintsMpcOutputsAndSharedNodes() throws Exception {
		List<Map<String, String>> e = create(false, "500", "69999");
		// Circles counted per layer, as in spc, mpc, output and shared-node layers; Map equality
		// ignores order.
		Map<String, Long> circles = new TreeMap<>(of(e, "CIRCLE", null).stream()
				.collect(Collectors.groupingBy(m -> m.get("8"), Collectors.counting())));
		assertEquals(Map.ofEntries(Map.entry("71_spc_x", 1L), Map.entry("72_spc_y", 1L), Map.entry("73_spc_Rz", 1L),
				Map.entry("74_spc_P", 1L), Map.entry("75_spc_Q", 1L), Map.entry("81_mpc_x", 1L), Map.entry("82_mpc_y", 1L),
				Map.entry("83_mpc_Rz", 1L), Map.entry("91_outn", 2L), Map.entry("92_oute", 2L), Map.entry("c_1", 1L),
				Map.entry("c_2", 2L)), circles);
		assertEquals(List.of("0.0,0.0"), corners(of(e, "CIRCLE", "71_spc_x").get(0)));
		assertEquals(List.of("4.0,0.0"), corners(of(e, "CIRCLE", "75_spc_Q").get(0)));
		assertEquals(List.of("6.0,2.0"), corners(of(e, "CIRCLE", "83_mpc_Rz").get(0)));
		assertEquals(List.of("6.0,0.0"), corners(of(e, "CIRCLE", "c_1").get(0)));
		assertEquals(List.of("6.0,2.0"), corners(of(e, "CIRCLE", "c_2").get(1)));
		assertEquals(List.of("8", "9"), of(e, "TEXT", "81_mpc_x").stream().map(m -> m.get("1")).collect(Collectors.toList()));
		assertEquals(List.of("2.0,2.0"), corners(of(e, "CIRCLE", "91_outn").get(0)));
		assertEquals(List.of("1.0,1.0"), corners(of(e, "CIRCLE", "92_oute").get(0)));
	}

	@Test
	void exitEndsTheProgram() throws Exception {
		// Starts a JVM with this test's class path running this class's main; its output is
		// discarded.
		Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), "D_Dxf_AllTest")
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		// Waits at most 60 seconds; destroyForcibly then ends a child that still hangs.
		boolean ended = p.waitFor(60, TimeUnit.SECONDS);
		p.destroyForcibly();
		assertTrue(ended);
		// Exit value 0 shows the 終了 button ended the process before main's System.exit(1) could
		// run.
		assertEquals(0, p.exitValue());
	}

	/** run in its own process by exitEndsTheProgram: opens the window and presses 終了 */
	public static void main(String[] args) throws Exception {
		start();
		display.syncExec(() -> button("終　了").notifyListeners(SWT.Selection, new Event()));
		// Reached only when 終了 did not end the process; code 1 then fails exitEndsTheProgram.
		System.exit(1);
	}
}
