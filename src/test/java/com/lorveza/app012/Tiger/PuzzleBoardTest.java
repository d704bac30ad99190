/*
 * Tests PuzzleBoard through its public calls. Boards are built by writing a layout straight into
 * the array that getPieces returns. selectGroup then picks the pieces joined around a cell as they
 * are in the picture, and moveGroup shifts that group. Each test checks the resulting layout, move
 * count, selection and solved state.
 */
package com.lorveza.app012.Tiger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.txzh.game.model.Piece;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class PuzzleBoardTest {
	private static Piece p(int row, int col) {
		return new Piece(row, col);
	}

	/** A 3x3 board laid out as given, row by row. */
	private static PuzzleBoard board(Piece... layout) {
		PuzzleBoard board = new PuzzleBoard(3, 3);
		for (int i = 0; i < layout.length; i++)
			board.getPieces()[i / 3][i % 3] = layout[i];
		return board;
	}

	// (0,0), (0,1) and (1,0) sit joined in the top left corner; the rest are mixed.
	private static PuzzleBoard corner() {
		// Row by row the layout reads (0,0)(0,1)(2,2) / (1,0)(2,0)(1,2) / (2,1)(1,1)(0,2).
		return board(p(0, 0), p(0, 1), p(2, 2), p(1, 0), p(2, 0), p(1, 2), p(2, 1), p(1, 1), p(0, 2));
	}

	@Test
	public void aNewBoardHoldsEachPieceOnceAndIsNotSolved() {
		for (int size = 3; size <= 6; size++) {
			PuzzleBoard board = new PuzzleBoard(size, size);
			Set<Piece> seen = new HashSet<Piece>();
			for (Piece[] row : board.getPieces())
				seen.addAll(Arrays.asList(row));
			// The set keeps only distinct pieces, so any repeated piece would leave fewer than
			// size*size.
			assertEquals(size * size, seen.size());
			assertFalse(board.isSolved());
			assertEquals(0, board.getMoveCount());
		}
	}

	@Test
	public void aGroupIsThePiecesJoinedAsInThePicture() {
		PuzzleBoard board = corner();
		board.selectGroup(1, 0);
		assertEquals(new HashSet<Piece>(Arrays.asList(p(0, 0), p(0, 1), p(1, 0))), new HashSet<Piece>(board.getGroup()));
		board.selectGroup(2, 2);
		assertEquals(Arrays.asList(p(2, 2)), board.getGroup());
		// Row 3 lies outside the 3x3 board, so the group selected at (2,2) stays.
		board.selectGroup(3, 0);
		assertEquals(Arrays.asList(p(2, 2)), board.getGroup());
	}

	@Test
	public void aGroupMovesWholeAndTheDisplacedPiecesFillItsCells() {
		PuzzleBoard board = corner();
		board.selectGroup(0, 0);
		// The group shifts one row and one column: (0,0) lands on (1,1), (0,1) on (1,2) and (1,0)
		// on (2,1).
		assertTrue(board.moveGroup(1, 1));
		Piece[][] after = board.getPieces();
		assertEquals(p(0, 0), after[1][1]);
		assertEquals(p(0, 1), after[1][2]);
		assertEquals(p(1, 0), after[2][1]);
		assertEquals(new HashSet<Piece>(Arrays.asList(p(2, 0), p(1, 2), p(1, 1))),
				new HashSet<Piece>(Arrays.asList(after[0][0], after[0][1], after[1][0])));
		assertEquals(1, board.getMoveCount());
		assertTrue(board.getGroup().isEmpty());
	}

	@Test
	public void movesOffTheBoardOntoItselfOrWithoutAPieceAreRefused() {
		PuzzleBoard board = corner();
		Piece[][] before = board.getPieces();
		board.selectGroup(0, 0);
		// Anchoring (0,0) at (2,2) would put (0,1) at (2,3) and (1,0) at (3,2), both off the
		// board.
		assertFalse(board.moveGroup(2, 2));
		board.selectGroup(1, 1);
		assertFalse(board.moveGroup(1, 1));
		assertFalse(board.moveGroup(0, 0));
		assertFalse(board.moveGroup(-1, -1));
		assertEquals(0, board.getMoveCount());
		// The refused moves leave getPieces returning the very same array object.
		assertTrue(before == board.getPieces());
	}

	@Test
	public void theLastMoveHomeSolvesTheBoard() {
		// Only (0,0) and (0,1) are swapped, so moving the single piece at (0,0) onto (0,1)
		// restores the picture.
		PuzzleBoard board = board(p(0, 1), p(0, 0), p(0, 2), p(1, 0), p(1, 1), p(1, 2), p(2, 0), p(2, 1), p(2, 2));
		board.selectGroup(0, 0);
		assertTrue(board.moveGroup(0, 1));
		assertTrue(board.isSolved());
		assertArrayEquals(new Piece[] { p(0, 0), p(0, 1), p(0, 2) }, board.getPieces()[0]);
	}
}
