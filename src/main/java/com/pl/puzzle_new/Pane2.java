/*
 * Draws the puzzle and handles play: the picture in Puzzle is cut into an NX by NY grid of tiles,
 * shuffled, and rearranged by two-tap swaps until each tile is back home. Three arrays indexed
 * [column][row] share the tiles. OrgTabCopy keeps each tile at its home cell and gives cell
 * geometry, OrgTab is emptied as the shuffle draws from it, and CurTab holds what each cell shows
 * now. Puzzle must be set before AppCleanerAndStarter runs, including the call from onSizeChanged.
 * Mode 0 shows the whole picture until the first tap, Mode 1 shows tiles, and each redraw runs the
 * win check that notifies the observer.
 */
package com.pl.puzzle_new;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

public class Pane2 extends View
{

	int NX=2;
	int NY=2;
	
	/**
	 * One tile: x0, y0, x1, y1 are its home rectangle in pixels, org_i and org_j its home cell,
	 * cur_i and cur_j the cell it now sits in, and bitmapPart its slice of Puzzle.
	 */
	public class BitmapExt
	{
		public float x1;
		public float y1;
		public float x0;
		public float y0;
		public int cur_i;
		public int cur_j;
		public int org_i;
		public int org_j;
		public Bitmap bitmapPart;
	}

	public BitmapExt[][] OrgTab;
	public BitmapExt[][] CurTab;
	public BitmapExt[][] OrgTabCopy;
	public int Mode=0;
	/**
	 * First tile tapped in a pair; non-null means the next tap completes a swap.
	 */
	public BitmapExt PuzToSwap = null;
	/**
	 * Tile from OrgTabCopy under the first tap, used for its rectangle so the outline surrounds
	 * the tapped cell rather than the selected tile's home.
	 */
	public BitmapExt PuzToMark = null;
	public BitmapExt PuzToSwapWith = null;
	public int We;
	public int He;
	public Bitmap Puzzle = null;
	private TheObserver	mObserver;
	
	private Coordinate coordinate = new Coordinate();
	private class Coordinate{

	    private float startX;
	    private float endX;

	    public void setStartX(float startX) {
	        this.startX = startX;
	    }

	    public void setEndX(float endX) {
	        this.endX = endX;
	    }
	}
	
	public void setObserver(TheObserver observer)
    {
        this.mObserver = observer;
    }

    private void WinCallback()
   {
       if (mObserver != null) {
           mObserver.callback();
       }
   }
	
	
	public Pane2(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		 setFocusable(true);
	}

	/**
	 * We and He are kept for drawCustom; any resize, including the first layout, reshuffles at the
	 * current grid size.
	 */
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{

		We = w;
		He = h;
       AppCleanerAndStarter(NX,NY);
	}
	
	public void AppInit(int nX, int nY)
	{
	
		OrgTab = new BitmapExt[nX][nY];
		OrgTabCopy = new BitmapExt[nX][nY];
		CurTab = new BitmapExt[nX][nY];
		
	}
	
	/**
	 * Full restart: new arrays of the given size, tiles cut from Puzzle and shuffled, selection
	 * cleared, and Mode 0 so the whole picture shows until the next tap.
	 */
	public void AppCleanerAndStarter(int nnx, int nny)
	{
		NX = nnx;
		NY = nny;
		
		OrgTab = new BitmapExt[NX][NY];
		OrgTabCopy = new BitmapExt[NX][NY];
		CurTab = new BitmapExt[NX][NY];
		
		int tabRow = CurTab.length;
		int tabColumns = CurTab[0].length;
				
		for (int i = 0; i < tabRow; i++)
		{
			for (int j = 0; j < tabColumns; j++)
			{
				CurTab[i][j] = null;
				OrgTab[i][j] = null;
				OrgTabCopy[i][j] = null;
			}	
		}
		
		PuzzelCreator();
		PuzzelMixer();
		
		PuzToSwap = null;
		PuzToSwapWith = null;
		PuzToMark = null;
		Mode = 0;
		invalidate();
		
	}
	
