/*
 * Runs the puzzle screen: it keeps a list of twenty picture resources, picks one by index, scales
 * it to the display and hands it to the Pane2 view, which cuts and shuffles it into an X by Y
 * grid. Every change of picture or size goes through init, whether from startup, the gallery
 * result, the size buttons or the tap after a win. Pane2 reports a solve through the TheObserver
 * callback, which sets ShowPostView so that the next touch on the panel loads the following
 * picture. The index and grid size survive recreation through a nested bundle.
 */
package com.pl.puzzle_new;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends Activity
{
	public Pane2 Panel1;
	
	/**
	 * Drawable ids h1 to h20 in that order, filled by resint; position indexes it, so resint must
	 * run before any lookup.
	 */
	public ArrayList<Integer> Lista =new ArrayList<Integer>();
	/**
	 * Set by winEvent once the puzzle is solved; while true, the next press on the panel advances
	 * to the following picture.
	 */
	Boolean ShowPostView= false;
	
	int position=1;
	
	/**
	 * Grid size in tiles across and down, starting at 2x2; only the size buttons or restored state
	 * change it.
	 */
	int X=2;
	int Y=2;
	
	TextView text1;
	TextView text2;
	Bitmap _Mbitmap;
	/**
	 * Filled once in onCreate and read by init to size the panel and scale the picture.
	 */
	DisplayMetrics metrics;
	
	Bitmap img1;	
	Bitmap img2;
	Bitmap img3;
	Bitmap img4;
	Bitmap img5;
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
					
		// requestWindowFeature has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		   getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				   WindowManager.LayoutParams.FLAG_FULLSCREEN);
		   
		setContentView(R.layout.main);
		
		Panel1 = (Pane2)findViewById(R.id.pane1);
		Panel1.setOnTouchListener(tListener1);
		
        text1= (TextView) findViewById(R.id.textView1);
        text1.setTextColor(Color.BLACK);
        text2= (TextView) findViewById(R.id.textView2);
        text2.setTextColor(Color.YELLOW);
        
        resint();
        
        if(savedInstanceState==null)
		{
			Random gen = new Random();
			position = gen.nextInt( Lista.size()-1 );
		}
		else
		{
			// Reads the values SaveState wrote under the same keys; if the nested bundle is
			// missing, position 1 and 2x2 stay.
			Bundle SavedBund = savedInstanceState.getBundle("bundle");
			if(SavedBund!=null)
		    {
			 position = SavedBund.getInt("position");	  
			 X = SavedBund.getInt("nx");
			 Y = SavedBund.getInt("ny");	
		     }
		}
        
        // init runs here before the view is laid out; Pane2's onSizeChanged later cuts the tiles
        // again with the grid size init passed it.
        Bitmap bm = BitmapFactory.decodeResource(getResources(),Lista.get(position));
		init(bm);
	    
	    // Pane2 calls this whenever its win check finds every tile home.
	    Panel1.setObserver(new TheObserver()
		 	{
		 		public void callback()
		 		{
		 		   winEvent();
		 		 }
		      });	  

	    ImageButton button1 = (ImageButton) findViewById(R.id.imageButton1);
	    button1.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	// Clears any win state, then opens the gallery; its choice comes back in
	        	// onActivityResult under request code 1.
	        	ShowPostView=false;
				text2.setVisibility(text2.INVISIBLE);	
				Intent i = new Intent(MainActivity.this, GalleryView.class );
				startActivityForResult( i, 1 );			
	        }
	    });
	    
	    ImageButton button2 = (ImageButton) findViewById(R.id.imageButton2);
	    button2.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) 
	        {
	        	ShowPostView=false;
				text2.setVisibility(text2.INVISIBLE);
	        	// Shrinks the grid by one each way, never below 2: 3x3 becomes 2x2, and from 2x2
	        	// the 1 is turned back into 2.
	        	X--;
				Y--;
				if(X==1)X=2;
				if(Y==1)Y=2;
				RunRotationA(text1);
				Bitmap bm = BitmapFactory.decodeResource(getResources(),Lista.get(position));
			    init(bm);
	        }
	    });
	    
	    ImageButton button3 = (ImageButton) findViewById(R.id.ImageButton01);
	    button3.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) 
	        {
	        		 ShowPostView=false;
	        		 text2.setVisibility(text2.INVISIBLE);
	        		 // Grows the grid by one each way and reshuffles the current picture at the
	        		 // new size.
	        		 X++;Y++;
	                 RunRotation(text1);
					 Bitmap bm = BitmapFactory.decodeResource(getResources(),Lista.get(position));
				     init(bm);          
	        }
	    });
	 
	}
	
	/**
	 * Runs from Pane2's redraw path, possibly on every redraw while solved; it only sets
	 * visibility and a flag, so repeats change nothing.
	 */
	public void winEvent()
	{
		text2.setVisibility(text2.VISIBLE);	
		ShowPostView=true;		
	}
	
	public void onSaveInstanceState(Bundle outState)
	 {
	 	outState.putBundle("bundle", SaveState());	
	 }
	
	/**
	 * Keys here must match those read in onCreate.
	 */
	public Bundle SaveState()
	 {
	 	Bundle bundle = new Bundle();
	 	bundle.putInt("position", position);
	 	bundle.putInt("nx", X);
	 	bundle.putInt("ny", Y);	
	 	return bundle;
	 }
	
	private void RunScale(TextView tx)
	{
		Animation myAni=AnimationUtils.loadAnimation(this, R.anim.rotate);
		myAni.reset();
		tx.clearAnimation();
		tx.startAnimation(myAni);
	}
	
	private void RunRotation(TextView tx)
	{
		Animation myAni=AnimationUtils.loadAnimation(this, R.anim.rotate);
		myAni.reset();
		tx.clearAnimation();
		tx.startAnimation(myAni);
	}
	
	private void RunRotationA(TextView tx)
	{
		Animation myAni=AnimationUtils.loadAnimation(this, R.anim.rotate2);
		myAni.reset();
		tx.clearAnimation();
		tx.startAnimation(myAni);
	}
	
	/**
	 * Returning false lets Pane2's own onTouchEvent still get the same press. As a result, the tap
	 * that loads the next picture also switches the fresh puzzle from whole-picture view to tiles.
	 */
	private View.OnTouchListener tListener1 = new View.OnTouchListener()
	   {
			  public boolean onTouch(final View v, final MotionEvent event)
			  {
			  switch(v.getId())
			  	{
			  	case R.id.pane1:
			  		switch(event.getAction())
	          	    {
			  		case MotionEvent.ACTION_DOWN:			  			
			  			if(ShowPostView)
						{
			  				position++;
							// Wraps after the twentieth picture: index 19 becomes 20, which is
							// reset to 0.
							if(position==20)position=0;
							Bitmap bm = BitmapFactory.decodeResource(getResources(),Lista.get(position));
					        init(bm);
							ShowPostView=false;
							text2.setVisibility(text2.INVISIBLE);
						}
					 	return false;			  			
			  		}
			  	}
				  return false;
			  }
		};
	
	
    protected void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        super.onActivityResult( requestCode, resultCode, data );

        if ( resultCode == Activity.RESULT_OK && requestCode == 1 ) 
        {
        	// Index chosen in the gallery, 1 if the extra is absent; the grid size is kept.
        	position = data.getIntExtra("name", 1);
        	
    		Bitmap bm = BitmapFactory.decodeResource(getResources(),Lista.get(position));
            init(bm);
        	
        }
    }
	
	private void resint()
	{
		Lista.add(R.drawable.h1);
		Lista.add(R.drawable.h2);
		Lista.add(R.drawable.h3);
		Lista.add(R.drawable.h4);
		Lista.add(R.drawable.h5);
		Lista.add(R.drawable.h6);
		Lista.add(R.drawable.h7);
		Lista.add(R.drawable.h8);
		Lista.add(R.drawable.h9);
		Lista.add(R.drawable.h10);
		Lista.add(R.drawable.h11);
		Lista.add(R.drawable.h12);
		Lista.add(R.drawable.h13);
		Lista.add(R.drawable.h14);
		Lista.add(R.drawable.h15);
		Lista.add(R.drawable.h16);
		Lista.add(R.drawable.h17);
		Lista.add(R.drawable.h18);
		Lista.add(R.drawable.h19);
		Lista.add(R.drawable.h20);
	}

    /**
     * Fits the panel to the shorter screen side at the picture's aspect ratio, stores the scaled
     * bitmap as the panel's puzzle, then rebuilds the tiles. Example: an 800x600 picture on a
     * 1280x720 landscape screen gives a 961x720 panel and a 960x720 bitmap. On a 720x1280 portrait
     * screen it gives a 720x541 panel and bitmap.
     */
    private void init(Bitmap bm)
    {
    	if(metrics.widthPixels > metrics.heightPixels)
        {
        	 Panel1.getLayoutParams().height =  metrics.heightPixels;
        	 Panel1.getLayoutParams().width =  (bm.getWidth()*metrics.heightPixels)/bm.getHeight()+1;
        	 Panel1.requestLayout();
            
            Panel1.Puzzle = Bitmap.createScaledBitmap(bm, ((bm.getWidth()*metrics.heightPixels)/bm.getHeight()), metrics.heightPixels , false);
        }
         else
        {   
        	  Panel1.getLayoutParams().height =  (bm.getHeight()*metrics.widthPixels)/bm.getWidth()+1;
         	  Panel1.getLayoutParams().width =  metrics.widthPixels; 
         	  Panel1.requestLayout();
              Panel1.Puzzle = Bitmap.createScaledBitmap(bm, metrics.widthPixels, ((bm.getHeight()*metrics.widthPixels)/bm.getWidth())+1 , false);
        }
    	
    	// Callers must not use bm after this call. A scale to bm's own size hands back bm itself,
    	// which then stays as the puzzle.
    	if(Panel1.Puzzle != bm) bm.recycle();
        // Needs Panel1.Puzzle set above, and puts the panel back into whole-picture mode.
        Panel1.AppCleanerAndStarter(X, Y);
        text1.setText("Size: "+X+"x"+Y);
        
    }
    
}
