import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class Dxf_ProudTest {

	@Test
	void placesNodeNumbersByTheirDirectionFromTheCentre() {
		// x, y of the node seen from the centre; then 73 (vertical) and 72 (horizontal) of its text
		int[][] cases = {
				{1, 0, 2, 2}, {0, 1, 3, 1}, {-1, 0, 2, 0}, {0, -1, 1, 1},
				{1, 1, 3, 2}, {-1, 1, 3, 0}, {-1, -1, 1, 0}, {1, -1, 1, 2}};
		Dxf_Proud proud = new Dxf_Proud();
		for (int[] c : cases) {
			// The centre stays at 5,5, so each case is the node's offset; the message names the
			// failing direction.
			assertArrayEquals(new int[] {c[2], c[3]}, proud.hairetu_g(5, 5, 5 + c[0], 5 + c[1]),
					"node at " + c[0] + "," + c[1]);
		}
		// a node a little off straight above or below the centre stays in its own quarter
		assertArrayEquals(new int[] {3, 2}, proud.hairetu_g(5, 5, 5.000001, 6));
		// The same for a node just left of straight below.
		assertArrayEquals(new int[] {1, 0}, proud.hairetu_g(5, 5, 4.999999, 4));
	}
}
