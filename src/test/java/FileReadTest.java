/*
 * Checks that FileRead().main() parses the model file named in D_Dxf_All.filem into FileRead's
 * static fields: nodes, elements, materials, constraints, MPC links and output lists. Each test
 * sets filem, calls main and then reads the statics, so the tests share that state and each must
 * set filem first. Variants of the model are written to a temporary folder in MS932, the charset
 * these tests use to read and write the model.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileReadTest {

	/** the test model, as the #dファイル選択 button names it in D_Dxf_All.filem */
	static String model() throws Exception {
		// Converts the class-path resource's URI to a file path; Paths.get works only while the
		// resource is a plain file and not inside a jar.
		return Paths.get(FileReadTest.class.getResource("/model.d").toURI()).toString();
	}

	@Test
	void readsTheModel() throws Exception {
		D_Dxf_All.filem = model();
		new FileRead().main();

		assertEquals(13, FileRead.numnp);
		assertEquals(7, FileRead.numel);
		assertEquals(12, FileRead.nodep[11]);
		assertArrayEquals(new float[] {6, 2}, FileRead.node[11]);
		assertArrayEquals(new int[] {1, 2, 3, 4}, FileRead.element[0]);
		assertArrayEquals(new int[] {2, 5, 6, 6}, FileRead.element[1]);
		// copyOf compares only the first numel entries, since the arrays can be longer than the
		// model.
		assertArrayEquals(new int[] {1, 2, 4, 3, 1, 501, 3}, Arrays.copyOf(FileRead.elemz, 7));
		assertArrayEquals(new int[] {4, 3, 2, 2, 1, 4, 2}, Arrays.copyOf(FileRead.pkou, 7));

		assertEquals(5, FileRead.numma);
		String[][] names = {{"SAND", "砂"}, {"CLAY", "粘土"}, {"ROCK", "岩"}, {"BEAM", "BEAM"}, {"SEA WATER", "海水"}};
		// Two numbers per material, in the order of the names above; BEAM, for example, has 4 and
		// 18.
		int[][] numbers = {{1, 1}, {2, 2}, {3, 3}, {4, 18}, {501, 1}};
		for (int i = 0; i < 5; i++) {
			assertArrayEquals(names[i], FileRead.name1[i]);
			assertArrayEquals(numbers[i], FileRead.numm1[i]);
		}
		assertArrayEquals(new int[] {0, 1, 0, 1, 0}, Arrays.copyOf(FileRead.kill1, 5));

		assertEquals(2, FileRead.mspc0);
		assertArrayEquals(new int[] {1, 5}, Arrays.copyOf(FileRead.msp0, 2));
		assertArrayEquals(new int[] {1, 1, 0, 0, 0}, FileRead.mspw0[0]);
		assertArrayEquals(new int[] {0, 0, 1, 1, 1}, FileRead.mspw0[1]);
		assertEquals(3, FileRead.mpck0);
		assertArrayEquals(new int[] {8, 10, 11}, Arrays.copyOf(FileRead.mpc10, 3));
		assertArrayEquals(new int[] {9, 11, 12}, Arrays.copyOf(FileRead.mpc20, 3));
		assertArrayEquals(new int[] {1, 2, 3}, Arrays.copyOf(FileRead.mpc30, 3));

		assertEquals(2, FileRead.jk0);
		assertArrayEquals(new int[] {3, 6}, Arrays.copyOf(FileRead.jutn0, 2));
		assertEquals(2, FileRead.jl0);
		assertArrayEquals(new int[] {1, 2}, Arrays.copyOf(FileRead.jute0, 2));
	}

	@Test
	void readsElementLinesOf60Columns(@TempDir Path dir) throws Exception {
		Charset ms932 = Charset.forName("MS932");
		List<String> lines = Files.readAllLines(Paths.get(model()), ms932);
		// Element lines run from the one after "ELEM" to the first empty line.
		for (int i = lines.indexOf("ELEM") + 1; !lines.get(i).isEmpty(); i++) {
			// Each element line gets three zero fields appended, is cut to 30 characters and
			// padded with spaces to 60 columns; the element values checked below must come out
			// unchanged.
			lines.set(i, String.format("%-60s", (lines.get(i) + "    0    0    0").substring(0, 30)));
		}
		Path d = dir.resolve("m60.d");
		Files.write(d, lines, ms932);
		D_Dxf_All.filem = d.toString();
		new FileRead().main();

		assertEquals(7, FileRead.numel);
		assertArrayEquals(new int[] {4, 3, 2, 2, 1, 4, 2}, Arrays.copyOf(FileRead.pkou, 7));
		assertArrayEquals(new int[] {4, 3, 10, 13}, FileRead.element[5]);
		assertArrayEquals(new int[] {5, 8, 0, 0}, FileRead.element[3]);
	}

	@Test
	void closesTheFileWhenItCannotBeRead(@TempDir Path dir) throws Exception {
		Charset ms932 = Charset.forName("MS932");
		List<String> lines = Files.readAllLines(Paths.get(model()), ms932);
		lines.set(2, lines.get(2).replace("   13", "  1 3"));	// a node count that is no number
		Path d = dir.resolve("bad.d");
		Files.write(d, lines, ms932);
		D_Dxf_All.filem = d.toString();
		// The node count that is no number makes main throw NumberFormatException.
		assertThrows(NumberFormatException.class, () -> new FileRead().main());

		Path file = d.toRealPath();
		// Any descriptor whose real path is the model file means the file stayed open after the
		// failure; /proc/self/fd exists only on Linux.
		try (Stream<Path> open = Files.list(Paths.get("/proc/self/fd"))) {	// the files this process holds open
			assertFalse(open.anyMatch(fd -> {
				try {
					return fd.toRealPath().equals(file);
				} catch (IOException notAFile) {
					return false;
				}
			}));
		}
	}

	@Test
	void reportsAMissingFile(@TempDir Path dir) {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Captures System.out in UTF-8 so the message printed for the missing file can be
		// compared.
		System.setOut(new PrintStream(buf, true, StandardCharsets.UTF_8));
		try {
			D_Dxf_All.filem = dir.resolve("none.d").toString();
			assertDoesNotThrow(() -> new FileRead().main());
		} finally {
			// Restored in finally, so a failing call does not leave System.out redirected for
			// later tests.
			System.setOut(out);
		}
		// Trimmed to drop the line ending that println adds.
		assertEquals("ファイルがありません", buf.toString(StandardCharsets.UTF_8).trim());
	}
}