	/**
	 * Counts mismatched coordinates, up to two per tile; zero means solved and fires the observer.
	 * Every CurTab cell must be filled, which holds after PuzzelMixer.
	 */
	public boolean WinChecker()
	{
		boolean solved = false;
		int misplaced=0;
		int tabRow = CurTab.length;
		int tabColumns = CurTab[0].length;
		for (int i = 0; i < tabRow; i++)
		{
			for (int j = 0; j < tabColumns; j++)
			{
				if(CurTab[i][j].cur_i != CurTab[i][j].org_i)
					misplaced++;
				if(CurTab[i][j].cur_j != CurTab[i][j].org_j)
					misplaced++;
			}
		}
		if(misplaced==0)
		{
			WinCallback();
			solved = true;
		}
		
		return solved;
	}
	
	/**
	 * Maps a touch to a cell by dividing by the tile size, taken from the first home tile, whose
	 * x1 and y1 equal one step. Example: width 960 in 3 columns gives step 320, so x=700 falls in
	 * column 2.
	 */
	public BitmapExt PuzzlePicker(BitmapExt [] [] _CurTab, float x_Clicked, float y_Clicked )
	{
		float Xstep = OrgTabCopy[0][0].x1;
		float Ystep = OrgTabCopy[0][0].y1;
		
		int i = (int)Math.floor(x_Clicked/Xstep);
		int j = (int)Math.floor(y_Clicked/Ystep);
		// touches in the leftover strip past the last tile belong to the last tile
		i = Math.min(i, _CurTab.length - 1);
		j = Math.min(j, _CurTab[0].length - 1);
			
		return _CurTab[i][j];
		
	}
	
	 /**
	  * Red outline on the rectangle, then a yellow one inset 2 pixels at the top left and 3 at the
	  * bottom right.
	  */
	 public void PuzzleBorder(Canvas canvas, BitmapExt _CurPuz)
	{
		  Paint paint = new Paint();
		  paint.setColor(Color.RED);
		  paint.setStyle(Paint.Style.STROKE);
		  canvas.drawRect(_CurPuz.x0, _CurPuz.y0, _CurPuz.x1, _CurPuz.y1, paint);
		  paint.setColor(Color.YELLOW);
		  
		  canvas.drawRect(_CurPuz.x0+2, _CurPuz.y0+2, _CurPuz.x1-3, _CurPuz.y1-3, paint);
	}
	
	/**
	 * Fills each CurTab cell by drawing random OrgTab positions until one still holds a tile, then
	 * empties that position, so each tile is placed once. Later cells need more retries as OrgTab
	 * empties.
	 */
	public void PuzzelMixer()
	{
		 boolean finished;
		 Random gen = new Random();
         int x_r;
         int y_r;
         int tabRow = OrgTab.length;
         int tabColumns = OrgTab[0].length;
         
         for (int i = 0; i < tabRow; i++)
         {
             for (int j = 0; j < tabColumns; j++)
             {
            	 	finished = false;
                 do
                 {
                	 	x_r = gen.nextInt( tabRow  );  	 	
                 	y_r = gen.nextInt( tabColumns );
                 	
                     if(CurTab[i][j]==null && OrgTab[x_r][y_r] != null)
                     {
                    	     CurTab[i][j] = OrgTab[x_r][y_r];
                    	     CurTab[i][j].cur_i = i;
                    	     CurTab[i][j].cur_j = j;
                    	     OrgTab[x_r][y_r] = null;
                         finished = true;
                      }
                 }
                 while (!finished);
             }
         }
         // A shuffle that leaves every tile at home would start solved; swapping two tiles undoes that.
         boolean home = true;
         for (int i = 0; i < tabRow; i++)
             for (int j = 0; j < tabColumns; j++)
                 if(CurTab[i][j] != OrgTabCopy[i][j]) home = false;
         if(home) PuzzleSwaper(CurTab[0][0], CurTab, CurTab[tabRow-1][tabColumns-1]);
	}
	
