/*
 * Models a jigsaw board as a grid of Piece values, where each cell holds the picture row and
 * column it currently shows. The constructor shuffles the grid until it differs from the solved
 * layout. A move takes two calls. First, selectGroup flood-fills from a cell to mark the connected
 * group of pieces that already sit in correct relative order. Then moveGroup shifts that group by
 * the offset to the drop cell and moves the displaced pieces into the vacated cells. Each
 * successful move raises the move count and rechecks whether the board is solved.
 */
package com.lorveza.app012.Tiger;

import com.txzh.game.model.Piece;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Vector;

public final class PuzzleBoard implements Serializable {
	private static final long serialVersionUID = -6603950415818858363L;
	/**
	 * One generator, shared by every board, supplies the shuffles.
	 */
	private static Random random = new Random();
	private Piece[][] pieces;// 图片
	private boolean[][] visit;// 是否属于当前连通块
	/**
	 * Cells of the current selection, rebuilt from visit by collectGroup.
	 */
	private Vector<Piece> pieceGroup = new Vector<Piece>();
	private int rows;
	private int cols;
	/**
	 * The cell where the selection started; moveGroup measures its offset from here, and null
	 * means nothing is selected.
	 */
	private Piece seed;
	private boolean isCompleted;
	private int moveCount = 0;
	private int blockCount = 0;

	public PuzzleBoard(int rows, int cols) {
		this.rows = rows;
		this.cols = cols;
		pieces = new Piece[this.rows][this.cols];
		visit = new boolean[this.rows][this.cols];
		generateBoard();
	}

	/**
	 * 随机生成布局
	 */
	private void generateBoard() {
		// Repeats whole shuffles until checkAnswer reports a layout that is not yet solved.
		while (true) {
			// 生成随机图
			Vector<Piece> generateStack = new Vector<Piece>();
			int row;
			int col;
			generateStack.clear();
			for (int i = 0; i < rows; i++) {
				for (int j = 0; j < cols; j++) {
					// Draws random coordinates until it finds one not placed yet, matching by
					// Piece equality in contains. The last cells can take many draws because few
					// unused coordinates remain.
					while (true) {
						row = Math.abs(random.nextInt(rows));
						col = Math.abs(random.nextInt(cols));
						Piece piece = new Piece(row, col);
						if (!generateStack.contains(piece)) {
							generateStack.add(piece);
							pieces[i][j] = piece;
							break;
						}
					}
				}
			}
			isCompleted = checkAnswer();
			// 随机生成的图已经拼好时重新生成
			if (isCompleted)
				continue;
			else
				break;		
		}
		
		// Resets the selection and counters, so a new board starts with no group and zero moves.
		clearVisit();
		pieceGroup.clear();
		blockCount = 0;
		moveCount = 0;
	}

	private void clearVisit() {
		for (int i = 0; i < rows; i++)
			for (int j = 0; j < cols; j++)
				visit[i][j] = false;
	}

