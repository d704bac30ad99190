package com.txzh.game.model;

import java.io.Serializable;

/**
 * A (row, column) pair: a cell of the board, or the part of the picture that a piece shows. Two
 * pieces with the same row and column are equal, so they can be map keys and list entries.
 */
public final class Piece implements Serializable {
	private static final long serialVersionUID = 1L;
	private final int row;
	private final int col;

	public Piece(int row, int col) {
		this.row = row;
		this.col = col;
	}

	public int getRow() {
		return row;
	}

	public int getCol() {
		return col;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Piece))
			return false;
		Piece other = (Piece) o;
		return row == other.row && col == other.col;
	}

	@Override
	public int hashCode() {
		return row * 31 + col;
	}
}