	/**
	 * Steps are whole pixels, so any remainder on the right and bottom is left out of the tiles.
	 * Example: a 720x541 picture in 3x2 gives 240x270 tiles and drops the last pixel row.
	 */
	public void PuzzelCreator()
	{
		float Y=Puzzle.getHeight();
		float X=Puzzle.getWidth();
	    int Xstep  = (int) Math.floor(X/NX);
	    int Ystep  = (int) Math.floor(Y/NY);
	    
		for (int i = 0; i < NX; i++)
		{
			for (int j = 0; j < NY; j++)
			{
				BitmapExt elem = new BitmapExt();
				elem.bitmapPart = Bitmap.createBitmap(Puzzle, i*Xstep, j*Ystep, Xstep, Ystep);
				elem.x0 = i*Xstep;
				elem.y0 = j*Ystep;
				elem.x1 = i*Xstep + Xstep;
				elem.y1 = j*Ystep + Ystep;
				elem.org_i=i;
				elem.org_j=j;
				elem.cur_i=i;
				elem.cur_j=j;
				
			    OrgTab[i][j] = elem;
			    OrgTabCopy[i][j] = elem;
			    CurTab[i][j] = null;
			}
		}
		
	}
	
	public void onDraw(Canvas canvas)
	{
	  Paint paint = new Paint();
	  paint.setColor(Color.BLUE);
	  paint.setStyle(Paint.Style.STROKE);
	  canvas.drawColor(Color.WHITE);
	  WinChecker();
	 
		// Mode 0 shows the whole picture, with any outline cleared.
		if(Mode == 0)
		{
			canvas.drawBitmap(Puzzle, 0, 0, paint);
			PuzToMark = null;
		}
		else
		{
			if(CurTab != null)
			{
				int tabRow = CurTab.length;
				int tabColumns = CurTab[0].length;
		
				for (int i = 0; i < tabRow; i++)
				{
					for (int j = 0; j < tabColumns; j++)
					{
						// Each tile is drawn at the cell's rectangle taken from OrgTabCopy, since
						// a tile's own x0 and y0 stay at its home.
						canvas.drawBitmap(CurTab[i][j].bitmapPart, OrgTabCopy[i][j].x0, OrgTabCopy[i][j].y0, null);	
					}	
				}
			}
			
		}
		
		
		if(PuzToMark != null)
		{
			PuzzleBorder(canvas,PuzToMark);
		}
	}

	/**
	 * Only presses are handled: in Mode 0 a press just switches to tiles, and in Mode 1 the first
	 * tap selects and outlines while the second swaps and clears. Returning true keeps the
	 * gesture's later events coming here.
	 */
	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			 if(Mode==1)
			 {
				 coordinate.setStartX(event.getX());
			
				 if(PuzToSwap==null)
				 {
					 PuzToSwap = PuzzlePicker(CurTab, event.getX(), event.getY());
					 PuzToMark = PuzzlePicker(OrgTabCopy, event.getX(), event.getY());
				 }
				 else
				 {
					 PuzToSwapWith = PuzzlePicker(CurTab, event.getX(), event.getY());
					 PuzzleSwaper(PuzToSwap, CurTab,PuzToSwapWith);
					 PuzToSwap = null;
					 PuzToMark=null;
				 }				 
				 invalidate();			
			}
			else
			 {
				invalidate();
				Mode=1;
			 }
		
		}
		return true;
	}
	
	/**
	 * Each tile goes into the other's cell using the cur_i and cur_j it had before the swap, then
	 * the loop rewrites both fields from the actual positions. Tapping the same tile twice writes
	 * it back into its own cell, which changes nothing.
	 */
	public void PuzzleSwaper(BitmapExt _PuzToSwap, BitmapExt [] [] _CurTab, BitmapExt _PuzToSwapWith)
	{
		
		_CurTab[_PuzToSwapWith.cur_i][_PuzToSwapWith.cur_j] = _PuzToSwap;
		_CurTab[_PuzToSwap.cur_i][_PuzToSwap.cur_j] = _PuzToSwapWith;
		
		int tabRow = _CurTab.length;
		int tabColumns = _CurTab[0].length;
		for (int i = 0; i < tabRow; i++)
		{
			for (int j = 0; j < tabColumns; j++)
			{
				_CurTab[i][j].cur_i = i;
				_CurTab[i][j].cur_j = j;
			}
		}
		
	}
	
	
	/**
	 * The text's baseline starts at the view centre, using sizes from onSizeChanged.
	 */
	public void drawCustom(Canvas canvas, String text)
	{
		Paint paint = new Paint();
		paint.setColor(Color.YELLOW);
		paint.setStyle(Paint.Style.FILL);	
		paint.setAntiAlias(true);

		paint.setTextSize(60);

		canvas.drawText(text, We/2, He/2, paint);		
		

	}
	
}