	/**
	 * 数据校验：校验图片是否拼正确
	 * */
	private boolean checkAnswer() {
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				// The board is solved when every cell holds the piece whose row and column equal
				// the cell's own.
				Piece des = new Piece(i, j);
				if (!des.equals(pieces[i][j]))
					return false;
			}
		}
		return true;
	}

	private void clearChoice() {
		seed = null;
		clearVisit();
	}

	public final int getMoveCount() {
		return moveCount;
	}

	/**
	 * 移动当前选中的连通块
	 * 
	 * @param endx
	 *            ：拖动传入的行坐标
	 * @param endy
	 *            ：拖动传入的列坐标
	 * @return ：是否移动成功
	 */
	public final boolean moveGroup(int endx, int endy) {
		// 如果初始有选子
		if (endx != -1 && endy != -1 && seed != null) {
			// The offset from the seed to the drop cell applies to every cell in the group; seed
			// (1,1) dropped on (2,3) gives dx 1 and dy 2.
			int dx = endx - seed.getRow();
			int dy = endy - seed.getCol();
			// Dropping on the starting cell is not a move and only clears the selection.
			if (dx == 0 && dy == 0) {
				clearChoice();	
				return false;
			}
			// 移动格数是否在坐标系之内
			boolean outOfBounds = false;
			// If even one group cell would leave the grid, the whole move is rejected.
			for (Piece piece : pieceGroup) {
				if (piece.getRow() + dx > rows - 1 || piece.getRow() + dx < 0) {
					outOfBounds = true;
					break;
				}
				if (piece.getCol() + dy > cols - 1 || piece.getCol() + dy < 0) {
					outOfBounds = true;
					break;
				}
			}
			if (outOfBounds) {
				clearChoice();
				return false;
			}
			// 可以移动，但不是所有的都移动
			Piece[][] tempGrid = new Piece[rows][cols];
			// Maps each destination cell to the group cell whose piece goes there; Piece is used
			// as a hash key through its equality.
			Map<Piece, Piece> moved = new HashMap<Piece, Piece>();
			for (Piece piece : pieceGroup) {
				moved.put(new Piece(piece.getRow() + dx, piece.getCol() + dy), piece);
			}
			for (int i = 0; i < rows; ++i) {
				for (int j = 0; j < cols; ++j) {
					Piece key = new Piece(i, j);
					// Cells that are neither a group source nor a destination keep their pieces.
					if (!moved.containsKey(key) && !moved.containsValue(key)) {
						tempGrid[i][j] = pieces[i][j];
					}
				}
			}
			// Copies each group piece to its destination, read from the old grid.
			for (Piece key : moved.keySet()) {
				Piece value = moved.get(key);
				tempGrid[key.getRow()][key.getCol()] = pieces[value.getRow()][value.getCol()];
			}
			// Destinations that were not group cells held pieces that are now pushed aside. Their
			// coordinates, in key-set order, supply the cells left empty.
			Vector<Piece> nullPiece = new Vector<Piece>();
			for (Piece piece : moved.keySet()) {
				if (!moved.containsValue(piece)) {
					nullPiece.add(piece);
				}
			}
			// The empty cells are exactly the sources the group left. Sources and destinations
			// have the same count, so nullPiece runs out exactly. For example, one piece moved
			// from (0,0) to (0,1) swaps the two.
			for (int i = 0; i < rows; ++i) {
				for (int j = 0; j < cols; ++j) {
					if (tempGrid[i][j] == null) {
						tempGrid[i][j] = pieces[nullPiece.get(0).getRow()][nullPiece
								.get(0).getCol()];
						nullPiece.remove(0);
					}
				}
			}
			this.pieces = tempGrid;
			// The move count and the solved flag change only on a successful move.
			moveCount++;
			isCompleted = checkAnswer();
			clearChoice();
			return true;
		} else {
			clearChoice();
			return false;
		}
	}

	/**
	 * 查询联通块
	 * */
	public final void selectGroup(int x, int y) {
		// Coordinates out of range leave the previous selection as it was.
		if (x < 0 || x >= this.rows || y < 0 || y >= this.cols)
			return;
		seed = new Piece(x, y);
		clearVisit();
		visit[x][y] = true;
		Vector<Piece> pendingQueue = new Vector<Piece>();
		Vector<Piece> tempQueue = new Vector<Piece>();
		pendingQueue.add(new Piece(x, y));
		// Works breadth-first by layers: each round expands the cells found in the round before.
		while (!pendingQueue.isEmpty()) {
			tempQueue.clear();
			tempQueue.addAll(pendingQueue);
			pendingQueue.clear();
			for (Iterator<Piece> i = tempQueue.iterator(); i.hasNext();) {
				Piece piece = i.next();
				int ix = piece.getRow();
				int iy = piece.getCol();
				// A neighbour joins only if it holds the matching picture neighbour, here the
				// piece one source row up in the same source column. The three checks below do the
				// same for down, left and right.
				if (ix > 0 && !visit[ix - 1][iy]
						&& pieces[ix - 1][iy].getCol() == pieces[ix][iy].getCol()
						&& pieces[ix - 1][iy].getRow() == pieces[ix][iy].getRow() - 1) {
					pendingQueue.add(new Piece(ix - 1, iy));
					visit[ix - 1][iy] = true;
				}
				if (ix < rows - 1 && !visit[ix + 1][iy]
						&& pieces[ix + 1][iy].getCol() == pieces[ix][iy].getCol()
						&& pieces[ix + 1][iy].getRow() == pieces[ix][iy].getRow() + 1) {
					pendingQueue.add(new Piece(ix + 1, iy));
					visit[ix + 1][iy] = true;
				}
				if (iy > 0 && !visit[ix][iy - 1]
						&& pieces[ix][iy - 1].getRow() == pieces[ix][iy].getRow()
						&& pieces[ix][iy - 1].getCol() == pieces[ix][iy].getCol() - 1) {
					pendingQueue.add(new Piece(ix, iy - 1));
					visit[ix][iy - 1] = true;
				}
				if (iy < cols - 1 && !visit[ix][iy + 1]
						&& pieces[ix][iy + 1].getRow() == pieces[ix][iy].getRow()
						&& pieces[ix][iy + 1].getCol() == pieces[ix][iy].getCol() + 1) {
					pendingQueue.add(new Piece(ix, iy + 1));
					visit[ix][iy + 1] = true;
				}
			}
		}
		collectGroup();
	}

	/**
	 * 检查并更新联通块数组
	 * */
	private void collectGroup() {
		pieceGroup.clear();
		for (int i = 0; i < rows; i++)
			for (int j = 0; j < cols; j++)
				if (visit[i][j] == true)
					pieceGroup.add(new Piece(i, j));
	}

	public final Piece[][] getPieces() {
		// Returns the live array. moveGroup replaces it with a new one, so callers must fetch it
		// again after a move.
		return pieces;
	}

	public final boolean isSolved() {
		return isCompleted;
	}

	public final Vector<Piece> getGroup() {
		// Rebuilds the group from visit first, so it is empty after a move or a cleared selection.
		collectGroup();
		return this.pieceGroup;
	}

	public final int getRows() {
		return rows;
	}

	public final int getCols() {
		return cols;
	}

}
