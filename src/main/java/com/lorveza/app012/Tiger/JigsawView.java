/*
 * Renders a puzzle board from one source image and lets the player drag a group of pieces to
 * another cell. Each board slot holds the piece whose own row and column pick the image cell to
 * copy, so a shuffled board is drawn by mapping image cells onto view cells. Touch down selects a
 * group in PuzzleBoard, moves shift it by the finger offset, and release asks the board to move it
 * and reports to the PuzzleListener. onDraw sets the view cell size that touch mapping divides by,
 * so a draw must precede touches.
 */
package com.lorveza.app012.Tiger;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.txzh.game.model.Piece;

import java.util.HashMap;
import java.util.Vector;

public class JigsawView extends View {
	private PuzzleBoard puzzle;
	private Bitmap image;
	private int cellWidth;
	private int cellHeight;
	private float offsetX;
	private float offsetY;
	private int downX;
	private int downY;
	private PuzzleListener listener;
	Paint bitmapPaint = new Paint();
	private HashMap<Piece, Bitmap> bitmapCache;
	private boolean paused;
	private Paint maskPaint;
	private String pauseText;
	private Paint textPaint;
	private Context context;

	public JigsawView(Context context) {
		this(context, null, 0);
	}

	public JigsawView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public JigsawView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.bitmapPaint.setAntiAlias(true);
		this.bitmapCache = new HashMap<Piece, Bitmap>();
		this.paused = false;
		this.maskPaint = new Paint();
		this.maskPaint.setAntiAlias(true);
		this.maskPaint.setColor(Color.BLACK);
		// Alpha 204 of 255 makes the mask about 80% opaque black.
		this.maskPaint.setAlpha(204);
		this.pauseText = "Pause";
		this.textPaint = new Paint();
		this.textPaint.setAntiAlias(true);
		this.textPaint.setColor(Color.WHITE);
		this.context = context;
	}

	public final PuzzleBoard getPuzzle() {
		return this.puzzle;
	}

	public final void setImage(Bitmap image) {
		this.image = image;
	}

	public final void setPuzzle(PuzzleBoard puzzle) {
		this.puzzle = puzzle;
	}

	public final void setListener(PuzzleListener listener) {
		this.listener = listener;
	}

	public final void redraw() {
		this.invalidate();
	}

	public final void pause() {
		this.paused = true;
		this.invalidate();
	}

	public final void resume() {
		this.paused = false;
		this.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (this.puzzle == null) {
			return;
		}
		Piece[][] board = this.puzzle.getPieces();
		Vector<Piece> group = this.puzzle.getGroup();

		// Locals hold source cell sizes in image pixels while the fields hold view cell sizes, so
		// an image must be set whenever a puzzle is. With a 600 by 900 image, a 480 by 720 view
		// and a 3 by 3 board, source cells are 200 by 300 and view cells 160 by 240, so the piece
		// with home row 1, column 2 in slot (0, 0) copies (400, 300, 600, 600) into (0, 0, 160,
		// 240).
		int cellWidth = (int) ((float) image.getWidth() / puzzle.getCols());
		int cellHeight = (int) ((float) image.getHeight() / puzzle.getRows());
		this.cellWidth = (int) ((float) getWidth() / puzzle.getCols());
		this.cellHeight = (int) ((float) getHeight() / puzzle.getRows());

		// 先畫不在拖曳群組中的拼圖片
		for (int r = 0; r < board.length; r++) {
			for (int c = 0; c < board[r].length; c++) {
				Piece label = board[r][c];
				// Slots in the selected group are left for the second pass so the dragged pieces
				// paint over the rest; null slots draw nothing.
				if (!group.contains(new Piece(r, c))) {
					if (label == null)
						continue;
					Rect r1 = new Rect(label.getCol() * cellWidth, label.getRow() * cellHeight, label.getCol() * cellWidth
							+ cellWidth, label.getRow() * cellHeight + cellHeight);
					Rect r2 = new Rect(this.cellWidth * c, this.cellHeight * r, this.cellWidth * c + this.cellWidth,
							this.cellHeight * r + this.cellHeight);
					canvas.drawBitmap(image, r1, r2, this.bitmapPaint);
				}
			}
		}

		// 再畫拖曳中的群組, 加上拖曳位移
		for (int row = 0; row < board.length; row++) {
			for (int column = 0; column < board[row].length; column++) {
				Piece label = board[row][column];
				if (group.contains(new Piece(row, column))) {
					if (label == null)
						continue;
					Rect r1 = new Rect(label.getCol() * cellWidth, label.getRow() * cellHeight, label.getCol() * cellWidth
							+ cellWidth, label.getRow() * cellHeight + cellHeight);
					// Only the destination rectangle moves with the drag; the source stays the
					// piece's home cell.
					int left = (int) (this.cellWidth * column + this.offsetX);
					int top = (int) (this.cellHeight * row + this.offsetY);
					int right = left + this.cellWidth;
					int bottom = top + this.cellHeight;
					Rect r2 = new Rect(left, top, right, bottom);

					canvas.drawBitmap(image, r1, r2, this.bitmapPaint);
				}
			}
		}

		// 是否暫停
		if (this.paused) {
			// 半透明遮罩
			Rect r = new Rect(0, 0, getWidth(), getHeight());
			canvas.drawRect(r, this.maskPaint);

			// 顯示暫停文字
			this.textPaint.setTextSize(getWidth() / 10);
			canvas.drawText(this.pauseText,
					(getWidth() - this.textPaint.measureText(this.pauseText)) / 2,
					(getHeight() - (getWidth() / 10)) / 2, this.textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = super.onTouchEvent(event);
		// With no puzzle or a solved one, only default handling runs. While paused a touch just
		// unpauses, and returning false from the down event stops the rest of that gesture
		// reaching this view, so the tap cannot also pick up pieces.
		if (this.puzzle != null && !this.puzzle.isSolved()) {
			// 解除暫停
			if (this.paused) {
				this.paused = false;
				this.invalidate();
				return false;
			}
		} else {
			return handled;
		}

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// The listener hears the pickup before the group is chosen.
				if (this.listener != null) {
					this.listener.onPickUp();
				}

				this.downX = (int) event.getX();
				this.downY = (int) event.getY();

				// Maps the finger to a cell using the view cell size from the last draw: (170,
				// 250) with 160 by 240 cells gives row 1, column 1.
				int row = (int) (event.getY() / this.cellHeight);
				int column = (int) (event.getX() / this.cellWidth);
				this.puzzle.selectGroup(row, column);

				break;

			case MotionEvent.ACTION_MOVE:
				// Offsets are relative to the down point, so the group follows the finger from
				// wherever it was grabbed.
				this.offsetX = event.getX() - this.downX;
				this.offsetY = event.getY() - this.downY;

				this.invalidate();

				break;

			case MotionEvent.ACTION_UP:
				// The drop cell is found the same way from the release point; row and column reuse
				// the locals declared under ACTION_DOWN, which share the switch's scope.
				row = (int) (event.getY() / this.cellHeight);
				column = (int) (event.getX() / this.cellWidth);

				// Drops the group on the cell under the finger. A solved puzzle reports
				// onSolved; another accepted move reports the step count and state true; a
				// refused move reports state false.
				if (this.puzzle.moveGroup(row, column)) {
					if (this.listener != null) {
						if (this.puzzle.isSolved()) {
							this.listener.onSolved(this.puzzle.getMoveCount());
							this.invalidate();
						} else {
							this.listener.onStepChanged(this.puzzle.getMoveCount());
							this.listener.onStateChanged(true);
						}
					}

					this.invalidate();
				} else {
					if (this.listener != null) {
						this.listener.onStateChanged(false);
					}

					this.invalidate();
				}

				break;
		}
		// Returning true keeps the gesture's later move and up events coming here.
		return true;
	}
}
